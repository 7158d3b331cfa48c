/*
 * Connects PropertypaycostFragment's ten annotated view fields to its inflated layout and later
 * releases them. The constructor looks up each field's view by id and checks its type, so the
 * layout must contain all ten, including the chart and the custom progress bar. unbind detaches
 * this binder from the fragment first and then nulls every field, so the fragment holds no view
 * references once its view is destroyed. The fragment keeps the returned Unbinder and calls unbind
 * exactly once, from onDestroyView.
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

public class PropertypaycostFragment_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind, which uses null to mark that the bindings are
    * already cleared.
    */
   private PropertypaycostFragment target;

   @UiThread
   public PropertypaycostFragment_ViewBinding( PropertypaycostFragment target,  View source) {
      this.target = target;

      // Each lookup throws if the id is missing from the layout or the view there has another
      // type; the quoted text names the field in that error.
      target.mTitletv = Utils.findRequiredViewAsType(source, R.id.properpc_titletv, "field 'mTitletv'", TextView.class);
      target.mRlone = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_rlone, "field 'mRlone'", RelativeLayout.class);
      target.mDetailedtv = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_detailedtv, "field 'mDetailedtv'", TextView.class);
      target.mNumtv = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_numtv, "field 'mNumtv'", TextView.class);
      target.mRltwo = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_rltwo, "field 'mRltwo'", RelativeLayout.class);
      target.mTotaltv = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_totaltv, "field 'mTotaltv'", TextView.class);
      target.mPertv = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_pertv, "field 'mPertv'", TextView.class);
      // The view at this id must be a GradientProgressBar, because setbingxing calls setPercent on
      // it.
      target.mBar = Utils.findRequiredViewAsType(source, R.id.properpc_progressbar, "field 'mBar'", GradientProgressBar.class);
      // Must be a BarChart, because setzhuxing configures it and fills it with data.
      target.mBarChart = Utils.findRequiredViewAsType(source, R.id.properpc_mBarChart, "field 'mBarChart'", BarChart.class);
      target.mInstructionstv = Utils.findRequiredViewAsType(source, R.id.fragment_properpc_instructionstv, "field 'mInstructionstv'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      PropertypaycostFragment target = this.target;
      // Calling unbind a second time throws instead of silently nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling each field lets the destroyed views be released even while the fragment instance
      // itself stays alive.
      target.mTitletv = null;
      target.mRlone = null;
      target.mDetailedtv = null;
      target.mNumtv = null;
      target.mRltwo = null;
      target.mTotaltv = null;
      target.mPertv = null;
      target.mBar = null;
      target.mBarChart = null;
      target.mInstructionstv = null;
   }
}
