/*
 * Connects the activity's annotated view fields to views in its layout. The constructor finds each
 * id under a root view, casts the result to the field's type and assigns it. It searches the
 * window's decor view when no root is given. unbind sets every bound field back to null and can
 * succeed only once.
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

public class StatisticsPayListActivity_ViewBinding implements Unbinder {
  private StatisticsPayListActivity target;

  @UiThread
  public StatisticsPayListActivity_ViewBinding(StatisticsPayListActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsPayListActivity_ViewBinding(StatisticsPayListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the expected type; the quoted
    // field name goes into that error message.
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
    StatisticsPayListActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this object's hold on the activity and marks it as
    // unbound.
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
