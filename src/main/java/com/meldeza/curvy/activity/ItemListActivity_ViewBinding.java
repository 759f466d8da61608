/*
 * Used through ItemListActivity_ViewBinder. The constructor sets btnBack and its listener, and
 * unbind clears both along with the target, so a second unbind throws IllegalStateException.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meldeza.curvy.R;

/**
 * Binds btn_back to the btnBack field and to onBackClick through a debounced listener.
 */
public class ItemListActivity_ViewBinding<T extends ItemListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnBack so unbind can remove the listener even after it has set the
   * field to null.
   */
  private View btnBackView;

  public ItemListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the ImageView parameter of onBackClick before the
        // call.
        target.onBackClick(finder.<ImageView>castParam(p0, "doClick", 0, "onBackClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
