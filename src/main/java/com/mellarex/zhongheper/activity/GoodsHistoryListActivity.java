/*
 * Shows the inbound and outbound history for one area picked from a list passed in the launching
 * intent, and lets the user switch area through a dialog. onCreate needs that list: it selects the
 * first entry and asks the presenter for its history, or closes the screen when the list is null
 * or empty. The presenter answers through setList, which refills mList in place. The inner adapter
 * reads that same list to build each row through ViewHolder, and tapping a row opens
 * GoodsHistoryDetailActivity with that row's bean.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.GoodsHistoryListBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.GoodsHistoryListPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IGoodsHistoryListView;
import com.mellarex.zhongheper.widget.dialog.KeyValueDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsHistoryListActivity extends BaseActivity<GoodsHistoryListPresenter, IGoodsHistoryListView>  implements IGoodsHistoryListView{

    public static final String KEY_LIST = "key_list";
    @BindView(R.id.edit)
    EditText mRegionEdit;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.select_layout)
    RelativeLayout mSelectLayout;
    /**
     * Filled only through setList and never replaced, so the adapter created in initListView keeps
     * reading the current data.
     */
    private List<GoodsHistoryListBean> mList=new ArrayList<>();
    private GoodsHistoryListAdapter mAdapter;
    /**
     * Holds the area currently selected; its id is what every history request sends.
     */
    private KeyValueBean mRegionBean;
    private List<KeyValueBean> mTypeList;//小区
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_history_list);
        ButterKnife.bind(this);
        initTitleBar("历史明细");
        initEdit();
        initListView();
        // The extra is read only after initEdit has run, so the setText below already fires the
        // watcher and sets mSelectLayout's state from the first entry's name.
        mTypeList = (List<KeyValueBean>) getIntent().getSerializableExtra(KEY_LIST);
        if (mTypeList!=null&&mTypeList.size()>0) {
            mRegionEdit.setText(mTypeList.get(0).getTypeName());
            mRegionBean=mTypeList.get(0);
            mPresenter.requestHistoryList(mRegionBean.getId());
        }else{
            // With a null or empty list there is no area id to query, so the screen closes before
            // any request is made.
            finish();
            initFinishActivityAnimation();
        }
    }

    private void initEdit(){
        mRegionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty area text makes mSelectLayout unclickable with the unavailable background,
                // and any other text restores the clickable selector; StringUtil.isNull decides
                // what counts as empty.
                if(StringUtil.isNull(mRegionEdit.getText().toString())){
                    mSelectLayout.setClickable(false);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_unable_shape);
                }else{
                    mSelectLayout.setClickable(true);
                    mSelectLayout.setBackgroundResource(R.drawable.common_btn_selector);
                }
            }
        });
    }


    private void initListView(){
        View emptyView=LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // Pull gestures are turned off, so the rows change only when the presenter calls setList.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter=new GoodsHistoryListAdapter();
        mListView.setAdapter(mAdapter);
    }
    @Override
    protected Class<GoodsHistoryListPresenter> getPresenterClass() {
        return GoodsHistoryListPresenter.class;
    }

    @Override
    protected Class<IGoodsHistoryListView> getViewClass() {
        return IGoodsHistoryListView.class;
    }

    @Override
    public void setList(List<GoodsHistoryListBean> list) {
        // Clears and refills the adapter's own list rather than swapping references, then notifies
        // it so visible rows rebind; a null list would make addAll throw a NullPointerException.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.edit)
    public void changeRegion(){
        // With no area list nothing happens; choosing an entry in the dialog updates the text and
        // the stored area, then issues a new request for that area's id.
        if(mTypeList!=null){
            KeyValueDialog dialog=new KeyValueDialog(this,mTypeList);
            dialog.setTitle("请选择小区");
            dialog.setListener(new KeyValueDialog.OnItemClickListener() {
                @Override
                public void onItemClick(KeyValueBean bean) {
                    mRegionEdit.setText(bean.getTypeName());
                    mRegionBean=bean;
                    mPresenter.requestHistoryList(mRegionBean.getId());
                }
            });
            dialog.show();
        }
    }

    class ViewHolder{
        LinearLayout layout;
        TextView name;
        TextView no;
        TextView house;
        TextView amount;
        TextView time;
        TextView type;

        public ViewHolder(View v){
            layout= (LinearLayout) v.findViewById(R.id.layout);
            name= (TextView) v.findViewById(R.id.name);
            no= (TextView) v.findViewById(R.id.no);
            house= (TextView) v.findViewById(R.id.house);
            amount= (TextView) v.findViewById(R.id.amount);
            time= (TextView) v.findViewById(R.id.time_txt);
            type= (TextView) v.findViewById(R.id.type_txt);
        }
    }


    class GoodsHistoryListAdapter extends BaseAdapter{


        private int prePosition=-1;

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
            // convertView is null, otherwise the stored holder is reused, so initItem must
            // overwrite every field it touches.
            ViewHolder holder;
            if(convertView==null){
                convertView= LayoutInflater.from(GoodsHistoryListActivity.this).inflate(R.layout.list_view_goods_history, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            initItem(holder,position);
            return convertView;
        }

        private void initItem(ViewHolder holder,int position) {
            final GoodsHistoryListBean bean =mList.get(position);
            // The listener is reassigned on each bind, so a recycled row opens the bean of its
            // current position, not the one it was first built for.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(GoodsHistoryListActivity.this,GoodsHistoryDetailActivity.class);
                    intent.putExtra("key_bean",bean);
                    startActivity(intent);
                }
            });
            holder.name.setText("物料名称："+bean.getGoodsName());
            holder.no.setText("物料编码："+bean.getGoodsNo());
            holder.house.setText("所属仓库："+bean.getHouseName());
            holder.amount.setText("物料数量："+bean.getGoodsAmount());
            // A new SimpleDateFormat is created for each row and formats whatever getTime returns
            // as year-month-day hour:minute:second on a 24-hour clock.
            holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(bean.getTime()));
            // Type 0 is shown as inbound in the theme colour; every other value, not only 1, is
            // shown as outbound in red.
            if (bean.getType()==0) {
                holder.type.setText("入库");
                holder.type.setTextColor(ContextCompat.getColor(GoodsHistoryListActivity.this,R.color.color_theme ));
            }else {
                holder.type.setText("出库");
                holder.type.setTextColor(ContextCompat.getColor(GoodsHistoryListActivity.this,R.color.color_red));
            }
        }
    }
}
