/*
 * Connects NewUserYearFragment's annotated view fields to an inflated layout and releases them
 * again: the constructor looks up each required view by id and type, and unbind clears them. The
 * fragment's Unbinder must be unbound once, in onDestroyView.
 */
package com.mellarex.zhongheper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mellarex.zhongheper.R;

public class NewUserYearFragment_ViewBinding implements Unbinder {
    private NewUserYearFragment target;

    @UiThread
    public NewUserYearFragment_ViewBinding( NewUserYearFragment target,  View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_newuseryear_spinner, "field 'mSpinner'", Spinner.class);
        target.numtv = Utils.findRequiredViewAsType(source, R.id.fragment_newuserweek_num, "field 'numtv'", TextView.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.fragment_newuseryear_barchat, "field 'mBarChart'", BarChart.class);
        target.instructionstv = Utils.findRequiredViewAsType(source, R.id.fragment_newuseryear_instructions, "field 'instructionstv'", TextView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.newuseryear_ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserYearFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpinner = null;
        target.numtv = null;
        target.mBarChart = null;
        target.instructionstv = null;
        target.mLl = null;
    }
}
