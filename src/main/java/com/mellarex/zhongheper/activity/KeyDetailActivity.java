/*
 * Shows a key holder's details and lets the user pick doors and a date before submitting. onCreate
 * binds the views, reads the KeyListBean and region id from the intent, and asks
 * KeyDetailPresenter for the door list. The presenter answers through initDoor, which builds one
 * checkbox row per door. Each change to the date text or to a door's selection reruns
 * initSubmitBtn, so the submit button tracks whether a date and at least one door are set. submit
 * parses the date and sends the bean's ids, the date in milliseconds and the door list;
 * submitSuccess returns RESULT_OK and closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.KeyDetailBean;
import com.mellarex.zhongheper.model.bean.KeyListBean;
import com.mellarex.zhongheper.presenter.KeyDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IKeyDetailView;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 门禁详情页面
 */
public class KeyDetailActivity extends BaseActivity<KeyDetailPresenter, IKeyDetailView> implements IKeyDetailView {

    /**
     * Intent extra keys that callers use to pass the KeyListBean and the region id.
     */
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_REGION_ID = "key_region_id";

    @BindView(R.id.root_layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.address_txt)
    TextView mAddressTxt;
    @BindView(R.id.list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.time_edit)
    EditText mTimeEdit;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    private int mRegionId;
    private KeyListBean mBean;
    /**
     * Backs the rows in mListLayout; each row's checkbox flips the matching bean's select flag,
     * which both initSubmitBtn and submit read.
     */
    private List<KeyDetailBean> mDoorList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_detail);
        ButterKnife.bind(this);
        initTitleBar("门禁详情");

        initEdit();
        // Runs before any door list arrives, so the button starts disabled.
        initSubmitBtn();

        mBean = (KeyListBean) getIntent().getSerializableExtra(KEY_BEAN);
        // Defaults to -1 when the extra is absent.
        mRegionId = getIntent().getIntExtra(KEY_REGION_ID, -1);
        // Without a bean there is no user to show or submit for, so the screen is closed.
        if (mBean != null) {
            initUserInfo();
        } else {
            finishActivity();
            initFinishActivityAnimation();
        }

        mPresenter.requestDoorList(mRegionId);
    }

    private void initEdit() {
        // Only afterTextChanged does work: the date picker writes into this field, and each write
        // re-evaluates the submit button.
        mTimeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                initSubmitBtn();
            }
        });
    }

    // The submit button is enabled only when a date is set and at least one door is selected
    private void initSubmitBtn() {
        // Example: a date is set but no door is selected, so the loop finds none and falls through
        // to disabling; the early return is the only path that leaves the button enabled.
        if (!StringUtil.isNull(mTimeEdit.getText().toString())) {
            for (KeyDetailBean bean : mDoorList) {
                if (bean.isSelect()) {
                    mSubmitTxt.setClickable(true);
                    mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
                    return;
                }
            }
        }
        mSubmitTxt.setClickable(false);
        mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
    }

    private void initUserInfo() {
        mNameTxt.setText(mBean.getUserName());
        mPhoneTxt.setText(mBean.getPhone());
        mRegionTxt.setText(mBean.getRegion());
        mAddressTxt.setText(mBean.getUnit());
    }

    @Override
    protected Class<KeyDetailPresenter> getPresenterClass() {
        return KeyDetailPresenter.class;
    }

    @Override
    protected Class<IKeyDetailView> getViewClass() {
        return IKeyDetailView.class;
    }

    @Override
    public void initDoor(List<KeyDetailBean> list) {
        // The list is replaced rather than appended and the rows are removed first, so a repeated
        // call does not duplicate rows.
        mDoorList.clear();
        mDoorList.addAll(list);
        mListLayout.removeAllViews();
        for (KeyDetailBean bean : mDoorList) {
            // The row is inflated without a parent and attached to mListLayout at the end of the
            // loop.
            View view = LayoutInflater.from(this).inflate(R.layout.view_door, null);
            final ImageView selectImg = view.findViewById(R.id.select_img);
            TextView doorNameTxt = view.findViewById(R.id.door_name_txt);
            TextView doorStatusTxt = view.findViewById(R.id.door_status_txt);
            doorNameTxt.setText(bean.getDoorName());
            doorStatusTxt.setText(bean.getDoorStatus());
            selectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the bean's flag, swaps the checkbox icon to match, and then rechecks
                    // the submit button.
                    if (bean.isSelect()) {
                        selectImg.setImageResource(R.mipmap.icon_checkbox1);
                        bean.setSelect(false);
                    } else {
                        selectImg.setImageResource(R.mipmap.icon_checkbox2);
                        bean.setSelect(true);
                    }
                    initSubmitBtn();
                }
            });
            mListLayout.addView(view);
        }
        // The placeholder is hidden and the content shown once any list arrives, even an empty
        // one.
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.time_edit)
    public void selectTime() {
        String startTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns the date and time separated by a space, and only the date
                // part is kept. For example, "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd", the format
                // that submit parses.
                mTimeEdit.setText(time.split(" ")[0]);
            }
        }, startTime, endTime);
        // Time columns are hidden and scrolling does not wrap, so only a date within the fixed
        // range can be picked; the initial selection is today.
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        picker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        try {
            // The date text is parsed to epoch milliseconds at midnight in the default time zone.
            // The whole door list is sent, each bean carrying its own select flag. A
            // ParseException shows a toast instead of submitting.
            mPresenter.submit(mBean.getId(), mBean.getUserId(), new SimpleDateFormat("yyyy-MM-dd").parse(mTimeEdit.getText().toString()).getTime(), mDoorList);
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间格式不正确，请重新选择时间");
        }
    }
}
