/*
 * Shows one approval order. onCreate reads a mode and a list bean from the intent and asks the
 * presenter for the details, which come back through initUI. initUI fills the header, relabels
 * five generic rows by order type, loads the member grid and rebuilds the history list. In TYPE_DO
 * mode a bottom bar offers reject and agree; each opens a text dialog whose submitted text goes to
 * the presenter, and submitSuccess then closes the screen. The inner adapter and the activity
 * share mList, and ItemView caches the child views of one grid cell.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.OADoListBean;
import com.mellarex.zhongheper.model.bean.OADoOrderDetailBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.model.bean.OAOrderHistoryBean;
import com.mellarex.zhongheper.presenter.OADoOrderDetailPresenter;
import com.mellarex.zhongheper.view.IOADoOrderDetailView;
import com.mellarex.zhongheper.widget.dialog.SubmitTxtDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.gridView.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class OADoOrderDetailActivity extends BaseActivity<OADoOrderDetailPresenter, IOADoOrderDetailView>
        implements IOADoOrderDetailView {

    /**
     * Mode values read from the KEY_TYPE extra; an intent without that extra counts as TYPE_DO.
     */
    public static final int TYPE_DO = 1;
    public static final int TYPE_MINE = 2;
    /**
     * Intent extra keys: KEY_TYPE carries an int mode and KEY_BEAN a Serializable OADoListBean.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_BEAN = "key_bean";
    /**
     * Filled by ButterKnife.bind in onCreate; these views are null before that call and after
     * unbind.
     */
    @BindView(R.id.layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.order_status_txt)
    TextView mOrderStatusTxt;
    @BindView(R.id.create_time_txt)
    TextView mCreateTimeTxt;
    @BindView(R.id.department_txt)
    TextView mDepartmentTxt;
    @BindView(R.id.extra_title3)
    TextView mExtraTitle3;
    @BindView(R.id.extra3)
    TextView mExtra3;
    @BindView(R.id.extra_title4)
    TextView mExtraTitle4;
    @BindView(R.id.extra4)
    TextView mExtra4;
    @BindView(R.id.extra_title5)
    TextView mExtraTitle5;
    @BindView(R.id.extra5)
    TextView mExtra5;
    @BindView(R.id.extra_title6)
    TextView mExtraTitle6;
    @BindView(R.id.extra6)
    TextView mExtra6;
    @BindView(R.id.extra_title7)
    TextView mExtraTitle7;
    @BindView(R.id.extra7)
    TextView mExtra7;
    @BindView(R.id.grid_view)
    MyGridView mGridView;

    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * Row containers for the generic fields; initUI hides rows 4 to 6 for some order types, while
     * rows 3 and 7 always stay.
     */
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.layout4)
    LinearLayout mLayout4;
    @BindView(R.id.layout5)
    LinearLayout mLayout5;
    @BindView(R.id.layout6)
    LinearLayout mLayout6;
    @BindView(R.id.layout7)
    LinearLayout mLayout7;

    /**
     * The bean's id and type drive the detail request, and its id is sent with both decisions.
     */
    private int mType;
    private OADoListBean mBean;
    private OAOrderDetailAdapter mAdapter;
    /**
     * Backing store of the grid adapter; only OAOrderDetailAdapter.setList writes to it.
     */
    private List<OAMemberBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_do_order_detail);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_DO);
        // Any mode other than these two leaves the bottom bar with the visibility set in the
        // layout.
        if (mType == TYPE_DO) {
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if (mType == TYPE_MINE) {
            mBottomLayout.setVisibility(View.GONE);
        }
        mBean = (OADoListBean) getIntent().getSerializableExtra(KEY_BEAN);
        // Without a bean no title, adapter or detail request is set up here.
        if (mBean != null) {
            initTitleBar(mBean.getTitle());
            // The adapter is created before the request so it already exists when initUI calls
            // setList.
            initGridView();
            mPresenter.requestDetail(mBean.getId(), mBean.getType());
        }
    }

    private void initGridView() {
        mAdapter = new OAOrderDetailAdapter();
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected Class<OADoOrderDetailPresenter> getPresenterClass() {
        return OADoOrderDetailPresenter.class;
    }

    @Override
    protected Class<IOADoOrderDetailView> getViewClass() {
        return IOADoOrderDetailView.class;
    }

    @OnClick(R.id.turn_down_layout)
    public void turnDown(){
        // Rejecting sends decision code 1 with the entered text, and agree sends code 0. Both read
        // mBean, so they rely on onCreate having found the bean.
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写拒绝原因");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String txt) {
                mPresenter.submit(mBean.getId(), 1, txt);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.agree_layout)
    public void agree(){
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写同意原因");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String txt) {
                mPresenter.submit(mBean.getId(), 0, txt);
            }
        });
        dialog.show();
    }


    @Override
    public void initUI(OADoOrderDetailBean bean) {
        // Swaps the empty placeholder for the detail content once data has arrived.
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);
        // The same default avatar is shown while the image loads and when loading fails.
        Glide.with(this)
                .load(bean.getUserImg())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big)
                .error(R.mipmap.base_head_default_big)
                .into(mHeadImg);
        mNameTxt.setText(bean.getUserName());
        // Status codes 0 to 3 map to fixed labels; any other code leaves the status text as it
        // was.
        switch (bean.getOrderStatus()) {
            case 0:
                mOrderStatusTxt.setText("未审批");
                break;
            case 1:
                mOrderStatusTxt.setText("审批中");
                break;
            case 2:
                mOrderStatusTxt.setText("已通过");
                break;
            case 3:
                mOrderStatusTxt.setText("被撤回");

                break;
        }
        // extra1 and extra2 always hold the creation time and department; the meaning of extra3 to
        // extra7 depends on the order type below.
        mCreateTimeTxt.setText(bean.getExtra1());
        mDepartmentTxt.setText(bean.getExtra2());
        // Each type sets the row titles and copies extra3 to extra7. For example, type 2 with
        // extra6 of 3 shows 3 followed by a day unit, and type 5 with extra3 of 120 shows it
        // followed by a currency unit. Types 4 to 6 hide the rows they do not use, and nothing
        // here makes those rows visible again. An unknown type keeps the titles from the layout.
        switch (bean.getOrderType()) {
            case 1:
                mExtraTitle3.setText("请假类型：");
                mExtra3.setText(bean.getExtra3());
                mExtraTitle4.setText("开始时间：");
                mExtra4.setText(bean.getExtra4());
                mExtraTitle5.setText("结束时间：");
                mExtra5.setText(bean.getExtra5());
                mExtraTitle6.setText("请假天数：");
                mExtra6.setText(bean.getExtra6());
                mExtraTitle7.setText("请假事由：");
                mExtra7.setText(bean.getExtra7());
                break;
            case 2:
                mExtraTitle3.setText("出差地点：");
                mExtra3.setText(bean.getExtra3());
                mExtraTitle4.setText("开始时间：");
                mExtra4.setText(bean.getExtra4());
                mExtraTitle5.setText("结束时间：");
                mExtra5.setText(bean.getExtra5());
                mExtraTitle6.setText("出差天数：");
                mExtra6.setText(bean.getExtra6() + "天");
                mExtraTitle7.setText("出差事由：");
                mExtra7.setText(bean.getExtra7());
                break;
            case 3:
                mExtraTitle3.setText("外勤地点：");
                mExtra3.setText(bean.getExtra3());
                mExtraTitle4.setText("开始时间：");
                mExtra4.setText(bean.getExtra4());
                mExtraTitle5.setText("结束时间：");
                mExtra5.setText(bean.getExtra5());
                mExtraTitle6.setText("外勤时间：");
                mExtra6.setText(bean.getExtra6());
                mExtraTitle7.setText("外勤事由：");
                mExtra7.setText(bean.getExtra7());
                break;
            case 4:
                mExtraTitle3.setText("补卡时间：");
                mExtra3.setText(bean.getExtra3());
                mExtraTitle4.setText("补卡类型：");
                mExtra4.setText(bean.getExtra4());
                mLayout5.setVisibility(View.GONE);
                mLayout6.setVisibility(View.GONE);
                mExtraTitle7.setText("缺卡原因：");
                mExtra7.setText(bean.getExtra7());
                break;
            case 5:
                mExtraTitle3.setText("报销金额：");
                mExtra3.setText(bean.getExtra3()+"元");
                mExtraTitle4.setText("报销类型：");
                mExtra4.setText(bean.getExtra4());
                mLayout5.setVisibility(View.GONE);
                mLayout6.setVisibility(View.GONE);
                mExtraTitle7.setText("报销明细：");
                mExtra7.setText(bean.getExtra7());
                break;
            case 6:
                mExtraTitle3.setText("离职时间：");
                mExtra3.setText(bean.getExtra3());
                mLayout4.setVisibility(View.GONE);
                mLayout5.setVisibility(View.GONE);
                mLayout6.setVisibility(View.GONE);
                mExtraTitle7.setText("离职原因：");
                mExtra7.setText(bean.getExtra7());
                break;
        }
        // A null member list leaves the grid showing whatever it held before.
        if (bean.getMember() != null) {
            mAdapter.setList(bean.getMember());
        }
        if (bean.getHistory() != null) {
            // Cleared first so that a repeated initUI does not stack a second set of rows.
            mHistoryLayout.removeAllViews();
            // the applicant's own entry heads the history
            OAOrderHistoryBean item = new OAOrderHistoryBean();
            item.setHeadImg(bean.getUserImg());
            item.setName(bean.getUserName());
            item.setTime(bean.getExtra1());
            item.setDesc("发起申请");
            // Type 0 gives this entry the theme colour in the loop below.
            item.setType(0);
            // Inserted into the bean's own list, so each call with the same bean adds one more
            // applicant entry.
            bean.getHistory().add(0, item);
            for (OAOrderHistoryBean item2 : bean.getHistory()) {
                // Inflated without a parent, so layout params declared on the row's root view are
                // not applied.
                View view = LayoutInflater.from(this).inflate(R.layout.view_oa_order_detail, null);
                ImageView head = (ImageView) view.findViewById(R.id.head_img);
                TextView name = (TextView) view.findViewById(R.id.name_txt);
                TextView desc = (TextView) view.findViewById(R.id.desc_txt);
                TextView time = (TextView) view.findViewById(R.id.time_txt);
                Glide.with(this)
                        .load(item2.getHeadImg())
                        .transform(new GlideCircleTransform(this))
                        .placeholder(R.mipmap.base_head_default_big)
                        .error(R.mipmap.base_head_default_big)
                        .into(head);
                // A colon suffix separates the name from the description that follows it.
                name.setText(item2.getName() + "：");
                desc.setText(item2.getDesc());
                time.setText(item2.getTime());
                // Type 0 entries use the theme colour, and every other type uses red.
                if (item2.getType() == 0) {
                    desc.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                } else {
                    desc.setTextColor(ContextCompat.getColor(this, R.color.color_red));
                }
                mHistoryLayout.addView(view);
            }
        }
    }

    @Override
    public void submitSuccess() {
        // finish is requested first, and initFinishActivityAnimation runs after it.
        finish();
        initFinishActivityAnimation();
    }

    /**
     * Grid adapter over the activity's mList; each position indexes that list directly.
     */
    class OAOrderDetailAdapter extends BaseAdapter {

        /**
         * Copies the given list into mList rather than keeping a reference to it, then tells the
         * grid to redraw.
         */
        public void setList(List<OAMemberBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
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
            // Ids are plain positions, so they are not stable across setList calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemView itemView;
            // A cell is inflated once and then reused; the ItemView stored in its tag avoids
            // repeated findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(OADoOrderDetailActivity.this).inflate(R.layout.view_oa, null);
                itemView = new ItemView(convertView);
                convertView.setTag(itemView);
            } else {
                itemView = (ItemView) convertView.getTag();
            }
            initItem(itemView, position);
            return convertView;
        }

        private void initItem(ItemView itemView, int position) {
            // Each bind overwrites both the name and the avatar, so a reused cell shows no data
            // from its earlier position.
            OAMemberBean bean = mList.get(position);
            itemView.name.setText(bean.getName());
            Glide.with(OADoOrderDetailActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new GlideCircleTransform(OADoOrderDetailActivity.this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into(itemView.head);
            itemView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Holds the three child views of one grid cell, looked up once when the cell is inflated.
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

}
