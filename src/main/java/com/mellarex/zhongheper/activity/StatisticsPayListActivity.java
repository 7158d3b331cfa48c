/*
 * Shows a payment statistics screen with this year's summary figures, a pull-to-refresh list with
 * one row per region, and a chart. onCreate binds the views and sets up the list. It then waits
 * for the chart's page to finish loading before it asks the presenter for the first page. The
 * presenter answers through the view callbacks: initView fills the header, setList and appendList
 * fill the list, and onRefreshComplete ends a pull gesture. The adapter and initItem share mList,
 * which holds the rows shown, indexed by list position.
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
import com.mellarex.zhongheper.model.bean.StatisticsPayBean;
import com.mellarex.zhongheper.model.bean.StatisticsPayListBean;
import com.mellarex.zhongheper.presenter.StatisticsPayListPresenter;
import com.mellarex.zhongheper.view.IStatisticsPayListView;
import com.mellarex.zhongheper.widget.EchartOptionUtil;
import com.mellarex.zhongheper.widget.EchartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticsPayListActivity extends BaseActivity<StatisticsPayListPresenter, IStatisticsPayListView> implements IStatisticsPayListView {

    @BindView(R.id.year_tv)
    TextView mYearTv;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.already_tv)
    TextView mAlreadyTv;
    @BindView(R.id.not_tv)
    TextView mNotTv;
    @BindView(R.id.percentagealReady_tv)
    TextView mPercentagealReadyTv;
    @BindView(R.id.percentagealNot_tv)
    TextView mPercentagealNotTv;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;

    private StatisticsPayListAdapter mAdapter;
    /**
     * Backing store for the list rows. setList replaces its contents, appendList extends it, and
     * getItem and initItem index it by position.
     */
    private List<StatisticsPayListBean> mList = new ArrayList<>();
    private EchartView lineChart;
    /**
     * Keeps the last list given to setList as the bar chart data. Appended pages are not added
     * here.
     */
    private List<StatisticsPayListBean> BarList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_pay_list);
        // Must run after setContentView so the @BindView lookups find the inflated views;
        // initListView relies on mListView being bound.
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("缴费统计");

        initListView();

        lineChart = findViewById(R.id.lineChart);

        lineChart.clearCache(true);
        // The first request waits until the chart page has loaded, so the refreshEchartsWithOption
        // call in setList has a loaded page to draw on.
        lineChart.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // chart is fully initialized here
                mPresenter.requestList(true);
            }
        });

    }

    /**
     * Draws a fixed line series: the seven weekday labels pair with the seven values index by
     * index, so "Mon" gets 820.
     */
    private void refreshLineChart(){
        // mock data
        Object[] xAxisData = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        Object[] seriesData = {820, 932, 901, 934, 1290, 1330, 1320};

        // refresh chart with options
        lineChart.refreshEchartsWithOption(EchartOptionUtil.getLineChartOptions(xAxisData, seriesData));
    }

    private void initListView() {
        // The list shows this view when the adapter count is zero, for example before the first
        // response arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);
        // BOTH enables both gestures: pull down reloads from the start, and pull up loads more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page number first makes this request start again from the first
                // page.
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Leaves the presenter's page number as it is, so this request continues from
                // where paging stopped.
                mPresenter.requestList(false);
            }
        });

        mAdapter = new StatisticsPayListAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<StatisticsPayListPresenter> getPresenterClass() {
        return StatisticsPayListPresenter.class;
    }

    @Override
    protected Class<IStatisticsPayListView> getViewClass() {
        return IStatisticsPayListView.class;
    }

    @Override
    public void setList(List<StatisticsPayListBean> list) {
        mAdapter.setList(list);

        BarList = list;
        lineChart.refreshEchartsWithOption(EchartOptionUtil.getBarChartOptions(BarList));
    }

    @Override
    public void appendList(List<StatisticsPayListBean> list) {
        mAdapter.appendList(list);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void initView(StatisticsPayBean items) {
        // Formats the current year as four digits followed by 年, which is then joined to the
        // heading text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年");
        Date date = new Date(System.currentTimeMillis());
        mYearTv.setText(format.format(date) + "缴费统计");// 年份

        mTotalTv.setText(items.getTotal());// 应收
        mAlreadyTv.setText(items.getAlready());// 已收
        mNotTv.setText(items.getNot());// 未收

        // An empty rate string is shown as 0.00%. A null value would throw a NullPointerException
        // at isEmpty.
        if (items.getPercentagealReady().isEmpty())// 收费率
            mPercentagealReadyTv.setText("0.00%");
        else
            mPercentagealReadyTv.setText(items.getPercentagealReady());

        if (items.getPercentagealNot().isEmpty())// 欠费率
            mPercentagealNotTv.setText("0.00%");
        else
            mPercentagealNotTv.setText(items.getPercentagealNot());
    }

    class StatisticsPayListAdapter extends BaseAdapter {

        /**
         * Copies the given rows into mList instead of keeping the caller's list, then asks the
         * ListView to redraw.
         */
        public void setList(List<StatisticsPayListBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsPayListBean> list) {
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
            // The row id is just the position, so ids are not stable when setList changes the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row layout is inflated only when no recycled row is offered. Recycled rows
            // reuse the holder stored in their tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsPayListActivity.this).inflate(R.layout.list_view_statisticspay, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initItem(holder, position);

            return convertView;
        }
    }

    /**
     * Caches the six text views of one list row. It is created once per inflated row.
     */
    class ViewHolder {
        TextView titleTv;
        TextView totalTv;
        TextView alreadyTv;
        TextView notTv;
        TextView percentagealReadyTv;
        TextView percentagealNotTv;

        public ViewHolder(View view) {
            titleTv = view.findViewById(R.id.title_tv);
            totalTv = view.findViewById(R.id.total_tv);
            alreadyTv = view.findViewById(R.id.already_tv);
            notTv = view.findViewById(R.id.not_tv);
            percentagealReadyTv = view.findViewById(R.id.percentagealReady_tv);
            percentagealNotTv = view.findViewById(R.id.percentagealNot_tv);
        }

    }

    private void initItem(ViewHolder holder, int position) {
        StatisticsPayListBean bean = mList.get(position);
        holder.titleTv.setText(bean.getRegionName());
        holder.totalTv.setText(bean.getTotal());
        holder.alreadyTv.setText(bean.getAlready());
        holder.notTv.setText(bean.getNot());
        // Uses the same empty-to-0.00% rule as the header rates, applied per row.
        if (bean.getPercentagealReady().isEmpty())
            holder.percentagealReadyTv.setText("0.00%");
        else
            holder.percentagealReadyTv.setText(bean.getPercentagealReady());

        if (bean.getPercentagealNot().isEmpty())
            holder.percentagealNotTv.setText("0.00%");
        else
            holder.percentagealNotTv.setText(bean.getPercentagealNot());
    }
}
