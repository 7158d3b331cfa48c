/*
 * Home screen of the storage module. Views are bound, the title is set and two entry animations
 * start. On every resume the presenter is asked for today's in and out totals, which come back
 * through initTodayAmount. The add-house, add-goods, stock-in and stock-out tiles open their
 * screens directly. The select and history tiles first request the region list. The presenter
 * answers through requestRegionListSuccess2 or requestRegionListSuccess, which start
 * GoodsListActivity or GoodsHistoryListActivity with that list under "key_list".
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.GoodsMainBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.presenter.GoodsMainPresenter;
import com.mellarex.zhongheper.view.IGoodsMainView;

import java.io.Serializable;
import java.util.List;

public class GoodsMainActivity extends BaseActivity<GoodsMainPresenter, IGoodsMainView> implements IGoodsMainView {


    @BindView(R.id.today_in_img)
    ImageView mTodayInImg;
    @BindView(R.id.today_out_img)
    ImageView mTodayOutImg;
    @BindView(R.id.in_num_txt)
    TextView mInTxt;
    @BindView(R.id.out_num_txt)
    TextView mOutTxt;
    private Animation mLeftAnimation;
    private Animation mRightAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_main);
        // Binding has to follow setContentView, and initAnimation needs the bound image views, so
        // these calls must stay in this order.
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("仓储管理");
        initAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate refreshes the totals after returning from
        // the stock-in or stock-out screens.
        mPresenter.requestTodayAmount();
    }

    private void initAnimation() {
        mLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.goods_left_anim);
        mRightAnimation = AnimationUtils.loadAnimation(this, R.anim.goods_right_anim);
        // The out image gets the left animation and the in image gets the right one.
        mTodayOutImg.startAnimation(mLeftAnimation);
        mTodayInImg.startAnimation(mRightAnimation);
    }

    @Override
    protected Class<GoodsMainPresenter> getPresenterClass() {
        return GoodsMainPresenter.class;
    }

    @Override
    protected Class<IGoodsMainView> getViewClass() {
        return IGoodsMainView.class;
    }

    /**
     * The today-in and today-out tiles are bound, but their handlers have empty bodies, so tapping
     * them has no effect.
     */
    @OnClick(R.id.today_in_layout)
    public void todayIn() {
    }

    @OnClick(R.id.today_out_layout)
    public void todayOut() {
    }

    @OnClick(R.id.add_house_layout)
    public void addHouse() {
        Intent intent = new Intent(this, AddHouseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.add_goods_layout)
    public void addGoods() {
        Intent intent = new Intent(this, AddGoodsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.in_layout)
    public void newIn() {
        Intent intent = new Intent(this, HouseInActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.out_layout)
    public void newOut() {
        Intent intent = new Intent(this, HouseOutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.select_layout)
    public void selectGoods() {
        // The region list is requested here; navigation happens only when the presenter calls
        // requestRegionListSuccess2.
        mPresenter.requestRegionList2();
    }

    @OnClick(R.id.history_layout)
    public void history() {
        // History also starts with the region list, but its result arrives through
        // requestRegionListSuccess and opens the history screen.
        mPresenter.requestRegionList();
    }

    @Override
    public void initTodayAmount(GoodsMainBean goodsMainBean) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id. For example, 5 is displayed as "5".
        mInTxt.setText(String.valueOf(goodsMainBean.getIntAmount()));
        mOutTxt.setText(String.valueOf(goodsMainBean.getOutAmount()));
    }

    @Override
    public void requestRegionListSuccess(List<KeyValueBean> list) {
        Intent intent = new Intent(this, GoodsHistoryListActivity.class);
        // The cast throws ClassCastException if the list implementation is not Serializable. The
        // receiving screen reads the list back under "key_list".
        intent.putExtra("key_list", (Serializable) list);
        startActivity(intent);
    }

    @Override
    public void requestRegionListSuccess2(List<KeyValueBean> list) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("key_list", (Serializable) list);
        startActivity(intent);
    }
}
