/*
 * Binds EquipmentActivity's mListView field to the equipment_view widget and clears it again on
 * unbind. Without a View argument, the lookup searches the activity's decor view.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class EquipmentActivity_ViewBinding implements Unbinder {

    private EquipmentActivity target;

    @UiThread
    public EquipmentActivity_ViewBinding(EquipmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentActivity_ViewBinding(EquipmentActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a PullToRefreshListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.equipment_view, "field 'mListView'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EquipmentActivity target = this.target;
        // A second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
    }
}
