package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.OADoListBean;
import com.mellarex.zhongheper.presenter.OADoOrderListPresenter;
import com.mellarex.zhongheper.view.IOADoOrderListView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Approval orders: key_type 1 lists those waiting for me (待处理), 2 those I sent (我发起的). A row
 * opens OADoOrderDetailActivity with the same type and the row's bean.
 */
public class OADoOrderListActivity extends BaseActivity<OADoOrderListPresenter, IOADoOrderListView> implements IOADoOrderListView {

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    public static final String KEY_TYPE = "key_type";

    private int mType;
    private List<OADoListBean> mList = new ArrayList<>();
    private OrderListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_do_order_list);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra(KEY_TYPE, OADoOrderDetailActivity.TYPE_DO);
        initTitleBar(mType == OADoOrderDetailActivity.TYPE_MINE ? "我发起的" : "待处理");
        mListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
        // The server sends the whole list at once, so only pull-down is offered.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mType, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mAdapter = new OrderListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return from the detail screen, where an order may have been approved.
        mPresenter.requestList(mType, true);
    }

    @Override
    protected Class<OADoOrderListPresenter> getPresenterClass() {
        return OADoOrderListPresenter.class;
    }

    @Override
    protected Class<IOADoOrderListView> getViewClass() {
        return IOADoOrderListView.class;
    }

    @Override
    public void setList(List<OADoListBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class OrderListAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(OADoOrderListActivity.this).inflate(R.layout.list_view_oa_do_order, null);
            }
            final OADoListBean bean = mList.get(position);
            Glide.with(OADoOrderListActivity.this)
                    .load(bean.getHeadUrl())
                    .transform(new GlideCircleTransform(OADoOrderListActivity.this))
                    .placeholder(R.mipmap.base_head_default_big)
                    .error(R.mipmap.base_head_default_big)
                    .into((ImageView) convertView.findViewById(R.id.head_img));
            ((TextView) convertView.findViewById(R.id.title_txt)).setText(bean.getTitle());
            ((TextView) convertView.findViewById(R.id.time_txt)).setText(bean.getCreateTime());
            ((TextView) convertView.findViewById(R.id.desc1_txt)).setText(bean.getDesc1());
            ((TextView) convertView.findViewById(R.id.desc2_txt)).setText(bean.getDesc2());
            ((TextView) convertView.findViewById(R.id.desc3_txt)).setText(bean.getDesc3());
            // The same labels as OADoOrderDetailActivity's order status.
            String[] status = {"未审批", "审批中", "已通过", "被撤回"};
            ((TextView) convertView.findViewById(R.id.status_txt)).setText(
                    bean.getStatus() >= 0 && bean.getStatus() < status.length ? status[bean.getStatus()] : "");
            ((LinearLayout) convertView.findViewById(R.id.layout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OADoOrderListActivity.this, OADoOrderDetailActivity.class);
                    intent.putExtra(OADoOrderDetailActivity.KEY_TYPE, mType);
                    intent.putExtra(OADoOrderDetailActivity.KEY_BEAN, bean);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
