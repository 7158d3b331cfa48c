/*
 * Shows one property fee record and lets the user record a payment for it. onCreate reads the
 * record id and paid status from the intent and asks the presenter for details, which come back
 * through initUI. pay() opens a method dialog that records the chosen method in mPayType. Card and
 * cash are confirmed in a dialog and reported through outLinePay. WeChat and Alipay first need
 * camera permission and then a QR scan, whose result onActivityResult sends through onLinePay;
 * paySuccess returns RESULT_OK to the caller and closes the screen.
 */
package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.mellarex.zhongheper.model.bean.PayDetailBean;
import com.mellarex.zhongheper.presenter.PayDetailPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IPayDetailView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;
import com.mellarex.zhongheper.widget.dialog.PayMethodDialog;
import com.mellarex.zhongheper.widget.glide.GlideCircleTransform;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

public class PayDetailActivity extends BaseActivity<PayDetailPresenter, IPayDetailView> implements IPayDetailView {

    @BindView(R.id.empty_view)
    ImageView mEmptyImg;
    @BindView(R.id.base_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name)
    TextView mNameTxt;
    @BindView(R.id.phone)
    TextView mPhoneTxt;
    @BindView(R.id.address)
    TextView mAddressTxt;
    @BindView(R.id.pay_txt)
    TextView mPayTxt;
    @BindView(R.id.clear_img)
    ImageView mClearImg;
    @BindView(R.id.total_price)
    TextView mTotalPriceTxt;
    @BindView(R.id.year)
    TextView mYearTxt;
    @BindView(R.id.month)
    TextView mMonthTxt;
    @BindView(R.id.month_price)
    TextView mMonthPriceTxt;
    @BindView(R.id.one_price)
    TextView mOnePriceTxt;

    private int mId;//物业缴费记录id
    private int status;//物业缴费记录缴费状态
    //常量，物业缴费详情界面传递缴费记录id的key值
    public static final String KEY_ID = "key_id";
    //常量，物业缴费详情界面缴费状态的key值
    public static final String KEY_STATUS = "key_status";
    //请求码
    public static final int REQUEST_CODE_SQ = 0x001;
    //请求码
    public static final int PERMISSION_CAMERA = 111;
    //常量，支付方式
    public static final int PAY_TYPE_WECHAT = 2;
    /**
     * Numbers sent to the presenter as the pay type: 1 and 2 go through the QR scan, while 3 and 4
     * are confirmed in a dialog.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_CARD = 3;
    public static final int PAY_TYPE_CASH = 4;
    public static final int PAY_TYPE_OTHER = 5;
    //当前支付方式
    private int mPayType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        initTitleBar("物业缴费");

        // A missing id arrives as -1 and a missing status as 0, which initUI treats as unpaid, so
        // it shows the pay button.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        status = getIntent().getIntExtra(KEY_STATUS, 0);
        // The detail request is sent once per creation, and the screen fills in only when initUI
        // is called back.
        mPresenter.requestDetail(mId);
    }

    @Override
    protected Class<PayDetailPresenter> getPresenterClass() {
        return PayDetailPresenter.class;
    }

    @Override
    protected Class<IPayDetailView> getViewClass() {
        return IPayDetailView.class;
    }

    @Override
    public void initUI(PayDetailBean bean) {
        // Swaps the empty placeholder for the record layout now that data has arrived.
        mEmptyImg.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        // Loads the avatar cropped to a circle and shows the default head while it loads and if
        // the load fails.
        Glide.with(this).load(bean.getUserHead()).transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.base_head_default_big).error(R.mipmap.base_head_default_big).into(mHeadImg);
        mNameTxt.setText("姓名：" + bean.getUserName());
        mPhoneTxt.setText("电话：" + bean.getUserPhone());
        mAddressTxt.setText("地址：" + bean.getUserAddress());
        mYearTxt.setText(bean.getYear());
        mMonthTxt.setText(bean.getMonth());
        mMonthPriceTxt.setText(bean.getMonthMoney());
        mOnePriceTxt.setText(bean.getOnePrice());
        mTotalPriceTxt.setText(bean.getTotalPrice());
        // Status 0 shows the pay button and 1 shows the paid mark; any other value leaves both as
        // the layout set them.
        if (status == 0) {
            mPayTxt.setVisibility(View.VISIBLE);
            mClearImg.setVisibility(View.GONE);
        } else if (status == 1) {
            mPayTxt.setVisibility(View.GONE);
            mClearImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan started by skipToQr and finished with CaptureActivity's scan result code is
        // handled; the scanned text is read from the qr_scan_result extra.
        if (requestCode == REQUEST_CODE_SQ) {
            if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
                Bundle bundle = data.getExtras();
                String qrScanBack = bundle.getString("qr_scan_result");
                // Alipay and WeChat make the same call, and mPayType tells the presenter which one
                // it is.
                if (mPayType == PAY_TYPE_ALIPAY) {
                    //上传
                    mPresenter.onLinePay(mPayType, mId, qrScanBack);
                } else if (mPayType == PAY_TYPE_WECHAT) {
                    //上传
                    mPresenter.onLinePay(mPayType, mId, qrScanBack);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            // Only one permission is requested, so checking index 0 is enough.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //该权限开启成功
                skipToQr();
            } else {
                //该权限开启失败
                showToast(getString(R.string.no_permission));
            }
        }
    }

    /**
     * Every method choice sets mPayType first, so later callbacks know which method is in
     * progress.
     */
    @OnClick(R.id.pay_txt)
    public void pay() {
        PayMethodDialog dialog = new PayMethodDialog(this);
        dialog.setListener(new PayMethodDialog.PayMethodListener() {
            @Override
            public void onCardSelect() {
                // Card and cash need no scan, only the confirmation dialog below.
                mPayType = PAY_TYPE_CARD;
                CommonDialog dialog = new CommonDialog(PayDetailActivity.this);
                dialog.setContent("确认已经刷卡支付？");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        // Sent only after the user confirms; cancelling makes no call.
                        mPresenter.outLinePay(mPayType, mId);
                    }
                });
                dialog.show();
            }

            @Override
            public void onCashSelect() {
                mPayType = PAY_TYPE_CASH;
                CommonDialog dialog = new CommonDialog(PayDetailActivity.this);
                dialog.setContent("确认已经用现金支付？");
                dialog.setListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        mPresenter.outLinePay(mPayType, mId);
                    }
                });
                dialog.show();
            }

            @Override
            public void onWechatSelect() {
                mPayType = PAY_TYPE_WECHAT;
                //权限检测
                boolean permissionGranted = (ContextCompat.checkSelfPermission(PayDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                // If the camera is already allowed, the scanner opens at once; otherwise the
                // request result arrives in onRequestPermissionsResult, which opens the scanner if
                // permission is granted.
                if (permissionGranted) {
                    //权限打开
                    skipToQr();
                } else {
                    //没打开权限，请求权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(PayDetailActivity.this, Manifest.permission.CAMERA)) {//多次申请此权限时才为true
                        LogUtil.logD("多次申请相机权限========================================================");
                    }
                    ActivityCompat.requestPermissions(PayDetailActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                }
            }

            @Override
            public void onAlipaySelect() {
                // Same flow as WeChat; only the pay type differs.
                mPayType = PAY_TYPE_ALIPAY;
                //权限检测
                boolean permissionGranted = (ContextCompat.checkSelfPermission(PayDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                if (permissionGranted) {
                    //权限打开
                    skipToQr();
                } else {
                    //没有打开权限，请求权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(PayDetailActivity.this, Manifest.permission.CAMERA)) {//多次申请此权限时才为true
                        LogUtil.logD("多次申请相机权限========================================================");
                    }
                    ActivityCompat.requestPermissions(PayDetailActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                }
            }
        });
        dialog.show();
    }

    //跳转到二维码扫描界面
    private void skipToQr() {
        Intent intent = new Intent(PayDetailActivity.this, CaptureActivity.class);
        // Started for a result, so the scanned code comes back to onActivityResult under
        // REQUEST_CODE_SQ.
        startActivityForResult(intent, REQUEST_CODE_SQ);
    }

    @Override
    public void paySuccess() {
        // RESULT_OK tells the screen that started this one that paySuccess was reached.
        setResult(RESULT_OK);
        finishActivity();
        initFinishActivityAnimation();
    }
}
