/*
 * Collects an NFC tag ID, a point value and a picked region, then hands them to
 * NFCPresenter.submit. Tag IDs arrive in one of two ways: if the device has a built-in NFC
 * adapter, foreground dispatch sends scanned tags back to this activity through onNewIntent, where
 * the ID bytes become lowercase hex; otherwise LinkNFCEquipment is linked in onResume and reports
 * codes through its callback. Each text field gets a clear icon through initEditText, and every
 * text change re-runs initBtn, which enables the submit button only when all three fields are
 * non-empty. Tapping the region field asks the presenter for a region list, and submit sends the
 * chosen KeyValueBean's id, not the displayed text.
 */
package com.mellarex.zhongheper.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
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
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.nfclink.bleNfc.LinkNFCEquipment;
import com.mellarex.zhongheper.presenter.NFCPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.INFCView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.util.List;

public class NFCActivity extends BaseActivity<NFCPresenter, INFCView> implements INFCView {
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.nfc_edit)
    EditText mNFCEdit;
    @BindView(R.id.nfc_delete_img)
    ImageView mNFCDeleteImg;
    @BindView(R.id.point_edit)
    EditText mPointEdit;
    @BindView(R.id.point_delete_img)
    ImageView mPointDeleteImg;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDeleteImg;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Set only by the region dialog; typing into or clearing mRegionEdit leaves it as it was,
     * which is why submit checks it separately from the text.
     */
    private KeyValueBean mRegionBean;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private LinkNFCEquipment mEquipment;
    /**
     * Becomes true once the external module link has been started in onResume, so onDestroy
     * unbinds only when a link was attempted.
     */
    private boolean isBind = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        ButterKnife.bind(this);
        initTitleBar("NFC读取");
        // Must run before onResume, which reads mNfcAdapter to choose between foreground dispatch
        // and the external module.
        initNFC();
        initEditText(mNFCEdit, mNFCDeleteImg);
        initEditText(mPointEdit, mPointDeleteImg);
        initEditText(mRegionEdit, mRegionDeleteImg);
        // Built on every device, though it is only linked when there is no built-in adapter.
        mEquipment = new LinkNFCEquipment(this);
        mEquipment.setListener(new LinkNFCEquipment.NfcStatusCallBack() {
            @Override
            public void linkSuccess() {
                linksuccess();
            }

            @Override
            public void linkFail() {
                linkfail();
            }

            @Override
            public void dealNfcCode(final String code) {
                dealnfccode(code);
            }
        });
    }

    public void linksuccess() {
        showToast("外接NFC模块连接成功");
    }

    public void linkfail() {
        showToast("未连接外接NFC模块");
    }

    /**
     * setText fires the field's afterTextChanged watcher, so a scanned code also refreshes the
     * submit button state.
     */
    public void dealnfccode(String s) {
        showToast(s);
        mNFCEdit.setText(s);
    }


    /**
     * Keeps the clear icon visible only while the field both has focus and is non-empty, and ties
     * the icon's click to clearing that field.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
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

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The focus check keeps the icon hidden when text is set programmatically (scan
                // results, dialog picks) into an unfocused field.
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Every field's watcher calls this, so the button reflects all three fields after
                // any single edit; before the first edit it keeps whatever state the layout gives
                // it.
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
     * Example: NFC "04a1", point "3", region empty gives the disabled shape and makes the button
     * non-clickable; filling the region switches it to the selector and makes it clickable.
     */
    private void initBtn() {
        if (StringUtil.isNull(mNFCEdit.getText().toString())
                || StringUtil.isNull(mPointEdit.getText().toString())
                || StringUtil.isNull(mRegionEdit.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }
    }

    @Override
    protected Class<NFCPresenter> getPresenterClass() {
        return NFCPresenter.class;
    }

    @Override
    protected Class<INFCView> getViewClass() {
        return INFCView.class;
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {
        // A new dialog is built for each successful response, so each tap on the region field
        // shows a freshly loaded list.
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择所属小区");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean item) {
                mRegionEdit.setText(item.getTypeName());
                mRegionBean = item;
            }
        });
        dialog.show();
    }

    @OnClick(R.id.region_edit)
    public void selectRegion() {
        mPresenter.requestRegionList();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Tapping the background layout hides the soft keyboard using the layout's window token.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Repeats the emptiness rule of initBtn and also needs a region picked in the dialog, so
        // no request is sent while any field is empty or no region has been picked.
        if (StringUtil.isNull(mNFCEdit.getText().toString())
                || StringUtil.isNull(mPointEdit.getText().toString())
                || StringUtil.isNull(mRegionEdit.getText().toString())) {
            return;
        }
        if (mRegionBean == null) {
            showToast("请选择所属小区");
            return;
        }
        mPresenter.submit(mNFCEdit.getText().toString(),
                mPointEdit.getText().toString(),
                mRegionBean.getId());
    }

    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The PendingIntent targets this same activity class, so foreground dispatch delivers
        // scanned tags to this activity instead of to other apps.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Null intent filters and tech lists make foreground dispatch catch every tag type;
            // enabling here and disabling in onPause keeps dispatch active only while the activity
            // is in the foreground.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        } else {
            // no built-in NFC: fall back to the external module
            mEquipment.initlink(this);
            isBind = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.isBind) {
            this.mEquipment.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tag's ID bytes are read from the NfcAdapter.EXTRA_TAG extra and shown both as a
        // toast and in the NFC field.
        Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String str = bytesToHexString(detectedTag.getId());
        showToast(str);
        mNFCEdit.setText(str);
    }

    /**
     * Returns null for a null or empty array, otherwise two hex digits per byte.
     */
    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // The byte is sign-extended to int, so both digits are masked to four bits; for
            // example, 0xA1 (-95) gives 'a' then '1', and bytes {0x04, 0xA1} give "04a1".
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }

    @Override
    public void submitSuccess() {
        showToast("提交成功");
        // Only the NFC and point fields are cleared; the region text and mRegionBean stay, so the
        // next scan can be submitted to the same region.
        mNFCEdit.setText("");
        mPointEdit.setText("");
    }
}
