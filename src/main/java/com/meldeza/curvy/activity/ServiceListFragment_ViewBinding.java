/*
 * Wiring made for ServiceListFragment through its ViewBinder. Both views are looked up as
 * required, so a layout lacking add or list_item fails at construction. unbind sets both fields to
 * null, detaches the add listener and drops target.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meldeza.curvy.R;

/**
 * Binds add to btnAdd and onAddClick, and binds list_item to itemListView.
 */
public class ServiceListFragment_ViewBinding<T extends ServiceListFragment> implements Unbinder {
  protected T target;

  /**
   * Held for unbind, which removes the click listener from it after target.btnAdd has been set to
   * null.
   */
  private View btnAddView;

  public ServiceListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.add, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = finder.castView(view, R.id.add, "field 'btnAdd'", RelativeLayout.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "onAddClick", 0));
      }
    });
    target.itemListView = finder.findRequiredViewAsType(source, R.id.list_item, "field 'itemListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise reach btnAddView after it was set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAdd = null;
    target.itemListView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
