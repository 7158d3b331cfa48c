/*
 * Wires the two list fields of StatisticsInspectionList2Activity to views in its layout and later
 * clears them. The one-argument constructor searches the activity window's decor view. The
 * two-argument one looks up each id under the given view and fails at once if a view is missing or
 * has the wrong type, naming the field in the message.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class StatisticsInspectionList2Activity_ViewBinding implements Unbinder {
    private StatisticsInspectionList2Activity target;

    @UiThread
    public StatisticsInspectionList2Activity_ViewBinding(StatisticsInspectionList2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsInspectionList2Activity_ViewBinding(StatisticsInspectionList2Activity target,
            View source) {
        this.target = target;

        target.mTypeListView = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mTypeListView'", ListView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsInspectionList2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call throw instead of nulling
        // the fields again.
        this.target = null;

        target.mTypeListView = null;
        target.mListView = null;
    }
}
