/*
 * Connects EquipmentNfcListActivity's mListView field to the view with id R.id.list, searching the
 * activity's decor view when no source view is given, and sets that field back to null on unbind.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class EquipmentNfcListActivity_ViewBinding implements Unbinder {
  private EquipmentNfcListActivity target;

  @UiThread
  public EquipmentNfcListActivity_ViewBinding(EquipmentNfcListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentNfcListActivity_ViewBinding(EquipmentNfcListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming 'mListView' if the id is missing or the
    // view is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentNfcListActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
