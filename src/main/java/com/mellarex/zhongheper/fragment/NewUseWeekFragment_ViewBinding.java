/*
 * Binds NewUseWeekFragment's three view fields to views found by id in the inflated layout,
 * failing at bind time if one is missing or has another type. unbind clears the fields again.
 */
package com.mellarex.zhongheper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mellarex.zhongheper.R;

public class NewUseWeekFragment_ViewBinding implements Unbinder {
  private NewUseWeekFragment target;

  @UiThread
  public NewUseWeekFragment_ViewBinding(NewUseWeekFragment target, View source) {
    this.target = target;

    // Each quoted description names the field in the error raised when its view cannot be found or
    // cast.
    target.numtv = Utils.findRequiredViewAsType(source, R.id.fragment_newuserweek_num, "field 'numtv'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.fragment_newuserweek_barchat, "field 'mBarChart'", BarChart.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.newuserweeek_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUseWeekFragment target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numtv = null;
    target.mBarChart = null;
    target.mLl = null;
  }
}
