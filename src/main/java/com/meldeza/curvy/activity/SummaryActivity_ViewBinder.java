/*
 * Returns a new SummaryActivity_ViewBinding that binds the summary screen's views for ButterKnife.
 */
package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SummaryActivity_ViewBinder implements ViewBinder<SummaryActivity> {
  @Override
  public Unbinder bind(Finder finder, SummaryActivity target, Object source) {
    return new SummaryActivity_ViewBinding<>(target, finder, source);
  }
}
