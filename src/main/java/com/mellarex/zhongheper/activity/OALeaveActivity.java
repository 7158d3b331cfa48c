/*
 * Leave-request form screen. The user's name, phone and company are prefilled, the leave type
 * comes from a presenter-supplied dialog, the start and end times come from a date picker, and
 * approvers are collected in a grid. Every text change and every approver change re-runs initBtn,
 * which enables submit only when all eight fields are non-empty and at least one approver has been
 * added. The activity and its inner adapter share mList, whose last entry is the add placeholder
 * that the adapter creates. They also share starttime and endtime, which hold the picked times in
 * epoch milliseconds, with 0 meaning unset.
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
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.presenter.OALeavePresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOALeaveView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.UserDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.gridView.MyGridView;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OALeaveActivity extends BaseActivity<OALeavePresenter, IOALeaveView> implements IOALeaveView {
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
    @BindView(R.id.end_time_edit)
    EditText mEndTimeEdit;
    @BindView(R.id.end_time_delete_img)
    ImageView mEndTimeDeleteImg;
    @BindView(R.id.day_edit)
    EditText mDayEdit;
    @BindView(R.id.day_delete_img)
    ImageView mDayDeleteImg;
    @BindView(R.id.reason_edit)
    EditText mReasonEdit;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;
    @BindView(R.id.type_edit)
    EditText mTypeEdit;
    @BindView(R.id.type_delete_img)
    ImageView mTypeDeleteImg;
    @BindView(R.id.start_time_edit)
    EditText mStartTimeEdit;
    @BindView(R.id.start_time_delete_img)
    ImageView mStartTimeDeleteImg;

    private OAAdapter mAdapter;
    /**
     * Shared with OAAdapter. The adapter constructor appends the placeholder, so a size of 1 means
     * no approvers, which is why initBtn and submit require a size above 1.
     */
    private List<OAMemberBean> mList = new ArrayList<>();
    /**
     * Null until a type is picked in the dialog; submit reads its id, relying on the type field
     * having been filled through that dialog.
     */
    private KeyValueBean mTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_leave);
        // Must follow setContentView and come before the init calls, all of which use the bound
        // fields.
        ButterKnife.bind(this);

        initTitleBar("请假申请");
        initGridView();
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
        initEditText(mCompanyEdit, mCompanyDeleteImg);
        initEditText(mTypeEdit, mTypeDeleteImg);
        initEditText(mStartTimeEdit, mStartTimeDeleteImg);
        initEditText(mEndTimeEdit, mEndTimeDeleteImg);
        initEditText(mDayEdit, mDayDeleteImg);
        initReasonEdit();
        // Runs last: the watchers are already attached and the grid placeholder is already in
        // mList, so these setText calls evaluate the submit button correctly.
        initUserInfo();
    }

    private void initGridView() {
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
    }


    /**
     * Wires a clear icon to a field. The icon shows only while the field has focus and text, and
     * hides on blur or when the field empties.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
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

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Every field change re-evaluates the submit button, so the button tracks the form
                // without a separate validation step.
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.setText("");
                // Zeroing the stored time marks it unset, so the other picker's ordering check
                // stops comparing against the cleared value.
                if (edit == mStartTimeEdit) starttime = 0;
                if (edit == mEndTimeEdit) endtime = 0;
            }
        });
    }

    /**
     * Size above 1 because mList always holds the placeholder: with one approver added the size is
     * 2 and the button turns on. setClickable(false) is what blocks taps while the form is
     * incomplete.
     */
    private void initBtn() {
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mTypeEdit.getText().toString())
                && !StringUtil.isNull(mStartTimeEdit.getText().toString())
                && !StringUtil.isNull(mEndTimeEdit.getText().toString())
                && !StringUtil.isNull(mDayEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString())
                && mList.size() > 1) {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        } else {
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    /**
     * The reason field has no clear icon, so it gets only a watcher that re-evaluates the submit
     * button.
     */
    private void initReasonEdit() {
        mReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initBtn();
            }
        });
    }

    private void initUserInfo() {
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    @Override
    protected Class<OALeavePresenter> getPresenterClass() {
        return OALeavePresenter.class;
    }

    @Override
    protected Class<IOALeaveView> getViewClass() {
        return IOALeaveView.class;
    }

    @Override
    public void requestTypeSuccess(List<KeyValueBean> list) {
        // A null list shows nothing and leaves the current type unchanged.
        if (list != null) {
            KeyValueDialog dialog = new KeyValueDialog(this, list);
            dialog.setTitle("请选择请假类型");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    // The shown name and mTypeBean are set together, so the submitted id matches
                    // the displayed type.
                    mTypeEdit.setText(bean.getTypeName());
                    mTypeBean = bean;
                }
            });
            dialog.show();
        }
    }

    @Override
    public void requestMemBerSuccess(List<OAGroupBean> list) {
        // A picked member is added as an approver unless one with the same id is already in mList;
        // a duplicate gets a toast and the list stays unchanged.
        UserDialog dialog = new UserDialog(this, list);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                for (OAMemberBean bean1 : mList) {
                    if (bean1.getId() == bean.getId()) {
                        showToast("该审批人员已添加！");
                        return;
                    }
                }
                // addNumber inserts before the placeholder, keeping the add tile last. initBtn is
                // called by hand because a list change fires no text watcher.
                mAdapter.addNumber(bean);
                initBtn();
            }
        });
        dialog.show();
    }

    @Override
    public void commitSuccess() {
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        // Uses the root layout's window token; flags of 0 hide the keyboard however it was shown.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }


    @OnClick(R.id.type_edit)
    public void selectType() {
        // The type dialog is opened later in requestTypeSuccess, once the list is delivered to
        // this view.
        mPresenter.requestType();
    }

    /**
     * Picked start and end in epoch milliseconds. 0 means not chosen; the pickers set these values
     * and the clear icons reset them.
     */
    private long starttime;
    private long endtime;
    @OnClick(R.id.start_time_edit)
    public void startTime() {
        String beginTime = "2015-01-01 00:00";
        // The picker limits choices to its two bounds and opens at today's date.
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Without an explicit time zone the text is parsed in the default zone, the same
                // way endtime was parsed, so the two values compare consistently.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date dt = sdf.parse(time);
                    long l = dt.getTime();
                    // Ordering is enforced only once an end exists. Example: with endtime = 1000,
                    // a pick giving l = 1000 hits l >= endtime, shows a toast and keeps the old
                    // start; l = 999 is stored and displayed.
                    if(l != 0 && endtime != 0) {
                        if (l >= endtime) {
                            showToast("开始时间必须比结束时间小");
                            return;
                        } else {
                            starttime = l;
                            mStartTimeEdit.setText(time);
                        }
                    } else {
                        starttime = l;
                        mStartTimeEdit.setText(time);
                    }
                } catch (ParseException e) {
                    // A string the picker returns in another format is only logged, and the field
                    // keeps its previous value.
                    e.printStackTrace();
                }
            }
        }, beginTime, "2030-01-01 00:00");
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.end_time_edit)
    public void endTime() {
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date dt = sdf.parse(time);
                    long l = dt.getTime();
                    // Mirrors the start check: with starttime = 1000, an end of 1000 is rejected
                    // because it must be strictly later. With no start chosen, any end is
                    // accepted.
                    if(l != 0 && starttime != 0) {
                        if (starttime >= l) {
                            showToast("结束时间必须比开始时间大");
                            return;
                        } else {
                            endtime = l;
                            mEndTimeEdit.setText(time);
                        }
                    } else {
                        endtime = l;
                        mEndTimeEdit.setText(time);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, "2015-01-01 00:00", "2030-01-01 00:00");
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        // Same conditions as initBtn, checked again so an incomplete form sends nothing even if
        // this method is reached.
        if (!StringUtil.isNull(mNameEdit.getText().toString())
                && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mTypeEdit.getText().toString())
                && !StringUtil.isNull(mStartTimeEdit.getText().toString())
                && !StringUtil.isNull(mEndTimeEdit.getText().toString())
                && !StringUtil.isNull(mDayEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString())
                && mList.size() > 1) {
            String id = "";

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // the last list entry is the "add" placeholder, so it is skipped
            for (int i = 0; i < mList.size() - 1; i++) {
                OAMemberBean bean = mList.get(i);
                // The second-to-last index holds the final approver, so it gets no trailing comma.
                // Approvers 3 and 7 give an mList size of 3, i runs from 0 to 1, and id becomes
                // "3,7".
                if (i == (mList.size() - 2)) {
                    id = id + bean.getId();
                } else {
                    id = id + bean.getId() + ",";
                }
            }
            try {
                // Start and end are parsed again from the field text. A parse failure shows a
                // toast and nothing is submitted. The day count is sent as the raw text.
                mPresenter.submit(mTypeBean.getId(), sdf.parse(mStartTimeEdit.getText().toString()).getTime(), sdf.parse(mEndTimeEdit.getText().toString()).getTime(), mDayEdit.getText().toString(), mReasonEdit.getText().toString(), mNameEdit.getText().toString(), id);
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("时间格式不正确，请重新选择时间");
            }
        }
    }

    /**
     * Grid adapter over mList with two cell kinds: type 0 is the add tile, and any other type is
     * an approver shown with name and avatar.
     */
    class OAAdapter extends BaseAdapter {
        public OAAdapter() {
            // The placeholder is created with the adapter, so initGridView must run before
            // anything relies on mList ending with it.
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addNumber(OAMemberBean bean) {
            // Inserting at size - 1 puts the new approver just before the add tile.
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // The framework requires getItemViewType to return a value below this count, so bean
            // types must be 0 or 1.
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
            // A new view gets a holder stored as its tag, and a recycled view reuses that holder.
            // Either way the cell is rebound, because a recycled view may have shown a different
            // position.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(OALeaveActivity.this).inflate(R.layout.view_oa_add, null);
                    AddView addView = new AddView(convertView);
                    convertView.setTag(addView);
                    initAddItem(addView, position);
                } else {
                    convertView = LayoutInflater.from(OALeaveActivity.this).inflate(R.layout.view_oa, null);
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

        private void initAddItem(AddView addView, int position) {
            addView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The member picker opens later in requestMemBerSuccess, once group data
                    // reaches this view.
                    mPresenter.requestGroup();
                }
            });
        }

        private void initItem(ItemView itemView, final int position) {
            OAMemberBean bean = mList.get(position);
            itemView.name.setText(bean.getName());
            // The avatar is cropped to a circle, and the default head image shows while loading
            // and on failure.
            Glide.with(OALeaveActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new GlideCircleTransform(OALeaveActivity.this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(itemView.head);
            itemView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when this cell was last bound. Every getView
                    // rebinds the listener, so indices stay current after notifyDataSetChanged.
                    // initBtn follows because removing the last approver must disable submit.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }

    /**
     * Holders cache the findViewById lookups for the two cell layouts and are stored in each
     * cell's tag.
     */
    class AddView {
        LinearLayout layout;

        public AddView(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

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
}
