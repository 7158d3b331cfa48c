/*
 * Connects OACardActivity's annotated fields to views looked up by id in a source view. Clicks on
 * the root layout, the date field, the type field and the submit text are routed to
 * cancelKeyBoard, startTime, endTime and submit through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source. unbind can succeed once: it nulls every
 * bound field, detaches the four listeners, and throws IllegalStateException on a second call.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

public class OACardActivity_ViewBinding implements Unbinder {
  private OACardActivity target;

  /**
   * These four views are kept so unbind can detach the click listeners set on them.
   */
  private View layoutView;
  private View startTimeView;
  private View endTimeView;
  private View submitView;

  @UiThread
  public OACardActivity_ViewBinding(OACardActivity target) {
    // Looks views up under the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OACardActivity_ViewBinding(final OACardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    layoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    target.mCompanyEdit = Utils.findRequiredViewAsType(source, R.id.company_edit, "field 'mCompanyEdit'", EditText.class);
    target.mCompanyDeleteImg = Utils.findRequiredViewAsType(source, R.id.company_delete_img, "field 'mCompanyDeleteImg'", ImageView.class);
    // The date field is both a bound EditText and a click target that opens the picker through
    // startTime.
    view = Utils.findRequiredView(source, R.id.start_time_edit, "field 'mCardTimeEdit' and method 'startTime'");
    target.mCardTimeEdit = Utils.castView(view, R.id.start_time_edit, "field 'mCardTimeEdit'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    target.mCardTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.start_time_delete_img, "field 'mCardTimeDeleteImg'", ImageView.class);
    // The type field is likewise bound and clickable, opening the type dialog through endTime.
    view = Utils.findRequiredView(source, R.id.end_time_edit, "field 'mCardTypeEdit' and method 'endTime'");
    target.mCardTypeEdit = Utils.castView(view, R.id.end_time_edit, "field 'mCardTypeEdit'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.mCardTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.end_time_delete_img, "field 'mCardTypeDeleteImg'", ImageView.class);
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'mReasonEdit'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally and clears the field before the teardown, so any later call finds null
    // and throws.
    OACardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mCompanyEdit = null;
    target.mCompanyDeleteImg = null;
    target.mCardTimeEdit = null;
    target.mCardTimeDeleteImg = null;
    target.mCardTypeEdit = null;
    target.mCardTypeDeleteImg = null;
    target.mReasonEdit = null;
    target.mGridView = null;
    target.mSubmitTxt = null;

    // Removes the listeners so the views no longer reach the activity, then drops the view
    // references.
    layoutView.setOnClickListener(null);
    layoutView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
