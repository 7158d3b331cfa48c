/*
 * Shows the details of one agreement that the caller passes in the starting Intent as a serialized
 * AgreementListBean under KEY_BEAN. onCreate binds the views and sets the title. It then reads the
 * bean and either fills every TextView through initUI, or closes the screen at once when the extra
 * is absent. The two getters at the bottom hand the presenter and view classes to BaseActivity.
 */
package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.AgreementListBean;
import com.mellarex.zhongheper.presenter.AgreementDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IAgreementDetailView;

public class AgreementDetailActivity extends BaseActivity<AgreementDetailPresenter, IAgreementDetailView>
    implements IAgreementDetailView{

    /**
     * Extra key for the bean. AgreementListActivity puts the tapped row's bean under it after it
     * has written that bean's region and type.
     */
    public static final String KEY_BEAN = "key_bean";

    @BindView(R.id.a_name_txt)
    TextView mANameTxt;

    @BindView(R.id.b_name_txt)
    TextView mBNameTxt;

    @BindView(R.id.agreement_name_txt)
    TextView mAgreementNameTxt;

    @BindView(R.id.region_txt)
    TextView mRegionTxt;

    @BindView(R.id.type_txt)
    TextView mTypeTxt;

    @BindView(R.id.status_txt)
    TextView mStatusTxt;

    @BindView(R.id.fee_txt)
    TextView mFeeTxt;

    @BindView(R.id.sign_time_txt)
    TextView mSignTimeTxt;

    @BindView(R.id.start_time_txt)
    TextView mStartTimeTxt;

    @BindView(R.id.end_time_txt)
    TextView mEndTimeTxt;

    private AgreementListBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_detail);
        // Binding must come after setContentView so that the bound ids exist in the inflated
        // layout, since initUI relies on these fields being set.
        ButterKnife.bind(this);
        initTitleBar("合同详情");
        // This is null when the extra is missing, and that case is handled in the else branch
        // below.
        mBean = (AgreementListBean) getIntent().getSerializableExtra(KEY_BEAN);
        if(mBean != null){
            initUI();
        }else {
            // The screen closes with the finish animation and initUI is skipped, so no view is
            // filled from a null bean.
            finish();
            initFinishActivityAnimation();
        }
    }

    private void initUI() {
        mANameTxt.setText(mBean.getaName());
        mBNameTxt.setText(mBean.getbName());
        mAgreementNameTxt.setText(mBean.getAgreementName());
        mRegionTxt.setText(mBean.getRegion());
        mTypeTxt.setText(mBean.getType());
        // Maps the status code to its label: 0 is not yet in effect, 1 is in effect and 2 is
        // expired. Any other code leaves the status text as the layout set it.
        switch (mBean.getStatus()){
            case 0:
                mStatusTxt.setText("未生效");
                break;
            case 1:
                mStatusTxt.setText("已生效");
                break;
            case 2:
                mStatusTxt.setText("已过期");
                break;
        }
        // The fee is shown through StringUtil.formatMoney rather than as the raw value from the
        // bean.
        mFeeTxt.setText(StringUtil.formatMoney(mBean.getFee()));
        mSignTimeTxt.setText(mBean.getSignTime());
        mStartTimeTxt.setText(mBean.getStartTime());
        mEndTimeTxt.setText(mBean.getEndTime());
    }

    @Override
    protected Class<AgreementDetailPresenter> getPresenterClass() {
        return AgreementDetailPresenter.class;
    }

    @Override
    protected Class<IAgreementDetailView> getViewClass() {
        return IAgreementDetailView.class;
    }
}
