package com.mellarex.zhongheper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.presenter.MeterMainPresenter;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.view.IMeterMainView;
import com.mellarex.zhongheper.widget.zxing.activity.CaptureActivity;

/**
 * 抄表管理: the meter code is scanned, or typed in, and handed to MeterSubmitActivity under KEY_SN.
 */
public class MeterMainActivity extends BaseActivity<MeterMainPresenter, IMeterMainView> implements IMeterMainView {

    @BindView(R.id.sn_edit)
    EditText mSnEdit;

    public static final int REQUEST_CODE_SCAN = 1;
    public static final int PERMISSION_CAMERA = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_main);
        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("抄表管理");
    }

    @Override
    protected Class<MeterMainPresenter> getPresenterClass() {
        return MeterMainPresenter.class;
    }

    @Override
    protected Class<IMeterMainView> getViewClass() {
        return IMeterMainView.class;
    }

    @OnClick(R.id.scan_img)
    public void scan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            toScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    @OnClick(R.id.submit_txt)
    public void submit() {
        if (StringUtil.isNull(mSnEdit.getText().toString())) {
            showToast("请输入表编号");
        } else {
            toSubmit(mSnEdit.getText().toString());
        }
    }

    private void toScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void toSubmit(String sn) {
        Intent intent = new Intent(this, MeterSubmitActivity.class);
        intent.putExtra(MeterSubmitActivity.KEY_SN, sn);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toScan();
            } else {
                showToast(getString(R.string.no_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 161 is CaptureActivity's scan result, as in ExpressMainActivity.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            toSubmit(data.getExtras().getString("qr_scan_result"));
        }
    }
}
