/*
 * Connects the expense form's layout to OAExpenseActivity. Each required view is looked up by id,
 * cast to its declared type and stored in the matching activity field. Three views also get click
 * handlers that call the activity's cancelKeyBoard, startTime and submit methods. The binding
 * keeps the target and those three clickable views so that unbind can null every field and detach
 * the listeners. unbind works once; a second call throws.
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

public class OAExpenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private OAExpenseActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View layoutView;
  private View startTimeView;
  private View submitView;

  @UiThread
  public OAExpenseActivity_ViewBinding(OAExpenseActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OAExpenseActivity_ViewBinding(final OAExpenseActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises when the id is missing or the
    // view has the wrong type, so a layout change fails here at bind time, not later.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    layoutView = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // dispatched, so a quick double tap does not run the handler twice.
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
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.type_edit, "field 'mMoneyEdit'", EditText.class);
    target.mMoneyDeleteImg = Utils.findRequiredViewAsType(source, R.id.type_delete_img, "field 'mMoneyDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_time_edit, "field 'mTypeEdit' and method 'startTime'");
    target.mTypeEdit = Utils.castView(view, R.id.start_time_edit, "field 'mTypeEdit'", EditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.start_time_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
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
    OAExpenseActivity target = this.target;
    // Clearing this.target before anything else makes a repeated unbind throw instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mCompanyEdit = null;
    target.mCompanyDeleteImg = null;
    target.mMoneyEdit = null;
    target.mMoneyDeleteImg = null;
    target.mTypeEdit = null;
    target.mTypeDeleteImg = null;
    target.mReasonEdit = null;
    target.mGridView = null;
    target.mSubmitTxt = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable.
    layoutView.setOnClickListener(null);
    layoutView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
