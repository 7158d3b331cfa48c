/*
 * Binds the list view of StatisticsPatrolList3Activity and releases it again. The constructor
 * looks up R.id.list_view in the given root and writes it to mListView, and unbind nulls that
 * field and the stored target.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class StatisticsPatrolList3Activity_ViewBinding implements Unbinder {
  private StatisticsPatrolList3Activity target;

  @UiThread
  public StatisticsPatrolList3Activity_ViewBinding(StatisticsPatrolList3Activity target) {
    // Takes the decor view as root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsPatrolList3Activity_ViewBinding(StatisticsPatrolList3Activity target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsPatrolList3Activity target = this.target;
    // Target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
