/*
 * Shows property-fee payment statistics from a bean passed in the fragment's arguments, in one of
 * two modes chosen by the "type" argument. "all" shows a two-bar chart of unpaid against paid
 * counts, and any other value shows a progress bar with that count's share of the total. Arguments
 * are read in onAttach, views are bound in onCreateView, and onViewCreated sets the caption and
 * then picks the mode. The shown methods take all their data from the arguments and never call the
 * presenter.
 */
package com.mellarex.zhongheper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.model.bean.PropertypaycostBean;
import com.mellarex.zhongheper.presenter.PropertypcPresenter;
import com.mellarex.zhongheper.view.PropertypcView;
import com.mellarex.zhongheper.widget.GradientProgressBar;
import com.mellarex.zhongheper.widget.XFormattedValue;

import java.util.ArrayList;

public class PropertypaycostFragment extends BaseFragment<PropertypcPresenter, PropertypcView> {

    @BindView(R.id.properpc_titletv)
    TextView mTitletv;
    @BindView(R.id.fragment_properpc_rlone)
    RelativeLayout mRlone;
    @BindView(R.id.fragment_properpc_detailedtv)
    TextView mDetailedtv;
    @BindView(R.id.fragment_properpc_numtv)
    TextView mNumtv;
    @BindView(R.id.fragment_properpc_rltwo)
    RelativeLayout mRltwo;
    @BindView(R.id.fragment_properpc_totaltv)
    TextView mTotaltv;
    @BindView(R.id.fragment_properpc_pertv)
    TextView mPertv;
    @BindView(R.id.properpc_progressbar)
    GradientProgressBar mBar;
    @BindView(R.id.properpc_mBarChart)
    BarChart mBarChart;
    @BindView(R.id.fragment_properpc_instructionstv)
    TextView mInstructionstv;
    private Unbinder mBind;
    private String mType;
    private PropertypaycostBean mNumber;

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // getArguments() must not be null and must carry a "type" string and a Serializable
        // "number" bean, set by the caller before the fragment is attached.
        mType = getArguments().getString("type");
        mNumber = (PropertypaycostBean) getArguments().getSerializable("number");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_propertypc, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initcontrols();
        //如果mType是“all”就显示柱状图,否则显示百分图
        if (mType.equals("all")){
            setzhuxing();
        }else {
            setbingxing();
        }
    }

    /**
     * Hides the chart and shows the progress bar with its two text rows, then computes the
     * selected count as a share of getNumber().
     */
    private void setbingxing() {
        mBarChart.setVisibility(View.GONE);
        mBar.setVisibility(View.VISIBLE);
        mTitletv.setVisibility(View.GONE);
        mRlone.setVisibility(View.VISIBLE);
        mRltwo.setVisibility(View.VISIBLE);
           //设置显示的百分比图
        int number = mNumber.getData().getNumber();
        switch (mType){
            case "all":
                mInstructionstv.setText("物业缴费统计柱状图");
                break;
            case "never":
                int nererNumber = mNumber.getData().getUnPaiedNumber();
                // A zero count goes straight to 0% without dividing.
                if (nererNumber==0){
                    mBar.setPercent(0);
                    mPertv.setText("0%");
                    }else {
                    // Boxed as a Double so the division is floating point; for example 3 unpaid
                    // out of 8 gives 0.375, then 37.5, which Math.round turns into 38 and shows as
                    // "38%".
                    Double aDouble = new Double(nererNumber);
                    double i = aDouble / number;
                    double v = i * 100;
                    long round = Math.round(v);
                    // round is a long; going through String.valueOf and parseInt turns it into the
                    // int that setPercent takes.
                    mBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round))+"%");
                }
                // Overwrites the caption set by initcontrols with the wording used in this mode.
                mInstructionstv.setText("未缴费数占总数的百分比图");
                mDetailedtv.setText("未缴费数:");
                // Raw count with the "条" suffix, e.g. "3条".
                mNumtv.setText(nererNumber+"条");
                break;
            case "paid":
                // Same steps as the unpaid case, using the paid count against the same total.
                int paidNumber = mNumber.getData().getPaiedNumber();
                if (paidNumber==0){
                    mBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(paidNumber);
                    double i = aDouble / number;
                    double v = i * 100;
                    long round = Math.round(v);
                    mBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round))+"%");
                }
                mInstructionstv.setText("已缴费数占总数的百分比图");
                mDetailedtv.setText("已缴费数:");
                mNumtv.setText(paidNumber+"条");
                break;
        }
    }

    /**
     * Shows the bar chart with two bars, unpaid at x = 0 and paid at x = 1, and hides the
     * percentage views.
     */
    private void setzhuxing() {
        mBarChart.setVisibility(View.VISIBLE);
        mBar.setVisibility(View.GONE);
        mTitletv.setVisibility(View.VISIBLE);
        mRlone.setVisibility(View.GONE);
        mRltwo.setVisibility(View.GONE);
        //设置显示柱状图
        ArrayList<String> strings = new ArrayList<>();
        strings.add("未缴费");
        strings.add("已缴费");
        // Parallel to strings: index 0 is unpaid and index 1 is paid, which matches the label
        // order.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(mNumber.getData().getUnPaiedNumber());
        list.add(mNumber.getData().getPaiedNumber());

        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(60);//设置绘制的最大条目数
        mBarChart.setPinchZoom(false);//XY轴不同时缩放
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setDrawGridBackground(false);//不显示表格颜色背景
        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);//不显示网格线
        xl.setValueFormatter(new XFormattedValue(getActivity(),strings));
        mBarChart.getAxisLeft().setDrawGridLines(false);//y轴不显示表格线
        mBarChart.animateY(2500);//设置动画效果
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);//隐藏下方说明
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            yVals1.add(new BarEntry(i, list.get(i), 2112));
        }
        // A freshly inflated chart has no data, so the first call builds the set; a chart that
        // already has data gets its values replaced and the change passed on.
        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            ((BarData) mBarChart.getData()).notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "设置");
            set1.setColors(new int[]{Color.rgb(83,134,139)});
            set1.setDrawValues(false);
            //这个是赛数据，显示之前隐藏，显示出来就ok
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            mBarChart.setData(data);
            mBarChart.setFitBars(true);//设置条目能否完全显示
        }
        // Turns bar values on after either branch, even though a new set starts with values
        // hidden.
        for (IDataSet set : ((BarData) mBarChart.getData()).getDataSets()) {
            set.setDrawValues(true);
        }
        mBarChart.invalidate();
    }

    //完成控件的赋值
    private void initcontrols() {
        // A null or empty type leaves the caption unchanged, and so does any value the switch does
        // not match.
        if (!TextUtils.isEmpty(mType)) {
            switch (mType) {
                case "all":
                    mInstructionstv.setText("物业缴费统计柱状图");
                    break;
                case "never":
                    mInstructionstv.setText("未缴费占总数的百分比图");
                    break;
                case "paid":
                    mInstructionstv.setText("已缴费占总数的百分比图");
                    break;
            }

        }
    }


    @Override
    protected Class<PropertypcPresenter> getPresenterClass() {
        return PropertypcPresenter.class;
    }

    @Override
    protected Class<PropertypcView> getViewClass() {
        return PropertypcView.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; none of them may be touched after this.
        mBind.unbind();
    }
}
