/*
 * Connects OADoOrderDetailActivity to its layout. The constructor looks up each bound view by id,
 * casts it into the matching activity field, and attaches click listeners that call turnDown and
 * agree. The two clicked views are kept in fields so that unbind can detach their listeners.
 * unbind clears the target first, then nulls every view field, after which the activity must not
 * touch those fields; a second unbind throws.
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
import com.mellarex.zhongheper.widget.gridView.MyGridView;

public class OADoOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that unbinding has already happened.
   */
  private OADoOrderDetailActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view2131690016;

  private View view2131690017;

  @UiThread
  public OADoOrderDetailActivity_ViewBinding(OADoOrderDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OADoOrderDetailActivity_ViewBinding(final OADoOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mOrderStatusTxt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'mOrderStatusTxt'", TextView.class);
    target.mCreateTimeTxt = Utils.findRequiredViewAsType(source, R.id.create_time_txt, "field 'mCreateTimeTxt'", TextView.class);
    target.mDepartmentTxt = Utils.findRequiredViewAsType(source, R.id.department_txt, "field 'mDepartmentTxt'", TextView.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mExtraTitle3 = Utils.findRequiredViewAsType(source, R.id.extra_title3, "field 'mExtraTitle3'", TextView.class);
    target.mExtra3 = Utils.findRequiredViewAsType(source, R.id.extra3, "field 'mExtra3'", TextView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayout.class);
    target.mExtraTitle4 = Utils.findRequiredViewAsType(source, R.id.extra_title4, "field 'mExtraTitle4'", TextView.class);
    target.mExtra4 = Utils.findRequiredViewAsType(source, R.id.extra4, "field 'mExtra4'", TextView.class);
    target.mLayout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'mLayout5'", LinearLayout.class);
    target.mExtraTitle5 = Utils.findRequiredViewAsType(source, R.id.extra_title5, "field 'mExtraTitle5'", TextView.class);
    target.mExtra5 = Utils.findRequiredViewAsType(source, R.id.extra5, "field 'mExtra5'", TextView.class);
    target.mLayout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'mLayout6'", LinearLayout.class);
    target.mExtraTitle6 = Utils.findRequiredViewAsType(source, R.id.extra_title6, "field 'mExtraTitle6'", TextView.class);
    target.mExtra6 = Utils.findRequiredViewAsType(source, R.id.extra6, "field 'mExtra6'", TextView.class);
    target.mLayout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'mLayout7'", LinearLayout.class);
    target.mExtraTitle7 = Utils.findRequiredViewAsType(source, R.id.extra_title7, "field 'mExtraTitle7'", TextView.class);
    target.mExtra7 = Utils.findRequiredViewAsType(source, R.id.extra7, "field 'mExtra7'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    // Click targets must only exist and need no specific type. The debouncing listener drops
    // further clicks until its reset runs on the main thread, so a quick double tap opens one
    // dialog.
    view = Utils.findRequiredView(source, R.id.turn_down_layout, "method 'turnDown'");
    view2131690016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_layout, "method 'agree'");
    view2131690017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OADoOrderDetailActivity target = this.target;
    // A second call fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.mBaseLayout = null;
    target.mEmptyImg = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mOrderStatusTxt = null;
    target.mCreateTimeTxt = null;
    target.mDepartmentTxt = null;
    target.mLayout3 = null;
    target.mExtraTitle3 = null;
    target.mExtra3 = null;
    target.mLayout4 = null;
    target.mExtraTitle4 = null;
    target.mExtra4 = null;
    target.mLayout5 = null;
    target.mExtraTitle5 = null;
    target.mExtra5 = null;
    target.mLayout6 = null;
    target.mExtraTitle6 = null;
    target.mExtra6 = null;
    target.mLayout7 = null;
    target.mExtraTitle7 = null;
    target.mExtra7 = null;
    target.mGridView = null;
    target.mHistoryLayout = null;
    target.mBottomLayout = null;

    // Removing the listeners stops these views from keeping references to the activity through
    // them.
    view2131690016.setOnClickListener(null);
    view2131690016 = null;
    view2131690017.setOnClickListener(null);
    view2131690017 = null;
  }
}
