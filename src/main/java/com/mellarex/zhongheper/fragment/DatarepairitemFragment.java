/*
 * Shows one repair or complaint statistic from a DatarepairitemBean passed in the fragment
 * arguments, either as a percentage bar or as a six-bar chart. onAttach reads the "type" and
 * "number" arguments, onCreateView inflates the layout and binds the views, and onViewCreated
 * picks the display. The types "onlineall" and "complaintsall" get a bar chart of all six status
 * counts, and any other type gets a progress bar showing one count as a share of the total. Both
 * paths toggle visibility so only one display and its matching text views are shown, and
 * onDestroyView releases the view bindings.
 */
package com.mellarex.zhongheper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.mellarex.zhongheper.base.BaseFragment;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;
import com.mellarex.zhongheper.presenter.DatarepairitemPresenter;
import com.mellarex.zhongheper.view.IdataRepairitemView;
import com.mellarex.zhongheper.widget.GradientProgressBar;
import com.mellarex.zhongheper.widget.XFormattedValue;

import java.util.ArrayList;

public class DatarepairitemFragment extends BaseFragment<DatarepairitemPresenter, IdataRepairitemView> implements IdataRepairitemView {

    @BindView(R.id.fragment_repairitem_instructionstv)
    TextView mInstructionstv;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.progressbar)
    GradientProgressBar mProgressBar;
    private Context context;
    private Unbinder mBind;
    /**
     * Status key chosen by the caller; the empty default is replaced in onAttach, and the "type"
     * argument must be present because onViewCreated calls equals on it.
     */
    private String mType = "";
    /**
     * Holds every status count plus the total; both display paths read getData(), so the "number"
     * argument must carry a DatarepairitemBean with its data set.
     */
    private DatarepairitemBean mNumber;
    @BindView(R.id.datarepair_titletv)
    TextView mtitletv;
    @BindView(R.id.fragment_repairitem_rlone)
    RelativeLayout mRlone;
    @BindView(R.id.fragment_repairitem_rltwo)
    RelativeLayout mRltwo;
    @BindView(R.id.fragment_repairitem_detailedtv)
    TextView mDetailedtv;
    @BindView(R.id.fragment_repairitem_numtv)
    TextView mNumtv;
    @BindView(R.id.fragment_repairitem_totaltv)
    TextView mTotaltv;
    @BindView(R.id.fragment_repairitem_pertv)
    TextView mPertv;

    /**
     * Reads the arguments at attach time, which comes before onViewCreated reads mType and
     * mNumber; getArguments() must be non-null for this to work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mType = getArguments().getString("type");
        mNumber = (DatarepairitemBean) getArguments().getSerializable("number");
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datarepairitem, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example "havesent" takes the progress path, while "onlineall" and "complaintsall"
        // take the chart path; a type that matches neither name nor any switch case still shows
        // the progress layout, with its texts left as they are in the layout.
        if (!mType.equals("onlineall") && !mType.equals("complaintsall")){
            setbingxing();
        }else {
            setzhuxing();
        }
    }

    /**
     * Shows one status count as a percentage of the total from getData().getNumber(). Each case
     * reads its own count, computes the rounded percentage, and fills the progress bar, the
     * percentage text, the caption, the label, and the count with a "条" suffix.
     */
    private void setbingxing(){
        mBarChart.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mtitletv.setVisibility(View.GONE);
        mRlone.setVisibility(View.VISIBLE);
        mRltwo.setVisibility(View.VISIBLE);

        int num = mNumber.getData().getNumber();
        switch (mType) {
            case "neversolved" :
                int unSolvedNumber = mNumber.getData().getUnSolvedNumber();
                // A zero count goes straight to 0% without dividing.
                if (unSolvedNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    // Boxing to Double makes the division floating point. With 3 unsolved out of
                    // 8, the value is 37.5, Math.round gives 38, and both the bar and the text
                    // show 38%.
                    Double aDouble = new Double(unSolvedNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    // The long is turned into an int through its decimal string, so the percent
                    // passed on is a whole number.
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }

                mInstructionstv.setText("未解决数占总数的百分比图");
                mDetailedtv.setText("未解决数:");
                mNumtv.setText(unSolvedNumber + "条");
                break;

            // Same calculation as the case above, using the dispatched count.
            case "havesent" :
                int dispatchedNumber = mNumber.getData().getDispatchedNumber();
                if (dispatchedNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(dispatchedNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }
                mInstructionstv.setText("已派单数占总数的百分比图");
                mDetailedtv.setText("已派单数:");
                mNumtv.setText(dispatchedNumber + "条");
                break;
            // Same calculation, using the receipt count.
            case "haveorder" :
                int receiptNumber = mNumber.getData().getReceiptNumber();
                if (receiptNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(receiptNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }
                mInstructionstv.setText("已接单数占总数的百分比图");
                mDetailedtv.setText("已接单数:");
                mNumtv.setText(receiptNumber + "条");
                break;
            // Same calculation, using the tracked count.
            case "havetracking":
                int trackedNumber = mNumber.getData().getTrackedNumber();
                if (trackedNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(trackedNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }
                mInstructionstv.setText("已跟踪数占总数的百分比图");
                mDetailedtv.setText("已跟踪数:");
                mNumtv.setText(trackedNumber + "条");
                break;
            // Same calculation, using the resolved count.
            case "havesolved" :
                int resolvedNumber = mNumber.getData().getResolvedNumber();
                if (resolvedNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(resolvedNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }
                mInstructionstv.setText("已解决数占总数的百分比图");
                mDetailedtv.setText("已解决数:");
                mNumtv.setText(resolvedNumber + "条");
                break;
            // Same calculation, using the user-cancel count.
            case "canceluser":
                int cancelNumber = mNumber.getData().getCancelNumber();
                if (cancelNumber == 0){
                    mProgressBar.setPercent(0);
                    mPertv.setText("0%");
                }else {
                    Double aDouble = new Double(cancelNumber);
                    double v = aDouble / num * 100;
                    long round = Math.round(v);
                    mProgressBar.setPercent(Integer.parseInt(String.valueOf(round)));
                    mPertv.setText(Integer.parseInt(String.valueOf(round)) + "%");
                }
                mInstructionstv.setText("用户取消数占总数的百分比图");
                mDetailedtv.setText("用户取消数:");
                mNumtv.setText(cancelNumber + "条");
                break;
        }
    }

    /**
     * Draws all six status counts as bars. The label list and the count list are filled in the
     * same order, so index i pairs label numweek[i] with count weektext[i] at bar x position i.
     */
    private void setzhuxing(){
        mBarChart.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mtitletv.setVisibility(View.VISIBLE);
        mRlone.setVisibility(View.GONE);
        mRltwo.setVisibility(View.GONE);

        // Only the caption differs between the two overall types; the bars show the same six
        // counts.
        if (mType.equals("onlineall")) {
            mInstructionstv.setText("物业报修统计柱状图");
        }else {
            mInstructionstv.setText("投诉建议统计柱状图");
        }
        ArrayList<String> numweek = new ArrayList<>();
        numweek.add("未解决");
        numweek.add("已派单");
        numweek.add("已接单");
        numweek.add("已跟踪");
        numweek.add("已解决");
        numweek.add("用户取消");

        ArrayList<Integer> weektext = new ArrayList<>();
        weektext.add(mNumber.getData().getUnSolvedNumber());
        weektext.add(mNumber.getData().getDispatchedNumber());
        weektext.add(mNumber.getData().getReceiptNumber());
        weektext.add(mNumber.getData().getTrackedNumber());
        weektext.add(mNumber.getData().getResolvedNumber());
        weektext.add(mNumber.getData().getCancelNumber());


        // Styling: no description, legend or grid lines, x labels at the bottom, and pinch zoom
        // off.
        mBarChart.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible, a limit six bars
        // never reach.
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setDrawGridBackground(false);
        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        // The formatter receives the same label list, in bar order, so x positions 0 to 5 line up
        // with the six status names.
        xl.setValueFormatter(new XFormattedValue(getActivity(), numweek));
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Bars grow upward over 2500 milliseconds.
        mBarChart.animateY(2500);
        mBarChart.getLegend().setEnabled(false);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // One entry per label, with x equal to the list index and y equal to the matching count.
        for (int i = 0; i < numweek.size(); i++) {
            float mult = 50;
            float val = (float) (Math.random() * mult) + mult / 3;
            yVals1.add(new BarEntry(i, weektext.get(i), 2112));
        }
        BarDataSet set1;
        // If the chart already holds a data set, its values are replaced and the chart is told to
        // recalculate. Otherwise a new single data set with one fixed bar colour is built and
        // attached.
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
            // setFitBars pads the x range by half a bar width so the first and last bars are not
            // clipped.
            mBarChart.setFitBars(true);
        }
        // Turns value labels on for every data set, overriding the setDrawValues(false) above, so
        // the counts appear over the bars.
        for (IDataSet<?> set : mBarChart.getData().getDataSets())
            set.setDrawValues(true);
        // invalidate requests the redraw that shows the new entries.
        mBarChart.invalidate();
    }


    /**
     * The two class getters give the base fragment the presenter and view types it is
     * parameterised with.
     */
    @Override
    protected Class<DatarepairitemPresenter> getPresenterClass() {
        return DatarepairitemPresenter.class;
    }

    @Override
    protected Class<IdataRepairitemView> getViewClass() {
        return IdataRepairitemView.class;
    }

    /**
     * Only forwards to the superclass; showing or hiding the fragment does not rebuild either
     * display.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Unbinding clears the bound view fields. mBind is assigned in onCreateView, so this relies on
     * that having run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }
}
