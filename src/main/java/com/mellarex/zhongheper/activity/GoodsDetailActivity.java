/*
 * Displays one material item. onCreate takes the item id and region name from the intent extras
 * and asks GoodsDetailPresenter for the item's details. The presenter calls back
 * requestDetailSuccess, which reveals the content, loads the picture with Glide, labels each field
 * and lists one stock row per warehouse. The region is never sent to the presenter; it is only
 * shown in the region line.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.GoodsDetailBean;
import com.mellarex.zhongheper.model.bean.GoodsDetailHouseBean;
import com.mellarex.zhongheper.presenter.GoodsDetailPresenter;
import com.mellarex.zhongheper.view.IGoodsDetailView;

/**
 * 物料详情
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter, IGoodsDetailView> implements IGoodsDetailView {

    @BindView(R.id.empty_view)
    ImageView mEmptyView;

    @BindView(R.id.base_layout)
    LinearLayout mRootLayout;

    @BindView(R.id.goods_img)
    ImageView mGoodsImg;

    @BindView(R.id.name_txt)
    TextView mGoodsNameTxt;

    @BindView(R.id.no_txt)
    TextView mGoodsNoTxt;

    @BindView(R.id.size_txt)
    TextView mGoodsSizeTxt;

    @BindView(R.id.region_txt)
    TextView mRegionTxt;

    @BindView(R.id.house_layout)
    LinearLayout mHouseLayout;

    /**
     * 物料Id
     */
    public static final String KEY_ID = "key_id";

    /**
     * 小区名称
     */
    public static final String KEY_REGION = "key_region";

    /**
     * Holds -1 when the KEY_ID extra is absent, and that value is still passed to requestDetail.
     */
    private int mGoodsId;
    private String mRegion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        initTitleBar("物料详情");

        //取出物料Id
        mGoodsId = getIntent().getIntExtra(KEY_ID, -1);
        //取出小区名称
        mRegion = getIntent().getStringExtra(KEY_REGION);

        //请求网络
        mPresenter.requestDetail(mGoodsId);
    }

    @Override
    protected Class<GoodsDetailPresenter> getPresenterClass() {
        return GoodsDetailPresenter.class;
    }

    @Override
    protected Class<IGoodsDetailView> getViewClass() {
        return IGoodsDetailView.class;
    }

    @Override
    public void requestDetailSuccess(GoodsDetailBean bean) {
        // The content stays hidden behind the empty view until this callback swaps their
        // visibility.
        mEmptyView.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        //加载图片
        Glide.with(this).load(bean.getUrl()).into(mGoodsImg);
        //显示数据
        mGoodsNameTxt.setText("物料名称：" + bean.getName());
        mGoodsNoTxt.setText("物料编码：" + bean.getNo());
        mGoodsSizeTxt.setText("规格型号：" + bean.getSize());
        mRegionTxt.setText("所属小区：" + mRegion);
        //库存列表
        mHouseLayout.removeAllViews();
        for (GoodsDetailHouseBean houseBean : bean.getList()) {
            // Each warehouse gets its own inflated row showing its name and quantity.
            View view = LayoutInflater.from(this).inflate(R.layout.view_house, null);
            TextView mHouseName = view.findViewById(R.id.house_txt);
            TextView mAmount = view.findViewById(R.id.amount_txt);
            mHouseName.setText("仓库名称：" + houseBean.getName());
            mAmount.setText("物料数量：" + houseBean.getAmount());
            mHouseLayout.addView(view);
        }

    }
}
