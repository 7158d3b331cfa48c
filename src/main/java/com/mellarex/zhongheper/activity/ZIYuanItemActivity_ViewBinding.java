/*
 * ButterKnife binding for ZIYuanItemActivity: the constructor finds quality_list_view under the
 * given root and assigns it to mListView, and unbind clears that field. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class ZIYuanItemActivity_ViewBinding implements Unbinder {
  private ZIYuanItemActivity target;

  @UiThread
  public ZIYuanItemActivity_ViewBinding(ZIYuanItemActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZIYuanItemActivity_ViewBinding(ZIYuanItemActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.quality_list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZIYuanItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
