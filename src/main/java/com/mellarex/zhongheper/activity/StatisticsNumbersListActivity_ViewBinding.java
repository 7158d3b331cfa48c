/*
 * Binds the three header text views and the pull-to-refresh list of StatisticsNumbersListActivity,
 * and clears them on unbind. The chart view is not among them, because the activity finds it
 * itself. Each required id is looked up under the given view, or under the window's decor view for
 * the one-argument constructor. A missing or wrongly typed view throws and names the field.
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

public class StatisticsNumbersListActivity_ViewBinding implements Unbinder {
    private StatisticsNumbersListActivity target;

    @UiThread
    public StatisticsNumbersListActivity_ViewBinding(StatisticsNumbersListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsNumbersListActivity_ViewBinding(StatisticsNumbersListActivity target,
            View source) {
        this.target = target;

        target.mNumber1Tv = Utils.findRequiredViewAsType(source, R.id.number1_tv, "field 'mNumber1Tv'", TextView.class);
        target.mNumber2Tv = Utils.findRequiredViewAsType(source, R.id.number2_tv, "field 'mNumber2Tv'", TextView.class);
        target.mNumber3Tv = Utils.findRequiredViewAsType(source, R.id.number3_tv, "field 'mNumber3Tv'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsNumbersListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw, so the four fields are cleared only
        // once.
        this.target = null;

        target.mNumber1Tv = null;
        target.mNumber2Tv = null;
        target.mNumber3Tv = null;
        target.mListView = null;
    }
}
