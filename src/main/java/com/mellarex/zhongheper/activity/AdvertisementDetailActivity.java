/*
 * Shows an application form for an advertising slot or a venue; mType chooses the title and
 * labels. The form is filled from intent extras: the parent slot or venue, plus the item ids and
 * hire times chosen on the previous list screen. Each text field shares a clear icon, and the
 * submit button is only enabled while the theme and preparation fields are non-empty. submit
 * validates the fields and calls the presenter's submit2. The presenter answers through
 * submitSuccess, which returns RESULT_OK and finishes. The history button asks the presenter for
 * past records, which arrive in submitHistorySuccess and are shown in a dialog.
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

import com.haibin.calendarview.Calendar;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.AdverAreaBean;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;
import com.mellarex.zhongheper.model.bean.AdvertisementListBean;
import com.mellarex.zhongheper.presenter.AdvertisementDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAdvertisementView;
import com.mellarex.zhongheper.widget.dialog.AdvertisementHistoryDialog;
import com.mellarex.zhongheper.widget.dialog.DateSelectDialog;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AdvertisementDetailActivity extends BaseActivity<AdvertisementDetailPresenter, IAdvertisementView> implements IAdvertisementView {
    /**
     * Values of the KEY_TYPE extra. initUI relabels the form only for TYPE_AREA, while onCreate
     * picks the title for both.
     */
    public static final int TYPE_ADVERTISEMENT = 1;
    public static final int TYPE_AREA = 2;
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_BEAN = "key_bean";
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.title)
    EditText mTitleEdit;
    @BindView(R.id.title_delete)
    ImageView mTitleDeleteImg;
    @BindView(R.id.zhunbei)
    EditText mZhunbei;
    @BindView(R.id.zhunbei_delete)
    ImageView mZhunbeiDele;
    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.name_delete)
    ImageView mNameDeleteImg;
    @BindView(R.id.phone)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete)
    ImageView mPhoneDeleteImg;
    @BindView(R.id.start_time)
    EditText mStartTimeEdit;
    @BindView(R.id.start_time_delete)
    ImageView mStartTimeDeleteImg;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.times)
    TextView mTvTimes;

    @BindView(R.id.desc)
    EditText mDescEdit;
    @BindView(R.id.desc_delete)
    ImageView mDescDeleteImg;

    @BindView(R.id.end_time)
    EditText mEndTimeEdit;
    @BindView(R.id.end_time_delete)
    ImageView mEndTimeDeleteImg;

    @BindView(R.id.name_name)
    TextView name;
    @BindView(R.id.location_location)
    TextView location;
    @BindView(R.id.status_status)
    TextView status;
    @BindView(R.id.fee_fee)
    TextView fee;

    @BindView(R.id.history_history)
    TextView history;
    @BindView(R.id.title_title)
    TextView title;
    @BindView(R.id.desc_desc)
    TextView desc;
    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;

    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.location_txt)
    TextView mLocationTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.fee_txt)
    TextView mFeeTxt;
    @BindView(R.id.phone_phone)
    TextView phone;

    /**
     * Read once in onCreate. Any value other than the two TYPE constants leaves the title unset.
     */
    private int mType;

    private AdvertisementListBean mBean;
    /**
     * Ids chosen on the list screen, sent as strings under "ids". This is null when the extra is
     * missing, and it is passed to submit2 as is.
     */
    private List<String> mId;
    /**
     * Hire times parallel to mId, used only to fill mTvTimes.
     */
    private List<String> mTimes;
    private AdverAreaBean fatherBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertisement_detail);

        ButterKnife.bind(this);

        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_ADVERTISEMENT);
        mBean = (AdvertisementListBean) getIntent().getSerializableExtra(KEY_BEAN);
        // Unchecked casts from the Serializable extras.
        mId = (List<String>) getIntent().getSerializableExtra("ids");
        mTimes = (List<String>) getIntent().getSerializableExtra("times");
        fatherBean = (AdverAreaBean) getIntent().getSerializableExtra("databean");
        if (mType == TYPE_ADVERTISEMENT) {
            initTitleBar("广告位申请");
        } else if (mType == TYPE_AREA) {
            initTitleBar("场地申请");
        }
        // initUI dereferences fatherBean, so without it the info section keeps the layout's texts.
        if (fatherBean != null) {
            initUI();
        }

        // The description field gets no clear icon or button check.
        initEditText(mTitleEdit, mTitleDeleteImg);
        initEditText(mZhunbei, mZhunbeiDele);
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);

        initEditText(mStartTimeEdit, mStartTimeDeleteImg);
        initEditText(mEndTimeEdit, mEndTimeDeleteImg);

    }

    /**
     * Shows the clear icon only while the field is focused and non-empty. For example, typing into
     * a focused empty field shows it, and moving focus away hides it.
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
                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text set while the field is unfocused, such as a date picked from a picker,
                    // does not show the icon.
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Every change in a wired field re-evaluates the submit button. Until the first
                // change, the button keeps its layout state.
                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides the icon and rechecks the
                // button.
                edit.setText("");
            }
        });
    }

    /**
     * Only theme and preparation gate the button. Name and phone are checked later in submit.
     */
    private void initBtn() {
        if (StringUtil.isNull(mTitleEdit.getText().toString()) || StringUtil.isNull(mZhunbei.getText().toString())) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }
    }

    private void initUI() {
        // Venue mode swaps labels and hints. Advertisement mode keeps the layout's own texts.
        if (mType == TYPE_AREA) {
            info1.setText("场地信息");
            info2.setText("场地申请");

            name.setText("场地名称：");
            location.setText("场地位置：");
            status.setText("场地状态：");
            fee.setText("场地租赁：");

            history.setText("历史记录：");
            title.setText("活 动  主 题：");
            desc.setText("活 动   描 述：");

            mTitleEdit.setHint("请填写活动主题");
            mDescEdit.setHint("请填写活动描述");
        }
        mNameTxt.setText(fatherBean.name);
        mLocationTxt.setText(fatherBean.address);
        mStatusTxt.setText(fatherBean.status);
        // cost goes through StringUtil.doubleRetain2 before display.
        mFeeTxt.setText(StringUtil.doubleRetain2(fatherBean.cost));

        // Joins the times one per line with no trailing newline. For example, ["a","b","c"]
        // becomes "a\nb\nc". With no times, mTvTimes keeps its layout text.
        if (mTimes != null && mTimes.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mTimes.size(); i++) {
                String time = mTimes.get(i);
                buffer.append(time);
                if (i != mTimes.size() - 1) {
                    buffer.append("\n");
                }
            }
            mTvTimes.setText(buffer.toString());
        }
    }

    @Override
    protected Class<AdvertisementDetailPresenter> getPresenterClass() {
        return AdvertisementDetailPresenter.class;
    }

    @Override
    protected Class<IAdvertisementView> getViewClass() {
        return IAdvertisementView.class;
    }

    @Override
    public void submitSuccess() {
        // AdvertisementDetail2Activity waits for this RESULT_OK on request 303 and then closes
        // too.
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void submitHistorySuccess(List<AdvertisementHistoryBean> datas) {
        AdvertisementHistoryDialog dialog = new AdvertisementHistoryDialog(this, datas);
        dialog.show();
    }

    @Override
    public void setListSUccess(List<AdAreaDeBean> datas) {

    }

    @OnClick(R.id.times)
    public void chooseTime() {
        DateSelectDialog dialog = new DateSelectDialog(this, new DateSelectDialog.OnTimeSelectListener() {
            @Override
            public void OnSelected(List<Calendar> schemes) {
            }
        });
        dialog.show();
    }

    @OnClick(R.id.start_time)
    public void startTime() {
        // The picker only offers dates inside this range.
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Keeps the text before the first space, which is the date part of a date-time
                // string.
                mStartTimeEdit.setText(time.split(" ")[0]);
            }
        }, beginTime, endTime);

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        // The picker opens on today's date in yyyy-MM-dd form.
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.end_time)
    public void endTime() {
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mEndTimeEdit.setText(time.split(" ")[0]);
            }
        }, beginTime, endTime);

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Checks run in order, and only the first missing field gets a toast. The description may
        // be empty.
        if (StringUtil.isNull(mTitleEdit.getText().toString())) {
            showToast("请填写广告主题");
        } else if (StringUtil.isNull(mZhunbei.getText().toString())) {
            showToast("请填写准备工作");
        } else if (TextUtils.isEmpty(mNameEdit.getText().toString())) {
            showToast("请填写申请人");
        } else if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
            showToast("请填写申请人手机号");
        } else {
            mPresenter.submit2(mId, mTitleEdit.getText().toString(), mZhunbei.getText().toString(), mDescEdit.getText().toString(), mNameEdit.getText().toString(), mPhoneEdit.getText().toString());
        }
    }

    @OnClick(R.id.history_history)
    public void requestList() {
        // Without a parent bean there is no id to ask about, so the tap does nothing.
        if (fatherBean != null) {
            mPresenter.requestList(fatherBean.id);
        }
    }

    @OnClick(R.id.barBack)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the root layout's window token.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }
}
