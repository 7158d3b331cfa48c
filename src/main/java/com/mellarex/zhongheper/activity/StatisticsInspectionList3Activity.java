/*
 * Shows a pull-to-refresh list of devices for one id taken from the launching intent. Each row has
 * a device name, an inspection status and, once inspected, the actual inspection time. The
 * presenter is asked for data on create and on every pull. It calls back setList to replace the
 * rows, appendList to add to them, and onRefreshComplete to end the pull animation. The inner
 * adapter and initItem both read the activity's mList, which is the only copy of the rows.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList3Bean;
import com.mellarex.zhongheper.presenter.StatisticsInspectionList3Presenter;
import com.mellarex.zhongheper.view.IStatisticsInspectionList3View;

import java.util.ArrayList;
import java.util.List;

public class StatisticsInspectionList3Activity extends
        BaseActivity<StatisticsInspectionList3Presenter, IStatisticsInspectionList3View> implements
        IStatisticsInspectionList3View {

    @BindView(R.id.list_view) PullToRefreshListView mListView;

    private StatisticsInspectionList3Adapter mAdapter;
    /**
     * Shared by the adapter and initItem; only the adapter's setList and appendList change it, and
     * each then calls notifyDataSetChanged.
     */
    private List<StatisticsInspectionList3Bean> mList = new ArrayList<>();

    public static final String KEY_ID = "key_id";
    private int mId;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_patrol3_list);
        ButterKnife.bind(this);

        // With no extra under KEY_ID, mId stays -1, and that value is still sent to the presenter.
        mId = getIntent().getIntExtra(KEY_ID, -1);

        initTitleBarWithOutFinishAnimation("巡检设备列表");
        initListView();
        // The first request passes true while both pull gestures pass false; mId is the same in
        // every call.
        mPresenter.requestList(mId, true);
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables pull-down and pull-up, which are routed to the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down calls resetPageNo before requesting and pull-up requests without it,
                // so paging state in the presenter decides which rows come back.
                mPresenter.resetPageNo();
                mPresenter.requestList(mId, false);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(mId, false);
            }
        });
        mAdapter = new StatisticsInspectionList3Adapter();
        mListView.setAdapter(mAdapter);
    }

    @Override protected Class<StatisticsInspectionList3Presenter> getPresenterClass() {
        return StatisticsInspectionList3Presenter.class;
    }

    @Override protected Class<IStatisticsInspectionList3View> getViewClass() {
        return IStatisticsInspectionList3View.class;
    }

    @Override public void setList(List<StatisticsInspectionList3Bean> list) {
        mAdapter.setList(list);
    }

    @Override public void appendList(List<StatisticsInspectionList3Bean> list) {
        mAdapter.appendList(list);
    }

    @Override public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    class StatisticsInspectionList3Adapter extends BaseAdapter {

        /**
         * Replaces all rows. The list must not be null, because addAll throws on null after mList
         * has already been cleared.
         */
        public void setList(List<StatisticsInspectionList3Bean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Adds rows after the existing ones without clearing.
         */
        public void appendList(List<StatisticsInspectionList3Bean> list) {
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
            // Ids are just positions, so a row keeps no id of its own after setList replaces the
            // data.
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the list passes no recycled view. The holder is
            // stored in the view's tag so reused rows skip the id lookups.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(StatisticsInspectionList3Activity.this).inflate(R.layout.list_view_statisticsinspection3, null);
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
        StatisticsInspectionList3Bean bean = mList.get(position);
        // A null point name shows as the text null, because string concatenation turns null into
        // that word.
        holder.titleTv.setText("设备名称：" + bean.getPointName());
        // Only status 1 and 0 are labelled. Any other value clears the status text and time, so
        // a recycled row shows nothing left from an earlier device.
        if (bean.getStatus() == 1) {
            holder.statusTv.setText("已巡检");
            holder.statusTv.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            holder.clickTimeTv.setText("实际巡检时间：" + bean.getClickTime());
        } else if (bean.getStatus() == 0) {
            holder.statusTv.setText("未巡检");
            holder.statusTv.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            holder.clickTimeTv.setText("");
        } else {
            holder.statusTv.setText("");
            holder.clickTimeTv.setText("");
        }
    }

    /**
     * Caches the three text views of one row so that getView looks them up once per inflated row.
     */
    class ViewHolder {
        TextView  titleTv;
        TextView  statusTv;
        TextView  clickTimeTv;

        public ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.inspection_title_tv);
            clickTimeTv = (TextView) view.findViewById(R.id.time_tv);
            statusTv = (TextView) view.findViewById(R.id.status_tv);
        }
    }
}
