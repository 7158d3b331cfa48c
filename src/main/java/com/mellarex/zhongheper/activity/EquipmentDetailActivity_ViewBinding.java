/*
 * Finds the five views declared with @BindView in EquipmentDetailActivity by id under a root view
 * and writes them into the activity's fields. unbind clears the same fields and may run only once.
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

public class EquipmentDetailActivity_ViewBinding implements Unbinder {
  private EquipmentDetailActivity target;

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is absent or has
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_list_view, "field 'mListView'", PullToRefreshListView.class);
    target.mNametv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_name, "field 'mNametv'", TextView.class);
    target.mLinkTxt = Utils.findRequiredViewAsType(source, R.id.devicelink, "field 'mLinkTxt'", TextView.class);
    target.mWeektv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_week, "field 'mWeektv'", TextView.class);
    target.mTimetv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_time, "field 'mTimetv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailActivity target = this.target;
    // A second call throws; target is nulled first so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNametv = null;
    target.mLinkTxt = null;
    target.mWeektv = null;
    target.mTimetv = null;
  }
}
