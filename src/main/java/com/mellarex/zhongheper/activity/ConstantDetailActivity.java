/*
 * Shows a property steward's profile from a ConstantBean passed in the launching intent under
 * KEY_BEAN, and opens a chat with that steward. Without a bean the views keep their layout
 * defaults and the chat button does nothing. The chat button asks the JMessage client for the user
 * whose name is a fixed prefix joined with the bean's id. Only when that lookup returns 0 does it
 * start SpikeDetailActivity with the same name as the chat target.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.ConstantBean;
import com.mellarex.zhongheper.presenter.ConstantDetailPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IConstantDetailView;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;

/**
 * Description：管家详情Activity
 */

public class ConstantDetailActivity extends BaseActivity<ConstantDetailPresenter,IConstantDetailView>implements IConstantDetailView {
    /**
     * Intent extra key. The caller must put a Serializable ConstantBean under it.
     */
    public static final String KEY_BEAN = "key_bean";
    private ConstantBean mBean;
    /**
     * Fucnction: 头像
     */
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    /**
     * Fucnction: 姓名
     */
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    /**
     * Fucnction: 手机号
     */
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.work_no_txt)
    TextView mWorkNoTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constant_detail);
        ButterKnife.bind(this);
        initTitleBar("管家详情");
        // If the extra is absent or not a ConstantBean-compatible value, mBean stays null and
        // initUI is skipped.
        mBean = (ConstantBean) getIntent().getSerializableExtra(KEY_BEAN);
        if (mBean != null){
            initUI();
        }
    }

    private void initUI() {
        // The avatar is cropped to a circle, and the default head image shows while it loads and
        // if loading fails.
        Glide
                .with(this)
                .load(mBean.getUrl())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big)
                .error(R.mipmap.base_head_default_big)
                .into(mHeadImg);
        mNameTxt.setText("管家姓名：" + mBean.getName());
        mWorkNoTxt.setText("管家工号：" + mBean.getWorkNo());
        mRegionTxt.setText("服务小区：" + mBean.getRegion());
        mPhoneTxt.setText("联系电话："+mBean.getPhone());
        // Status and duty text are fixed strings and are not taken from the bean.
        mStatusTxt.setText("管家状态：正常");
        mContentTxt.setText("1.为业主办理入住和装修手续；\n2.日常楼宇巡视；\n3.解答业主咨询，协助业主处理报修、投诉等问题；\n4.负责收取物业管理费用；\n5.进行入户回访工作，听取业主合理建议。\n");
    }

    @Override
    protected Class<ConstantDetailPresenter> getPresenterClass() {
        return ConstantDetailPresenter.class;
    }

    @Override
    protected Class<IConstantDetailView> getViewClass() {
        return IConstantDetailView.class;
    }

    @OnClick(R.id.spike_bottom_txt)
    public void spike(){
        // mBean is null when the intent had no bean, so there is no id to build the chat name
        // from.
        if (mBean == null) {
            return;
        }
        //  跳到聊天页面
        JMessageClient.getUserInfo("mellarex123456"+mBean.getId(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // A result of 0 is success. The same prefixed name is passed on as the chat
                // target, so both places must build it the same way.
                if (i == 0) {
                    //获取对方信息后，把对方的会话页面用意图捆绑传输出去
                    Intent intent = new Intent(ConstantDetailActivity.this, SpikeDetailActivity.class);
                    intent.putExtra("key_target_id", "mellarex123456"+mBean.getId());
                    //调用startactivity
                    startActivity(intent);
                } else {
                    // Any other code is logged and shown to the user as the steward not having
                    // signed in on a phone.
                    LogUtil.logD("获取好友信息失败！！！ i == " + i);
                    showToast("该用户未用手机登陆");
                }
            }
        });
    }
}
