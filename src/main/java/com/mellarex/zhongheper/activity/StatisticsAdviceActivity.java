/*
 * Shows complaint or repair statistics, chosen by the int under KEY_TYPE in the starting intent.
 * The screen has a yearly summary block, a pull-to-refresh list of regions and a bar chart drawn
 * in a web-based chart view. The presenter drives it through the view interface: initView fills
 * the summary, setList replaces the rows and redraws the chart, appendList adds a further page,
 * and onRefreshComplete ends the pull gesture. The first load waits until the chart page has
 * finished loading, and later loads come from pulling the list down or up. The adapter and
 * initItem both read the activity's mList, which only setList and appendList change.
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
import com.mellarex.zhongheper.model.bean.StatisticsAdviceBean;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceListBean;
import com.mellarex.zhongheper.presenter.StatisticsAdvicePresenter;
import com.mellarex.zhongheper.view.IStatisticsAdviceView;
import com.mellarex.zhongheper.widget.EchartOptionUtil;
import com.mellarex.zhongheper.widget.EchartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 投诉、报修 统计
 */

public class StatisticsAdviceActivity extends BaseActivity<StatisticsAdvicePresenter, IStatisticsAdviceView> implements IStatisticsAdviceView {

    /**
     * Intent key for the statistics kind; its value is expected to be VALUE_ADVICE or
     * VALUE_REPAIR, and both the title and the year heading switch on it.
     */
    public static final String KEY_TYPE = "key_type";
    public static final int VALUE_ADVICE = 1;
    public static final int VALUE_REPAIR = 2;

    /**
     * Found by id in onCreate rather than bound, and loaded with bar options built from each list
     * passed to setList.
     */
    private EchartView lineChart;

    @BindView(R.id.already_tv)
    TextView mAlreadyTv;
    @BindView(R.id.not_tv)
    TextView mNotTv;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.percentagealReady_tv)
    TextView mPercentagealReadyTv;
    @BindView(R.id.percentagealNot_tv)
    TextView mPercentagealNotTv;
    @BindView(R.id.year_tv)
    TextView mYearTv;

    private StatisticsAdviceAdapter mAdapter;
    // 1 投诉 2 报修
    private int mType = VALUE_ADVICE;
    /**
     * Backing rows for the adapter: setList clears and refills it, appendList adds to its end, and
     * initItem indexes into it by row position.
     */
    private List<StatisticsAdviceListBean> mList = new ArrayList<>();
    /**
     * Last list passed to setList, kept as the chart's data; pages added through appendList change
     * the rows but not this list or the chart.
     */
    private List<StatisticsAdviceListBean> BarList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics_advice_list);
        // Binding fills the annotated fields, so it must follow setContentView and come before
        // initListView uses mListView.
        ButterKnife.bind(this);

        // A missing extra falls back to VALUE_REPAIR, replacing the field's VALUE_ADVICE initial
        // value; any value other than 1 or 2 sets no title in the switch below.
        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_REPAIR);

        switch (mType) {
            case VALUE_ADVICE:
                initTitleBarWithOutFinishAnimation("投诉统计");
                break;
            case VALUE_REPAIR:
                initTitleBarWithOutFinishAnimation("报修统计");
                break;
        }

        initListView();
        //echars
        lineChart = (EchartView) findViewById(R.id.lineChart);
        // The first list request is sent only after the chart page finishes loading, so the chart
        // refresh in setList reaches a page that is ready, and no data is asked for until that
        // load completes.
        lineChart.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first request passes true, while both pull-gesture requests pass false.
                mPresenter.requestList(true, mType);
            }
        });


    }

    private void initListView() {
        // Shown by the list whenever the adapter has no rows, such as before the first response
        // arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(emptyView);

        // BOTH turns on pull-down to reload and pull-up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page counter first makes this request start again from the first
                // page.
                mPresenter.resetPageNo();
                mPresenter.requestList(false, mType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // There is no reset here, so the presenter continues from its current page.
                mPresenter.requestList(false, mType);
            }
        });

        mAdapter = new StatisticsAdviceAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected Class<StatisticsAdvicePresenter> getPresenterClass() {
        return StatisticsAdvicePresenter.class;
    }

    @Override
    protected Class<IStatisticsAdviceView> getViewClass() {
        return IStatisticsAdviceView.class;
    }


    @Override
    public void setList(List<StatisticsAdviceListBean> list) {
        mAdapter.setList(list);
        BarList = list;
        // Chart options are rebuilt from the whole replacement list on every call.
        lineChart.refreshEchartsWithOption(EchartOptionUtil.getBarChartOptions2(BarList));
    }

    @Override
    public void appendList(List<StatisticsAdviceListBean> list) {
        // Only the rows grow; the chart keeps the data from the last setList.
        mAdapter.appendList(list);
    }

    @Override
    public void onRefreshComplete() {
        mListView.onRefreshComplete();
    }

    @Override
    public void initView(StatisticsAdviceBean items) {
        // Produces the current year followed by 年, which is put in front of the heading for the
        // chosen kind below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        Date date = new Date(System.currentTimeMillis());

        switch (mType) {
            case VALUE_ADVICE:
                mYearTv.setText(sdf.format(date) + "投诉工单统计");
                break;
            case VALUE_REPAIR:
                mYearTv.setText(sdf.format(date) + "报修工单统计");
                break;
        }
        mTotalTv.setText(items.getTotal());//总数
        mAlreadyTv.setText(items.getAlready());//已解决
        mNotTv.setText(items.getNot());//未解决
        // An empty percentage string is shown as 0.00% so the field is not left blank; initItem
        // applies the same rule to each row.
        if (items.getPercentagealReady().isEmpty()) {
            mPercentagealReadyTv.setText("0.00%");
        } else {
            mPercentagealReadyTv.setText(items.getPercentagealReady());//解决百分比
        }
        if (items.getPercentagealNot().isEmpty()) {
            mPercentagealNotTv.setText("0.00%");
        } else {
            mPercentagealNotTv.setText(items.getPercentagealNot());//未解决百分比
        }
    }

    /**
     * Adapter over the outer activity's mList; it keeps no list of its own, so rows change only
     * through its setList and appendList.
     */
    class StatisticsAdviceAdapter extends BaseAdapter {

        public void setList(List<StatisticsAdviceListBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<StatisticsAdviceListBean> list) {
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
            // The row id is the position itself; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; a recycled view carries its
            // ViewHolder in its tag, which saves the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(StatisticsAdviceActivity.this).inflate(R.layout.list_view_statisticsadvice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every field is rewritten on each bind, so nothing from the recycled row's earlier
            // item remains.
            initItem(holder, position);
            return convertView;
        }
    }

    /**
     * Fills one region row from mList; position stays below mList's size because the list view
     * asks only for positions under getCount.
     */
    private void initItem(ViewHolder holder, final int position) {
        StatisticsAdviceListBean bean = mList.get(position);

        holder.titleTv.setText(bean.getRegionName());
        // Joins yesterday's new count and unresolved count into one description line.
        holder.descriptionTv.setText("昨日新增：" + bean.getBeforeTotal() + "条  昨日未解决：" + bean.getBeforeNot() + "条");
        holder.totalTv.setText(bean.getTotal());
        holder.alreadyTv.setText(bean.getAlready());
        holder.notTv.setText(bean.getNot());
        if (bean.getPercentagealReady().isEmpty()) {
            holder.percentagealReadyTv.setText("0.00%");
        } else {
            holder.percentagealReadyTv.setText(bean.getPercentagealReady());
        }
        if (bean.getPercentagealNot().isEmpty()) {
            holder.percentagealNotTv.setText("0.00%");
        } else {
            holder.percentagealNotTv.setText(bean.getPercentagealNot());
        }
    }


    /**
     * Holds the seven text views of one region row, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView titleTv;
        TextView descriptionTv;
        TextView totalTv;
        TextView alreadyTv;
        TextView notTv;
        TextView percentagealReadyTv;
        TextView percentagealNotTv;

        public ViewHolder(View view) {

            titleTv = (TextView) view.findViewById(R.id.title_tv);
            descriptionTv = (TextView) view.findViewById(R.id.description_tv);
            totalTv = (TextView) view.findViewById(R.id.total_tv);
            alreadyTv = (TextView) view.findViewById(R.id.already_tv);
            notTv = (TextView) view.findViewById(R.id.not_tv);
            percentagealReadyTv = (TextView) view.findViewById(R.id.percentagealReady_tv);
            percentagealNotTv = (TextView) view.findViewById(R.id.percentagealNot_tv);

        }
    }
}
