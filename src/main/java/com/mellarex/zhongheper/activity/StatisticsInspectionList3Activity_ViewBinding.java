/*
 * Binds the pull-to-refresh list of StatisticsInspectionList3Activity to the list_view id and
 * clears it on unbind. The one-argument constructor looks under the window's decor view, so the
 * content view must be set first. A missing or wrongly typed view throws with the field name in
 * the message. A second unbind call throws because target is already null.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class StatisticsInspectionList3Activity_ViewBinding implements Unbinder {
    private StatisticsInspectionList3Activity target;

    @UiThread
    public StatisticsInspectionList3Activity_ViewBinding(StatisticsInspectionList3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsInspectionList3Activity_ViewBinding(StatisticsInspectionList3Activity target,
            View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsInspectionList3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
