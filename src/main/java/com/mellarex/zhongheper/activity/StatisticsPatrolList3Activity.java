/*
 * Shows a pull-to-refresh list of patrol points for the route id from the starting Intent, each
 * row giving the point name, the required check-in time and either the actual time or the status
 * view. onCreate binds views, builds the list and makes the first presenter request. The presenter
 * feeds rows back through setList and appendList, which write the activity's mList that getView
 * and initItem read.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList3Bean;
import com.mellarex.zhongheper.presenter.StatisticsPatrolList3Presenter;
import com.mellarex.zhongheper.view.IStatisticsPatrolList3View;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class StatisticsPatrolList3Activity
        extends BaseActivity<StatisticsPatrolList3Presenter, IStatisticsPatrolList3View>
        implements IStatisticsPatrolList3View {

    /**
     * Key under which StatisticsPatrolList2Activity passes the route id; read with -1 as default.
     */
    public static final String KEY_ID = "key_id";

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private StatisticsPatrolList3Adapter mAdapter;

    private List<StatisticsPatrolList3Bean> mList = new ArrayList<>();

    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_patrol3_list);
        // Must follow setContentView so R.id.list_view exists, and precede initListView, which
        // uses mListView.
        ButterKnife.bind(this);

        mId = getIntent().getIntExtra(KEY_ID, -1);

        initTitleBarWithOutFinishAnimation("设备列表");
        initListView();

        // First load passes true; the pull callbacks pass false.
        mPresenter.requestList(mId, true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down calls resetPageNo before requesting, pull-up does not.
                mPresenter.resetPageNo();
                mPresenter.requestList(mId, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mId, false);
            }
        });
        // Created before the first request so setList and appendList find mAdapter set.
        mAdapter = new StatisticsPatrolList3Adapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<StatisticsPatrolList3Presenter> getPresenterClass() {
        return StatisticsPatrolList3Presenter.class;
    }

    @Override
    protected Class<IStatisticsPatrolList3View> getViewClass() {
        return IStatisticsPatrolList3View.class;
    }

    @Override
    public void setList(List<StatisticsPatrolList3Bean> list) {
        // Replaces every row; an empty list leaves the empty view showing.
        mAdapter.setList(list);
    }

    @Override
    public void appendList(List<StatisticsPatrolList3Bean> list) {
        mAdapter.appendList(list);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class StatisticsPatrolList3Adapter extends BaseAdapter {
        public void setList(List<StatisticsPatrolList3Bean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsPatrolList3Bean> list) {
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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reused row views carry their ViewHolder as tag, so inflation and lookups happen once
            // per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsPatrolList3Activity.this)
                        .inflate(R.layout.list_view_statisticspatrol3, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            initItem(holder, position);

            return convertView;
        }
    }

    private void initItem(ViewHolder holder, int position) {
        StatisticsPatrolList3Bean bean = mList.get(position);
        holder.titleTv.setText("地点：" + bean.getPointName());
        // Status 1 shows the actual time and hides statusTv, status 0 does the reverse; any other
        // status changes neither visibility, so a recycled row keeps the previous item's layout
        // and click-time text.
        if (bean.getStatus() == 1) {
            holder.clickTimeTv.setVisibility(View.VISIBLE);
            holder.statusTv.setVisibility(View.GONE);
            holder.clickTimeTv.setText("实际巡更时间：" + bean.getClickTime());
        } else if (bean.getStatus() == 0) {
            holder.clickTimeTv.setVisibility(View.GONE);
            holder.statusTv.setVisibility(View.VISIBLE);
        }
        // Set for every status, outside the branches, so a recycled row always shows this item's
        // required time.
        holder.checkTimeTv.setText("要求签到时间：" + bean.getCheckTime());
    }

    /**
     * Holds the four text views of one row for reuse across binds.
     */
    class ViewHolder {
        TextView titleTv, clickTimeTv, statusTv, checkTimeTv;

        public ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.patrol_title_tv);
            clickTimeTv = (TextView) view.findViewById(R.id.click_time_tv);
            statusTv = (TextView) view.findViewById(R.id.status_tv);
            checkTimeTv = (TextView) view.findViewById(R.id.check_time_tv);
        }
    }
}
