package com.mellarex.zhongheper.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.base.ShowPicListActivity;
import com.mellarex.zhongheper.model.bean.EngBean;
import com.mellarex.zhongheper.model.bean.EquipmentNfcDetailBean;
import com.mellarex.zhongheper.model.bean.StaffBean;
import com.mellarex.zhongheper.presenter.EquipmentNfcDetailPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IEquipmentNfcDetailView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.EngDialog;
import com.mellarex.zhongheper.widget.dialog.SubmitTxtDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修详情
 */
public class EquipmentNfcDetailActivity extends BaseActivity<EquipmentNfcDetailPresenter, IEquipmentNfcDetailView> implements IEquipmentNfcDetailView {

    public static final String KEY_TYPE = "key_type";
    public static final String KEY_ID = "key_id";
    public static final String KEY_INDEX = "key_index";

    public static final int TYPE_WAIT = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_IN = 4;
    public static final int TYPE_CLEAR = 5;

    public static final int VALUE_REPAIR = 0;
    public static final int VALUE_ADVICE = 1;

    private int mType = VALUE_REPAIR;
    private int mId;
    private int mTabIndex = TYPE_WAIT;//主页tab选中项

    @BindView(R.id.layout)
    LinearLayout mBaseLayout;
    @BindView(R.id.empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.type_txt)
    TextView mTypeTxt;
    @BindView(R.id.status_txt)
    TextView mStatusTxt;
    @BindView(R.id.user_txt)
    TextView mUserTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.time_txt)
    TextView mTimeTxt;
    @BindView(R.id.content_txt)
    TextView mContentTxt;
    @BindView(R.id.suggest_txt)
    TextView mSuggestTxt;
    @BindView(R.id.grid_layout)
    GridLayout mPicLayout;
    @BindView(R.id.recall_txt)
    TextView mRecallTxt;
    @BindView(R.id.status_img)
    ImageView mStatusImg;
    @BindView(R.id.result_txt)
    TextView mResultTxt;
    @BindView(R.id.wait_status_layout)
    LinearLayout mWaitLayout;
    @BindView(R.id.send_status_layout)
    LinearLayout mSendLayout;
    @BindView(R.id.receive_status_layout)
    LinearLayout mReceiveLayout;
    @BindView(R.id.in_status_layout)
    LinearLayout mInLayout;

    private String mWeid = "";
    private String mRegionid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);

        mType = getIntent().getIntExtra(KEY_TYPE, VALUE_REPAIR);
        mTabIndex = getIntent().getIntExtra(KEY_INDEX, TYPE_WAIT);
        mId = getIntent().getIntExtra(KEY_ID, -1);
        if (mType == VALUE_REPAIR) {
            initTitleBar("报修工单");
        } else {
            initTitleBar("投诉工单");
        }

        mPresenter.requestDetail(mId, mType);
    }

    @Override
    protected Class<EquipmentNfcDetailPresenter> getPresenterClass() {
        return EquipmentNfcDetailPresenter.class;
    }

    @Override
    protected Class<IEquipmentNfcDetailView> getViewClass() {
        return IEquipmentNfcDetailView.class;
    }

    @Override
    public void initUI(final EquipmentNfcDetailBean bean) {
        mEmptyImg.setVisibility(View.GONE);
        mBaseLayout.setVisibility(View.VISIBLE);

        mTypeTxt.setText("问题类型：" + bean.getType());
        mStatusTxt.setText("处理状态：" + bean.getStatus());
        mUserTxt.setText(bean.getUserName() + "," + bean.getPhone());
        mRegionTxt.setText(bean.getRegion());
        mTimeTxt.setText(bean.getTime());
        mContentTxt.setText(bean.getContent());
        mSuggestTxt.setText(bean.getSuggest());
        mWeid = bean.getWeid();
        mRegionid = bean.getRegionid();
        mPicLayout.removeAllViews();
        for (int i = 0; i < bean.getPics().size(); i++) {
            String pic = bean.getPics().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_img, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Glide.with(this).load(pic).into(imageView);
            mPicLayout.addView(view);

            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onClick(View v) {
                    Intent intent = new Intent(EquipmentNfcDetailActivity.this, ShowPicListActivity.class);
                    intent.putStringArrayListExtra("key_pic_list", (ArrayList<String>) bean.getPics());
                    intent.putExtra("key_index", index);
                    if (Build.VERSION.SDK_INT >= 21) {
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(EquipmentNfcDetailActivity.this, v, "shareName").toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });
        }

        if (StringUtil.isNull(bean.getRecall())) {
            mRecallTxt.setText("暂无处理人员");
        } else {
            mRecallTxt.setText(bean.getRecall());
        }
        if (StringUtil.isNull(bean.getResult())) {
            mResultTxt.setText("暂无处理结果");
        } else {
            mResultTxt.setText(bean.getResult());
        }
        switch (mTabIndex) {
            case TYPE_WAIT:
                mStatusImg.setImageResource(R.mipmap.icon_untreated);
                break;
            case TYPE_SEND:
                mStatusImg.setImageResource(R.mipmap.icon_dispatch);
                break;
            case TYPE_RECEIVE:
                mStatusImg.setImageResource(R.mipmap.icon_orders);
                break;
            case TYPE_IN:
                mStatusImg.setImageResource(R.mipmap.icon_tracked);
                break;
            case TYPE_CLEAR:
                mStatusImg.setImageResource(R.mipmap.icon_handled);
                break;
        }

        intBtn();
    }

    @Override
    public void recallSuccess(String resolve) {
        mResultTxt.setText(resolve);
    }

    @Override
    public void requestEngListSuccess(List<EngBean> beans) {
        // EngDialog lists StaffBean, so each engineer is handed over as one.
        List<StaffBean> list = new ArrayList<>();
        for (EngBean eng : beans) {
            StaffBean staff = new StaffBean();
            staff.userId = eng.getId();
            staff.staffName = eng.getName();
            staff.phone = eng.getPhone();
            list.add(staff);
        }
        EngDialog dialog = new EngDialog(this, list);
        dialog.setListener(new EngDialog.OnEngSelectListener() {
            @Override
            public void onSelect(final StaffBean bean) {
                CommonDialog commonDialog = new CommonDialog(EquipmentNfcDetailActivity.this);
                commonDialog.setContent("确认派单给" + bean.staffName);
                commonDialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        mPresenter.send(mId, mType, bean.userId);
                    }
                });
                commonDialog.show();
            }
        });
        dialog.show();
    }

    @Override
    public void sendSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void changeSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @Override
    public void refuseSuccess() {
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    /**
     * 按用户角色和当前tab显示操作按钮
     */
    private void intBtn() {
        if (mType == VALUE_REPAIR) {
            int role = AppInfo.getUserBean(this).getRole();
            switch (role) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (mTabIndex == TYPE_WAIT) {//待处理
                        mWaitLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_SEND) {//已派单

                    } else if (mTabIndex == TYPE_RECEIVE) {//已接单

                    } else if (mTabIndex == TYPE_IN) {//已跟进

                    } else if (mTabIndex == TYPE_WAIT) {

                    }
                    break;
                case 3:
                    if (mTabIndex == TYPE_WAIT) {//待处理

                    } else if (mTabIndex == TYPE_SEND) {//已派单
                        mSendLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_RECEIVE) {//已接单
                        mReceiveLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_IN) {//已跟进
                        mInLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_WAIT) {

                    }
                    break;
                default:
                    break;
            }
        } else if (mType == VALUE_ADVICE) {
            int role = AppInfo.getUserBean(this).getRole();
            switch (role) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    if (mTabIndex == TYPE_WAIT) {//待处理
                        mWaitLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_SEND) {//已派单

                    } else if (mTabIndex == TYPE_RECEIVE) {//已接单

                    } else if (mTabIndex == TYPE_IN) {//已跟进

                    } else if (mTabIndex == TYPE_WAIT) {

                    }
                    break;
                case 2:
                    if (mTabIndex == TYPE_WAIT) {//待处理
                        mWaitLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_SEND) {//已派单
                        mSendLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_RECEIVE) {//已接单
                        mReceiveLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_IN) {//已跟进
                        mInLayout.setVisibility(View.VISIBLE);
                    } else if (mTabIndex == TYPE_WAIT) {

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.recall_1)
    public void recall1() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.recall(mId, mType, content);
            }
        });
        dialog.show();
    }

    /**
     * 已完成
     */
    @OnClick(R.id.clear_1)
    public void clear() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确认已完成");
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(mId, mType, TYPE_CLEAR);
            }
        });
        commonDialog.show();
    }

    /**
     * 派单
     */
    @OnClick(R.id.send_1)
    public void send() {
        mPresenter.requestEngList(mType, mWeid, mRegionid);
    }


    @OnClick(R.id.recall_2)
    public void recall2() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.recall(mId, mType, content);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.refuse_2)
    public void refuse2() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写拒单原因");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.refuse(mId, mType, content);
            }
        });
        dialog.show();
    }

    /**
     * 接单
     */
    @OnClick(R.id.receive_2)
    public void receive2() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确认接单");
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(mId, mType, TYPE_RECEIVE);
            }
        });
        commonDialog.show();
    }

    @OnClick(R.id.recall_3)
    public void recall3() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.recall(mId, mType, content);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.send_3)
    public void send3() {
        mPresenter.requestEngList(mType, mWeid, mRegionid);
    }


    /**
     * 已跟进
     */
    @OnClick(R.id.in_3)
    public void in3() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确认跟踪该订单");
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(mId, mType, TYPE_IN);
            }
        });
        commonDialog.show();
    }

    @OnClick(R.id.recall_4)
    public void recall4() {
        SubmitTxtDialog dialog = new SubmitTxtDialog(this, "请填写回复内容");
        dialog.setListener(new SubmitTxtDialog.SubmitTxtListener() {
            @Override
            public void onSubmit(String content) {
                mPresenter.recall(mId, mType, content);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.send_4)
    public void send4() {
        mPresenter.requestEngList(mType, mWeid, mRegionid);
    }

    /**
     * 已完成
     */
    @OnClick(R.id.clear_4)
    public void clear4() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent("确认已完成");
        commonDialog.setListener(new CommonDialog.ClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                mPresenter.change(mId, mType, TYPE_CLEAR);
            }
        });
        commonDialog.show();
    }
}
