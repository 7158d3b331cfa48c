/*
 * Shows a pull-to-refresh list of patrol routes for the id passed in the starting Intent, and
 * opens the device list for a route when its row is tapped. onCreate binds the views, builds the
 * list and makes the first presenter request, and the presenter answers through setList,
 * appendList and onRefreshComplete. The adapter and initItem both read the activity's mList, which
 * setList replaces and appendList extends.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList2Bean;
import com.mellarex.zhongheper.presenter.StatisticsPatrolList2Presenter;
import com.mellarex.zhongheper.view.IStatisticsPatrolList2View;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更路线列表
 */
public class StatisticsPatrolList2Activity
        extends BaseActivity<StatisticsPatrolList2Presenter, IStatisticsPatrolList2View>
        implements IStatisticsPatrolList2View {

    /**
     * Intent extra key for the id that is passed to every presenter request.
     */
    public static final String KEY_ID = "key_id";

    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private StatisticsPatrolList2Adapter mAdapter;

    /**
     * Rows shared by the adapter and initItem; only the adapter's setList and appendList change
     * it.
     */
    private List<StatisticsPatrolList2Bean> mList = new ArrayList<>();

    /**
     * Id from the Intent, -1 when the extra is absent; reused unchanged for each refresh and
     * load-more request.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_patrol2_list);
        // Binding must follow setContentView so R.id.list_view exists, and must precede
        // initListView, which uses mListView.
        ButterKnife.bind(this);

        mId = getIntent().getIntExtra(KEY_ID, -1);

        initTitleBarWithOutFinishAnimation("巡更路线列表");
        // Builds the adapter before the first request, so mAdapter is already set when the
        // presenter hands back rows.
        initListView();

        mPresenter.requestList(mId, true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);

        // BOTH enables pull-down and pull-up, which arrive in the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only pull-down calls resetPageNo before requesting; pull-up requests with the
                // presenter's state unchanged.
                mPresenter.resetPageNo();
                mPresenter.requestList(mId, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mId, false);
            }
        });

        mAdapter = new StatisticsPatrolList2Adapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<StatisticsPatrolList2Presenter> getPresenterClass() {
        return StatisticsPatrolList2Presenter.class;
    }

    @Override
    protected Class<IStatisticsPatrolList2View> getViewClass() {
        return IStatisticsPatrolList2View.class;
    }

    @Override
    public void setList(List<StatisticsPatrolList2Bean> list) {
        // Replaces all rows; an empty list leaves the list view showing the empty view.
        mAdapter.setList(list);
    }

    @Override
    public void appendList(List<StatisticsPatrolList2Bean> list) {
        mAdapter.appendList(list);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the header or footer indicator started by a pull gesture.
        mListView.onRefreshComplete();
    }

    class StatisticsPatrolList2Adapter extends BaseAdapter {
        public void setList(List<StatisticsPatrolList2Bean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsPatrolList2Bean> list) {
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
            // Rows have no stable id, so the position serves as one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as tag, so inflation and the
            // findViewById lookups happen once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsPatrolList2Activity.this)
                        .inflate(R.layout.list_view_statisticspatrol2, null);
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
        final StatisticsPatrolList2Bean bean = mList.get(position);
        // The listener is set on every bind so a recycled row opens the route now at this
        // position, passing its id as KEY_ID to StatisticsPatrolList3Activity.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StatisticsPatrolList2Activity.this
                        , StatisticsPatrolList3Activity.class);
                intent.putExtra(StatisticsPatrolList3Activity.KEY_ID, bean.getId());
                startActivity(intent);
            }
        });
        holder.patrolTitleTv.setText(bean.getRouteName());
        // Set before the status branches; status 0 then blanks it, and any status other than 0, 1
        // and 2 keeps it.
        holder.nameTv.setText("巡更人：" + bean.getUserName());

        // Status 1 and 2 show the user name, status 0 shows a red label and no name; any other
        // status sets no label, so a recycled row keeps the previous item's status text and
        // colour.
        if (bean.getStatus() == 1) {
            holder.statusTv.setText("已巡更");
            holder.statusTv.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            holder.nameTv.setText("巡更人：" + bean.getUserName());
        } else if (bean.getStatus() == 0) {
            holder.statusTv.setText("未巡更");
            holder.statusTv.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            holder.nameTv.setText("");
        } else if (bean.getStatus() == 2) {
            holder.statusTv.setText("巡更中");
            holder.statusTv.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            holder.nameTv.setText("巡更人：" + bean.getUserName());
        }
    }

    /**
     * Caches the four views of one row so getView does not look them up again on reuse.
     */
    class ViewHolder {
        LinearLayout layout;
        TextView patrolTitleTv, nameTv, statusTv;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            patrolTitleTv = (TextView) view.findViewById(R.id.patrol_title_tv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            statusTv = (TextView) view.findViewById(R.id.status_tv);
        }
    }
}
