/*
 * Wires GoodsMainActivity's layout to the activity. Four display views are looked up, cast and
 * stored in the activity's fields. Eight clickable tiles get debounced listeners that call the
 * matching activity handler. The activity has no fields for those tiles, so this object holds them
 * for unbind to detach later. The one-argument constructor searches the window's decor view, so it
 * must run after setContentView. Any missing id or wrong view type throws while binding.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class GoodsMainActivity_ViewBinding implements Unbinder {
    private GoodsMainActivity target;

    /**
     * Each field holds one clickable tile only so that unbind can remove its listener. Each field
     * is null after unbind.
     */
    private View view2131689885;
    private View view2131689888;
    private View view2131689891;
    private View view2131689892;
    private View view2131689893;
    private View view2131689894;
    private View view2131689670;
    private View view2131689895;

    @UiThread
    public GoodsMainActivity_ViewBinding(GoodsMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsMainActivity_ViewBinding(final GoodsMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the cast, and it throws if the view is
        // absent or is not an ImageView.
        target.mTodayInImg = Utils.findRequiredViewAsType(source, R.id.today_in_img, "field 'mTodayInImg'", ImageView.class);
        target.mTodayOutImg = Utils.findRequiredViewAsType(source, R.id.today_out_img, "field 'mTodayOutImg'", ImageView.class);
        target.mInTxt = Utils.findRequiredViewAsType(source, R.id.in_num_txt, "field 'mInTxt'", TextView.class);
        target.mOutTxt = Utils.findRequiredViewAsType(source, R.id.out_num_txt, "field 'mOutTxt'", TextView.class);
        View view;
        // The description names only the method because this tile binds a click handler and no
        // activity field.
        view = Utils.findRequiredView(source, R.id.today_in_layout, "method 'todayIn'");
        view2131689885 = view;
        // The anonymous listener captures the final target, so it keeps the activity reachable
        // until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.todayIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.today_out_layout, "method 'todayOut'");
        view2131689888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.todayOut();
            }
        });
        // From here on, each tile's handler starts another activity or asks the presenter for
        // data.
        view = Utils.findRequiredView(source, R.id.add_house_layout, "method 'addHouse'");
        view2131689891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addHouse();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_goods_layout, "method 'addGoods'");
        view2131689892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.in_layout, "method 'newIn'");
        view2131689893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.out_layout, "method 'newOut'");
        view2131689894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newOut();
            }
        });
        // The select tile calls selectGoods, which requests the region list before opening the
        // goods list.
        view = Utils.findRequiredView(source, R.id.select_layout, "method 'selectGoods'");
        view2131689670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGoods();
            }
        });
        // The history tile calls history, which goes through the presenter's region request.
        view = Utils.findRequiredView(source, R.id.history_layout, "method 'history'");
        view2131689895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.history();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMainActivity target = this.target;
        // Clearing target first makes any second unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four typed fields exist on the activity, so only they are nulled there.
        target.mTodayInImg = null;
        target.mTodayOutImg = null;
        target.mInTxt = null;
        target.mOutTxt = null;

        // The order of these releases has no effect, because each pair detaches one listener and
        // drops its reference independently.
        view2131689885.setOnClickListener(null);
        view2131689885 = null;
        view2131689888.setOnClickListener(null);
        view2131689888 = null;
        view2131689891.setOnClickListener(null);
        view2131689891 = null;
        view2131689892.setOnClickListener(null);
        view2131689892 = null;
        view2131689893.setOnClickListener(null);
        view2131689893 = null;
        view2131689894.setOnClickListener(null);
        view2131689894 = null;
        view2131689670.setOnClickListener(null);
        view2131689670 = null;
        view2131689895.setOnClickListener(null);
        view2131689895 = null;
    }
}
