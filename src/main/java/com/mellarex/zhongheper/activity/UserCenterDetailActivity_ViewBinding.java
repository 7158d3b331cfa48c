/*
 * Connects UserCenterDetailActivity to its layout. Thirteen @BindView fields are filled by id and
 * type, and three image views that serve only as buttons get listeners that forward to pay, repair
 * and advice. The constructor performs every lookup at once and throws on the first missing or
 * mistyped view, so the layout must contain all sixteen ids. unbind nulls the fields, removes the
 * listeners and can succeed only once.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class UserCenterDetailActivity_ViewBinding implements Unbinder {
  private UserCenterDetailActivity target;

  /**
   * The click-only views have no field on the activity, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View view2131690122;

  private View view2131690123;

  private View view2131690124;

  @UiThread
  public UserCenterDetailActivity_ViewBinding(UserCenterDetailActivity target) {
    // The lookups use the decor view, so they work only after setContentView, which is why
    // onCreate binds after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterDetailActivity_ViewBinding(final UserCenterDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast, so a view whose class differs from
    // the field type fails here rather than at first use.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mSexTxt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'mSexTxt'", TextView.class);
    target.mIdCardTxt = Utils.findRequiredViewAsType(source, R.id.id_card_txt, "field 'mIdCardTxt'", TextView.class);
    target.mBuildingNoTxt = Utils.findRequiredViewAsType(source, R.id.building_no_txt, "field 'mBuildingNoTxt'", TextView.class);
    target.mUnitNoTxt = Utils.findRequiredViewAsType(source, R.id.unit_no_txt, "field 'mUnitNoTxt'", TextView.class);
    target.mDoorNoTxt = Utils.findRequiredViewAsType(source, R.id.door_no_txt, "field 'mDoorNoTxt'", TextView.class);
    target.mHouseTypeTxt = Utils.findRequiredViewAsType(source, R.id.house_type_txt, "field 'mHouseTypeTxt'", TextView.class);
    target.mAreaTxt = Utils.findRequiredViewAsType(source, R.id.area_txt, "field 'mAreaTxt'", TextView.class);
    target.mFeeAreaTxt = Utils.findRequiredViewAsType(source, R.id.fee_area_txt, "field 'mFeeAreaTxt'", TextView.class);
    // The description names only the method because no field receives this view; it appears in the
    // exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.pay_img, "method 'pay'");
    view2131690122 = view;
    // The debouncing listener collapses taps that come in quick succession, so a double tap should
    // not start UserCenterListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_img, "method 'repair'");
    view2131690123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_img, "method 'advice'");
    view2131690124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterDetailActivity target = this.target;
    // The target is nulled before any other step, so a repeated unbind call stops at this check
    // instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mPhoneTxt = null;
    target.mSexTxt = null;
    target.mIdCardTxt = null;
    target.mBuildingNoTxt = null;
    target.mUnitNoTxt = null;
    target.mDoorNoTxt = null;
    target.mHouseTypeTxt = null;
    target.mAreaTxt = null;
    target.mFeeAreaTxt = null;

    // Each anonymous listener captures the activity, so leaving the listeners attached would keep
    // it reachable through these views after unbinding.
    view2131690122.setOnClickListener(null);
    view2131690122 = null;
    view2131690123.setOnClickListener(null);
    view2131690123 = null;
    view2131690124.setOnClickListener(null);
    view2131690124 = null;
  }
}
