/*
 * Binds DailyActivity's back image and list to its fields, routes back taps to onClick through a
 * debouncing listener, and reverses this in unbind, which throws if called twice.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meldeza.curvy.R;

public class DailyActivity_ViewBinding<T extends DailyActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  public DailyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails if btn_back is absent from source, and the string only labels that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ImageView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // The list has no listener, so unbind only clears its field.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_item, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.listView = null;

    // Detaching the listener drops its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
