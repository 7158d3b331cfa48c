/*
 * Wires AdvertisementDetailActivity's layout to the activity. Each view is looked up by id, cast
 * to its field's type and stored on the activity, and click handlers are attached for the layout,
 * the start and end time fields, submit, time and history views. unbind reverses this by clearing
 * the stored fields and detaching the listeners. The constructor has to run after the activity's
 * content view is set, or the required lookups fail, and unbind may run only once.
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

public class AdvertisementDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views; nulled by unbind, which uses it as the "already
   * cleared" marker.
   */
  private AdvertisementDetailActivity target;

  /**
   * Views that got a click listener are kept here so unbind can detach the listeners; views bound
   * only to fields don't need this.
   */
  private View layoutView;
  private View startTimeView;
  private View endTimeView;
  private View submitTxtView;
  private View timeView;
  private View historyTxtView;

  @UiThread
  public AdvertisementDetailActivity_ViewBinding(AdvertisementDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDetailActivity_ViewBinding(final AdvertisementDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing, or, in
    // castView, when the view has a different type.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // Tapping the outer layout calls cancelKeyBoard, so a tap outside the inputs reaches the
    // activity. The debouncing listener ignores a click while another debounced click's re-enable
    // is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // These read-only TextViews use ids with a doubled suffix, such as name_name and title_title,
    // while the plain ids (name, title, phone, desc) belong to the EditText fields further down;
    // mixing them up would bind the wrong view or fail the cast.
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_location, "field 'location'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status_status, "field 'status'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee_fee, "field 'fee'", TextView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history_history, "field 'history'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_phone, "field 'phone'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc_desc, "field 'desc'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'mLocationTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mFeeTxt = Utils.findRequiredViewAsType(source, R.id.fee_txt, "field 'mFeeTxt'", TextView.class);
    // Each editable field is paired with a delete ImageView; the binding only stores both, and any
    // clearing behaviour lives in the activity.
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleEdit'", EditText.class);
    target.mTitleDeleteImg = Utils.findRequiredViewAsType(source, R.id.title_delete, "field 'mTitleDeleteImg'", ImageView.class);
    target.mZhunbei = Utils.findRequiredViewAsType(source, R.id.zhunbei, "field 'mZhunbei'", EditText.class);
    target.mZhunbeiDele = Utils.findRequiredViewAsType(source, R.id.zhunbei_delete, "field 'mZhunbeiDele'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete, "field 'mPhoneDeleteImg'", ImageView.class);
    // The start and end time EditTexts also get click handlers, so tapping them calls startTime or
    // endTime on the activity.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTimeEdit' and method 'startTime'");
    target.mStartTimeEdit = Utils.castView(view, R.id.start_time, "field 'mStartTimeEdit'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    target.mStartTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.start_time_delete, "field 'mStartTimeDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTimeEdit' and method 'endTime'");
    target.mEndTimeEdit = Utils.castView(view, R.id.end_time, "field 'mEndTimeEdit'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.mEndTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.end_time_delete, "field 'mEndTimeDeleteImg'", ImageView.class);
    target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescEdit'", EditText.class);
    target.mDescDeleteImg = Utils.findRequiredViewAsType(source, R.id.desc_delete, "field 'mDescDeleteImg'", ImageView.class);
    // The submit view is stored as mSubmitTxt, and a click on it calls the activity's submit.
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.times, "field 'mTvTimes'", TextView.class);
    // The time and history_txt views have no field on the activity, only a click handler, so a
    // click here is the only link to chooseTime or requestList.
    view = Utils.findRequiredView(source, R.id.time, "method 'chooseTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_txt, "method 'requestList'");
    historyTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mLayout = null;
    target.info1 = null;
    target.info2 = null;
    target.name = null;
    target.location = null;
    target.status = null;
    target.fee = null;
    target.history = null;
    target.title = null;
    target.userName = null;
    target.phone = null;
    target.desc = null;
    target.mNameTxt = null;
    target.mLocationTxt = null;
    target.mStatusTxt = null;
    target.mFeeTxt = null;
    target.mTitleEdit = null;
    target.mTitleDeleteImg = null;
    target.mZhunbei = null;
    target.mZhunbeiDele = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mStartTimeEdit = null;
    target.mStartTimeDeleteImg = null;
    target.mEndTimeEdit = null;
    target.mEndTimeDeleteImg = null;
    target.mDescEdit = null;
    target.mDescDeleteImg = null;
    target.mSubmitTxt = null;
    target.mTvTimes = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity as the final
    // target parameter.
    layoutView.setOnClickListener(null);
    layoutView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    historyTxtView.setOnClickListener(null);
    historyTxtView = null;
  }
}
