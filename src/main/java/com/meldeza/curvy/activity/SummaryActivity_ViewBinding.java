/*
 * Binds SummaryActivity's text fields, back button and four line charts from source. Only the back
 * button gets a debounced listener, which calls onClick. unbind sets all eight fields to null,
 * removes that one listener and drops target, so it works once and throws IllegalStateException
 * after that.
 */
package com.meldeza.curvy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.meldeza.curvy.R;

public class SummaryActivity_ViewBinding<T extends SummaryActivity> implements Unbinder {
  protected T target;

  private View btnBackView;

  public SummaryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType checks that the id exists and casts the view to the given type,
    // failing with the quoted field name otherwise.
    target.calCountToday = finder.findRequiredViewAsType(source, R.id.calorie_count_day, "field 'calCountToday'", TextView.class);
    target.descripDate = finder.findRequiredViewAsType(source, R.id.descrip_date, "field 'descripDate'", TextView.class);
    target.btnLimit = finder.findRequiredViewAsType(source, R.id.btn_limit, "field 'btnLimit'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.<ImageView>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    // The four linechart ids map to mChart1 through mChart4 in order, and each is cast to
    // LineChart from the charting library.
    target.mChart1 = finder.findRequiredViewAsType(source, R.id.linechart1, "field 'mChart1'", LineChart.class);
    target.mChart2 = finder.findRequiredViewAsType(source, R.id.linechart2, "field 'mChart2'", LineChart.class);
    target.mChart3 = finder.findRequiredViewAsType(source, R.id.linechart3, "field 'mChart3'", LineChart.class);
    target.mChart4 = finder.findRequiredViewAsType(source, R.id.linechart4, "field 'mChart4'", LineChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calCountToday = null;
    target.descripDate = null;
    target.btnLimit = null;
    target.btnBack = null;
    target.mChart1 = null;
    target.mChart2 = null;
    target.mChart3 = null;
    target.mChart4 = null;

    // btnBackView is the only view with a listener here, so it is the only one detached.
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
