/*
 * Shows one owner's detail record. onCreate reads the record id from the launching Intent and asks
 * the presenter for that record. initUI, this class's IUserCenterDetailView method, swaps the
 * empty image for the detail layout and fills it from a UserCenterDetailBean. The pay, repair and
 * advice buttons open UserCenterListActivity for the same id and differ only in the key_type
 * extra. BaseActivity receives the presenter and view classes through getPresenterClass and
 * getViewClass.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.UserCenterDetailBean;
import com.mellarex.zhongheper.presenter.UserCenterDetailPresenter;
import com.mellarex.zhongheper.view.IUserCenterDetailView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

/**
 * 用户中心-详情界面
 */

public class UserCenterDetailActivity extends BaseActivity<UserCenterDetailPresenter, IUserCenterDetailView>
        implements IUserCenterDetailView {

    /**
     * This is the extra name for the record id; pay, repair and advice write the same string as a
     * literal.
     */
    public static final String KEY_ID = "key_id";

    @BindView(R.id.root_layout)
    LinearLayout mBaseLayout;

    @BindView(R.id.empty_img)
    ImageView mEmptyImg;

    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.sex_txt)
    TextView mSexTxt;
    @BindView(R.id.id_card_txt)
    TextView mIdCardTxt;
    @BindView(R.id.building_no_txt)
    TextView mBuildingNoTxt;
    @BindView(R.id.unit_no_txt)
    TextView mUnitNoTxt;
    @BindView(R.id.door_no_txt)
    TextView mDoorNoTxt;
    @BindView(R.id.house_type_txt)
    TextView mHouseTypeTxt;
    @BindView(R.id.area_txt)
    TextView mAreaTxt;
    @BindView(R.id.fee_area_txt)
    TextView mFeeAreaTxt;

    /**
     * Holds the record id from the launching Intent, and the three list buttons pass it on.
     */
    private int mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_detail);
        // Binding must follow setContentView because the binding searches the window's decor view
        // for every id and throws if one is absent.
        ButterKnife.bind(this);

        initTitleBar("业主中心");

        Intent intent = getIntent();
        // A missing extra yields 0, which is still sent to requestDetail and later forwarded by
        // the buttons.
        mId = intent.getIntExtra(KEY_ID, 0);
        mPresenter.requestDetail(mId);
    }

    @Override
    protected Class<UserCenterDetailPresenter> getPresenterClass() {
        return UserCenterDetailPresenter.class;
    }

    @Override
    protected Class<IUserCenterDetailView> getViewClass() {
        return IUserCenterDetailView.class;
    }

    @Override
    public void initUI(UserCenterDetailBean bean) {
        // Hides the empty-state image and reveals the detail layout; until this runs, the layout
        // keeps whatever visibility the XML gives it.
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);

        // The avatar is drawn circle-cropped, and the default head image shows while it loads and
        // also when the load fails.
        Glide.with(this).load(bean.getAvatar())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big)
                .error(R.mipmap.base_head_default_big)
                .into(mHeadImg);
        mNameTxt.setText(bean.getName());
        mPhoneTxt.setText(bean.getPhone());
        mSexTxt.setText(bean.getSex());
        mIdCardTxt.setText(bean.getIdCard());
        // Each label is joined to the bean value by string concatenation, so a null reference
        // value would appear as the text null.
        mBuildingNoTxt.setText("楼  栋  号："+bean.getBuildNo());
        mUnitNoTxt.setText("单  元  号："+bean.getUnitNo());
        mDoorNoTxt.setText("房  间  号："+bean.getDoorNo());
        mHouseTypeTxt.setText("房        型："+bean.getHouse());
        mAreaTxt.setText("建筑面积："+bean.getArea());
        mFeeAreaTxt.setText("收费面积："+bean.getFeeArea());
    }

    @OnClick(R.id.pay_img)
    public void pay(){
        Intent intent = new Intent(this,UserCenterListActivity.class);
        // The three buttons differ only here: key_type is 0 for pay, 1 for repair and 2 for
        // advice, and key_id always carries mId.
        intent.putExtra("key_type",0);
        intent.putExtra("key_id",mId);
        startActivity(intent);
    }

    @OnClick(R.id.repair_img)
    public void repair(){
        Intent intent = new Intent(this,UserCenterListActivity.class);
        intent.putExtra("key_type",1);
        intent.putExtra("key_id",mId);
        startActivity(intent);
    }

    @OnClick(R.id.advice_img)
    public void advice(){
        Intent intent = new Intent(this,UserCenterListActivity.class);
        intent.putExtra("key_type",2);
        intent.putExtra("key_id",mId);
        startActivity(intent);
    }
}
