/*
 * Shows one stock-in or stock-out record that arrives whole as a serializable extra, with no
 * network request. onCreate chooses the title from the record's type, and initUI fills the views.
 * Type 0 is treated as stock-in and every other value as stock-out, for both the title and the
 * labels. The presenter and view classes are still supplied to BaseActivity.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.GoodsHistoryListBean;
import com.mellarex.zhongheper.presenter.GoodsHistoryDetailPresenter;
import com.mellarex.zhongheper.view.IGoodsHistoryDetailView;

/**
 * 入库出库明细
 */
public class GoodsHistoryDetailActivity extends BaseActivity<GoodsHistoryDetailPresenter, IGoodsHistoryDetailView> implements IGoodsHistoryDetailView {

    @BindView(R.id.goods_img)
    ImageView mGoodsImg;

    @BindView(R.id.type_txt)
    TextView mTypeTxt;

    @BindView(R.id.name_txt)
    TextView mNameTxt;

    @BindView(R.id.no_txt)
    TextView mNoTxt;

    @BindView(R.id.size_txt)
    TextView mSizeTxt;

    @BindView(R.id.person_txt)
    TextView mPersonTxt;

    @BindView(R.id.amount_txt)
    TextView mAmountTxt;

    @BindView(R.id.type_type)
    TextView mTypeTypeTxt;

    @BindView(R.id.house_txt)
    TextView mHouseTxt;

    @BindView(R.id.about_txt)
    TextView mAboutTxt;

    //传入的数据
    public static final String KEY_BEAN = "key_bean";

    /**
     * Set once in onCreate from KEY_BEAN and read by initUI, so it must be assigned before initUI
     * runs.
     */
    private GoodsHistoryListBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_history_detail);
        ButterKnife.bind(this);

        //取出列表项数据
        mBean = (GoodsHistoryListBean) getIntent().getSerializableExtra(KEY_BEAN);
        // If the KEY_BEAN extra is absent, mBean is null and this call throws before any title is
        // set.
        if (mBean.getType() == 0) {
            initTitleBar("入库明细");
        } else {
            initTitleBar("出库明细");
        }

        //展示数据
        initUI();
    }

    private void initUI() {
        // 加载图片
        Glide.with(this).load(mBean.getUrl()).into(mGoodsImg);
        //入库还是出库
        if (mBean.getType() == 0) {
            // Each branch sets the badge text, its colour and the quantity label, so all three
            // views are updated whichever way the type falls.
            mTypeTxt.setText("入  库");
            mTypeTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            mTypeTypeTxt.setText("入库数量：");
        } else {
            mTypeTxt.setText("出  库");
            //红色字体
            mTypeTxt.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            mTypeTypeTxt.setText("出库数量：");
        }
        //物料名称
        mNameTxt.setText(mBean.getGoodsName());
        //物料编号
        mNoTxt.setText(mBean.getGoodsNo());
        //物料型号
        mSizeTxt.setText(mBean.getGoodsSize());
        //操作人
        mPersonTxt.setText(mBean.getManager());
        //入/出库数量
        mAmountTxt.setText(mBean.getGoodsAmount());
        //入/出库仓库
        mHouseTxt.setText(mBean.getHouseName());
        //备注
        mAboutTxt.setText(mBean.getAbout());
    }

    /**
     * Returned for BaseActivity even though this screen makes no presenter calls itself.
     */
    @Override
    protected Class<GoodsHistoryDetailPresenter> getPresenterClass() {
        return GoodsHistoryDetailPresenter.class;
    }

    @Override
    protected Class<IGoodsHistoryDetailView> getViewClass() {
        return IGoodsHistoryDetailView.class;
    }
}
