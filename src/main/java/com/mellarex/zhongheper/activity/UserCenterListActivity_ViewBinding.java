/*
 * Connects UserCenterListActivity's three @BindView fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after setContentView, as onCreate does. Each lookup fails with an error naming the field when
 * the id is missing or the view has another type.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class UserCenterListActivity_ViewBinding implements Unbinder {
  private UserCenterListActivity target;

  @UiThread
  public UserCenterListActivity_ViewBinding(UserCenterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterListActivity_ViewBinding(UserCenterListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'mTotalLayout'", RelativeLayout.class);
    target.mTotalTxt = Utils.findRequiredViewAsType(source, R.id.total_txt, "field 'mTotalTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterListActivity target = this.target;
    // A second unbind finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTotalLayout = null;
    target.mTotalTxt = null;
  }
}
