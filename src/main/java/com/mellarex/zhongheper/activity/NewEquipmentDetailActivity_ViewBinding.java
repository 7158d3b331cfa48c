/*
 * Binds the five annotated views of the activity by id and clears them again. Each lookup fails if
 * the view is missing or of the wrong type. After unbind the fields are null, and a second unbind
 * throws.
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

public class NewEquipmentDetailActivity_ViewBinding implements Unbinder {
    private NewEquipmentDetailActivity target;

    @UiThread
    public NewEquipmentDetailActivity_ViewBinding(NewEquipmentDetailActivity target) {
        // The default source is the window's decor view, so the content layout must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewEquipmentDetailActivity_ViewBinding(NewEquipmentDetailActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_list_view, "field 'mListView'", PullToRefreshListView.class);
        target.mNametv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_name, "field 'mNametv'", TextView.class);
        target.mLinkTxt = Utils.findRequiredViewAsType(source, R.id.devicelink, "field 'mLinkTxt'", TextView.class);
        target.mWeektv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_week, "field 'mWeektv'", TextView.class);
        target.mTimetv = Utils.findRequiredViewAsType(source, R.id.equipmentdetail_time, "field 'mTimetv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewEquipmentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a second unbind call throw at the check above.
        this.target = null;

        target.mListView = null;
        target.mNametv = null;
        target.mLinkTxt = null;
        target.mWeektv = null;
        target.mTimetv = null;
    }
}
