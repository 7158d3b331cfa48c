/*
 * Shows the statistics menu and opens one screen for each tapped entry. Complaint and repair share
 * StatisticsAdviceActivity, and patrol and inspection share StatisticsPatrolList1Activity. In both
 * pairs the int extra "key_type" (1 or 2) tells the shared screen which list to show. The payment
 * and numbers entries open their own screens with no extras.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.DataStatisticsPresenter;
import com.mellarex.zhongheper.view.IDataStatisticsView;

public class DataStatisticsActivity extends BaseActivity<DataStatisticsPresenter, IDataStatisticsView> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("数据统计");
    }

    @Override
    protected Class<DataStatisticsPresenter> getPresenterClass() {
        return DataStatisticsPresenter.class;
    }

    @Override
    protected Class<IDataStatisticsView> getViewClass() {
        return IDataStatisticsView.class;
    }

    @OnClick(R.id.dataStatis_pay)
    public void pay() {
        Intent intent = new Intent(this, StatisticsPayListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.dataStatis_complaint)
    public void complaint() {
        Intent intent = new Intent(this, StatisticsAdviceActivity.class);
        // An int extra: 1 here means complaints, and repair() below sends 2. The receiving screen
        // must read it as an int.
        intent.putExtra("key_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.dataStatis_repair)
    public void repair() {
        Intent intent = new Intent(this, StatisticsAdviceActivity.class);
        intent.putExtra("key_type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.dataStatis_patrol)
    public void patrol() {
        Intent intent = new Intent(this, StatisticsPatrolList1Activity.class);
        // The same values 1 and 2 are reused here, but for a different screen. Their meaning
        // depends on which activity receives them: 1 is patrol and 2 is inspection.
        intent.putExtra("key_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.dataStatis_inspection)
    public void inspection() {
        Intent intent = new Intent(this, StatisticsPatrolList1Activity.class);
        intent.putExtra("key_type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.dataStatis_statistics)
    public void numbers() {
        // Opens the numbers list with no extras.
        Intent intent = new Intent(this, StatisticsNumbersListActivity.class);
        startActivity(intent);
    }
}
