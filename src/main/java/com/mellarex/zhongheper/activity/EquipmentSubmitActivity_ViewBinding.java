/*
 * Binds the views of an equipment submission screen to fields of EquipmentSubmitActivity and
 * attaches click listeners to seven views: the base layout, five star images and a submit text.
 * The two-argument constructor looks each view up by id under a root view and type-checks it.
 * Clickable views are also kept in private fields here, so that unbind can remove their listeners
 * after nulling every activity field it set. unbind may run only once.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;

public class EquipmentSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which makes a second unbind throw.
   */
  private EquipmentSubmitActivity target;

  /**
   * Kept so unbind can detach the base layout's listener; the fields below do the same for the
   * five stars and the submit text, in that order.
   */
  private View view7f0800a5;

  private View view7f0802fc;

  private View view7f0802fd;

  private View view7f0802fe;

  private View view7f0802ff;

  private View view7f080300;

  private View view7f08039c;

  @UiThread
  public EquipmentSubmitActivity_ViewBinding(EquipmentSubmitActivity target) {
    // Searches from the window's decor view, so the content view must be set first or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentSubmitActivity_ViewBinding(final EquipmentSubmitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting this description; castView throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_base_layout, "field 'mBaseLayout' and method 'cancelKeyBoard'");
    target.mBaseLayout = Utils.castView(view, R.id.equipmentsubmit_base_layout, "field 'mBaseLayout'", LinearLayout.class);
    view7f0800a5 = view;
    // A tap on the base layout calls cancelKeyBoard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // titleTxt and mTitleTxt are two distinct views, title_txt and equipmentsubmit_title_txt;
    // neither gets a listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mBuildingTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_building_txt, "field 'mBuildingTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_location_txt, "field 'mLocationTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_type_txt, "field 'mTypeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_name_txt, "field 'mNameTxt'", TextView.class);
    // mOptionLayout is bound as a LinearLayout but gets no listener here.
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_options_layout, "field 'mOptionLayout'", LinearLayout.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_user_name_txt, "field 'mUserNameTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_user_region_txt, "field 'mRegionTxt'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_grid_view, "field 'mGridView'", GridView.class);
    // Each of the five star images is both an activity field and a click target calling its own
    // method, stars1 through stars5; the same pattern repeats for every star.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_1, "field 'mImg1' and method 'stars1'");
    target.mImg1 = Utils.castView(view, R.id.equipmentsubmit_stars_1, "field 'mImg1'", ImageView.class);
    view7f0802fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars1();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_2, "field 'mImg2' and method 'stars2'");
    target.mImg2 = Utils.castView(view, R.id.equipmentsubmit_stars_2, "field 'mImg2'", ImageView.class);
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars2();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_3, "field 'mImg3' and method 'stars3'");
    target.mImg3 = Utils.castView(view, R.id.equipmentsubmit_stars_3, "field 'mImg3'", ImageView.class);
    view7f0802fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars3();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_4, "field 'mImg4' and method 'stars4'");
    target.mImg4 = Utils.castView(view, R.id.equipmentsubmit_stars_4, "field 'mImg4'", ImageView.class);
    view7f0802ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars4();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_5, "field 'mImg5' and method 'stars5'");
    target.mImg5 = Utils.castView(view, R.id.equipmentsubmit_stars_5, "field 'mImg5'", ImageView.class);
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars5();
      }
    });
    // mRootLayout is separate from mBaseLayout above: it is only a field, with no listener.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mSuggestEdit = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_suggest_edit, "field 'mSuggestEdit'", EditText.class);
    // Clicks on the submit text call submittxt.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_submit_txt, "field 'mSubmitTxt' and method 'submittxt'");
    target.mSubmitTxt = Utils.castView(view, R.id.equipmentsubmit_submit_txt, "field 'mSubmitTxt'", TextView.class);
    view7f08039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submittxt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentSubmitActivity target = this.target;
    // Reads and clears target first, so a repeated unbind fails fast with IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity holding view references once unbound.
    target.mBaseLayout = null;
    target.titleTxt = null;
    target.mTitleTxt = null;
    target.mBuildingTxt = null;
    target.mLocationTxt = null;
    target.mTimeTxt = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mOptionLayout = null;
    target.mUserNameTxt = null;
    target.mRegionTxt = null;
    target.mGridView = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mRootLayout = null;
    target.mSuggestEdit = null;
    target.mSubmitTxt = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0802fc.setOnClickListener(null);
    view7f0802fc = null;
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
    view7f08039c.setOnClickListener(null);
    view7f08039c = null;
  }
}
