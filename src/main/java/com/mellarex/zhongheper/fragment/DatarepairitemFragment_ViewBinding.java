/*
 * Connects DatarepairitemFragment's annotated fields to views in its layout and later clears them.
 * The constructor looks up each of the ten views by id in the given root view and assigns it to
 * the matching fragment field. unbind sets those fields back to null and is meant to run once per
 * binding.
 */
package com.mellarex.zhongheper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.GradientProgressBar;

public class DatarepairitemFragment_ViewBinding implements Unbinder {
  private DatarepairitemFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent or the view has another type, using the
   * quoted field description in its message, so the layout must keep all ten ids with these view
   * classes.
   */
  @UiThread
  public DatarepairitemFragment_ViewBinding(DatarepairitemFragment target, View source) {
    this.target = target;

    target.mInstructionstv = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_instructionstv, "field 'mInstructionstv'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", GradientProgressBar.class);
    target.mtitletv = Utils.findRequiredViewAsType(source, R.id.datarepair_titletv, "field 'mtitletv'", TextView.class);
    target.mRlone = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_rlone, "field 'mRlone'", RelativeLayout.class);
    target.mRltwo = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_rltwo, "field 'mRltwo'", RelativeLayout.class);
    target.mDetailedtv = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_detailedtv, "field 'mDetailedtv'", TextView.class);
    target.mNumtv = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_numtv, "field 'mNumtv'", TextView.class);
    target.mTotaltv = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_totaltv, "field 'mTotaltv'", TextView.class);
    target.mPertv = Utils.findRequiredViewAsType(source, R.id.fragment_repairitem_pertv, "field 'mPertv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatarepairitemFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail with
    // IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.mInstructionstv = null;
    target.mBarChart = null;
    target.mProgressBar = null;
    target.mtitletv = null;
    target.mRlone = null;
    target.mRltwo = null;
    target.mDetailedtv = null;
    target.mNumtv = null;
    target.mTotaltv = null;
    target.mPertv = null;
  }
}
