/*
 * Ties the activity's list field to the pull-to-refresh list in a given root view and clears it on
 * unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

/**
 * Binds OADoOrderListActivity's pull-to-refresh list.
 */
public class OADoOrderListActivity_ViewBinding implements Unbinder {
  private OADoOrderListActivity target;

  @UiThread
  public OADoOrderListActivity_ViewBinding(OADoOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OADoOrderListActivity_ViewBinding(OADoOrderListActivity target, View source) {
    this.target = target;

    // Throws when the layout has no list_view or that view is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OADoOrderListActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
