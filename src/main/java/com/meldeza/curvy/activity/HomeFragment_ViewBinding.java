/*
 * Connects HomeFragment's widgets and click handlers to views found in source, and undoes that on
 * unbind. The constructor looks up each id and stores the cast view in a field of target. For four
 * of those views it also keeps the raw view and attaches a debounced listener that casts the
 * clicked view back and calls the matching handler on target. unbind clears every field it set,
 * detaches those four listeners and drops target, so an instance can be unbound only once.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.meldeza.curvy.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Raw views are kept only so unbind can remove the click listeners set on them. btnClear,
   * hftitle, mainEditText and btnMain get no listener, so they have no such field.
   */
  private View shareButtonView;

  private View summaryView;

  private View dailyView;

  private View drawerButtonView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, if btn_search is absent from source. The
    // same view then serves as both the shareButton field and the source of onShareClick calls.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'shareButton' and method 'onShareClick'");
    target.shareButton = finder.castView(view, R.id.btn_search, "field 'shareButton'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the generic View into the ImageView that onShareClick takes; the strings
        // name the listener and handler argument for its error message.
        target.onShareClick(finder.<ImageView>castParam(p0, "doClick", 0, "onShareClick", 0));
      }
    });
    target.btnClear = finder.findRequiredViewAsType(source, R.id.clearable_button_clear, "field 'btnClear'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_summary, "field 'summary' and method 'onSummaryClick'");
    target.summary = finder.castView(view, R.id.btn_summary, "field 'summary'", TextView.class);
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClick(finder.<TextView>castParam(p0, "doClick", 0, "onSummaryClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_daily, "field 'daily' and method 'onDailyClick'");
    target.daily = finder.castView(view, R.id.btn_daily, "field 'daily'", TextView.class);
    dailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyClick(finder.<TextView>castParam(p0, "doClick", 0, "onDailyClick", 0));
      }
    });
    target.hftitle = finder.findRequiredViewAsType(source, R.id.hf_title, "field 'hftitle'", TextView.class);
    target.mainEditText = finder.findRequiredViewAsType(source, R.id.main_edit_text, "field 'mainEditText'", EditText.class);
    target.btnMain = finder.findRequiredViewAsType(source, R.id.main_button, "field 'btnMain'", ImageView.class);
    view = finder.findRequiredView(source, R.id.image_button_drawer_home, "field 'drawerButton' and method 'onDrawerClick'");
    target.drawerButton = finder.castView(view, R.id.image_button_drawer_home, "field 'drawerButton'", ImageView.class);
    drawerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerClick(finder.<ImageView>castParam(p0, "doClick", 0, "onDrawerClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call stops here instead of dereferencing
    // views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareButton = null;
    target.btnClear = null;
    target.summary = null;
    target.daily = null;
    target.hftitle = null;
    target.mainEditText = null;
    target.btnMain = null;
    target.drawerButton = null;

    // Removing the listeners stops these views from calling into the fragment after the binding
    // has let go of it.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    dailyView.setOnClickListener(null);
    dailyView = null;
    drawerButtonView.setOnClickListener(null);
    drawerButtonView = null;

    this.target = null;
  }
}
