/*
 * ButterKnife binder for ConfirmItemsActivity that returns a ConfirmItemsActivity_ViewBinding
 * built from the target, finder and source to wire its annotated views and clicks.
 */
package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmItemsActivity_ViewBinder implements ViewBinder<ConfirmItemsActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmItemsActivity target, Object source) {
    return new ConfirmItemsActivity_ViewBinding<>(target, finder, source);
  }
}
