/*
 * Connects MeterSubmitActivity's annotated fields to views looked up by id in a source view and
 * sends clicks on submit_txt and root_layout to submit and cancelKeyBoard. unbind reverses this:
 * it nulls every bound field, detaches both click listeners and clears target, so a second call
 * throws.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

public class MeterSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private MeterSubmitActivity target;

    /**
     * The two views that carry click listeners, kept so unbind can detach them.
     */
    private View view2131689668;
    private View view2131689733;

    @UiThread
    public MeterSubmitActivity_ViewBinding(MeterSubmitActivity target) {
        // By default, views are looked up in the window's decor view, so every id in the
        // activity's content resolves.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeterSubmitActivity_ViewBinding(MeterSubmitActivity target, View source) {
        this.target = target;

        // The quoted description goes into the error raised when the id is absent or the view has
        // a different type.
        target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mBaseLayout'", LinearLayout.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
        target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
        target.mBuildingTxt = Utils.findRequiredViewAsType(source, R.id.building_txt, "field 'mBuildingTxt'", TextView.class);
        target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.unit_txt, "field 'mUnitTxt'", TextView.class);
        target.mDoorTxt = Utils.findRequiredViewAsType(source, R.id.door_txt, "field 'mDoorTxt'", TextView.class);
        target.mLastNameTxt = Utils.findRequiredViewAsType(source, R.id.last_name_txt, "field 'mLastNameTxt'", TextView.class);
        target.mLastTimeTxt = Utils.findRequiredViewAsType(source, R.id.last_time_txt, "field 'mLastTimeTxt'", TextView.class);
        target.mLastNoTxt = Utils.findRequiredViewAsType(source, R.id.last_no_txt, "field 'mLastNoTxt'", TextView.class);

        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
        target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
        target.mNoEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'mNoEdit'", EditText.class);
        target.mNoDeleteImg = Utils.findRequiredViewAsType(source, R.id.no_delete_img, "field 'mNoDeleteImg'", ImageView.class);
        target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'mDescEdit'", EditText.class);
        target.mDescDeleteImg = Utils.findRequiredViewAsType(source, R.id.desc_delete_img, "field 'mDescDeleteImg'", ImageView.class);

        View view;
        // The view is looked up once and then cast, because it serves both as the mSubmitTxt field
        // and as the click source for submit.
        view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
        target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
        view2131689668 = view;
        // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap
        // does not call submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submit();
            }
        });
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);

        // root_layout is bound only for its click method, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.root_layout, "method 'cancelKeyBoard'");
        view2131689733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancelKeyBoard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeterSubmitActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBaseLayout = null;
        target.mEmptyImg = null;
        target.mNameTxt = null;
        target.mPhoneTxt = null;
        target.mBuildingTxt = null;
        target.mUnitTxt = null;
        target.mDoorTxt = null;
        target.mLastNameTxt = null;
        target.mLastTimeTxt = null;
        target.mLastNoTxt = null;

        target.mNameEdit = null;
        target.mNameDeleteImg = null;
        target.mNoEdit = null;
        target.mNoDeleteImg = null;
        target.mDescEdit = null;
        target.mDescDeleteImg = null;
        target.mSubmitTxt = null;
        target.mGridView = null;

        // Removing the listeners drops their references to the activity.
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
        view2131689733.setOnClickListener(null);
        view2131689733 = null;
    }
}
