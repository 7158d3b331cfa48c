/*
 * Binds mListView to the pull-to-refresh list in the activity layout and throws if the id is
 * missing or the view is of another type. unbind clears the field and throws IllegalStateException
 * when called again after the bindings were cleared.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class NewxceptionActivity_ViewBinding implements Unbinder {
  private NewxceptionActivity target;

  @UiThread
  public NewxceptionActivity_ViewBinding(NewxceptionActivity target) {
    // Searches from the window's decor view, which covers all the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewxceptionActivity_ViewBinding(NewxceptionActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.patrol_list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewxceptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
