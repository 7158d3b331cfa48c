/*
 * Connects the OAByeActivity layout to the activity's fields and sends clicks on the background,
 * the single date field and the submit text to cancelKeyBoard, startTime and submit. Every lookup
 * runs in the constructor through ButterKnife's Utils, which throws at bind time if a required id
 * is missing or has the wrong type. The three clicked views are kept so that unbind can remove
 * their listeners after nulling the activity's fields, and unbind may run only once.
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

public class OAByeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private OAByeActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the next two fields.
   */
  private View view2131689655;

  private View view2131689988;

  private View view2131689668;

  @UiThread
  public OAByeActivity_ViewBinding(OAByeActivity target) {
    // Searches the whole decor view, so the layout must already be set, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OAByeActivity_ViewBinding(final OAByeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    view2131689655 = view;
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
    // The start-time id is bound to mLeaveTimeEdit, and a tap on it runs startTime.
    view = Utils.findRequiredView(source, R.id.start_time_edit, "field 'mLeaveTimeEdit' and method 'startTime'");
    target.mLeaveTimeEdit = Utils.castView(view, R.id.start_time_edit, "field 'mLeaveTimeEdit'", EditText.class);
    view2131689988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    target.mLeaveTimeDeleteImg = Utils.findRequiredViewAsType(source, R.id.start_time_delete_img, "field 'mLeaveTimeDeleteImg'", ImageView.class);
    target.mReasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'mReasonEdit'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    view2131689668 = view;
    // Clicks that arrive before the debouncing listener's re-enable runnable runs on the main
    // thread are dropped, so a rapid repeat does not reach submit twice.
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
    OAByeActivity target = this.target;
    // A second call throws instead of dereferencing the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mCompanyEdit = null;
    target.mCompanyDeleteImg = null;
    target.mLeaveTimeEdit = null;
    target.mLeaveTimeDeleteImg = null;
    target.mReasonEdit = null;
    target.mGridView = null;
    target.mSubmitTxt = null;

    // Removing each listener drops the handler that captures the activity, so these views stop
    // calling into it.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
  }
}
