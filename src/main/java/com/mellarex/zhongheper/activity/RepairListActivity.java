/*
 * Shows a paged list of work orders, either repair requests or complaints, chosen by the KEY_TYPE
 * intent extra, and filtered by a status tab. onCreate configures the title bar, the publish
 * button and the visible tabs for the chosen type, then loads page 1. Requests go through the
 * presenter's requestRepairList(showLoading, type, tab, page), and results come back through the
 * IRepairListView callbacks. setList replaces the items when pageNum is 1 and appends them
 * otherwise. The activity-level mList is the single store that the adapter and initItem both read.
 * Returning from the detail or publish screen with RESULT_OK reloads the current tab from page 1.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;
import com.mellarex.zhongheper.presenter.RepairListPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IRepairListView;

import java.util.ArrayList;
import java.util.List;

public class RepairListActivity extends BaseActivity<RepairListPresenter,IRepairListView>implements IRepairListView{
    /**
     * Tab indices; the selected one is sent to the presenter as the status filter and passed to
     * the detail screen as key_index.
     */
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_IN = 4;
    public static final int TYPE_CLEAR = 5;
    /**
     * Intent extra that selects repair or complaint mode, for this screen and for the publish
     * screen it starts.
     */
    public static final String KEY_TYPE = "key_type";
    @BindView(R.id.list)
    PullToRefreshListView mListView;
    @BindView(R.id.wait_layout)
    RelativeLayout mWaitLayout;
    @BindView(R.id.send_layout)
    RelativeLayout mSendLayout;
    @BindView(R.id.receive_layout)
    RelativeLayout mReceiveLayout;
    @BindView(R.id.in_layout)
    RelativeLayout mInLayout;
    @BindView(R.id.clear_layout)
    RelativeLayout mClearLayout;
    @BindView(R.id.wait_img)
    ImageView mWaitImg;
    @BindView(R.id.send_img)
    ImageView mSendImg;
    @BindView(R.id.receive_img)
    ImageView mReceiveImg;
    @BindView(R.id.in_img)
    ImageView mInImg;
    @BindView(R.id.clear_img)
    ImageView mClearImg;
    @BindView(R.id.wait_txt)
    TextView mWaitTxt;
    @BindView(R.id.send_txt)
    TextView mSendTxt;
    @BindView(R.id.receive_txt)
    TextView mReceiveTxt;
    @BindView(R.id.in_txt)
    TextView mInTxt;
    @BindView(R.id.clear_txt)
    TextView mClearTxt;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.line3)
    View mLine3;
    /**
     * Values for KEY_TYPE; a missing extra defaults to VALUE_REPAIR.
     */
    public static final int VALUE_REPAIR = 0x00;
    public static final int VALUE_ADVICE = 0x01;
    private int mType = 0;
    /**
     * Request codes that tell onActivityResult which screen returned; both lead to a reload.
     */
    public static final int REQUEST_CODE_DETAIL=8;
    public static final int REQUEST_CODE_ADD=16;

    private RepairListAdapter mAdapter;
    /**
     * Currently selected tab; getList reads it, so the tab handlers set it before they reload.
     */
    private int mTabIndex =TYPE_WAIT;
    /**
     * Page count from the latest response; it is 0 until the first response arrives, so an early
     * pull-up sees pageNum 1 >= 0 and only ends the refresh.
     */
    private int totalPage;
    /**
     * Backing store shared by the adapter methods and initItem.
     */
    private List<RepairListNewBean> mList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);
        // A KEY_TYPE value other than the two known ones matches no case, so no title bar or
        // publish button is set up, but the list still loads with that type.
        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_REPAIR);
        switch(mType){
            case VALUE_REPAIR:
                initTitleBarWithOutFinishAnimation("报修工单");
                initSettingImg(R.mipmap.icon_neighborhood_pen, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(RepairListActivity.this,RepairPublishActivity.class);
                        intent.putExtra(KEY_TYPE, VALUE_REPAIR);
                        startActivityForResult(intent, REQUEST_CODE_ADD);
                    }
                });
                break;
            case VALUE_ADVICE:
                initTitleBarWithOutFinishAnimation("投诉工单");
                initSettingImg(R.mipmap.icon_neighborhood_pen, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(RepairListActivity.this,RepairPublishActivity.class);
                        intent.putExtra(KEY_TYPE, VALUE_ADVICE);
                        startActivityForResult(intent, REQUEST_CODE_ADD);
                    }
                });
                // Complaint mode uses only the first two tabs: it relabels them and hides the
                // other three tabs and the separator lines.
                mWaitTxt.setText("未回复");
                mSendTxt.setText("已回复");
                mClearLayout.setVisibility(View.GONE);
                mReceiveLayout.setVisibility(View.GONE);
                mInLayout.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
                break;
        }
        initListView();
        pageNum=1;
        // The first load runs without the loading indicator; getList resets pageNum to 1 anyway.
        getList(false);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so setList replaces the list instead of appending.
                getList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPage 3 and pageNum 3, nothing is requested; with pageNum 2,
                // page 3 is requested and appended.
                if (pageNum >= totalPage) {
                    // No request is sent in this case, so the pull-up animation has to be ended
                    // here.
                    onRefreshComplete();
                } else {
                    pageNum = pageNum + 1;
                    // Calls the presenter directly rather than getList, because getList would
                    // reset pageNum to 1.
                    mPresenter.requestRepairList(false, mType, mTabIndex, pageNum);
                }
            }
        });
        mAdapter = new RepairListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<RepairListPresenter> getPresenterClass() {
        return RepairListPresenter.class;
    }

    @Override
    protected Class<IRepairListView> getViewClass() {
        return IRepairListView.class;
    }

    @Override
    public void setList(PageBean items) {
        // A null page leaves the list and totalPage as they were.
        if(items!=null){
            totalPage=items.totalPage;
            // items.list is converted through Gson with a TypeToken so that the element type
            // RepairListNewBean is kept for the generic list.
            List<RepairListNewBean> list = GsonUtils.getInstants().GsonObjectToList2(items.list, new TypeToken<List<RepairListNewBean>>() {}.getType());
            // pageNum decides between replace and append: page 1 replaces, and every later page
            // adds to the end.
            if(pageNum==1){
                mAdapter.setList(list);
            }else {
                mAdapter.appendList(list);
            }
        }
    }

    @Override
    public void onRefreshStart() {
        mListView.setRefreshing(true);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @OnClick(R.id.wait_layout)
    public void waiting(){
        // Tapping the tab that is already selected does nothing, which avoids a reload.
        if(mTabIndex!=TYPE_WAIT){
            mPresenter.clear();
            // The handler resets every tab's look, highlights this one, sets mTabIndex before
            // getList reads it, and empties the adapter so the old tab's items are not shown while
            // loading.
            initAllTab();
            mWaitLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.color_activity_background));
            mWaitTxt.setTextColor(ContextCompat.getColor(this,R.color.color_theme));
            mWaitImg.setVisibility(View.VISIBLE);
            mTabIndex =TYPE_WAIT;
            mAdapter.clearList();
            getList(true);
        }

    }

    @OnClick(R.id.send_layout)
    public void send(){
        if(mTabIndex!=TYPE_SEND){
            mPresenter.clear();
            initAllTab();
            mSendLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.color_activity_background));
            mSendTxt.setTextColor(ContextCompat.getColor(this,R.color.color_theme));
            mSendImg.setVisibility(View.VISIBLE);
            mTabIndex =TYPE_SEND;
            mAdapter.clearList();
            getList(true);
        }
    }

    @OnClick(R.id.receive_layout)
    public void receive(){
        if(mTabIndex!=TYPE_RECEIVE){
            mPresenter.clear();
            initAllTab();
            mReceiveLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_activity_background));
            mReceiveTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            mReceiveImg.setVisibility(View.VISIBLE);
            mTabIndex =TYPE_RECEIVE;
            mAdapter.clearList();
            getList(true);
        }
    }

    /**
     * Every call starts from page 1 and passes the current type and tab.
     */
    private void getList(boolean showLoading){
        pageNum=1;
        mPresenter.requestRepairList(showLoading, mType, mTabIndex, pageNum);
    }

    @OnClick(R.id.in_layout)
    public void in(){
        if(mTabIndex!=TYPE_IN){
            mPresenter.clear();
            initAllTab();
            mInLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_activity_background));
            mInTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            mInImg.setVisibility(View.VISIBLE);
            mTabIndex =TYPE_IN;
            mAdapter.clearList();
            getList(true);
        }
    }

    @OnClick(R.id.clear_layout)
    public void clear(){
        if(mTabIndex!=TYPE_CLEAR){
            mPresenter.clear();
            initAllTab();
            mClearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_activity_background));
            mClearTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            mClearImg.setVisibility(View.VISIBLE);
            mTabIndex =TYPE_CLEAR;
            mAdapter.clearList();
            getList(true);
        }
    }

    /**
     * Resets all five tabs to the unselected look, including tabs hidden in complaint mode.
     */
    private void initAllTab(){
        mWaitLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white));
        mWaitTxt.setTextColor(ContextCompat.getColor(this,R.color.color_txt_2));
        mWaitImg.setVisibility(View.GONE);
        mSendLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white));
        mSendTxt.setTextColor(ContextCompat.getColor(this,R.color.color_txt_2));
        mSendImg.setVisibility(View.GONE);
        mReceiveLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        mReceiveTxt.setTextColor(ContextCompat.getColor(this, R.color.color_txt_2));
        mReceiveImg.setVisibility(View.GONE);
        mInLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        mInTxt.setTextColor(ContextCompat.getColor(this, R.color.color_txt_2));
        mInImg.setVisibility(View.GONE);
        mClearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        mClearTxt.setTextColor(ContextCompat.getColor(this, R.color.color_txt_2));
        mClearImg.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either child screen clears the list and reloads page 1 with the loading
        // indicator; cancelled or other results change nothing.
        if(requestCode==REQUEST_CODE_DETAIL&&resultCode==RESULT_OK){
            mAdapter.clearList();
            getList(true);
        }else if(requestCode==REQUEST_CODE_ADD&&resultCode==RESULT_OK){
            mAdapter.clearList();
            getList(true);
        }
    }

    class RepairListAdapter extends BaseAdapter {
        private int prePosition=-1;
        /**
         * Empties the shared mList and redraws, so an empty view shows until new data arrives.
         */
        public void clearList(){
            mList.clear();
            notifyDataSetChanged();
        }

        /**
         * Replaces the contents in place rather than assigning a new list, because initItem reads
         * the same mList.
         */
        public void setList(List<RepairListNewBean> list){
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<RepairListNewBean> list){
            mList.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only new rows are inflated; a recycled row reuses the ViewHolder stored in its tag.
            if(view==null){
                view= LayoutInflater.from(RepairListActivity.this).inflate(R.layout.list_view_repair,null);
                holder=new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder=(ViewHolder)view.getTag();
            }
            initItem(holder, i);
            return view;
        }
    }

    /**
     * Caches each row's child views so that a recycled row skips findViewById.
     */
    class ViewHolder{
        LinearLayout layout;
        TextView title;
        TextView region;
        TextView content;
        TextView time;
        TextView status;
        View isReadView;

        public ViewHolder(View itemView) {
            layout=(LinearLayout)itemView.findViewById(R.id.layout);
            isReadView=itemView.findViewById(R.id.repair_is_read_view);
            title=(TextView)itemView.findViewById(R.id.repair_title_txt);
            content=(TextView)itemView.findViewById(R.id.repair_content_txt);
            region=(TextView)itemView.findViewById(R.id.repair_region_txt);
            time=(TextView)itemView.findViewById(R.id.repair_time_txt);
            status=(TextView)itemView.findViewById(R.id.repair_status_txt);
        }
    }

    private void initItem(ViewHolder holder, int index) {
        final RepairListNewBean bean = mList.get(index);
        // The unread marker shows only for items whose isRead is false.
        if(bean.isRead){
            holder.isReadView.setVisibility(View.GONE);
        }else {
            holder.isReadView.setVisibility(View.VISIBLE);
        }
        // Repair rows are titled by applyName, and other modes by typeName.
        holder.title.setText(mType == VALUE_REPAIR ?bean.applyName : bean.typeName);
        holder.region.setText(bean.projectName);
        holder.content.setText(bean.content);
        holder.time.setText(bean.createTime);
        // emergencyStatus 1 and 2 each get a label; any other value clears the text so a recycled
        // row shows no stale label.
        holder.status.setText(bean.emergencyStatus==1?"紧急":(bean.emergencyStatus==2?"非常紧急":""));
        // The listener is set again on every bind because rows are recycled; the final bean ties
        // each click to the item now shown in that row.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RepairListActivity.this,RepairDetailActivity.class);
                // Passes the mode, the tab and the item id; the REQUEST_CODE_DETAIL result lets
                // onActivityResult reload the list.
                intent.putExtra("key_type", mType);
                intent.putExtra("key_index", mTabIndex);
                intent.putExtra("key_id", bean.id);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }
}
