/*
 * Runs a request form (title "出差申请"): text fields with clear buttons, start and end times from a
 * picker, a reason, and a grid of chosen approvers, all sent through the presenter. Name, phone
 * and company are prefilled from the stored user. Each field or approver change calls initBtn,
 * which enables submit only when every field is filled and at least one approver is chosen. mList
 * always ends with an add tile of type 0; tapping it asks the presenter for groups, and
 * requestMemBerSuccess shows a dialog whose choice is inserted before that tile. starttime and
 * endtime hold the picked times in milliseconds, 0 meaning none, and the pickers use them to keep
 * start before end.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.presenter.OABusinessPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOABusinessView;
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

public class OABusinessActivity extends BaseActivity<OABusinessPresenter, IOABusinessView> implements IOABusinessView {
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
    @BindView(R.id.type_edit)
    EditText mAreaEdit;
    @BindView(R.id.type_delete_img)
    ImageView mAreaDeleteImg;
    @BindView(R.id.start_time_edit)
    EditText mStartTimeEdit;
    @BindView(R.id.start_time_delete_img)
    ImageView mStartTimeDeleteImg;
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
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    private OAAdapter mAdapter;
    /**
     * Chosen approvers followed by one trailing add tile, which the adapter constructor appends,
     * so size minus one is the approver count.
     */
    private List<OAMemberBean> mList = new ArrayList<>();
    /**
     * Epoch milliseconds of the picked start and end; 0 means not set, and the clear buttons of
     * those two fields reset them to 0.
     */
    private long starttime,endtime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_business);
        ButterKnife.bind(this);
        initTitleBar("出差申请");
        initGridView();
        initEditText(mNameEdit, mNameDeleteImg);
        initEditText(mPhoneEdit, mPhoneDeleteImg);
        initEditText(mCompanyEdit, mCompanyDeleteImg);
        initEditText(mAreaEdit, mAreaDeleteImg);
        initEditText(mStartTimeEdit, mStartTimeDeleteImg);
        initEditText(mEndTimeEdit, mEndTimeDeleteImg);
        initEditText(mDayEdit, mDayDeleteImg);
        initReasonEdit();
        // Runs after the watchers are attached, so setting the prefilled text already fires them
        // and calls initBtn.
        initUserInfo();
    }

    private void initGridView(){
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Ties one field to its clear button, which shows only while the field has focus and is
     * non-empty, and hides otherwise.
     */
    private void initEditText(final EditText edit, final ImageView deleteImg){
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    if(!StringUtil.isNull(edit.getText().toString())){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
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
                // An empty field always hides the button, but a non-empty one shows it only when
                // focused, so text set from code on an unfocused field leaves it hidden.
                if(!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused()) {
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    deleteImg.setVisibility(View.GONE);
                }
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing a time field also resets its stored millis, so the other picker stops
                // comparing against a time no longer shown.
                if(edit == mStartTimeEdit){
                    starttime = 0;
                }else if(edit == mEndTimeEdit){
                    endtime = 0;
                }
                edit.setText("");
            }
        });
    }

    /**
     * The same test as in submit: all eight text fields non-empty and mList larger than the add
     * tile alone, e.g. size 2 means one approver. A failing form gets the unable shape and is made
     * non-clickable.
     */
    private void initBtn(){
        if(StringUtil.isNull(mNameEdit.getText().toString()) ||
                StringUtil.isNull(mPhoneEdit.getText().toString()) ||
                StringUtil.isNull(mCompanyEdit.getText().toString()) ||
                StringUtil.isNull(mAreaEdit.getText().toString()) ||
                StringUtil.isNull(mStartTimeEdit.getText().toString()) ||
                StringUtil.isNull(mEndTimeEdit.getText().toString()) ||
                StringUtil.isNull(mDayEdit.getText().toString()) ||
                StringUtil.isNull((mReasonEdit.getText().toString())) ||
                mList.size() <= 1
                ){
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }else{
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }
    }

    /**
     * The reason field has no clear button, so its watcher only re-checks the submit button.
     */
    private void initReasonEdit(){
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

    private void initUserInfo(){
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    @Override
    protected Class<OABusinessPresenter> getPresenterClass() {
        return OABusinessPresenter.class;
    }
    @Override
    protected Class<IOABusinessView> getViewClass() {
        return IOABusinessView.class;
    }

    @Override
    public void requestMemBerSuccess(List<OAGroupBean> list) {
        UserDialog dialog = new UserDialog(this, list);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                // An approver whose id is already in the list gets a toast and is not added a
                // second time.
                for(OAMemberBean bean1 : mList){
                    if(bean1.getId() == bean.getId()){
                        showToast("该审批人员已添加！");
                        return;
                    }
                }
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

    @OnClick(R.id.title_bar)
    public void cancelKeyBoard(){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the root layout, whichever field holds
        // focus.
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(),0);
    }

    @OnClick(R.id.start_time_txt)
    public void startTime(){
        // The picker is limited to this range and opens at today's date, with time-of-day
        // selection turned on.
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // No locale is given, so parsing uses the default locale and time zone; the text
                // must match "yyyy-MM-dd HH:mm".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf.parse(time);
                    long s = date.getTime();
                    // With no end time set, any start is accepted. Otherwise the start must be
                    // strictly earlier: with end at 10:00, a start of 10:00 or later only shows a
                    // toast, and neither starttime nor the field changes.
                    if(s == 0 || endtime == 0){
                        starttime = s;
                        mStartTimeEdit.setText(time);
                    }else{
                        if(s >= endtime){
                            showToast("开始时间必须比结束时间小");
                        }else{
                            starttime = s;
                            mStartTimeEdit.setText(time);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, beginTime, endTime);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.end_time_txt)
    public void endTime(){
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf.parse(time);
                    long s = date.getTime();
                    // Mirrors startTime: with no start set any end is accepted, otherwise the end
                    // must be strictly later than starttime.
                    if(s == 0 || starttime == 0){
                        endtime = s;
                        mEndTimeEdit.setText(time);
                    }else{
                        if(starttime >= s){
                            showToast("结束时间必须比开始时间大");
                        }else{
                            endtime = s;
                            mEndTimeEdit.setText(time);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, beginTime, endTime);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.submit_txt)
    public void submit(){
        // Repeats initBtn's test, so a click while any field is empty or no approver is chosen
        // does nothing.
        if(StringUtil.isNull(mNameEdit.getText().toString()) ||
                StringUtil.isNull(mPhoneEdit.getText().toString()) ||
                StringUtil.isNull(mCompanyEdit.getText().toString()) ||
                StringUtil.isNull(mAreaEdit.getText().toString()) ||
                StringUtil.isNull(mStartTimeEdit.getText().toString()) ||
                StringUtil.isNull(mEndTimeEdit.getText().toString()) ||
                StringUtil.isNull(mDayEdit.getText().toString()) ||
                StringUtil.isNull((mReasonEdit.getText().toString())) ||
                mList.size() <= 1
            ){
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String content = "";
        // Joins approver ids with commas, skipping the add tile at index size-1 and leaving no
        // trailing comma; ids 7 and 9 give "7,9".
        for(int i = 0;i < mList.size() - 1;i++){
            OAMemberBean bean = mList.get(i);
            if(i == mList.size() - 2){
                content += bean.getId();
            }else{
                content += bean.getId() + ",";
            }
        }
        try {
            // Times are parsed again from the field text in the default time zone. Text that
            // doesn't match "yyyy-MM-dd HH:mm" throws ParseException, which shows a toast, and
            // nothing is submitted.
            mPresenter.submit(mAreaEdit.getText().toString(),
                    sdf.parse(mStartTimeEdit.getText().toString()).getTime(),
                    sdf.parse(mEndTimeEdit.getText().toString()).getTime(),
                    mDayEdit.getText().toString(),
                    mReasonEdit.getText().toString(),
                    mNameEdit.getText().toString(),
                    content);
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("时间格式不正确，请重新选择时间");
        }
    }

    class OAAdapter extends BaseAdapter{
        /**
         * Building the adapter appends the add tile of type 0, which sets up the rule that mList
         * always ends with it.
         */
        public OAAdapter(){
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addNumber(OAMemberBean bean){
            // Inserting at size-1 puts each new approver just before the add tile, keeping the
            // tile last.
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, so a recycled convertView always has the layout for its position's
            // type; each item's type must be 0 or 1.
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
            // Type 0 gets the add-tile layout and any other type a member tile; each holder is
            // kept in the tag so a recycled view is only rebound.
            if(convertView == null){
                if(getItemViewType(position) == 0){
                    convertView = LayoutInflater.from(OABusinessActivity.this).inflate(R.layout.view_oa_add, null);
                    AddView view = new AddView(convertView);
                    convertView.setTag(view);
                    initAddItem(view, position);
                }else{
                    convertView = LayoutInflater.from(OABusinessActivity.this).inflate(R.layout.view_oa, null);
                    ItemView view = new ItemView(convertView);
                    convertView.setTag(view);
                    initItem(view, position);
                }
            }else{
                if(getItemViewType(position) == 0){
                    AddView view = (AddView)convertView.getTag();
                    initAddItem(view, position);
                }else{
                    ItemView view = (ItemView)convertView.getTag();
                    initItem(view, position);
                }
            }
            return convertView;
        }

        private void initAddItem(AddView view, final int position){
            view.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The groups come back in requestMemBerSuccess, which opens the selection
                    // dialog.
                    mPresenter.requestGroup();
                }
            });
        }

        private void initItem(ItemView view, final int position){
            OAMemberBean bean = mList.get(position);
            view.name.setText(bean.getName());
            // The head image is drawn as a circle, with the default head shown while loading and
            // when the load fails.
            Glide.with(OABusinessActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(OABusinessActivity.this)})
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(view.head);
            view.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at bind time; notifyDataSetChanged rebinds every tile,
                    // so later clicks use the new positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }

    class AddView{
        LinearLayout layout;
        public AddView(View view){
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    class ItemView{
        LinearLayout layout;
        ImageView head;
        TextView name;
        public ItemView(View view){
            layout = (LinearLayout) view.findViewById(R.id.layout);
            head = (ImageView) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name_txt);
        }
    }
}
