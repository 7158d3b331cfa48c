/*
 * Form for creating an inspection-device NFC record. Fifteen text fields, each paired with a clear
 * icon, are filled by typing, by dialogs or by a date-time picker. The region and type lists are
 * loaded through the presenter, and the status list is fixed. submit sends the values to
 * EquipmentNfcPublishPresenter. The NFC field is filled from a tag. If the phone has a built-in
 * NfcAdapter, foreground dispatch routes tag intents to onNewIntent while the screen is resumed;
 * otherwise an external LinkNFCEquipment module is linked and reports codes through its callback.
 * submitSuccess returns RESULT_OK and closes the screen, so the list screen reloads.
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
import com.mellarex.zhongheper.presenter.EquipmentNfcPublishPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IEquipmentNfcPublishView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 巡检设备nfc配置
 */
public class EquipmentNfcPublishActivity extends BaseActivity<EquipmentNfcPublishPresenter, IEquipmentNfcPublishView> implements IEquipmentNfcPublishView {


    /**
     * Each *_edit field pairs with the *_delete_img icon next to it; initEditText wires them
     * together.
     */
    @BindView(R.id.about_delete_img)
    ImageView mAboutDeleteImg;
    @BindView(R.id.about_edit)
    EditText mAboutEdit;
    @BindView(R.id.layout)
    LinearLayout mRootLayout;
    @BindView(R.id.region_edit)
    EditText mRegionEdit;
    @BindView(R.id.region_delete_img)
    ImageView mRegionDeleteImg;
    @BindView(R.id.type_edit)
    EditText mTypeEdit;
    @BindView(R.id.type_delete_img)
    ImageView mTypeDeleteImg;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;
    @BindView(R.id.equipment_name_edit)
    EditText mEquipmentNameEdit;
    @BindView(R.id.equipment_name_delete_img)
    ImageView mEquipmentNameDeleteImg;
    @BindView(R.id.equipment_firm_edit)
    EditText mEquipmentFirmEdit;
    @BindView(R.id.equipment_firm_delete_img)
    ImageView mEquipmentFirmDeleteImg;
    @BindView(R.id.equipment_num_edit)
    EditText mEquipmentNumEdit;
    @BindView(R.id.equipment_num_delete_img)
    ImageView mEquipmentNumDeleteImg;
    @BindView(R.id.equipment_standard_edit)
    EditText mEquipmentStandardEdit;
    @BindView(R.id.equipment_standard_delete_img)
    ImageView mEquipmentStandardDeleteImg;
    @BindView(R.id.equipment_address_edit)
    EditText mEquipmentAddressEdit;
    @BindView(R.id.equipment_address_delete_img)
    ImageView mEquipmentAddressDeleteImg;
    @BindView(R.id.time_edit)
    EditText mTimeEdit;
    @BindView(R.id.time_delete_img)
    ImageView mTimeDeleteImg;
    @BindView(R.id.price_edit)
    EditText mPriceEdit;
    @BindView(R.id.price_delete_img)
    ImageView mPriceDeleteImg;
    @BindView(R.id.equipment_status_edit)
    EditText mEquipmentStatusEdit;
    @BindView(R.id.equipment_status_delete_img)
    ImageView mEquipmentStatusDeleteImg;
    @BindView(R.id.maintain_edit)
    EditText mManitainEdit;
    @BindView(R.id.maintain_delete_img)
    ImageView mManitainDeleteImg;
    @BindView(R.id.maintain_date_edit)
    EditText mManitainDateEdit;
    @BindView(R.id.maintain_date_delete_img)
    ImageView mManitainDateDeleteImg;
    @BindView(R.id.equipment_nfc_edit)
    EditText mEquipmentNfcEdit;
    @BindView(R.id.equipment_nfc_delete_img)
    ImageView mEquipmentNfcDeleteImg;
    /**
     * Its background and clickable state are switched by initBtn whenever any field's text
     * changes.
     */
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Items picked in the region, type and status dialogs. The edit texts hold only the display
     * names, and submit reads the ids from these beans.
     */
    private KeyValueBean mRegionBean;
    private KeyValueBean mTypeBean;
    private KeyValueBean mStatusBean;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_nfc_publish);
        ButterKnife.bind(this);
        initTitleBar("巡检NFC配置");

        initNFC();

        initEditText(mRegionEdit, mRegionDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mEquipmentNameEdit, mEquipmentNameDeleteImg);
        initEditText(mEquipmentFirmEdit, mEquipmentFirmDeleteImg);
        initEditText(mEquipmentNumEdit, mEquipmentNumDeleteImg);
        initEditText(mEquipmentStandardEdit, mEquipmentStandardDeleteImg);
        initEditText(mEquipmentNfcEdit, mEquipmentNfcDeleteImg);
        initEditText(mEquipmentAddressEdit, mEquipmentAddressDeleteImg);
        initEditText(mTimeEdit, mTimeDeleteImg);
        initEditText(mPriceEdit, mPriceDeleteImg);
        initEditText(mEquipmentStatusEdit, mEquipmentStatusDeleteImg);
        initEditText(mManitainEdit, mManitainDeleteImg);
        initEditText(mManitainDateEdit, mManitainDateDeleteImg);
        initEditText(mAboutEdit, mAboutDeleteImg);

        // Created in onCreate so it already exists when the first onResume links it on devices
        // without a built-in NFC adapter.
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
            public void dealNfcCode(String code) {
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
     * Shows the code and writes it into the NFC field, the same way onNewIntent handles tags read
     * by the built-in adapter.
     */
    public void dealnfccode(String code) {
        showToast(code);
        mEquipmentNfcEdit.setText(code);
    }


    /**
     * Wires one field to its clear icon. The icon shows only while the field is focused and
     * non-empty. Tapping it sets the text to empty, which runs afterTextChanged, hides the icon
     * and re-evaluates the submit button.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isNull(edit.getText().toString())){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);

                }
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The focus check means text set on an unfocused field leaves its icon hidden;
                // only the focused field shows one.
                if(!StringUtil.isNull(edit.getText().toString())){
                    if (edit.isFocused()){
                        deleteImg.setVisibility(View.VISIBLE);

                    }

                }else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Runs after every change in any of the fifteen fields, so the submit button's
                // state follows the current text.
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setText("");
            }
        });

    }


    /**
     * Enables submit only when all eight of region, type, device name, number, address, time,
     * price and status are non-empty; the other fields are optional. For example, a form complete
     * except for price keeps the disabled background and is not clickable.
     */
    private void initBtn(){
        if(!StringUtil.isNull(mRegionEdit.getText().toString()) && !StringUtil.isNull(mTypeEdit.getText().toString())
                    && !StringUtil.isNull(mEquipmentNameEdit.getText().toString())
                    && !StringUtil.isNull(mEquipmentNumEdit.getText().toString())
                    && !StringUtil.isNull(mEquipmentAddressEdit.getText().toString())
                    && !StringUtil.isNull(mTimeEdit.getText().toString())
                    && !StringUtil.isNull(mPriceEdit.getText().toString())
                    && !StringUtil.isNull(mEquipmentStatusEdit.getText().toString())){
                mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
                mSubmitTxt.setClickable(true);
        }else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }

    }

    @Override
    protected Class<EquipmentNfcPublishPresenter> getPresenterClass() {
        return EquipmentNfcPublishPresenter.class;
    }


    @Override
    protected Class<IEquipmentNfcPublishView> getViewClass() {
        return IEquipmentNfcPublishView.class;
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {

        // Called with the region list the presenter loaded after selectRegion. Picking an item
        // shows its name and keeps the bean so submit can send its id.
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择小区");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mRegionEdit.setText(bean.getTypeName());
                mRegionBean = bean;
            }
        });
        dialog.show();
    }

    @Override
    public void requestTypeListSuccess(List<KeyValueBean> list) {
        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择类型");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mTypeEdit.setText(bean.getTypeName());
                mTypeBean = bean;
            }
        });
        dialog.show();
    }

    @Override
    public void submitSuccess() {
        // RESULT_OK is what EquipmentNfcListActivity checks before it clears and reloads its list.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }


    @OnClick({R.id.region_edit, R.id.region_delete_img})
    public void selectRegion() {
        // Region options come from the presenter; the dialog opens when requestRegionListSuccess
        // receives them.
        mPresenter.requestRegionList();
    }

    @OnClick({R.id.type_edit, R.id.type_delete_img})
    public void selectType() {
        mPresenter.requestType();
    }

    @OnClick(R.id.equipment_status_edit)
    public void status() {
        // Status options are built locally with ids 1 to 4. The chosen bean's id is what submit
        // sends, not the displayed name.
        List<KeyValueBean> list = new ArrayList<>();
        KeyValueBean bean1 = new KeyValueBean();
        bean1.setId(1);
        bean1.setTypeName("完好");

        KeyValueBean bean2 = new KeyValueBean();
        bean2.setId(2);
        bean2.setTypeName("待修");

        KeyValueBean bean3 = new KeyValueBean();
        bean3.setId(3);
        bean3.setTypeName("待报废");

        KeyValueBean bean4 = new KeyValueBean();
        bean4.setId(4);
        bean4.setTypeName("已报废");

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);

        KeyValueDialog dialog = new KeyValueDialog(this, list);
        dialog.setTitle("请选择设备状态");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mEquipmentStatusEdit.setText(bean.getTypeName());
                mStatusBean = bean;
            }
        });
        dialog.show();

    }

    @OnClick(R.id.time_edit)
    public void time() {
        // beginTime is the current moment and endTime a fixed value; they are passed to the picker
        // as its range bounds, and show receives today's date.
        String beginTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(System.currentTimeMillis());
        String endTime = "2030-01-01 00:00";
        CustomDatePicker mDatePicker = new CustomDatePicker(EquipmentNfcPublishActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked text must parse with the yyyy-MM-dd HH:mm pattern in submit;
                // otherwise submit shows the time-format toast and sends nothing.
                mTimeEdit.setText(time);

            }
        }, beginTime, endTime);
        mDatePicker.showSpecificTime(true);
        mDatePicker.setIsLoop(false);
        String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis());
        mDatePicker.show(now);

    }


    @OnClick(R.id.submit_txt)
    public void submit() {


        // Only region and type are checked again here. The other required fields are covered by
        // initBtn keeping the button unclickable while any of them is empty.
        if (StringUtil.isNull(mRegionEdit.getText().toString())){
            showToast("请选择小区");
            return;
        }

        if (StringUtil.isNull(mTypeEdit.getText().toString())){
            showToast("请选择类型");
            return;
        }

        // The pattern must match the text the picker writes, and parsing uses the device's default
        // time zone. getTime gives milliseconds, divided by 1000 for whole seconds: 1500000000123
        // ms becomes 1500000000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // The region id is sent as a String, while the type and status ids are passed as they
            // are.
            mPresenter.submitContent(String.valueOf(mRegionBean.getId())
                    , mTypeBean.getId()
                    , mNameEdit.getText().toString()
                    , mEquipmentNameEdit.getText().toString()
                    , mEquipmentFirmEdit.getText().toString()
                    , mEquipmentNumEdit.getText().toString()
                    , mEquipmentStandardEdit.getText().toString()
                    , mEquipmentNfcEdit.getText().toString()
                    , mEquipmentAddressEdit.getText().toString()
                    , simpleDateFormat.parse(mTimeEdit.getText().toString()).getTime() / 1000
                    , mPriceEdit.getText().toString()
                    , mStatusBean.getId()
                    , mManitainEdit.getText().toString()
                    , mManitainDateEdit.getText().toString()
                    , mAboutEdit.getText().toString());
        } catch (ParseException e) {
            // If parsing fails, nothing is submitted and the user is asked to pick the time again.
            e.printStackTrace();
            showToast("时间格式不正确，请重新选择时间");
        }

    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        // Tapping the root layout hides the soft keyboard through the layout's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mRootLayout.getWindowToken(), 0);
    }


    /**
     * Null when the device has no built-in NFC, which makes onResume use the external module
     * instead.
     */
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    private void initNFC(){
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The PendingIntent targets this same activity class, so discovered tags are delivered
        // back here through onNewIntent.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                getClass()), 0);
    }

    //动态注册
    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // With null filters and tech lists, every discovered tag is dispatched to this
            // activity while it is in the foreground.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        } else {
            // Without a built-in adapter the external module is linked on each resume, and isBind
            // records that onDestroy must unbind it.
            mEquipment.initlink(this);
            isBind = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Disabling here pairs with the enable in onResume, because foreground dispatch is
            // only valid while the activity is resumed.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }
    /**
     * Set only on the path that links the external module, so onDestroy unbinds only what was
     * linked.
     */
    private boolean isBind = false;
    private LinkNFCEquipment mEquipment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBind) {
            mEquipment.unbind();
        }
    }

    //读取NFC Tag内容
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // EXTRA_TAG holds the discovered Tag. Its id bytes are turned into the hex string that is
        // shown and written into the NFC field.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String cardID = bytesToHexString(tag.getId());
        showToast(cardID);
        mEquipmentNfcEdit.setText(cardID);
    }

    //字节数组转16进制
        private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        char[] buffer = new char[2];
        for (int i = 0; i < src.length; i++) {
            // Each byte gives two lowercase hex digits, high nibble first, and & 0x0F discards the
            // sign bits that the shift brings in for negative bytes. For example, bytes 0x04 and
            // 0xA7 give "04a7", keeping the leading zero.
            buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
            buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
            stringBuilder.append(buffer);
        }
        return stringBuilder.toString();
    }



}
