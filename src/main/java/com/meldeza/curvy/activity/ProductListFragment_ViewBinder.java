/*
 * Hands ButterKnife a new ProductListFragment_ViewBinding, which performs the lookups and listener
 * setup for the target fragment.
 */
package com.meldeza.curvy.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductListFragment_ViewBinder implements ViewBinder<ProductListFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductListFragment target, Object source) {
    return new ProductListFragment_ViewBinding<>(target, finder, source);
  }
}
