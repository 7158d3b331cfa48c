/*
 * Binds GoodsListActivity's views from a root view by looking each one up by id, casting it to the
 * field's type and storing it in the activity. Three of those views also get debounced click
 * listeners that forward to cancelKeyBoard, changeRegion and select. The clickable views are kept
 * in this object's own fields so that unbind can detach their listeners. The activity's content
 * must already be set when the constructor runs, because a missing id makes the lookup throw.
 * unbind may run only once.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.memedai.pulltorefresh.PullToRefreshListView;

import com.mellarex.zhongheper.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    private View view2131689655;
    private View view2131689662;
    private View view2131689670;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        // Searching from the decor view covers the whole window hierarchy, including the content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is placed in the exception message if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
        target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
        view2131689655 = view;
        // The debouncing base class drops rapid repeat clicks, so a double tap calls
        // cancelKeyBoard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelKeyBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'changeRegion'");
        target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
        view2131689662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRegion();
            }
        });
        // This view has no click handler, so it is only assigned to the activity and is not kept
        // here for unbind.
        target.mGoodsEdit = Utils.findRequiredViewAsType(source, R.id.goods_edit, "field 'mGoodsEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout' and method 'select'");
        target.mSelectLayout = Utils.castView(view, R.id.select_layout, "field 'mSelectLayout'", RelativeLayout.class);
        view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second call to unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields releases its hold on the view hierarchy after unbinding.
        target.mLayout = null;
        target.mRegionEdit = null;
        target.mGoodsEdit = null;
        target.mSelectLayout = null;
        target.mListView = null;

        // Removing each listener drops the anonymous listener and the activity reference it
        // captured.
        view2131689655.setOnClickListener(null);
        view2131689655 = null;
        view2131689662.setOnClickListener(null);
        view2131689662 = null;
        view2131689670.setOnClickListener(null);
        view2131689670 = null;
    }
}
