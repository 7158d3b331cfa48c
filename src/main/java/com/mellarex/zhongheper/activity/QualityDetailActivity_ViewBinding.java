/*
 * Looks up the views of a QualityDetailActivity layout, stores them in the activity's fields and
 * attaches click handlers to seven of them, while unbind reverses both steps. The constructor must
 * run on the UI thread after the layout is in place, because each required lookup throws if its id
 * is missing or the view has the wrong type. The seven clickable views are also kept here so that
 * unbind can detach their listeners; the other views live only in the activity's fields.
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

public class QualityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null target marks the binding as released, so a
   * second unbind throws IllegalStateException.
   */
  private QualityDetailActivity target;

  /**
   * Each of these view fields keeps one view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131689874;

  private View view2131690050;

  private View view2131690051;

  private View view2131690052;

  private View view2131690053;

  private View view2131690054;

  private View view2131689668;

  @UiThread
  public QualityDetailActivity_ViewBinding(QualityDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityDetailActivity_ViewBinding(final QualityDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the view is absent. castView
    // on the next line then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.base_layout, "field 'mBaseLayout' and method 'cancelKeyBoard'");
    target.mBaseLayout = Utils.castView(view, R.id.base_layout, "field 'mBaseLayout'", LinearLayout.class);
    view2131689874 = view;
    // The debouncing listener drops taps that repeat before it re-enables itself. Each anonymous
    // listener captures target, which is why unbind has to remove these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // Views with no handler are found and type-checked in one call and are not kept in this class.
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyImg'", ImageView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.quality_title_txt, "field 'mTitleTxt'", TextView.class);
    target.mBuildingTxt = Utils.findRequiredViewAsType(source, R.id.building_txt, "field 'mBuildingTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'mLocationTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'mUserNameTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.user_region_txt, "field 'mRegionTxt'", TextView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.options_layout, "field 'mOptionLayout'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // Each of the five star images gets its own handler, stars1 through stars5, one per image in
    // order.
    view = Utils.findRequiredView(source, R.id.stars_1, "field 'mImg1' and method 'stars1'");
    target.mImg1 = Utils.castView(view, R.id.stars_1, "field 'mImg1'", ImageView.class);
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars1();
      }
    });
    view = Utils.findRequiredView(source, R.id.stars_2, "field 'mImg2' and method 'stars2'");
    target.mImg2 = Utils.castView(view, R.id.stars_2, "field 'mImg2'", ImageView.class);
    view2131690051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars2();
      }
    });
    view = Utils.findRequiredView(source, R.id.stars_3, "field 'mImg3' and method 'stars3'");
    target.mImg3 = Utils.castView(view, R.id.stars_3, "field 'mImg3'", ImageView.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars3();
      }
    });
    view = Utils.findRequiredView(source, R.id.stars_4, "field 'mImg4' and method 'stars4'");
    target.mImg4 = Utils.castView(view, R.id.stars_4, "field 'mImg4'", ImageView.class);
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars4();
      }
    });
    view = Utils.findRequiredView(source, R.id.stars_5, "field 'mImg5' and method 'stars5'");
    target.mImg5 = Utils.castView(view, R.id.stars_5, "field 'mImg5'", ImageView.class);
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stars5();
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mSuggestEdit = Utils.findRequiredViewAsType(source, R.id.suggest_edit, "field 'mSuggestEdit'", EditText.class);
    target.mQualityOptionsLl = Utils.findRequiredViewAsType(source, R.id.quality_options_ll, "field 'mQualityOptionsLl'", LinearLayout.class);
    // The submit text view is both stored and clickable; a tap calls onSubmit on the activity.
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'onSubmit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityDetailActivity target = this.target;
    // Reads and clears target before anything else, so a repeated call fails fast instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once the binding is
    // released.
    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mTitleTxt = null;
    target.mBuildingTxt = null;
    target.mLocationTxt = null;
    target.mTimeTxt = null;
    target.mTypeTxt = null;
    target.mNameTxt = null;
    target.mUserNameTxt = null;
    target.mRegionTxt = null;
    target.mOptionLayout = null;
    target.mGridView = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mRootLayout = null;
    target.mSuggestEdit = null;
    target.mQualityOptionsLl = null;
    target.mSubmitTxt = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // anonymous listener holds; the view field is then nulled as well.
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131690051.setOnClickListener(null);
    view2131690051 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131690054.setOnClickListener(null);
    view2131690054 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
