/*
 * Lets the user change the account name and submit it after a confirm dialog. A watcher on the
 * name field keeps two things in step with its text: the clear icon is shown only while the field
 * is non-empty and focused, and the submit button is enabled only while the text is non-empty.
 * Submitting checks the text again, asks for confirmation and only then passes the text to the
 * presenter; on success the presenter calls submitSuccess, which shows a toast and closes the
 * screen.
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
import com.mellarex.zhongheper.presenter.SetAccountPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.ISetAccountView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;

public class SetAccountActivity extends BaseActivity<SetAccountPresenter, ISetAccountView>
    implements ISetAccountView {
  @BindView(R.id.name_edit) EditText mAccountEdit;
  @BindView(R.id.name_delete_img) ImageView mDeleteImg;
  @BindView(R.id.submit) TextView mSubmitTxt;
  @BindView(R.id.layout) LinearLayout mLayout;


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_account);
    ButterKnife.bind(this);
    initTitleBar("修改账号");
    // This must follow ButterKnife.bind: binding sets an OnClickListener on the submit view, and
    // Android's setOnClickListener marks a view clickable, so setting it unclickable earlier would
    // be undone.
    mSubmitTxt.setClickable(false);
    initEditText(mAccountEdit, mDeleteImg);
  }

  /**
   * Wires one edit field to its clear icon: focus changes and text changes both decide the icon's
   * visibility, and each text change also refreshes the submit button through initBtn.
   */
  private void initEditText(final EditText edit, final ImageView deleteImg) {
    edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean b) {
        // Gaining focus shows the icon only when there is text to clear; losing focus always hides
        // it.
        if (b) {
          if (!StringUtil.isNull(edit.getText().toString())) {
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

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Text appearing in an unfocused field leaves the icon as it is, so the icon only shows in
        // the field being edited.
        if (!StringUtil.isNull(edit.getText().toString())) {
          if (edit.isFocused()) {
            deleteImg.setVisibility(View.VISIBLE);
          }
        } else {
          deleteImg.setVisibility(View.GONE);
        }
        initBtn();
      }
    });
    deleteImg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Clearing the text fires afterTextChanged, which hides the icon and disables the submit
        // button.
        edit.setText("");
      }
    });
  }

  /**
   * Toggles background and clickability together so the button looks disabled exactly when it
   * ignores taps, which is whenever the account text is empty.
   */
  private void initBtn() {
    if (StringUtil.isNull(mAccountEdit.getText().toString())) {
      mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
      mSubmitTxt.setClickable(false);
    } else {
      mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
      mSubmitTxt.setClickable(true);
    }
  }

  @Override protected Class<SetAccountPresenter> getPresenterClass() {
    return SetAccountPresenter.class;
  }

  @Override protected Class<ISetAccountView> getViewClass() {
    return ISetAccountView.class;
  }

  @OnClick(R.id.submit)
  public void submit() {
    // Repeats the empty check even though the button is disabled while empty, so a call that
    // bypasses the button state still shows a prompt instead of submitting.
    if (StringUtil.isNull(mAccountEdit.getText().toString())) {
      showToast("请输入账号");
      return;
    }
    final CommonDialog dialog = new CommonDialog(this);
    dialog.setContent("确认修改账号");
    dialog.setListener(new CommonDialog.ClickListener() {
      @Override public void onOk() {
        // The text is read again when OK is pressed, so any edit made while the dialog is open is
        // what gets sent.
        mPresenter.submit(SetAccountActivity.this, mAccountEdit.getText().toString());
      }

      @Override public void onCancel() {
      }
    });
    dialog.show();
  }

  @OnClick(R.id.layout)
  public void cancelKeyBoard() {
    InputMethodManager imm =
        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hiding uses the layout's window token, which works whichever child currently holds focus;
    // flag 0 means no special hide conditions.
    imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
  }

  @Override public void submitSuccess() {
    showToast("修改成功");
    // The screen is finished before the finish animation is applied.
    finishActivity();
    initFinishActivityAnimation();
  }
}
