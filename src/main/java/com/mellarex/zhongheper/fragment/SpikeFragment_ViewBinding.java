/*
 * Created by ButterKnife.bind for SpikeFragment: the constructor finds the required list view,
 * throwing if the id is missing from the layout, and unbind sets that field back to null.
 */
package com.mellarex.zhongheper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

/**
 * Binds SpikeFragment's conversation list.
 */
public class SpikeFragment_ViewBinding implements Unbinder {
  private SpikeFragment target;

  @UiThread
  public SpikeFragment_ViewBinding(SpikeFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
