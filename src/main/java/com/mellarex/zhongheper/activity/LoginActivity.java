/*
 * Runs the login form: account, password and captcha fields, each with a clear icon, plus an
 * agreement checkbox that gates the login button. Every text change and every checkbox toggle
 * calls initBtn, which enables the button only while all three fields have text and the box is
 * checked. login repeats these checks, compares the captcha against mVerifyCodeView, and hands the
 * credentials and device data to the presenter. The presenter's success callback, loginSuccess,
 * opens MainActivity and closes this screen. Other taps open NFC login or the user notice page, or
 * hide the keyboard.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.LoginPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ILoginView;
import com.mellarex.zhongheper.web.X5Web2Actvity;
import com.mellarex.zhongheper.widget.verifyCode.VerifyCodeView;

public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {
    @BindView(R.id.login_layout)
    RelativeLayout mLayout;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;
    @BindView(R.id.pwd_delete_img)
    ImageView mPwdDeleteImg;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyCodeEdit;
    @BindView(R.id.verify_code_delete_img)
    ImageView mVerifyCodeDeleteImg;
    @BindView(R.id.login_txt)
    TextView mLoginTxt;
    @BindView(R.id.login_verify_code_view)
    VerifyCodeView mVerifyCodeView;
    @BindView(R.id.ck_select)
    CheckBox mCk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The three fields share one behaviour: a field's clear icon shows only while that field
        // is focused and non-empty.
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPwdEdit, mPwdDeleteImg);
        initEditText(mVerifyCodeEdit, mVerifyCodeDeleteImg);

        // Ticking or unticking the agreement re-evaluates the login button state.
        mCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initBtn();
            }
        });
    }
    /**
     * Gaining focus shows the icon only if the field has text; losing focus always hides it. A
     * text change shows the icon for a non-empty focused field, hides it for an empty one, and
     * then refreshes the button. Tapping the icon empties the field, which runs the watcher and so
     * hides the icon and disables the button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    if(!StringUtil.isNull(edit.getText().toString())) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!StringUtil.isNull(edit.getText().toString())) {
                    if(edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else {
                    deleteImg.setVisibility(View.GONE);
                }

                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
            }
        });

    }

    /**
     * If any of the three fields is empty or the agreement is unchecked, the button gets the
     * disabled background and stops taking clicks. Otherwise it gets the clickable selector
     * background.
     */
    private void initBtn() {
        if (StringUtil.isNull(mNameEdit.getText().toString())
                || StringUtil.isNull(mPwdEdit.getText().toString())
                || StringUtil.isNull(mVerifyCodeEdit.getText().toString())
                || !mCk.isChecked()) {
            mLoginTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mLoginTxt.setClickable(false);
        }else {
            mLoginTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mLoginTxt.setClickable(true);
        }

    }


    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }

    @Override
    public void loginSuccess() {
        // Finishing after the start means Back from the main screen does not return to this form.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.login_txt)
    public void login() {
        if ((StringUtil.isNull(mNameEdit.getText().toString()))) {
            showToast("请输入您的账号！");
        } else if (StringUtil.isNull(mPwdEdit.getText().toString())) {
            showToast("请输入您的密码！");
        } else if (StringUtil.isNull(mVerifyCodeEdit.getText().toString())) {
            showToast("请输入验证号码！");
        } else if (!mVerifyCodeView.isEqualsIgnoreCase(mVerifyCodeEdit.getText().toString())) {
            showToast("验证码错误！");
        } else if(!mCk.isChecked()){
            showToast("请勾选用户协议");
        } else{
            // Sends the account and password together with the device serial, the JPush
            // registration id and the literal "-1". Success comes back through loginSuccess.
            mPresenter.login(this, mNameEdit.getText().toString(), mPwdEdit.getText().toString(), Build.SERIAL, JPushInterface.getRegistrationID(this), "-1");
        }
    }

    @OnClick(R.id.nfc_login_txt)
    public void nfcLogin(){

        Intent intent = new Intent(this,NfcLoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.tv_user_notice)
    public void userNotice() {
        String url = "http://app.example:3003/appPrivacy/ablPrivacy.html";
        // The web activity receives the page address under the URL extra and a screen title under
        // title.
        Intent intent = new Intent(LoginActivity.this, X5Web2Actvity.class);
        intent.putExtra("title", "用户须知");
        intent.putExtra("URL", url);
        startActivity(intent);
    }

}
