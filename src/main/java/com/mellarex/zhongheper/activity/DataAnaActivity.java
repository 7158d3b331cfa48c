/*
 * Shows the data-analysis menu and opens one screen for each tapped entry. The repair and
 * complaint entries both start DataRepairActivity and differ only in the "type" extra. That screen
 * reads this extra to pick its title and which query to run. The payment and new-user entries open
 * their own screens and pass no extras.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.DataAnaPresenter;
import com.mellarex.zhongheper.view.IDataAnaView;

public class DataAnaActivity extends BaseActivity<DataAnaPresenter, IDataAnaView> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataana);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("数据分析");
    }

    @Override
    protected Class<DataAnaPresenter> getPresenterClass() {
        return DataAnaPresenter.class;
    }

    @Override
    protected Class<IDataAnaView> getViewClass() {
        return IDataAnaView.class;
    }

    @OnClick(R.id.dataana_repair)
    public void repair() {
        Intent intent = new Intent(this, DataRepairActivity.class);
        // This must equal the exact string DataRepairActivity compares against. Any other value,
        // including "complaints" below, takes that screen's complaint branch.
        intent.putExtra("type", "repaironline");
        startActivity(intent);
    }

    @OnClick(R.id.dataana_complaints)
    public void complaints() {
        Intent intent = new Intent(this, DataRepairActivity.class);
        // "complaints" is not compared anywhere in DataRepairActivity. It reaches the complaint
        // branch only because it is not "repaironline".
        intent.putExtra("type", "complaints");
        startActivity(intent);
    }

    @OnClick(R.id.dataana_payment)
    public void payment() {
        startActivity(new Intent(this, PropertypaycostActivity.class));
    }

    @OnClick(R.id.dataana_nusers)
    public void nusers() {
        startActivity(new Intent(this, NewUsersActivity.class));
    }
}
