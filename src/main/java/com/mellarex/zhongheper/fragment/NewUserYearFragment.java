/*
 * Shows yearly new-user statistics: a spinner of four years asks the presenter for a year, and the
 * presenter's callback setdata fills in a total count and a twelve-month bar chart. BaseFragment
 * is given the presenter and view classes by getPresenterClass and getViewClass, and mPresenter is
 * inherited from it. Views are bound in onCreateView and released in onDestroyView, so the view
 * fields are usable only between those two calls. The host activity is cast in onAttach and then
 * reused as the context for the adapter and for presenter requests.
 */
package com.mellarex.zhongheper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.model.bean.NewUserYear;
import com.mellarex.zhongheper.presenter.NewUserYearPresenter;
import com.mellarex.zhongheper.view.INewUserYear;
import com.mellarex.zhongheper.widget.XFormattedValue;

import java.util.ArrayList;
import java.util.List;

public class NewUserYearFragment extends BaseFragment<NewUserYearPresenter,INewUserYear> implements INewUserYear {

    /**
     * Set in onAttach by casting the host activity, so attaching this fragment to any other
     * activity type throws ClassCastException.
     */
    private NewUsersActivity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.fragment_newuseryear_spinner)
    Spinner mSpinner;
    @BindView(R.id.fragment_newuserweek_num)
    TextView numtv;
    @BindView(R.id.fragment_newuseryear_barchat)
    BarChart mBarChart;

    @BindView(R.id.fragment_newuseryear_instructions)
    TextView instructionstv;
    @BindView(R.id.newuseryear_ll)
    LinearLayout mLl;

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        mActivity = (NewUsersActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newuseryear, container, false);
        // Binding has to finish here, because onViewCreated then runs initspinner, which
        // dereferences mSpinner at once.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initspinner();
    }

    private void initspinner() {
        // Final because the anonymous listener reads it to map a selected position back to its
        // year, so position 0 gives "2018" and position 3 gives "2015".
        final List<String> datas = new ArrayList<>();
        //采集本地dagets
        datas.add("2018");
        datas.add("2017");
        datas.add("2016");
        datas.add("2015");
        MyAdapter adapter = new MyAdapter(mActivity);
        mSpinner.setAdapter(adapter);
        // Called after setAdapter; setDatas replaces the adapter's list and calls
        // notifyDataSetChanged, so the spinner picks up all four entries.
        adapter.setDatas(datas);
        // A Spinner usually reports its initial selection once it is laid out, so the first year
        // is requested without any user action.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected( AdapterView<?> parent, View view, int position, long id) {
                // Sends the year string, e.g. "2016", with the activity as context; the result
                // comes back through setdata along with that year.
                mPresenter.newuseryear(mActivity,datas.get(position));
            }

            @Override
            public void onNothingSelected( AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected Class<NewUserYearPresenter> getPresenterClass() {
        return NewUserYearPresenter.class;
    }

    @Override
    protected Class<INewUserYear> getViewClass() {
        return INewUserYear.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so setdata must only run while the view exists.
        mUnbinder.unbind();
    }

    @Override
    public void setdata(NewUserYear items,String year) {
        // Year total, shown with the "人" suffix, e.g. 350 becomes "350人".
        numtv.setText(items.getData().getNumber()+"人");

        // For year "2017" the caption reads "2017年-新增用户统计柱状图".
        instructionstv.setText(year+"年-新增用户统计柱状图");
        //展示数据
        ArrayList<String> mJuzuotbiao = new ArrayList<>();
        mJuzuotbiao.add("1月");
        mJuzuotbiao.add("2月");
        mJuzuotbiao.add("3月");
        mJuzuotbiao.add("4月");
        mJuzuotbiao.add("5月");
        mJuzuotbiao.add("6月");
        mJuzuotbiao.add("7月");
        mJuzuotbiao.add("8月");
        mJuzuotbiao.add("9月");
        mJuzuotbiao.add("10月");
        mJuzuotbiao.add("11月");
        mJuzuotbiao.add("12月");
        // Index i here must match label i, so getNumber1 pairs with "1月" and getNumber12 with
        // "12月".
        ArrayList<Integer> mZhuzhuangtu = new ArrayList<>();
        mZhuzhuangtu.add(items.getData().getNumber1());
        mZhuzhuangtu.add(items.getData().getNumber2());
        mZhuzhuangtu.add(items.getData().getNumber3());
        mZhuzhuangtu.add(items.getData().getNumber4());
        mZhuzhuangtu.add(items.getData().getNumber5());
        mZhuzhuangtu.add(items.getData().getNumber6());
        mZhuzhuangtu.add(items.getData().getNumber7());
        mZhuzhuangtu.add(items.getData().getNumber8());
        mZhuzhuangtu.add(items.getData().getNumber9());
        mZhuzhuangtu.add(items.getData().getNumber10());
        mZhuzhuangtu.add(items.getData().getNumber11());
        mZhuzhuangtu.add(items.getData().getNumber12());

        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(60);//设置绘制的最大条目数
        mBarChart.setPinchZoom(false);//XY轴不同时缩放
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setDrawGridBackground(false);//不显示表格颜色背景
        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);//不显示网格线

        // The label list goes to XFormattedValue along with the activity; the bars use x positions
        // 0 to 11 in the same order as the list.
        xl.setValueFormatter(new XFormattedValue(getActivity(),mJuzuotbiao));
        mBarChart.getAxisLeft().setDrawGridLines(false);//y轴不显示表格线
        // Runs again on every setdata call, so each year change replays the vertical grow
        // animation.
        mBarChart.animateY(2500);//设置动画效果 

        Legend l = mBarChart.getLegend();
        l.setEnabled(false);//隐藏下方说明

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // The loop is bounded by the label count, twelve, which yields entries at x = 0..11; the
        // count list must hold at least that many values.
        for (int i = 0; i < mJuzuotbiao.size(); i++) {
            // The third BarEntry argument is attached to each entry as its data object and plays
            // no part in drawing the bar.
            yVals1.add(new BarEntry(i, mZhuzhuangtu.get(i),2112));
        }

        // On a later year selection the chart already holds one data set, so its values are
        // replaced in place and both the data and the chart are notified so the axis bounds are
        // recomputed.
        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            ((BarData) mBarChart.getData()).notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "设置");
            set1.setColors(new int[]{ Color.rgb(83,134,139)});
            // Values are hidden when the set is created, but the loop below turns them on again
            // for every set.
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            mBarChart.setData(data);
            // Only set when the data is first created; refreshed data keeps this setting.
            mBarChart.setFitBars(true);//设置条目能否完全显示
        }
        // Runs after both branches, so bar values show either way; twelve entries stay under the
        // limit of 60 set above, so the labels are drawn.
        for (IDataSet set : ((BarData) mBarChart.getData()).getDataSets()) {
            set.setDrawValues(true);
        }
        mBarChart.invalidate();
    }

    /**
     * Supplies the year strings to the spinner; BaseAdapter's dropdown view falls back to getView,
     * so the closed spinner and its dropdown rows look the same.
     */
    public class MyAdapter extends BaseAdapter {

        Context mContext;
        List<String> datas = new ArrayList<>();

        public MyAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<String> datas) {
            // Replaces the list reference instead of copying it, so the caller's list and the
            // adapter share the same items.
            this.datas = datas;
            //刷新数据显示
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the spinner then shows no rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            // Inflates R.layout.item only when no recycled view is passed in; the cast assumes the
            // root of that layout is a TextView.
            if (convertView == null) {
                hodler = new ViewHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item, null);
                hodler.mTextView = (TextView) convertView;
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            // Each row reads like "所属年份 - 2018年".
            hodler.mTextView.setText("所属年份 - "+datas.get(position)+"年");
            return convertView;
        }

        private class ViewHodler {
            TextView mTextView;
        }
    }
}
