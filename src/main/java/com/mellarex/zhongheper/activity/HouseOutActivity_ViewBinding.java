/*
 * Wires the views of HouseOutActivity's form into the activity's fields and sends their taps to
 * its handlers, using ButterKnife's lookup helpers. The constructor finds each view by id and
 * stores it on the target. For views that get a click listener, it also keeps its own reference so
 * unbind can later detach exactly those listeners. unbind runs after the constructor and may run
 * only once: it nulls the target's view fields, clears every listener set here, and a second call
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

public class HouseOutActivity_ViewBinding implements Unbinder {
  private HouseOutActivity target;

  /**
   * These eight fields hold only the views that received a click listener, so unbind can remove
   * each one; views bound without a listener are not kept here.
   */
  private View view2131230792;

  private View view2131230803;

  private View view2131230794;

  private View view2131230799;

  private View view2131230824;

  private View view2131230823;

  private View view2131230822;

  private View view2131230821;

  @UiThread
  public HouseOutActivity_ViewBinding(HouseOutActivity target) {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseOutActivity_ViewBinding(final HouseOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. The root layout's click goes to cancelKeyBoard, so a tap on blank
    // form area reaches that handler.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    // castView throws if the found view is not a LinearLayout, so a layout mismatch fails at bind
    // time rather than later at use.
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131230792 = view;
    // A debouncing listener filters rapid repeated taps, so one burst does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // Both this field and the region row bound further down call selectRegion, so tapping either
    // opens the same selection; the name and house fields follow the same pattern with their rows.
    view = Utils.findRequiredView(source, R.id.region_edit, "field 'mRegionEdit' and method 'selectRegion'");
    target.mRegionEdit = Utils.castView(view, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    // Views without a click binding use findRequiredViewAsType, which finds and casts in one step
    // and needs no stored reference.
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.name_edit, "field 'mNameEdit' and method 'selectGoods'");
    target.mNameEdit = Utils.castView(view, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mNoEdit = Utils.findRequiredViewAsType(source, R.id.no_edit, "field 'mNoEdit'", EditText.class);
    target.mNoDeleteImg = Utils.findRequiredViewAsType(source, R.id.no_delete_img, "field 'mNoDeleteImg'", ImageView.class);
    target.mTypeEdit = Utils.findRequiredViewAsType(source, R.id.size_edit, "field 'mTypeEdit'", EditText.class);
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.size_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.pic_img, "field 'mGoodsImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.house_edit, "field 'mHouseEdit' and method 'selectHouse'");
    target.mHouseEdit = Utils.castView(view, R.id.house_edit, "field 'mHouseEdit'", EditText.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHouse();
      }
    });
    target.mHouseDeleteImg = Utils.findRequiredViewAsType(source, R.id.house_delete_img, "field 'mHouseDeleteImg'", ImageView.class);
    target.mCountEdit = Utils.findRequiredViewAsType(source, R.id.out_no_edit, "field 'mCountEdit'", EditText.class);
    target.mCountDeleteImg = Utils.findRequiredViewAsType(source, R.id.out_no_delete_img, "field 'mCountDeleteImg'", ImageView.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'mPriceEdit'", EditText.class);
    target.mPriceDeleteImg = Utils.findRequiredViewAsType(source, R.id.price_delete_img, "field 'mPriceDeleteImg'", ImageView.class);
    target.mDoEdit = Utils.findRequiredViewAsType(source, R.id.do_edit, "field 'mDoEdit'", EditText.class);
    target.mDoDeleteImg = Utils.findRequiredViewAsType(source, R.id.do_delete_img, "field 'mDoDeleteImg'", ImageView.class);
    target.mAboutEdit = Utils.findRequiredViewAsType(source, R.id.about_edit, "field 'mAboutEdit'", EditText.class);
    target.mAboutDeleteImg = Utils.findRequiredViewAsType(source, R.id.about_delete_img, "field 'mAboutDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The row views are bound only for their clicks and are assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.region_layout, "method 'selectRegion'");
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'selectGoods'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_layout, "method 'selectHouse'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHouse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseOutActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind reaches the throw instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.mLayout = null;
    target.mRegionEdit = null;
    target.mRegionDeleteImg = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mNoEdit = null;
    target.mNoDeleteImg = null;
    target.mTypeEdit = null;
    target.mTypeDeleteImg = null;
    target.mGoodsImg = null;
    target.mHouseEdit = null;
    target.mHouseDeleteImg = null;
    target.mCountEdit = null;
    target.mCountDeleteImg = null;
    target.mPriceEdit = null;
    target.mPriceDeleteImg = null;
    target.mDoEdit = null;
    target.mDoDeleteImg = null;
    target.mAboutEdit = null;
    target.mAboutDeleteImg = null;
    target.mSubmitTxt = null;

    // Removing each listener drops the anonymous listeners that capture target, so the views no
    // longer reference the activity.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
  }
}
