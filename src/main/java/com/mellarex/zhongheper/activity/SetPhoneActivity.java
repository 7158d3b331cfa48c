/*
 * Lets the user change the account phone number. The phone and code fields decide which buttons
 * are enabled. A send click asks the presenter for a verification code, and a submit click checks
 * the typed code against the one the presenter returned, then asks for confirmation in a dialog.
 * initEditText gives each field its focus, text and clear listeners, and every edit reruns initBtn
 * so the button state follows the input. The presenter reports back through the ISetPhoneView
 * callbacks: sendSuccess stores the code in mSendCode, which submitPhone needs before it proceeds,
 * and submitSuccess saves the new phone and closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.UserBean;
import com.mellarex.zhongheper.presenter.SetPhonePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ISetPhoneView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;

public class SetPhoneActivity extends BaseActivity<SetPhonePresenter, ISetPhoneView> implements ISetPhoneView{

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mDeletePhoneImg;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyEdit;
    @BindView(R.id.verify_code_delete_img)
    ImageView mVerify_delete_img;
    @BindView(R.id.login_verify_code_txt)
    TextView mSendCodeTxt;
    @BindView(R.id.submitPhone)
    TextView mSubmitTxt;

    /**
     * Holds the code reported by sendSuccess and stays null until a send succeeds. submitPhone
     * stops while it is empty, and TextUtils.isEmpty treats null as empty.
     */
    private String mSendCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitleBar("修改手机");
        // Both buttons start disabled, and initBtn enables them only after an edit makes the input
        // valid.
        mSendCodeTxt.setClickable(false);
        mSubmitTxt.setClickable(false);
        initEditText(mPhoneEdit,mDeletePhoneImg);
        initEditText(mVerifyEdit,mVerify_delete_img);
    }

    /**
     * Connects one field to its clear icon. The icon shows only while the field is focused and
     * non-empty. Gaining focus shows it if text exists, losing focus hides it, and the text
     * watcher checks again after every edit.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg){
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if(!StringUtil.isNull(edit.getText().toString())){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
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
                // Non-empty text shows the icon only for the focused field, so an edit to an
                // unfocused field leaves it hidden. Empty text always hides it.
                if(!StringUtil.isNull(edit.getText().toString())){
                    if(edit.isFocused()){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    deleteImg.setVisibility(View.GONE);
                }
                // Runs for either field, so an edit in one field recalculates both buttons.
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides the icon and runs initBtn
                // again.
                edit.setText("");
            }
        });
    }

    /**
     * Recomputes both buttons from the current text. Send is enabled for an 11-character phone
     * only while its label reads "发送", so a different label set through setSendVerifyCodeTxt keeps
     * it disabled even when the phone is edited. Submit needs an 11-character phone and a
     * 4-character code. For example, a 10-character phone disables both buttons whatever the code
     * field holds.
     */
    private void initBtn(){

        if(!StringUtil.isNull(mPhoneEdit.getText().toString())&&mPhoneEdit.getText().toString().length()==11&&mSendCodeTxt.getText().equals("发送")){
            mSendCodeTxt.setBackgroundResource(R.drawable.verify_code_selector);
            mSendCodeTxt.setClickable(true);
        }else{
            mSendCodeTxt.setBackgroundResource(R.drawable.verify_code_unable_shape);
            mSendCodeTxt.setClickable(false);
        }

        if(!StringUtil.isNull(mPhoneEdit.getText().toString())&&mPhoneEdit.getText().toString().length()==11&&!StringUtil.isNull(mVerifyEdit.getText().toString())&&mVerifyEdit.getText().toString().length()==4){
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }else{
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<SetPhonePresenter> getPresenterClass() {
        return SetPhonePresenter.class;
    }

    @Override
    protected Class<ISetPhoneView> getViewClass() {
        return ISetPhoneView.class;
    }

    /**
     * The presenter calls this to replace the send label. Each call also disables the button, and
     * initBtn keeps it disabled while the label differs from "发送".
     */
    @Override
    public void setSendVerifyCodeTxt(String value) {
        mSendCodeTxt.setText(value);
        mSendCodeTxt.setBackgroundResource(R.drawable.verify_code_unable_shape);
        mSendCodeTxt.setClickable(false);
    }

    /**
     * Restores the label first, so the comparison with "发送" below passes and the result depends
     * only on the phone length.
     */
    @Override
    public void resetSendVerifyCodeBtn() {
        mSendCodeTxt.setText("发送");
        if(!StringUtil.isNull(mPhoneEdit.getText().toString())&&mPhoneEdit.getText().toString().length()==11&&mSendCodeTxt.getText().equals("发送")){
            mSendCodeTxt.setBackgroundResource(R.drawable.verify_code_selector);
            mSendCodeTxt.setClickable(true);
        }else{
            mSendCodeTxt.setBackgroundResource(R.drawable.verify_code_unable_shape);
            mSendCodeTxt.setClickable(false);
        }
    }

    /**
     * Writes the new phone into the stored UserBean and saves it back before leaving, so later
     * reads through AppInfo see the new number.
     */
    @Override
    public void submitSuccess(String phone) {
        UserBean userBean = AppInfo.getUserBean(SetPhoneActivity.this);
        userBean.setUserPhone(phone);
        AppInfo.saveUserBean(SetPhoneActivity.this,userBean);
        showToast("修改成功");
        finishActivity();
        initFinishActivityAnimation();
    }

    @Override
    public void sendSuccess(String code) {
        mSendCode = code;
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.login_verify_code_txt)
    public void sendVerifyCode() {
        // Repeats the length check at click time: only an 11-character phone is passed to the
        // presenter, and any other input shows a prompt instead.
        if (!StringUtil.isNull(mPhoneEdit.getText().toString())&&mPhoneEdit.getText().toString().length()==11) {
            mPresenter.senVerifyCode(mPhoneEdit.getText().toString());
        } else {
            showToast("请输入电话号码");
        }
    }

    @OnClick
    public void submit(){

    }

    @OnClick(R.id.submitPhone)
    public void submitPhone(){
        // The checks run in order: the phone length, then that a code was received, then that one
        // was typed, then that it equals mSendCode. Only when all pass does the confirmation
        // dialog appear.
        if(!StringUtil.isNull(mPhoneEdit.getText().toString())&&mPhoneEdit.getText().toString().length()==11){
            if(TextUtils.isEmpty(mSendCode)){
                showToast("请先获取验证码");
            }else if(StringUtil.isNull(mVerifyEdit.getText().toString())){
                showToast("请输入验证码");
            }else if(!mSendCode.equals(mVerifyEdit.getText().toString())){
                showToast("请输入正确的验证码");
            }else{
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setContent("确认修改手机");
                commonDialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onOk() {
                        // Reads both fields when OK is tapped, not when the dialog was opened.
                        mPresenter.submitPhone(mPhoneEdit.getText().toString(),mVerifyEdit.getText().toString());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                commonDialog.show();
            }
        }else{
            showToast("请输入电话号码");
        }
    }

    /**
     * Tapping the root layout hides the soft keyboard, using the layout's window token.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard(){
        InputMethodManager im= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mLayout.getWindowToken(),0);
    }

}
