/*
 * Creates a DailyActivity_ViewBinding for the target, which does all lookups at once, and returns
 * it as the Unbinder.
 */
package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyActivity_ViewBinder implements ViewBinder<DailyActivity> {
  @Override
  public Unbinder bind(Finder finder, DailyActivity target, Object source) {
    return new DailyActivity_ViewBinding<>(target, finder, source);
  }
}
