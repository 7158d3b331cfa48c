/*
 * Shows new-user counts for one week as a seven-bar chart inside NewUsersActivity. onAttach keeps
 * the hosting activity, and onViewCreated asks the presenter to load the week's data. The result
 * arrives in setdata, which passes the total back to the activity, shows the headline count, and
 * fills or refreshes the chart. onDestroyView releases the bound views.
 */
package com.mellarex.zhongheper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.model.bean.NewUsersWeek;
import com.mellarex.zhongheper.presenter.NewUserWeekPresenter;
import com.mellarex.zhongheper.view.INewUserWeekView;
import com.mellarex.zhongheper.widget.XFormattedValue;

import java.util.ArrayList;

public class NewUseWeekFragment extends BaseFragment<NewUserWeekPresenter, INewUserWeekView> implements INewUserWeekView {


    @BindView(R.id.fragment_newuserweek_num)
    TextView numtv;
    @BindView(R.id.fragment_newuserweek_barchat)
    BarChart mBarChart;
    @BindView(R.id.newuserweeek_ll)
    LinearLayout mLl;
    /**
     * Hosting activity, set in onAttach; it is used both as the presenter's argument and as the
     * receiver of the weekly total.
     */
    private NewUsersActivity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires this fragment to be hosted by NewUsersActivity; any other host throws
        // ClassCastException on attach.
        mActivity = (NewUsersActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newuserweek, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request starts only after the views are bound, because setdata writes to numtv and
        // the chart.
        mPresenter.newuserweek(mActivity);
    }

    @Override
    public void setdata(NewUsersWeek items) {
        mActivity.setweeknum(items.getData().getTotalNumber());
        numtv.setText(items.getData().getNumber() + "人");
        ArrayList<String> numweek = new ArrayList<>();
        numweek.add("周一");
        numweek.add("周二");
        numweek.add("周三");
        numweek.add("周四");
        numweek.add("周五");
        numweek.add("周六");
        numweek.add("周日");

        // Counts are added Monday to Sunday, the same order as the labels, so index i gives both
        // the day label and that day's bar height.
        ArrayList<Integer> weektext = new ArrayList<>();
        weektext.add(items.getData().getMonNumber());
        weektext.add(items.getData().getTueNumber());
        weektext.add(items.getData().getWedNumber());
        weektext.add(items.getData().getThuNumber());
        weektext.add(items.getData().getFriNumber());
        weektext.add(items.getData().getSatNumber());
        weektext.add(items.getData().getSunNumber());


        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setDrawGridBackground(false);
        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setValueFormatter(new XFormattedValue(getActivity(), numweek));
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mBarChart.animateY(2500);
        mBarChart.getLegend().setEnabled(false);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // One bar per day, at x positions 0 to 6.
        for (int i = 0; i < numweek.size(); i++) {
            yVals1.add(new BarEntry(i, weektext.get(i), 2112));
        }
        BarDataSet set1;
        // A repeat call reuses the existing data set and only swaps its values, so the colour set
        // on the first load is kept.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "设置");

            set1.setColors(new int[]{Color.rgb(0x53,0x86,0x8b)});

            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            mBarChart.setData(data);
            mBarChart.setFitBars(true);
        }
        // Value labels are switched back on for every set, so each bar shows its count.
        for (IDataSet<?> set : mBarChart.getData().getDataSets())
            set.setDrawValues(true);
        mBarChart.invalidate();
    }

    @Override
    protected Class<NewUserWeekPresenter> getPresenterClass() {
        return NewUserWeekPresenter.class;
    }

    @Override
    protected Class<INewUserWeekView> getViewClass() {
        return INewUserWeekView.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
