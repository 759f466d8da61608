/*
 * Creates the ServiceListFragment_ViewBinding that wires a ServiceListFragment's views when
 * ButterKnife binds it.
 */
package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceListFragment_ViewBinder implements ViewBinder<ServiceListFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceListFragment target, Object source) {
    return new ServiceListFragment_ViewBinding<>(target, finder, source);
  }
}
