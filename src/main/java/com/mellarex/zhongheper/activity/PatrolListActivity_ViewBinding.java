/*
 * Binds the pull-to-refresh list in the activity's layout to PatrolListActivity.mListView, failing
 * if the view is missing or is of another type. unbind() clears the field and throws if it is
 * called a second time.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class PatrolListActivity_ViewBinding implements Unbinder {
  private PatrolListActivity target;

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.patrol_list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
