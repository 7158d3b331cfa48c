/*
 * Form screen that collects name, phone, company, one date, a reason and a list of approvers, then
 * hands them to OAByePresenter. Name, phone and company are prefilled from the stored user
 * profile. Every text watcher calls initBtn, which enables submit only when all five fields are
 * non-empty and at least one approver is chosen. Approvers live in mList, which the inner
 * OAAdapter shares and whose last entry is a type-0 add tile; tapping that tile leads to
 * requestMemBerSuccess, whose dialog inserts choices before the tile.
 */
package com.mellarex.zhongheper.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.presenter.OAByePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOAByeView;
import com.mellarex.zhongheper.widget.dialog.UserDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.gridView.MyGridView;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OAByeActivity extends BaseActivity<OAByePresenter, IOAByeView> implements IOAByeView {

    @BindView(R.id.layout)
    RelativeLayout mLayout;

    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.name_delete_img)
    ImageView mNameDeleteImg;

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_delete_img)
    ImageView mPhoneDeleteImg;

    @BindView(R.id.company_edit)
    EditText mCompanyEdit;
    @BindView(R.id.company_delete_img)
    ImageView mCompanyDeleteImg;

    /**
     * The start-time ids back the single date field here; a tap on it runs startTime.
     */
    @BindView(R.id.start_time_edit)
    EditText mLeaveTimeEdit;
    @BindView(R.id.start_time_delete_img)
    ImageView mLeaveTimeDeleteImg;

    @BindView(R.id.reason_edit)
    EditText mReasonEdit;

    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * Backs the adapter, and its final element is the add-tile placeholder, so the number of
     * chosen approvers is mList.size() - 1.
     */
    private OAAdapter mAdapter;
    private List<OAMemberBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initUserInfo runs after the watchers are attached, so its setText calls fire them and
        // the submit state reflects the prefilled values from the start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_bye);
        ButterKnife.bind(this);
        initTitleBar("离职申请");

        initGridView();
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
        initEditText(mCompanyEdit, mCompanyDeleteImg);
        initEditText(mLeaveTimeEdit, mLeaveTimeDeleteImg);

        initReasonEdit();
        initUserInfo();
    }

    private void initGridView() {
        // Building the adapter seeds mList with the add tile, and addNumber relies on it: on an
        // empty list it would insert at index -1 and throw.
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Shows deleteImg only while edit is focused and non-empty, hides it otherwise, and
     * re-evaluates the submit state after every text change.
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
                    // Losing focus always hides the icon, even when text remains.
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                if (!StringUtil.isNull(edit.getText().toString())) {
                    // Text set while the field is unfocused, such as the prefill, leaves the icon
                    // hidden.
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

            @Override
            public void onClick(View arg0) {
                // Clearing the text fires afterTextChanged, which hides the icon and lets initBtn
                // disable submit.
                edit.setText("");
            }
        });
    }

    /**
     * The drawable and clickability switch together. mList.size() > 1 means at least one approver
     * besides the add tile: one approver gives size 2, which enables submit if all text is
     * present, and removing that approver gives size 1, which disables it.
     */
    private void initBtn() {

        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mLeaveTimeEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString()) && mList.size() > 1) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    /**
     * The reason field has no delete icon, so it gets its own watcher that only re-evaluates the
     * submit state.
     */
    private void initReasonEdit() {
        mReasonEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtn();
            }
        });
    }

    private void initUserInfo() {
        // Each setText fires the watcher installed earlier; the icons stay hidden because these
        // fields are not focused.
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    @Override
    protected Class<OAByePresenter> getPresenterClass() {
        return OAByePresenter.class;
    }

    @Override
    protected Class<IOAByeView> getViewClass() {
        return IOAByeView.class;
    }

    @Override
    public void requestMemBerSuccess(List<OAGroupBean> list) {
        UserDialog dialog = new UserDialog(this, list);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                // A member whose id matches an entry already in mList is rejected with a toast,
                // and nothing is added.
                for (OAMemberBean b : mList) {
                    if (b.getId() == bean.getId()) {
                        showToast("该审批人员已添加！");
                        return;
                    }
                }

                // Inserts before the add tile and refreshes the grid; initBtn then enables submit
                // if the text fields are filled.
                mAdapter.addNumber(bean);
                initBtn();
            }
        });
        dialog.show();
    }

    @Override
    public void commitSuccess() {
        // Called by the presenter once the request is accepted; closes the screen, then applies
        // the exit animation.
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the background hides the soft keyboard for this window.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0); // 隐藏键盘

    }

    @OnClick(R.id.start_time_edit)
    public void startTime() {
        // Picker bounds are passed as text. The handler keeps only the text before the first space
        // of the result, so the field holds just the date part that submit later parses with
        // yyyy-MM-dd.
        String startTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker =
            new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    mLeaveTimeEdit.setText(time.split(" ")[0]);
                }
            }, startTime, endTime);
        // Hides time selection and turns off wrap-around scrolling; the picker opens on today's
        // date, formatted the same way.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        customDatePicker.show(sdf.format(System.currentTimeMillis()));
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Repeats initBtn's check, so a click on an incomplete form does nothing.
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mLeaveTimeEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString()) && mList.size() > 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String resolverList = "";
            // Skips the trailing add tile and joins the remaining ids with commas and no trailing
            // comma. Example: ids 3 and 7 plus the tile give size 3, so i runs 0 and 1, and at i =
            // 1 (size - 2) no comma follows, yielding 3,7.
            for (int i = 0; i < mList.size() - 1; i++) {
                OAMemberBean bean = mList.get(i);
                if (i == mList.size() - 2) {
                    resolverList += bean.getId();
                } else {
                    resolverList += bean.getId() + ",";
                }
            }

            try {
                // The leave date is sent as epoch milliseconds at midnight in the device time
                // zone. Text that fails to parse shows a toast, and nothing is submitted.
                mPresenter.submit(sdf.parse(mLeaveTimeEdit.getText().toString()).getTime(),
                    mReasonEdit.getText().toString(), mNameEdit.getText().toString(),
                    resolverList);
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("离职日期格式不正确！");
            }
        }
    }

    /**
     * Holder for a member tile, stored as the view's tag so a recycled view skips findViewById.
     */
    class ItemView {
        LinearLayout layout;
        ImageView head;
        TextView name;

        public ItemView(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            head = (ImageView) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name_txt);
        }
    }

    /**
     * Holder for the add tile, which has only a clickable layout.
     */
    class AddView {
        LinearLayout layout;

        public AddView(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    /**
     * Reads and writes the enclosing activity's mList directly instead of keeping its own copy.
     */
    class OAAdapter extends BaseAdapter {

        public OAAdapter() {
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addNumber(OAMemberBean number) {
            mList.add(mList.size() - 1, number);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is the add tile and any other type is a member; getItemViewType must return
            // values from 0 to 1 for the grid's view recycling to match layouts.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mList.get(position).getType();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView comes from the same view type, so its tag is the matching
            // holder; in both branches the tile is rebound for its current position.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(OAByeActivity.this).inflate(R.layout.view_oa_add, null);
                    AddView addView = new AddView(convertView);
                    convertView.setTag(addView);
                    initAddItem(addView, position);
                } else {
                    convertView = LayoutInflater.from(OAByeActivity.this).inflate(R.layout.view_oa, null);
                    ItemView itemView = new ItemView(convertView);
                    convertView.setTag(itemView);
                    initItem(itemView, position);
                }
            } else {
                if (getItemViewType(position) == 0) {
                    AddView addView = (AddView) convertView.getTag();
                    initAddItem(addView, position);
                } else {
                    ItemView itemView = (ItemView) convertView.getTag();
                    initItem(itemView, position);
                }
            }
            return convertView;
        }

        private void initAddItem(AddView addView, final int position) {
            addView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group list comes back through requestMemBerSuccess.
                    mPresenter.requestGroup();
                }
            });
        }

        private void initItem(final ItemView itemView, final int position) {
            // Binds the name and a circle-cropped avatar, showing the default head image while
            // loading and on error.
            OAMemberBean bean = mList.get(position);
            itemView.name.setText(bean.getName());
            Glide.with(OAByeActivity.this).load(bean.getHeadUrl()).transform(new GlideCircleTransform(OAByeActivity.this))
                    .placeholder(R.mipmap.base_head_default_big).error(R.mipmap.base_head_default_big).into(itemView.head);
            itemView.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Removes the member at the position captured when the tile was bound;
                    // notifyDataSetChanged rebinds every tile with fresh positions, and initBtn
                    // disables submit if no approver remains.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }
}
