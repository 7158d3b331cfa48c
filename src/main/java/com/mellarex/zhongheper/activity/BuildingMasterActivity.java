package com.mellarex.zhongheper.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.fragment.ConstantFragment;
import com.mellarex.zhongheper.fragment.SpikeFragment;
import com.mellarex.zhongheper.presenter.BuildingMasterPresenter;
import com.mellarex.zhongheper.view.IBuildingMasterView;

/**
 * 楼宇管家
 */

public class BuildingMasterActivity extends BaseActivity<BuildingMasterPresenter, IBuildingMasterView>
        implements IBuildingMasterView {

    public static final int TAB_SPIKE = 1; // 快讯
    public static final int TAB_CONSTANT = 2; // 通讯录

    @BindView(R.id.spike_img) ImageView mSpikeImg;
    @BindView(R.id.spike_txt) TextView mSpikeTxt;
    @BindView(R.id.constant_img) ImageView mConstantImg;
    @BindView(R.id.constant_txt) TextView mConstantTxt;

    @BindView(R.id.msg_count_txt) TextView mMessageCountTxt;

    /**
     * fragment
     */
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;
    private SpikeFragment mSpikeFragment; //快讯
    private ConstantFragment mConstantFragment; //通讯录


    // 当前index
    private int mCurrentTab;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_master);
        ButterKnife.bind(this);

        initTitleBarWithOutFinishAnimation("楼宇管家");

        initTab(TAB_SPIKE);

        //注册JMessage事件接收
        JMessageClient.registerEventReceiver(this);
    }

    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        switch (msg.getContentType()) {
            case text:
                int count = JMessageClient.getAllUnReadMsgCount();
                if (count == 0) {
                    mMessageCountTxt.setVisibility(View.GONE);
                } else {
                    mMessageCountTxt.setVisibility(View.VISIBLE);
                }
                mMessageCountTxt.setText(String.valueOf(count));
                break;
            case eventNotification:
                EventNotificationContent eventNotificationContent =
                        (EventNotificationContent) msg.getContent();
                switch (eventNotificationContent.getEventNotificationType()) {
                    default:
                        break;
                }
                break;
        }
    }

    public void onEvent(NotificationClickEvent event) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        int count = JMessageClient.getAllUnReadMsgCount();
        if (count == 0) {
            mMessageCountTxt.setVisibility(View.GONE);
        } else {
            mMessageCountTxt.setVisibility(View.VISIBLE);
        }
        mMessageCountTxt.setText(String.valueOf(count));
    }

    @Override
    protected Class<BuildingMasterPresenter> getPresenterClass() {
        return BuildingMasterPresenter.class;
    }

    @Override
    protected Class<IBuildingMasterView> getViewClass() {
        return IBuildingMasterView.class;
    }


    @OnClick(R.id.spike_layout)
    public void spikeTab() {
        initTab(TAB_SPIKE);
    }

    @OnClick(R.id.constant_layout)
    public void constantTab() {
        initTab(TAB_CONSTANT);
    }


    private void initTab(int type) {
        if (mManager == null) {
            mManager = getSupportFragmentManager();
        }

        switch (type) {
            case TAB_SPIKE: // 快讯
                if (mCurrentTab != TAB_SPIKE) {
                    mTransaction = mManager.beginTransaction();
                    if (mSpikeFragment == null) {
                        mSpikeFragment = new SpikeFragment();
                    }
                    hideFragment();
                    if (mSpikeFragment.isAdded()) {
                        mTransaction.show(mSpikeFragment);
                    } else {
                        // Only the first call from onCreate gets here; replace drops restored copies.
                        mTransaction.replace(R.id.fragment_layout, mSpikeFragment);
                    }
                    mTransaction.commit();
                    mSpikeImg.setImageResource(R.mipmap.icon_news_blue);
                    mSpikeTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                    mConstantImg.setImageResource(R.mipmap.icon_contacts_grey);
                    mConstantTxt.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));
                    mCurrentTab = TAB_SPIKE;
                    // 动画效果
                    Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_1);
                    final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_2);
                    anim1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mSpikeImg.startAnimation(anim2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mSpikeImg.startAnimation(anim1);
                }
                break;

            case TAB_CONSTANT: // 通讯录
                if (mCurrentTab != TAB_CONSTANT) {
                    mTransaction = mManager.beginTransaction();
                    if (mConstantFragment == null) {
                        mConstantFragment = new ConstantFragment();
                    }
                    hideFragment();
                    if (mConstantFragment.isAdded()) {
                        mTransaction.show(mConstantFragment);
                    } else {
                        mTransaction.add(R.id.fragment_layout, mConstantFragment);
                    }
                    mTransaction.commit();
                    mSpikeImg.setImageResource(R.mipmap.icon_news_grey);
                    mSpikeTxt.setTextColor(ContextCompat.getColor(this, R.color.color_bottom_tab_grey));
                    mConstantImg.setImageResource(R.mipmap.icon_contacts_blue);
                    mConstantTxt.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
                    mCurrentTab = TAB_CONSTANT;
                    // 动画效果
                    Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_1);
                    final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.main_tab_anim_2);
                    anim1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mConstantImg.startAnimation(anim2);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mConstantImg.startAnimation(anim1);
                }
                break;
        }
    }

    private void hideFragment() {
        switch (mCurrentTab) {
            case TAB_SPIKE:
                mTransaction.hide(mSpikeFragment);
                break;
            case TAB_CONSTANT:
                mTransaction.hide(mConstantFragment);
                break;
            default:
                break;
        }
    }
}
