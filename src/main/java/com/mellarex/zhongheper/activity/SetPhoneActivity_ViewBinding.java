/*
 * Connects SetPhoneActivity to its layout. The constructor finds each view by id, casts it into
 * the matching activity field, and installs debouncing click listeners that call cancelKeyBoard,
 * sendVerifyCode, submitPhone and submit. Each view that gets a listener is also kept in a field
 * here so unbind can detach it. unbind clears the activity fields and the listeners, and a second
 * call throws.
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

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  private View view2131689655;

  private View view2131690090;

  private View view2131690091;

  private View viewSource;

  @UiThread
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if the id is missing or the view has the wrong type, and the quoted
   * text names the field or method in the error.
   */
  @UiThread
  public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mDeletePhoneImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mDeletePhoneImg'", ImageView.class);
    target.mVerifyEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyEdit'", EditText.class);
    target.mVerify_delete_img = Utils.findRequiredViewAsType(source, R.id.verify_code_delete_img, "field 'mVerify_delete_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_verify_code_txt, "field 'mSendCodeTxt' and method 'sendVerifyCode'");
    target.mSendCodeTxt = Utils.castView(view, R.id.login_verify_code_txt, "field 'mSendCodeTxt'", TextView.class);
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitPhone, "field 'mSubmitTxt' and method 'submitPhone'");
    target.mSubmitTxt = Utils.castView(view, R.id.submitPhone, "field 'mSubmitTxt'", TextView.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPhone();
      }
    });
    // The root view itself also gets a listener, bound to submit, and is kept so unbind can remove
    // that listener.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then nulls it, so a repeated call reaches the check and throws instead of
    // clearing twice.
    SetPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPhoneEdit = null;
    target.mDeletePhoneImg = null;
    target.mVerifyEdit = null;
    target.mVerify_delete_img = null;
    target.mSendCodeTxt = null;
    target.mSubmitTxt = null;

    // Listeners are removed through the stored views, since the activity fields holding them have
    // just been set to null.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
