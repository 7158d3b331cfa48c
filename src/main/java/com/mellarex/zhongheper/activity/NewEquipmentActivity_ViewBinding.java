/*
 * Finds NewEquipmentActivity's pull-to-refresh list under the decor view, assigns it to mListView
 * and clears it in unbind; no click handlers are wired. A second unbind throws
 * IllegalStateException because target is nulled first.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class NewEquipmentActivity_ViewBinding implements Unbinder {
  private NewEquipmentActivity target;

  @UiThread
  public NewEquipmentActivity_ViewBinding(NewEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEquipmentActivity_ViewBinding(NewEquipmentActivity target, View source) {
    this.target = target;

    // Throws if equipment_view is missing or is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.equipment_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEquipmentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mListView = null;
  }
}
