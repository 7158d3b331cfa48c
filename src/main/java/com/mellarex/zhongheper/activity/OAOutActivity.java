/*
 * Runs a field-work application form with eight text fields, a start and end time chosen through
 * date pickers, and a grid of approvers. Every text change and every approver add or removal
 * reruns initBtn, which enables the submit button only when all fields are filled and at least one
 * approver is present. mList is shared by the activity and OAAdapter and ends with a type-0 entry
 * that is drawn as the add tile. Tapping that tile asks the presenter for groups, and a member
 * picked in the UserDialog opened by requestMemBerSuccess is inserted just before the tile. submit
 * joins the approver ids, converts the times and passes the form to the presenter; commitSuccess
 * closes the screen.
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
import com.mellarex.zhongheper.presenter.OAOutPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOAOutView;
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

/**
 * oa外勤申请
 * 
 */

public class OAOutActivity extends BaseActivity<OAOutPresenter,IOAOutView>
        implements IOAOutView{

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
    private OAAdapter mAdapter;
    /**
     * Start time in epoch millis from the picker. 0 means not chosen: the delete icon restores it,
     * and the end picker skips its ordering check while it is 0.
     */
    private long starttime;
    /**
     * End time in epoch millis, with the same 0-means-unset rule as starttime.
     */
    private long endtime;
    /**
     * Approvers followed by one type-0 placeholder that draws the add tile, so size() > 1 means at
     * least one real approver has been added.
     */
    private List<OAMemberBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_out);

        // Must run before any helper below, since they all read the bound fields.
        ButterKnife.bind(this);
        initTitleBar("外勤申请");
        // Creating the adapter adds the placeholder to mList. It has to exist before
        // initUserInfo's setText calls trigger initBtn, which reads mList.
        initGridView();
        initEditText(mNameEdit,mNameDeleteImg);
        initEditText(mPhoneEdit,mPhoneDeleteImg);
        initEditText(mCompanyEdit,mCompanyDeleteImg);
        initEditText(mAreaEdit,mAreaDeleteImg);
        initEditText(mStartTimeEdit,mStartTimeDeleteImg);
        initEditText(mEndTimeEdit,mEndTimeDeleteImg);
        initEditText(mDayEdit,mDayDeleteImg);
        initReasonEdit();
        // Runs after the watchers are installed, so filling in name, phone and company also runs
        // initBtn and sets the button's first state.
        initUserInfo();
    }

    private void initGridView(){
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
    }

    /**
     * 初始化输入框
     * @param edit
     * @param deleteImg
     */
    private void initEditText(final EditText edit, final ImageView deleteImg){
        // The delete icon is shown only while the field has focus and holds text; losing focus
        // always hides it.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set while the field is unfocused, as by a picker or initUserInfo, leaves
                // the icon hidden. Emptied text hides it either way.
                if(!StringUtil.isNull(edit.getText().toString())){
                    if(edit.isFocused()){
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    deleteImg.setVisibility(View.GONE);
                }
                // Every edit of these seven fields rechecks the submit button.
                initBtn();
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides this icon and
                // disables submit.
                edit.setText("");
                // For the two time fields the stored millis go back to 0, so a later pick is not
                // checked against a bound the user has cleared.
                if(edit == mStartTimeEdit){
                    starttime = 0;
                }else if(edit == mEndTimeEdit){
                    endtime = 0;
                }
            }
        });
    }

    /**
     * Enables submit only when all eight fields pass StringUtil.isNull as non-empty and mList
     * holds an approver besides the placeholder. submit repeats the same test, so it does not
     * depend on the button state alone.
     */
    private void initBtn(){
        if(!StringUtil.isNull(mNameEdit.getText().toString()) &&
                !StringUtil.isNull(mPhoneEdit.getText().toString()) &&
                !StringUtil.isNull(mCompanyEdit.getText().toString()) &&
                !StringUtil.isNull(mAreaEdit.getText().toString()) &&
                !StringUtil.isNull(mStartTimeEdit.getText().toString()) &&
                !StringUtil.isNull(mEndTimeEdit.getText().toString()) &&
                !StringUtil.isNull(mDayEdit.getText().toString()) &&
                !StringUtil.isNull(mReasonEdit.getText().toString()) &&
                mList.size() > 1){
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }else{
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    /**
     * The reason field has no delete icon, so it only needs the button recheck.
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

    /**
     * Prefills name, phone and company from AppInfo.getUserBean. Each setText fires that field's
     * watcher.
     */
    private void initUserInfo(){
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    @Override
    protected Class<OAOutPresenter> getPresenterClass() {
        return OAOutPresenter.class;
    }

    @Override
    protected Class<IOAOutView> getViewClass() {
        return IOAOutView.class;
    }

    /**
     * Shows the groups in a UserDialog. A picked member whose getId matches an entry already in
     * mList is refused with a toast; otherwise it goes in before the add tile and the button state
     * is rechecked.
     */
    @Override
    public void requestMemBerSuccess(List<OAGroupBean> list) {
        UserDialog dialog = new UserDialog(this,list);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                for(OAMemberBean memberBean : mList){
                    if(memberBean.getId() == bean.getId()){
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
        // The screen is finished first, and initFinishActivityAnimation is called after it.
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Row types come from each entry's getType, with 0 for the add tile. Because getViewTypeCount
     * returns 2, every entry's type must be 0 or 1.
     */
    class OAAdapter extends BaseAdapter{

        /**
         * Seeds mList with the type-0 placeholder, so a second adapter instance would add a second
         * add tile.
         */
        public OAAdapter(){
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        public void addNumber(OAMemberBean bean){
            // Inserting at size - 1 keeps the add tile last. Example: [A, add] has size 2, so B
            // goes in at index 1, giving [A, B, add].
            mList.add(mList.size() - 1, bean);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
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

        /**
         * Reuses convertView through the holder in its tag and chooses the holder by row type.
         * Click listeners are bound again on every call, so they capture the row's current
         * position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                if(getItemViewType(position) == 0){
                    // Inflated with a null parent, so the row layout is not attached to the grid
                    // here.
                    convertView = LayoutInflater.from(OAOutActivity.this).inflate(R.layout.view_oa_add,null);
                    AddView view = new AddView(convertView);
                    convertView.setTag(view);
                    initAddItem(view,position);
                }else{
                    convertView = LayoutInflater.from(OAOutActivity.this).inflate(R.layout.view_oa,null);
                    ItemView view = new ItemView(convertView);
                    convertView.setTag(view);
                    initItem(view,position);
                }
            }else{
                if(getItemViewType(position) == 0){
                    AddView view = (AddView) convertView.getTag();
                    initAddItem(view,position);
                }else{
                    ItemView view = (ItemView)convertView.getTag();
                    initItem(view,position);
                }
            }
            return convertView;
        }

        /**
         * The add tile only asks the presenter for groups; the dialog opens once the list reaches
         * requestMemBerSuccess.
         */
        private void initAddItem(AddView view,final int position){
            view.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.requestGroup();
                }
            });
        }

        /**
         * Fills an approver row with its name and a circle-cropped avatar loaded by Glide, falling
         * back to the default head image while loading or on error.
         */
        private void initItem(ItemView view,final int position){
            OAMemberBean bean = mList.get(position);
            view.name.setText(bean.getName());
            Glide.with(OAOutActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new GlideCircleTransform(OAOutActivity.this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(view.head);
            view.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time. notifyDataSetChanged then
                    // rebinds every row, so the remaining listeners pick up their shifted
                    // positions.
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }

    class AddView{
        LinearLayout layout;

        public AddView(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }

    class ItemView{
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
     * Tapping the root layout hides the soft keyboard through its window token.
     */
    @OnClick(R.id.layout)
    public void cancelKeyBoard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    /**
     * Opens the picker between the two bounds, starting at today's date. A pick is accepted only
     * if it is strictly before the stored end time. Example: with the end at 10:00, picking 10:00
     * on the same day gives millTime == endtime, so the toast shows and the field keeps its old
     * text.
     */
    @OnClick(R.id.start_time_edit)
    public void startTime(){
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";

        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's text is parsed in this pattern with the default time zone. On a
                // parse failure only the trace is printed, and both the field and starttime stay
                // unchanged.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf1.parse(time);
                    long millTime = date.getTime();
                    // endtime == 0 means no end has been chosen yet, so any start is accepted.
                    if(millTime != 0 && endtime != 0){
                        if(millTime >= endtime){
                            showToast("开始时间必须比结束时间小");
                        }else{
                            starttime = millTime;
                            mStartTimeEdit.setText(time);
                        }
                    }else{
                        starttime = millTime;
                        mStartTimeEdit.setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, beginTime, endTime);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA).format(System.currentTimeMillis()));
    }

    /**
     * Mirrors startTime. A pick is accepted only if it is strictly after the stored start, and any
     * pick is accepted while starttime is 0.
     */
    @OnClick(R.id.end_time_edit)
    public void endTime(){
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";

        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf1.parse(time);
                    long millTime = date.getTime();
                    if(millTime != 0 && starttime != 0){
                        // Equal times are refused here too, so start and end can never match.
                        if(starttime >= millTime){
                            showToast("结束时间必须比开始时间大");
                        }else{
                            endtime = millTime;
                            mEndTimeEdit.setText(time);
                        }
                    }else{
                        endtime = millTime;
                        mEndTimeEdit.setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, beginTime, endTime);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA).format(System.currentTimeMillis()));
    }

    /**
     * Rechecks the same conditions as initBtn and does nothing if any fails.
     */
    @OnClick(R.id.submit_txt)
    public void submit(){
        if(!StringUtil.isNull(mNameEdit.getText().toString()) &&
                !StringUtil.isNull(mPhoneEdit.getText().toString()) &&
                !StringUtil.isNull(mCompanyEdit.getText().toString()) &&
                !StringUtil.isNull(mAreaEdit.getText().toString()) &&
                !StringUtil.isNull(mStartTimeEdit.getText().toString()) &&
                !StringUtil.isNull(mEndTimeEdit.getText().toString()) &&
                !StringUtil.isNull(mDayEdit.getText().toString()) &&
                !StringUtil.isNull(mReasonEdit.getText().toString()) &&
                mList.size() > 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Joins every id except the placeholder's. Example: mList [id 3, id 7, add] has size
            // 3, so i runs 0 to 1; i == 1 equals size - 2, which gives 3,7 with no trailing comma.
            String userIds = "";
            for(int i = 0;i<mList.size() - 1;i++){
                OAMemberBean bean = mList.get(i);
                if(i == mList.size() - 2){
                    userIds += bean.getId();
                }else{
                    userIds += (bean.getId() + ",");
                }
            }
            try {
                // Times are re-parsed from the field text, which the pickers wrote in this same
                // pattern. A parse failure skips the submit and shows a toast.
                mPresenter.submit(mAreaEdit.getText().toString(),
                        sdf.parse(mStartTimeEdit.getText().toString()).getTime(),
                        sdf.parse(mEndTimeEdit.getText().toString()).getTime(),
                        mDayEdit.getText().toString(),
                        mReasonEdit.getText().toString(),
                        mNameEdit.getText().toString(),
                        userIds);
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("时间格式不正确，请重新选择时间");
            }
        }
    }
}
