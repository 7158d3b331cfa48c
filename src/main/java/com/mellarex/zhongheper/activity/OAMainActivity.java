/*
 * Menu screen for the approval workflow: it inflates its layout, binds views, sets the title bar,
 * and turns each menu click into a startActivity call. Two entries open OADoOrderListActivity with
 * an int extra "key_type" of 1 or 2, which selects the list to show. The other six open a form
 * activity with no extras. The presenter and view-interface classes are handed to BaseActivity
 * through the two class getters.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.OAMainPresenter;
import com.mellarex.zhongheper.view.IOAMainView;

public class OAMainActivity extends BaseActivity<OAMainPresenter, IOAMainView> implements IOAMainView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding searches the decor view
        // for the ids that this layout supplies.
        setContentView(R.layout.activity_oa_mian);
        ButterKnife.bind(this);
        // The title bar is set up after binding, through a helper from BaseActivity.
        initTitleBarWithOutFinishAnimation("流程审批");
    }

    @Override
    protected Class<OAMainPresenter> getPresenterClass() {
        return OAMainPresenter.class;
    }

    @Override
    protected Class<IOAMainView> getViewClass() {
        return IOAMainView.class;
    }

    @OnClick(R.id.to_resolve_img)
    public void toResolve() {
        //待处理
        Intent intent = new Intent(this, OADoOrderListActivity.class);
        // The value 1 here and 2 in mySend both open one target activity; the extra name and
        // numbers must match what OADoOrderListActivity reads.
        intent.putExtra("key_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.my_send_img)
    public void mySend() {
        //我发起的
        Intent intent = new Intent(this, OADoOrderListActivity.class);
        intent.putExtra("key_type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.leave_layout)
    public void leave() {
        //请假
        Intent intent = new Intent(this, OALeaveActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.on_business_layout)
    public void onBusiness() {
        //出差
        Intent intent = new Intent(this, OABusinessActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.out_layout)
    public void out() {
        //外出
        Intent intent = new Intent(this, OAOutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.card_layout)
    public void card() {
        //补卡
        Intent intent = new Intent(this, OACardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.apply_layout)
    public void apply() {
        //报销申请
        Intent intent = new Intent(this, OAExpenseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.dismiss_layout)
    public void dismiss() {
        //离职申请
        Intent intent = new Intent(this, OAByeActivity.class);
        startActivity(intent);
    }
}
