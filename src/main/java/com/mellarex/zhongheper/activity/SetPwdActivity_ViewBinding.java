/*
 * Connects SetPwdActivity to its layout. The constructor finds each view by id and casts it into
 * the matching activity field. The root layout and the submit button also get debouncing listeners
 * that call cancelKeyBoard and submitPwd. Those two views are kept here so unbind can detach their
 * listeners after clearing the activity fields. A second unbind throws.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view2131689655;

  private View view2131690089;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if the id is missing or the view has the wrong type, and the quoted
   * text names the field or method in the error.
   */
  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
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
    target.mOrangeEdit = Utils.findRequiredViewAsType(source, R.id.orange_pwd_edit, "field 'mOrangeEdit'", EditText.class);
    target.mOrangeImg = Utils.findRequiredViewAsType(source, R.id.orange_pwd_delete_img, "field 'mOrangeImg'", ImageView.class);
    target.mNewEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'mNewEdit'", EditText.class);
    target.mNewImg = Utils.findRequiredViewAsType(source, R.id.new_pwd_delete_img, "field 'mNewImg'", ImageView.class);
    target.mSureEdit = Utils.findRequiredViewAsType(source, R.id.sure_pwd_edit, "field 'mSureEdit'", EditText.class);
    target.mSureImg = Utils.findRequiredViewAsType(source, R.id.sure_pwd_delete_img, "field 'mSureImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitTxt' and method 'submitPwd'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit, "field 'mSubmitTxt'", TextView.class);
    // Kept alongside view2131689655 because these are the only two views given listeners here.
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then nulls it, so a repeated call reaches the check and throws instead of
    // clearing twice.
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mOrangeEdit = null;
    target.mOrangeImg = null;
    target.mNewEdit = null;
    target.mNewImg = null;
    target.mSureEdit = null;
    target.mSureImg = null;
    target.mSubmitTxt = null;

    // Listeners are removed through the stored views, since the activity fields holding them are
    // already null.
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
  }
}
