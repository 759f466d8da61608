package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that returns the binding wiring ItemListActivity's back button to onBackClick.
 */
public final class ItemListActivity_ViewBinder implements ViewBinder<ItemListActivity> {
  @Override
  public Unbinder bind(Finder finder, ItemListActivity target, Object source) {
    return new ItemListActivity_ViewBinding<>(target, finder, source);
  }
}
