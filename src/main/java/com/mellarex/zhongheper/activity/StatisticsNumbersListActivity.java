/*
 * Shows a people-count screen with three totals in the header, a bar chart, and a pull-to-refresh
 * list of regions with three numbers each. No data is requested until the chart's web page has
 * finished loading. From then on the presenter sends the header totals through initView and the
 * rows through setList or appendList, and it ends pulls through onRefreshComplete.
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

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersBean;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersListBean;
import com.mellarex.zhongheper.presenter.StatisticsNumbersListPresenter;
import com.mellarex.zhongheper.view.IStatisticsNumbersListView;
import com.mellarex.zhongheper.widget.EchartOptionUtil;
import com.mellarex.zhongheper.widget.EchartView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsNumbersListActivity extends
        BaseActivity<StatisticsNumbersListPresenter, IStatisticsNumbersListView> implements
        IStatisticsNumbersListView {

    /**
     * Holds the list last passed to setList, not mList, and is used only to build the chart
     * options.
     */
    private List<StatisticsNumbersListBean> BarList;
    @BindView(R.id.number1_tv) TextView  mNumber1Tv;
    @BindView(R.id.number2_tv) TextView  mNumber2Tv;
    @BindView(R.id.number3_tv) TextView  mNumber3Tv;
    @BindView(R.id.list_view) PullToRefreshListView mListView;

    /**
     * Not bound by ButterKnife; onCreate looks it up after the list is set up.
     */
    private EchartView               lineChart;

    private StatisticsNumbersListAdapter mAdapter;
    /**
     * Rows shown by the adapter and read by initItem; only the adapter's setList and appendList
     * change it.
     */
    private List<StatisticsNumbersListBean> mList = new ArrayList<>();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_numbers_list);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("人数统计");
        initListView();
        lineChart = (EchartView) findViewById(R.id.lineChart);
        // The first request is sent from onPageFinished, so the chart page is loaded before
        // setList pushes options into it. Each later finished page load sends another request with
        // true.
        lineChart.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPresenter.requestList(true);
            }
        });
    }

    private void initListView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down calls resetPageNo before requesting and pull-up does not. Both pass false,
        // unlike the first request made from the chart callback.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
        });
        mAdapter = new StatisticsNumbersListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override protected Class<StatisticsNumbersListPresenter> getPresenterClass() {
        return StatisticsNumbersListPresenter.class;
    }

    @Override protected Class<IStatisticsNumbersListView> getViewClass() {
        return IStatisticsNumbersListView.class;
    }

    /**
     * Updates the list first, then rebuilds the bar chart from the same list that was passed in.
     * An empty list still reaches the chart builder.
     */
    @Override public void setList(List<StatisticsNumbersListBean> list) {
        mAdapter.setList(list);
        BarList =list;
        lineChart.refreshEchartsWithOption(EchartOptionUtil.getBarChartOptions3(BarList));

    }

    @Override public void appendList(List<StatisticsNumbersListBean> list) {
        // Appended rows are not added to the chart, which keeps the data from the last setList.
        mAdapter.appendList(list);
    }

    @Override public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    /**
     * Fills the header totals, which are separate from the list rows and untouched by setList or
     * appendList.
     */
    @Override public void initView(StatisticsNumbersBean items) {
        mNumber1Tv.setText(items.getNumber1());
        mNumber2Tv.setText(items.getNumber2());
        mNumber3Tv.setText(items.getNumber3());
    }

    class StatisticsNumbersListAdapter extends BaseAdapter {

        /**
         * Replaces every row; a null list throws from addAll after mList has been cleared.
         */
        public void setList(List<StatisticsNumbersListBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsNumbersListBean> list) {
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
            if (convertView == null) {
                // A row is inflated only when no recycled view is given, and its holder is kept in
                // the view's tag.
                convertView =
                        LayoutInflater.from(StatisticsNumbersListActivity.this).inflate(R.layout.list_view_statisticsnumbers, null);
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
        StatisticsNumbersListBean bean = mList.get(position);
        holder.titleTv.setText(bean.getRegionName());
        holder.number1Tv.setText(bean.getNumber1());
        holder.number2Tv.setText(bean.getNumber2());
        holder.number3Tv.setText(bean.getNumber3());
    }

    class ViewHolder {
        TextView  titleTv;
        TextView  number1Tv;
        TextView  number2Tv;
        TextView  number3Tv;

        /**
         * Lookups run on the row view, so the row's number ids do not collide with the header
         * views that use the same ids.
         */
        public ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            number1Tv = (TextView) view.findViewById(R.id.number1_tv);
            number2Tv = (TextView) view.findViewById(R.id.number2_tv);
            number3Tv = (TextView) view.findViewById(R.id.number3_tv);
        }
    }

}
