/*
 * Connects NewEquipmentSubmitActivity's layout to the activity's view fields and click handlers,
 * and undoes both in unbind. The constructor finds each view by resource id and casts it to the
 * field's type. If a view is missing or has the wrong type, the lookup fails and the quoted
 * description names the field or method involved. Views that also get a click handler are kept in
 * private fields so unbind can detach their listeners later. unbind may run only once per
 * instance; a second call throws because target has already been cleared.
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

/**
 * Each click listener calls back into target: cancelKeyBoard, stars1 to stars5, type1, type2 and
 * submittxt, so the activity must keep methods with those names.
 */
public class NewEquipmentSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here means the bindings were already
   * cleared.
   */
  private NewEquipmentSubmitActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners; the same views may also
   * be stored on target under their own field names.
   */
  private View baseLayoutView;

  private View stars1View;

  private View stars2View;

  private View stars3View;

  private View stars4View;

  private View stars5View;

  private View type1View;

  private View type2View;

  private View submitTxtView;

  @UiThread
  public NewEquipmentSubmitActivity_ViewBinding(NewEquipmentSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEquipmentSubmitActivity_ViewBinding(final NewEquipmentSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found, so it
    // lists both the field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_base_layout, "field 'mBaseLayout' and method 'cancelKeyBoard'");
    target.mBaseLayout = Utils.castView(view, R.id.equipmentsubmit_base_layout, "field 'mBaseLayout'", LinearLayout.class);
    baseLayoutView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap of the base layout calls cancelKeyBoard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mBuildingTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_building_txt, "field 'mBuildingTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_location_txt, "field 'mLocationTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_type_txt, "field 'mTypeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_name_txt, "field 'mNameTxt'", TextView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_options_layout, "field 'mOptionLayout'", LinearLayout.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_user_name_txt, "field 'mUserNameTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_user_region_txt, "field 'mRegionTxt'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_grid_view, "field 'mGridView'", GridView.class);
    // Each of the five star images is both a bound field and a click target; stars1 to stars5 are
    // wired in the same pattern, one handler per image.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_1, "field 'mImg1' and method 'stars1'");
    target.mImg1 = Utils.castView(view, R.id.equipmentsubmit_stars_1, "field 'mImg1'", ImageView.class);
    stars1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars1();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_2, "field 'mImg2' and method 'stars2'");
    target.mImg2 = Utils.castView(view, R.id.equipmentsubmit_stars_2, "field 'mImg2'", ImageView.class);
    stars2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars2();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_3, "field 'mImg3' and method 'stars3'");
    target.mImg3 = Utils.castView(view, R.id.equipmentsubmit_stars_3, "field 'mImg3'", ImageView.class);
    stars3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars3();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_4, "field 'mImg4' and method 'stars4'");
    target.mImg4 = Utils.castView(view, R.id.equipmentsubmit_stars_4, "field 'mImg4'", ImageView.class);
    stars4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars4();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_stars_5, "field 'mImg5' and method 'stars5'");
    target.mImg5 = Utils.castView(view, R.id.equipmentsubmit_stars_5, "field 'mImg5'", ImageView.class);
    stars5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars5();
      }
    });
    // public_type_img and personal_type_img bind to mImg6 and mImg7; their layouts call type1 and type2.
    target.mImg6 = Utils.findRequiredViewAsType(source, R.id.public_type_img, "field 'mImg6'", ImageView.class);
    // The click handler goes on the enclosing layout, not on the image, so the whole row responds
    // while mImg6 only shows the state.
    view = Utils.findRequiredView(source, R.id.public_type_layout, "method 'type1'");
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type1();
      }
    });
    target.mImg7 = Utils.findRequiredViewAsType(source, R.id.personal_type_img, "field 'mImg7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.private_type_layout, "method 'type2'");
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type2();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mSuggestEdit = Utils.findRequiredViewAsType(source, R.id.equipmentsubmit_suggest_edit, "field 'mSuggestEdit'", EditText.class);
    // The submit text is bound both as mSubmitTxt and as the trigger for submittxt, so it goes
    // through findRequiredView and castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.equipmentsubmit_submit_txt, "field 'mSubmitTxt' and method 'submittxt'");
    target.mSubmitTxt = Utils.castView(view, R.id.equipmentsubmit_submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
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
    NewEquipmentSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the activity's fields stops it from holding views that belong to a layout it no
    // longer uses.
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
    target.mImg6 = null;
    target.mImg7 = null;
    target.mRootLayout = null;
    target.mSuggestEdit = null;
    target.mSubmitTxt = null;

    // Each listener is an anonymous class that captures target, so detaching it removes the view's
    // reference back to the activity.
    baseLayoutView.setOnClickListener(null);
    baseLayoutView = null;
    stars1View.setOnClickListener(null);
    stars1View = null;
    stars2View.setOnClickListener(null);
    stars2View = null;
    stars3View.setOnClickListener(null);
    stars3View = null;
    stars4View.setOnClickListener(null);
    stars4View = null;
    stars5View.setOnClickListener(null);
    stars5View = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
