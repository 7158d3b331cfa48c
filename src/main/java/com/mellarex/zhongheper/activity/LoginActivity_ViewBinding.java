/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout, and releases
 * them in unbind. The constructor fetches every required view under the source root and casts it
 * to its field type. Four views get a DebouncingOnClickListener forwarding to cancelKeyBoard,
 * login, nfcLogin or userNotice. Those four are kept in fields so unbind can detach their
 * listeners after clearing all ten activity fields.
 */
package com.mellarex.zhongheper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.widget.verifyCode.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings were already released.
   */
  private LoginActivity target;

  private View loginLayoutView;
  private View loginTxtView;
  private View nfcLoginView;
  private View userNoticeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root, so any id inside the activity's content view is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The root layout is both a field and a click target. A tap on it hides the keyboard through
    // cancelKeyBoard.
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.login_layout, "field 'mLayout'", RelativeLayout.class);
    loginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // The fields, clear icons, captcha view and checkbox only need to be found and cast. Their
    // listeners are set by the activity itself, so they are not kept here.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    target.mPwdDeleteImg = Utils.findRequiredViewAsType(source, R.id.pwd_delete_img, "field 'mPwdDeleteImg'", ImageView.class);
    target.mVerifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCodeEdit'", EditText.class);
    target.mVerifyCodeDeleteImg = Utils.findRequiredViewAsType(source, R.id.verify_code_delete_img, "field 'mVerifyCodeDeleteImg'", ImageView.class);
    // The login button is stored as a field, because initBtn changes its background and
    // clickability, and it is also wired to login.
    view = Utils.findRequiredView(source, R.id.login_txt, "field 'mLoginTxt' and method 'login'");
    target.mLoginTxt = Utils.castView(view, R.id.login_txt, "field 'mLoginTxt'", TextView.class);
    loginTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.login_verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    target.mCk = Utils.findRequiredViewAsType(source, R.id.ck_select, "field 'mCk'", CheckBox.class);
    // The NFC and user-notice entries have no field in the activity, only a click handler. Just
    // their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.nfc_login_txt, "method 'nfcLogin'");
    nfcLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nfcLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_notice, "method 'userNotice'");
    userNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of working on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPwdEdit = null;
    target.mPwdDeleteImg = null;
    target.mVerifyCodeEdit = null;
    target.mVerifyCodeDeleteImg = null;
    target.mLoginTxt = null;
    target.mVerifyCodeView = null;
    target.mCk = null;

    // Removing the four click listeners drops the views' references back to the activity.
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    loginTxtView.setOnClickListener(null);
    loginTxtView = null;
    nfcLoginView.setOnClickListener(null);
    nfcLoginView = null;
    userNoticeView.setOnClickListener(null);
    userNoticeView = null;
  }
}
