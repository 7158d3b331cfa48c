/*
 * Shows one route's patrol points for today and lets the user sign the next unvisited point
 * against the Bluetooth beacons currently in range. onCreate reads the route id and name from the
 * intent, fills the date header, starts beacon scanning and asks the presenter for the points. The
 * presenter answers through initUI, which rebuilds one row per point. The beacon listener keeps
 * mDeviceList filled with the latest scan batch, and sign joins their serial numbers into one code
 * for the presenter. signSuccess marks the result OK and reloads the list, so the next unvisited
 * point becomes the target.
 */
package com.mellarex.zhongheper.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensoro.beacon.kit.Beacon;
import com.sensoro.beacon.kit.BeaconManagerListener;
import com.sensoro.cloud.SensoroManager;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.PatrolDetailBean;
import com.mellarex.zhongheper.presenter.PatrolDetailPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.IPatrolDetailView;
import com.mellarex.zhongheper.widget.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PatrolDetailActivity extends BaseActivity<PatrolDetailPresenter, IPatrolDetailView>
    implements IPatrolDetailView {

    /**
     * Intent extra keys; callers put the route id and the display name under these before starting
     * this screen.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_NAME = "key_name";

    /**
     * Request code sent with the enable-Bluetooth intent and matched in onActivityResult to retry
     * initSensor.
     */
    private int REQUEST_CODE_BLUE_TOOTH = 256;

    @BindView(R.id.week) TextView mWeekTxt;
    @BindView(R.id.time) TextView mTimeTxt;
    @BindView(R.id.name) TextView mNameTxt;
    @BindView(R.id.base_layout) LinearLayout mRootLayout;
    @BindView(R.id.point_layout) LinearLayout mPointLayout;
    @BindView(R.id.empty_view) ImageView mEmptyView;

    /**
     * Latest point list from the presenter; null until the first initUI call, which is why sign
     * checks it first.
     */
    private List<PatrolDetailBean> mList;
    private int mId;
    private String mName;

    /**
     * Holds only the beacons from the most recent onUpdateBeacon batch, because each update clears
     * it and refills it, so sign sends what was in range at the last update.
     */
    private List<Beacon> mDeviceList = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N) protected void onCreate(
        @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail);
        ButterKnife.bind(this);
        // -1 when the caller passed no id; that value is still sent to the presenter unchanged.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mName = getIntent().getStringExtra(KEY_NAME);
        initTitleBar("电子巡更");
        // Must run after mName is read, since it also fills the name label.
        initTime();
        // Scanning starts before the detail request, so beacons may already be collected by the
        // time the list appears.
        initSensor();
        mPresenter.requestDetail(mId);
    }

    private void initTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");
        mWeekTxt.setText(weekFormat.format(time));
        mTimeTxt.setText(dataFormat.format(time));
        mNameTxt.setText(mName);
    }

    private void initSensor() {
        SensoroManager sensoroManager = SensoroManager.getInstance(getApplication());
        // With Bluetooth off, the system enable dialog is launched instead, and onActivityResult
        // calls this method again once the user agrees.
        if (sensoroManager.isBluetoothEnabled()) {
            try {
                // Exceptions from starting the service or registering the listener are printed and
                // swallowed, so the screen still opens without beacon data.
                sensoroManager.startService();
                sensoroManager.setBeaconManagerListener(new BeaconManagerListener() {
                    @Override public void onNewBeacon(Beacon beacon) {
                        LogUtil.logD("onNewBeacon==========" + beacon.toString());
                    }

                    @Override public void onGoneBeacon(Beacon beacon) {
                        LogUtil.logD("onGoneBeacon==========" + beacon.toString());
                    }

                    @Override public void onUpdateBeacon(final ArrayList<Beacon> arrayList) {
                        LogUtil.logD(
                            "onUpdateBeacon==========" + arrayList.size() + " ====== " + arrayList
                                .toString());
                        // Replaces the whole device list with this batch instead of merging, so
                        // beacons that left range drop out at the next update.
                        if (mDeviceList != null) {
                            mDeviceList.clear();
                            mDeviceList.addAll(arrayList);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast("请开启蓝牙");
            Intent bluetoothIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            startActivityForResult(bluetoothIntent, REQUEST_CODE_BLUE_TOOTH);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the service of the shared manager instance that initSensor started.
        SensoroManager.getInstance(getApplication()).stopService();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted enable request retries setup; a refusal leaves scanning off with no
        // further prompt.
        if (requestCode == REQUEST_CODE_BLUE_TOOTH && resultCode == RESULT_OK) {
            initSensor();
        }
    }

    @Override protected Class<PatrolDetailPresenter> getPresenterClass() {
        return PatrolDetailPresenter.class;
    }

    @Override protected Class<IPatrolDetailView> getViewClass() {
        return IPatrolDetailView.class;
    }

    @Override public void initUI(List<PatrolDetailBean> list) {
        mEmptyView.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        mList = list;
        // Clearing old rows first keeps a reload after signing from doubling the list.
        mPointLayout.removeAllViews();
        for (PatrolDetailBean bean : list) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_patrol_detail, null);
            TextView pointName = (TextView) view.findViewById(R.id.point_name_txt);
            TextView requestTime = (TextView) view.findViewById(R.id.request_time_txt);
            TextView time = (TextView) view.findViewById(R.id.time_txt);
            pointName.setText("巡更点：" + bean.getName());
            requestTime.setText("要求巡更时间：" + bean.getCheckTime());
            // A true status means the point was already patrolled and shows its actual time in the
            // theme colour; false shows a red not-patrolled label.
            if (bean.isStatus()) {
                time.setText("实际巡更时间：" + bean.getClickTime());
                time.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            } else {
                time.setText("未巡更");
                time.setTextColor(ContextCompat.getColor(this, R.color.color_red));
            }
            mPointLayout.addView(view);
        }
    }

    @Override public void signSuccess() {
        // Tells the caller that a point was signed, then requests the detail again so the updated
        // statuses arrive through initUI.
        setResult(RESULT_OK);
        mPresenter.requestDetail(mId);
    }

    @OnClick(R.id.sign) public void sign() {
        // Taps before the first list arrives are ignored.
        if (mList == null) {
            return;
        }
        // getPoint picks the first point in list order whose status is false, so points are signed
        // in sequence.
        PatrolDetailBean bean = getPoint();
        // No unvisited point remains, so a dialog is shown whose OK closes the screen with the
        // finish animation.
        if (bean == null) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContent("您已全部巡更完毕");
            dialog.setListener(new CommonDialog.ClickListener() {
                @Override public void onCancel() {

                }

                @Override public void onOk() {
                    finish();
                    initFinishActivityAnimation();
                }
            });
            dialog.show();
        } else {
            // Serial numbers are joined with "@" and no trailing separator, e.g. beacons A, B, C
            // give "A@B@C" and a single beacon gives "A".
            String code = "";
            for (int i = 0; i < mDeviceList.size(); i++) {
                Beacon beacon = mDeviceList.get(i);
                if (i == mDeviceList.size() - 1) {
                    code += beacon.getSerialNumber();
                } else {
                    code += beacon.getSerialNumber() + "@";
                }
            }
            mPresenter.sign(bean.getId(), code);
        }
    }

    /**
     * Returns null when the list is empty or every point's status is true.
     */
    private PatrolDetailBean getPoint() {
        for (PatrolDetailBean bean : mList) {
            if (!bean.isStatus()) {
                return bean;
            }
        }
        return null;
    }
}
