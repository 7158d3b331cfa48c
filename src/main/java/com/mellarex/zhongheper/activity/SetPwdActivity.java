/*
 * Lets the user change the password using three fields: the current password, the new one and a
 * confirmation. initEditText gives each field a clear icon and a text watcher, and every edit
 * reruns initBtn, which enables submit once all three fields are non-empty. A submit click
 * validates the fields in order, asks for confirmation in a dialog, and on OK passes the passwords
 * to the presenter. The presenter's submitSuccess callback shows a message and closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.SetPwdPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ISetPwdView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter, ISetPwdView> implements ISetPwdView{

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.orange_pwd_edit)
    EditText mOrangeEdit;
    @BindView(R.id.orange_pwd_delete_img)
    ImageView mOrangeImg;
    @BindView(R.id.new_pwd_edit)
    EditText mNewEdit;
    @BindView(R.id.new_pwd_delete_img)
    ImageView mNewImg;
    @BindView(R.id.sure_pwd_edit)
    EditText mSureEdit;
    @BindView(R.id.sure_pwd_delete_img)
    ImageView mSureImg;
    @BindView(R.id.submit)
    TextView mSubmitTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitleBar("修改密码");
        // Submit starts disabled, and initBtn enables it only after an edit leaves all three
        // fields filled.
        mSubmitTxt.setClickable(false);
        initEditText(mOrangeEdit,mOrangeImg);
        initEditText(mNewEdit,mNewImg);
        initEditText(mSureEdit,mSureImg);
    }

    /**
     * Connects one field to its clear icon, shown only while the field is focused and has text.
     * Focus changes and every edit both update its visibility.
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
                // Non-empty text shows the icon only when this field has focus. Empty text always
                // hides it.
                if(!StringUtil.isNull(edit.getText().toString())){
                    if(edit.isFocused()){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    deleteImg.setVisibility(View.GONE);
                }
                // Every edit in any of the three fields recalculates the submit button.
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides the icon and disables
                // submit again.
                edit.setText("");
            }
        });
    }

    /**
     * Checks only that each field is non-empty. Whether the new password and the confirmation
     * match is left to submitPwd, so "abc" and "abd" still enable the button.
     */
    private void initBtn(){
        if(!StringUtil.isNull(mOrangeEdit.getText().toString())&&!StringUtil.isNull(mNewEdit.getText().toString())&&!StringUtil.isNull(mSureEdit.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }else{
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    @Override
    protected Class<SetPwdPresenter> getPresenterClass() {
        return SetPwdPresenter.class;
    }

    @Override
    protected Class<ISetPwdView> getViewClass() {
        return ISetPwdView.class;
    }

    @Override
    public void submitSuccess() {
        showToast("修改成功");
        finishActivity();
        initFinishActivityAnimation();
    }

    /**
     * The checks run in order: current, new, confirmation, then new equal to confirmation. The
     * first failure shows its message and stops.
     */
    @OnClick(R.id.submit)
    public void submitPwd(){
        if(StringUtil.isNull(mOrangeEdit.getText().toString())){
            showToast("请输入原来密码");
        }else if(StringUtil.isNull(mNewEdit.getText().toString())){
            showToast("请输入新的密码");
        }else if(StringUtil.isNull(mSureEdit.getText().toString())){
            showToast("请输入确认密码");
        }else if(!mNewEdit.getText().toString().equals(mSureEdit.getText().toString())){
            showToast("两次密码输入不一致");
        }else{
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent("确认修改密码");
            commonDialog.setListener(new CommonDialog.ClickListener() {
                @Override
                public void onOk() {
                    // The arguments are passed as the new password first, then the current one.
                    mPresenter.submitPwd(SetPwdActivity.this,mNewEdit.getText().toString(),mOrangeEdit.getText().toString());
                }

                @Override
                public void onCancel() {

                }
            });
            commonDialog.show();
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
