/*
 * Builds a form for requesting a make-up punch. Name, phone and company are prefilled from the
 * stored user, a date and a punch type are chosen through dialogs, and approvers are collected in
 * a grid backed by mList. Every text change and every approver added or removed calls initBtn,
 * which enables the submit button only when all fields hold text and mList has at least one member
 * besides the trailing add entry. Tapping the add entry asks the presenter for groups, and
 * requestMemBerSuccess then opens a member picker. submit repeats the same check, joins the
 * approver ids and hands the parsed date to the presenter, and commitSuccess closes the screen.
 */
package com.mellarex.zhongheper.activity;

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
import com.mellarex.zhongheper.presenter.OACardPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IOACardView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;
import com.mellarex.zhongheper.widget.dialog.UserDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.gridView.MyGridView;
import com.mellarex.zhongheper.widget.timePicker.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OACardActivity extends BaseActivity<OACardPresenter, IOACardView> implements IOACardView {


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
    @BindView(R.id.start_time_edit)
    EditText mCardTimeEdit;
    @BindView(R.id.start_time_delete_img)
    ImageView mCardTimeDeleteImg;
    @BindView(R.id.end_time_edit)
    EditText mCardTypeEdit;
    @BindView(R.id.end_time_delete_img)
    ImageView mCardTypeDeleteImg;
    @BindView(R.id.reason_edit)
    EditText mReasonEdit;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.submit_txt)
    TextView mSubmitTxt;

    /**
     * The adapter's constructor appends the add entry to mList, and members are always inserted
     * before it, so the add entry is kept last.
     */
    private OAAdapter mAdapter;
    private List<OAMemberBean> mList = new ArrayList<>();
    /**
     * Set only by the type dialog in endTime, and submit reads its id.
     */
    private KeyValueBean mTypeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_card);
        ButterKnife.bind(this);
        initTitleBar("补卡申请");
        // initGridView runs first so mList already holds the add entry. The watchers are
        // registered before initUserInfo, so the prefilled text fires them and the button state is
        // updated straight away.
        initGridView();
        initEditText(mNameEdit,mNameDeleteImg);
        initEditText(mPhoneEdit,mPhoneDeleteImg);
        initEditText(mCompanyEdit,mCompanyDeleteImg);
        initEditText(mCardTimeEdit,mCardTimeDeleteImg);
        initEditText(mCardTypeEdit,mCardTypeDeleteImg);
        initReasonEdit();
        initUserInfo();
    }

    private void initGridView(){
        mAdapter = new OAAdapter();
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Ties a clear icon to an edit. The icon shows only while the edit has focus and holds text,
     * and it hides when focus is lost or the text is emptied. Tapping the icon clears the text,
     * which fires afterTextChanged again, so the icon hides and the button state is re-evaluated.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!StringUtil.isNull(edit.getText().toString())){
                    // The isFocused check means text set by initUserInfo or by a picker does not
                    // show the icon on a field the user is not editing.
                    if(edit.isFocused()) deleteImg.setVisibility(View.VISIBLE);
                }else{
                    deleteImg.setVisibility(View.GONE);
                }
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
     * Uses the same condition as submit: six non-empty fields and an mList size above 1, because
     * one slot is always the add entry. For example, with one approver the size is 2 and the
     * button becomes clickable, and removing that approver drops it back to 1 and disables the
     * button.
     */
    private void initBtn(){
        if(!StringUtil.isNull(mNameEdit.getText().toString()) && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mCardTimeEdit.getText().toString())
                && !StringUtil.isNull(mCardTypeEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString())
                && mList.size() > 1){
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_selector);
            mSubmitTxt.setClickable(true);
        }else{
            mSubmitTxt.setBackgroundResource(R.drawable.common_btn_unable_shape);
            mSubmitTxt.setClickable(false);
        }
    }

    /**
     * The reason field has no clear icon, so it only needs the button refresh.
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
     * Each setText fires the watcher from initEditText, so initBtn runs once per prefilled field.
     */
    private void initUserInfo(){
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
        mPhoneEdit.setText(AppInfo.getUserBean(this).getUserPhone());
        mCompanyEdit.setText(AppInfo.getUserBean(this).getCompanyName());
    }

    @Nullable
    @Override
    protected Class<OACardPresenter> getPresenterClass() {
        return OACardPresenter.class;
    }

    @Override
    protected Class<IOACardView> getViewClass() {
        return IOACardView.class;
    }

    @Override
    public void requestMemBerSuccess(List<OAGroupBean> result) {
        UserDialog dialog = new UserDialog(this,result);
        dialog.setListener(new UserDialog.OnMemberSelectListener() {
            @Override
            public void onMemberSelect(OAMemberBean bean) {
                for (OAMemberBean b : mList) {
                    if(b.getId() == bean.getId()){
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

    @OnClick(R.id.layout)
    public void cancelKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.start_time_edit)
    public void startTime(){
        String beginTime = "2015-01-01 00:00";
        String endTime = "2030-01-01 00:00";

        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the text before the first space and drops the time part, so the field
                // holds a yyyy-MM-dd date that submit can parse.
                mCardTimeEdit.setText(time.split(" ")[0]);
            }
        }, beginTime, endTime);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis()));
    }

    @OnClick(R.id.end_time_edit)
    public void endTime(){
        List<KeyValueBean> list = new ArrayList<>();
        KeyValueBean shangBean = new KeyValueBean();
        shangBean.setId(1);
        shangBean.setTypeName("上班签到");
        KeyValueBean xiaBean = new KeyValueBean();
        xiaBean.setId(2);
        xiaBean.setTypeName("下班签退");
        list.add(shangBean);
        list.add(xiaBean);
        KeyValueDialog dialog = new KeyValueDialog(this,list);
        dialog.setTitle("请选择请假类型");
        dialog.setListener(new KeyValueDialog.OnItemClickListener() {
            @Override
            public void onItemClick(KeyValueBean bean) {
                mCardTypeEdit.setText(bean.getTypeName());
                mTypeBean = bean;
            }
        });
        dialog.show();
    }

    /**
     * Adapter over the activity's mList. getItemViewType returns each bean's own type while
     * getViewTypeCount declares two, and BaseAdapter requires types from 0 to count-1, so the add
     * entry uses 0 and member beans must report 1.
     */
    class OAAdapter extends BaseAdapter{

        // The last entry (type 0) is the "add approver" button; members are inserted before it.
        public OAAdapter(){
            OAMemberBean bean = new OAMemberBean();
            bean.setType(0);
            mList.add(bean);
        }

        /**
         * Inserts at size-1 so the add entry stays last; for example, [A, add] becomes [A, B,
         * add].
         */
        public void addNumber(OAMemberBean bean){
            mList.add(mList.size() -1,bean);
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = LayoutInflater.from(OACardActivity.this).inflate(R.layout.view_oa_add, null);
                    AddView addView = new AddView(convertView);
                    convertView.setTag(addView);
                    initAddItem(addView,position);
                }else{
                    convertView = LayoutInflater.from(OACardActivity.this).inflate(R.layout.view_oa, null);
                    ItemView itemView = new ItemView(convertView);
                    convertView.setTag(itemView);
                    initItem(itemView,position);
                }
            }else{
                if(getItemViewType(position) == 0){
                    AddView addView = (AddView) convertView.getTag();
                    initAddItem(addView,position);
                }else{
                    ItemView itemView = (ItemView) convertView.getTag();
                    initItem(itemView,position);
                }
            }
            return convertView;
        }

        /**
         * The add entry's click only asks the presenter for groups, and the result comes back
         * through requestMemBerSuccess.
         */
        private void initAddItem(AddView addView,int position){
            addView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.requestGroup();
                }
            });
        }

        /**
         * Loads the avatar as a circle, using the default head image both while loading and on
         * failure. Tapping a member removes it by the position captured at bind time.
         * notifyDataSetChanged then rebinds every row, so later rows pick up their shifted
         * positions.
         */
        private void initItem(ItemView itemView,final int position){
            OAMemberBean bean = mList.get(position);
            itemView.name.setText(bean.getName());
            Glide.with(OACardActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new GlideCircleTransform(OACardActivity.this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(itemView.head);
            itemView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mList.remove(position);
                    notifyDataSetChanged();
                    initBtn();
                }
            });
        }
    }

    @OnClick(R.id.submit_txt)
    public void submit(){
        if(!StringUtil.isNull(mNameEdit.getText().toString()) && !StringUtil.isNull(mPhoneEdit.getText().toString())
                && !StringUtil.isNull(mCompanyEdit.getText().toString())
                && !StringUtil.isNull(mCardTimeEdit.getText().toString())
                && !StringUtil.isNull(mCardTypeEdit.getText().toString())
                && !StringUtil.isNull(mReasonEdit.getText().toString())
                && mList.size() > 1){
            // Uses the default locale and time zone to parse the text that startTime wrote.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String resolverList = "";
            for(int i = 0; i < mList.size() - 1; i++) {
                OAMemberBean bean = mList.get(i);
                if(i == mList.size() - 2){
                    resolverList = resolverList + bean.getId();
                }else{
                    resolverList = resolverList + bean.getId() + ",";
                }
            }
            try {
                // The date is sent as epoch milliseconds at local midnight, along with the type id
                // from mTypeBean, the reason and the name. Phone and company are not passed. On a
                // ParseException only a toast is shown and nothing is sent.
                mPresenter.submit(sdf.parse(mCardTimeEdit.getText().toString()).getTime(),mTypeBean.getId(),mReasonEdit.getText().toString(),mNameEdit.getText().toString(),resolverList);
            } catch (ParseException e) {
                e.printStackTrace();
                showToast("时间格式不正确，请重新选择时间");
            }
        }
    }

    /**
     * Holder for a member row, cached in the row's tag so recycled rows skip the findViewById
     * calls.
     */
    class ItemView {
        LinearLayout layout;
        ImageView head;
        TextView name;

        public ItemView(View view){
            layout = (LinearLayout) view.findViewById(R.id.layout);
            head = (ImageView) view.findViewById(R.id.head_img);
            name = (TextView) view.findViewById(R.id.name_txt);
        }

    }

    /**
     * Holder for the add entry, which only needs its layout for the click.
     */
    class AddView {
        LinearLayout layout;

        public AddView(View view){
            layout = (LinearLayout) view.findViewById(R.id.layout);
        }

    }
}
