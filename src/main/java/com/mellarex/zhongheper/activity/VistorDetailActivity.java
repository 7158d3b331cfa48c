/*
 * Shows one visitor record. onCreate reads the record id from the intent's "id" extra, asks the
 * presenter for that record, and setDetailSuccess later fills eight labels from the result.
 * ButterKnife binds the labels before the request goes out, so the callback always has views to
 * write to.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.VistorBean;
import com.mellarex.zhongheper.presenter.VistorDetailPresenter;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.view.IVistorDetailVIew;

public class VistorDetailActivity extends BaseActivity<VistorDetailPresenter, IVistorDetailVIew> implements IVistorDetailVIew {

    /**
     * The record id from the launching intent. It defaults to 0 when the extra is absent, and that
     * 0 is still sent to the presenter.
     */
    private int mId;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_idcard)
    TextView mTvIdCard;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_v_name)
    TextView mTvVName;


    @Override
    protected Class<VistorDetailPresenter> getPresenterClass() {
        return VistorDetailPresenter.class;
    }

    @Override
    protected Class<IVistorDetailVIew> getViewClass() {
        return IVistorDetailVIew.class;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistor_detail);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("访客");

        mId = getIntent().getIntExtra("id", 0);

        initView();

        ((VistorDetailPresenter) mPresenter).getVistorDetail(mId);
    }

    private void initView() {

    }

    /**
     * The raw result is converted to a VistorBean, and each bean field goes to one label, for
     * example houseAddress into mTvAddress. A null result leaves all the labels unchanged.
     */
    @Override
    public void setDetailSuccess(Object items) {
        if (items != null) {
            VistorBean vistorBean = GsonUtils.getInstants().GsonToBean(items, VistorBean.class);
            mTvName.setText(vistorBean.name);
            mTvType.setText(vistorBean.typeName);
            mTvTime.setText(vistorBean.visitTime);
            mTvPhone.setText(vistorBean.phone);
            mTvIdCard.setText(vistorBean.idCard);
            mTvAddress.setText(vistorBean.houseAddress);
            mTvCreate.setText(vistorBean.createTime);
            mTvVName.setText(vistorBean.masterName);
        }
    }





}
