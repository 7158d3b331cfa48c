/*
 * Shows two image buttons that each open the QR scanner, one for receiving and one for taking. A
 * tap first checks camera permission. If it is granted, the tap starts CaptureActivity for a
 * result under request code 1 or 2. Otherwise it requests the permission under code 111 or 112,
 * and onRequestPermissionsResult then resumes the matching scan or shows a toast. onActivityResult
 * reads the scanned text and starts ExpressReceiveActivity or ExpressTakeActivity with it.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.ExpressMainPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IExpressMainView;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

public class ExpressMainActivity extends BaseActivity<ExpressMainPresenter, IExpressMainView> implements IExpressMainView {

    @BindView(R.id.receive_img)
    ImageView mReceiveImg;
    @BindView(R.id.take_img)
    ImageView mTakeImg;

    /**
     * Scan request codes; they differ so onActivityResult can tell which button started the scan.
     */
    public static final int REQUEST_CODE_SQ_RECEIVE = 1;
    public static final int REQUEST_CODE_SQ_TAKE = 2;

    /**
     * Permission request codes, kept apart from each other so a grant resumes the right flow.
     */
    public static final int PERMISSION_CAMERA_RECEIVE = 111;
    public static final int PERMISSION_CAMERA_TAKE = 112;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_main);
        // Binding follows setContentView so the annotated views exist when looked up.
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("大件快递");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA_RECEIVE) {
            // An empty grantResults array means the request was interrupted and is treated as a
            // denial; only the first entry is read because one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toReceive();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_CAMERA_TAKE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toTake();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_QR_SCAN is handled, and any other result code does nothing. The scanned
        // text is read from the qr_scan_result extra and passed on under key_express_no.
        if (requestCode == REQUEST_CODE_SQ_RECEIVE && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("qr_scan_result");
            Intent intent = new Intent(this, ExpressReceiveActivity.class);
            intent.putExtra("key_express_no", code);
            startActivity(intent);
        } else if (requestCode == REQUEST_CODE_SQ_TAKE && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("qr_scan_result");
            Intent intent = new Intent(this, ExpressTakeActivity.class);
            // The take flow passes the same scanned text under a different key, key_code.
            intent.putExtra("key_code", code);
            startActivity(intent);
        }
    }

    @Override
    protected Class<ExpressMainPresenter> getPresenterClass() {
        return ExpressMainPresenter.class;
    }

    @Override
    protected Class<IExpressMainView> getViewClass() {
        return IExpressMainView.class;
    }

    @OnClick(R.id.receive_img)
    public void receive() {

        boolean isCamera = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            isCamera = true;
        }
        if (isCamera) {
            toReceive();
        } else {
            // True after an earlier denial, but it only adds a debug log; the request below is
            // made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                LogUtil.logD("多次申请相机权限========================================================");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_RECEIVE);
        }
    }

    /**
     * The scan result returns to onActivityResult under REQUEST_CODE_SQ_RECEIVE.
     */
    private void toReceive() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SQ_RECEIVE);
    }

    /**
     * Mirrors receive but uses the take permission code, so a later grant goes to toTake.
     */
    @OnClick(R.id.take_img)
    public void take() {
        boolean isCamera = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            isCamera = true;
        }
        if (isCamera) {
            toTake();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                LogUtil.logD("多次申请相机权限========================================================");
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_TAKE);
        }

    }

    /**
     * The scan result returns to onActivityResult under REQUEST_CODE_SQ_TAKE.
     */
    private void toTake() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SQ_TAKE);
    }
}
