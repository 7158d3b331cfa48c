/*
 * Links StatisticsAdviceActivity's annotated fields to views in its layout and releases them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view, the two-argument form assigns each field from a given root, and unbind
 * nulls the same seven fields.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class StatisticsAdviceActivity_ViewBinding implements Unbinder {
  private StatisticsAdviceActivity target;

  @UiThread
  public StatisticsAdviceActivity_ViewBinding(StatisticsAdviceActivity target) {
    // Using the decor view as the root searches the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsAdviceActivity_ViewBinding(StatisticsAdviceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the stated class.
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'mYearTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mAlreadyTv = Utils.findRequiredViewAsType(source, R.id.already_tv, "field 'mAlreadyTv'", TextView.class);
    target.mNotTv = Utils.findRequiredViewAsType(source, R.id.not_tv, "field 'mNotTv'", TextView.class);
    target.mPercentagealReadyTv = Utils.findRequiredViewAsType(source, R.id.percentagealReady_tv, "field 'mPercentagealReadyTv'", TextView.class);
    target.mPercentagealNotTv = Utils.findRequiredViewAsType(source, R.id.percentagealNot_tv, "field 'mPercentagealNotTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdviceActivity target = this.target;
    // Target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearTv = null;
    target.mTotalTv = null;
    target.mAlreadyTv = null;
    target.mNotTv = null;
    target.mPercentagealReadyTv = null;
    target.mPercentagealNotTv = null;
    target.mListView = null;
  }
}
