/*
 * Shows a pull-to-refresh list of regions for one of two statistics types, patrol or inspection,
 * chosen by the launching intent. The type only decides the title and which screen a tapped row
 * opens; the presenter request carries no type. The presenter is asked for data on create and on
 * every pull. It answers through setList, appendList and onRefreshComplete, which work on mList
 * through the inner adapter.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList1Bean;
import com.mellarex.zhongheper.presenter.StatisticsPatrolList1Presenter;
import com.mellarex.zhongheper.view.IStatisticsPatrolList1View;

import java.util.ArrayList;
import java.util.List;

public class StatisticsPatrolList1Activity extends
        BaseActivity<StatisticsPatrolList1Presenter, IStatisticsPatrolList1View> implements
        IStatisticsPatrolList1View {

    @BindView(R.id.list_view) PullToRefreshListView mListView;

    private StatisticsPatrolList1Adapter mAdapter;
    private List<StatisticsPatrolList1Bean> mList = new ArrayList<>();

    /**
     * Intent key that onCreate reads for the type, which is compared against VALUE_PATROL and
     * VALUE_INSPECTION.
     */
    public static final String KEY_TYPE = "key_type";
    public static final int VALUE_PATROL = 1;
    public static final int VALUE_INSPECTION = 2;
    /**
     * Defaults to patrol, both here and when the intent has no type extra.
     */
    private int mType = 1;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_patrol1_list);
        ButterKnife.bind(this);

        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_PATROL);

        // Any value other than the two known types sets no title, and row taps then do nothing.
        switch (mType) {
            case VALUE_PATROL:
                initTitleBarWithOutFinishAnimation("巡更统计");
                break;
            case VALUE_INSPECTION:
                initTitleBarWithOutFinishAnimation("巡检统计");
                break;
        }

        initListView();
        // The first request passes true; the pull gestures pass false.
        mPresenter.requestList(true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down calls resetPageNo before requesting and pull-up does not, so the presenter's
        // paging state decides which rows come back.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
        });
        mAdapter = new StatisticsPatrolList1Adapter();
        mListView.setAdapter(mAdapter);
    }

    @Override protected Class<StatisticsPatrolList1Presenter> getPresenterClass() {
        return StatisticsPatrolList1Presenter.class;
    }

    @Override protected Class<IStatisticsPatrolList1View> getViewClass() {
        return IStatisticsPatrolList1View.class;
    }

    @Override public void setList(List<StatisticsPatrolList1Bean> list) {
        mAdapter.setList(list);
    }

    @Override public void appendList(List<StatisticsPatrolList1Bean> list) {
        mAdapter.appendList(list);
    }

    @Override public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class StatisticsPatrolList1Adapter extends BaseAdapter {

        /**
         * Replaces all rows. The list must not be null, because addAll throws on null after the
         * clear.
         */
        public void setList(List<StatisticsPatrolList1Bean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Adds rows after the current ones without clearing.
         */
        public void appendList(List<StatisticsPatrolList1Bean> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override public int getCount() {
            return mList.size();
        }

        @Override public Object getItem(int position) {
            return mList.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; the holder kept in the tag
            // saves repeated lookups.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(StatisticsPatrolList1Activity.this).inflate(R.layout.list_view_statisticspatrol1, null);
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
        final StatisticsPatrolList1Bean bean = mList.get(position);
        // A new listener is set each time a row is bound and captures that row's bean, so a
        // recycled row opens the region it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // mType is read at click time, not at bind time, though it does not change after
                // onCreate.
                switch (mType) {
                    case VALUE_PATROL:
                        Intent intent1 =
                                new Intent(StatisticsPatrolList1Activity.this, StatisticsPatrolList2Activity.class);
                        // The region id is sent under the literal key_id, the same string as
                        // KEY_ID in StatisticsInspectionList3Activity.
                        intent1.putExtra("key_id", bean.getRegionId());
                        startActivity(intent1);
                        break;
                    case VALUE_INSPECTION:
                        Intent intent2 =
                                new Intent(StatisticsPatrolList1Activity.this, StatisticsInspectionList2Activity.class);
                        intent2.putExtra("key_id", bean.getRegionId());
                        startActivity(intent2);
                        break;
                }
            }
        });
        holder.titleTv.setText(bean.getRegionName());
    }

    /**
     * Holds the clickable row container and its title view so recycled rows can reuse them.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView     titleTv;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
        }
    }
}
