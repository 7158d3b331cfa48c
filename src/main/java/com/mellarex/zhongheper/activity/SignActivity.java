/*
 * Attendance screen that shows a paged sign-in/sign-out history and lets the user sign only while
 * a nearby beacon is detected. onCreate builds a list header with a scanning animation, a ticking
 * clock and the two sign buttons, sets up the pull-to-refresh list, starts the beacon service and
 * asks the presenter for the first page. The beacon listener rebuilds mDeviceList from beacons
 * close enough to count and posts message 2 or 3 to mHandler, which swaps the scanning panel for
 * the sign panel. The sign buttons join the kept beacon serials with "@" and pass them to the
 * presenter. The view methods setList and appendList feed the adapter, which shares mList with the
 * activity.
 */
package com.mellarex.zhongheper.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.sensoro.beacon.kit.Beacon;
import com.sensoro.beacon.kit.BeaconManagerListener;
import com.sensoro.cloud.SensoroManager;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.SignListBean;
import com.mellarex.zhongheper.presenter.SignPresenter;
import com.mellarex.zhongheper.utils.LogUtil;
import com.mellarex.zhongheper.view.ISignView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP screen: mPresenter is inherited from BaseActivity, and the two getter overrides below supply
 * the presenter and view classes it is typed with.
 */
public class SignActivity extends BaseActivity<SignPresenter, ISignView> implements ISignView {
    @BindView(R.id.sign_list_view)
    PullToRefreshListView mListView;
    @BindView(R.id.empty_view)
    ImageView mEmptyView;

    SignListAdapter mAdapter;

    private RelativeLayout mScanLayout;
    private LinearLayout mSignLayout;
    private TextView mTimeTxt;

    /**
     * Matches the Bluetooth enable request in initSensor with its result in onActivityResult.
     */
    private int REQUEST_CODE_BLUE_TOOTH = 0x0100;

    /**
     * Beacons within the distance limit from the latest update; it is cleared and refilled on each
     * update, and signIn/signOut read it.
     */
    private List<Beacon> mDeviceList = new ArrayList<>();

    /**
     * Backing list of the adapter; pull-down refresh and setList both clear it before new rows go
     * in.
     */
    private List<SignListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        ButterKnife.bind(this);
        initTitleBarWithOutFinishAnimation("上班签到");
        initHead();
        initListView();
        initSensor();

        mPresenter.requestList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SensoroManager sensoroManager = SensoroManager.getInstance(getApplication());
        // Stops the beacon service that initSensor started.
        sensoroManager.stopService();
        // Stops the header clock, which initHead started.
        mTimeThread.interrupt();
    }

    private void initHead() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_sign, null);

        mScanLayout = headView.findViewById(R.id.scan_layout);
        ImageView scanImg = headView.findViewById(R.id.scan_img);
        TextView scanTxt = headView.findViewById(R.id.scan_txt);

        Animation scanAnimation = AnimationUtils.loadAnimation(this, R.anim.goods_left_anim);
        Animation txtAnimation = AnimationUtils.loadAnimation(this, R.anim.sign_anim);

        scanImg.startAnimation(scanAnimation);
        scanTxt.startAnimation(txtAnimation);

        mSignLayout = headView.findViewById(R.id.sign_layout);
        mTimeTxt = headView.findViewById(R.id.sign_time_txt);
        ImageView signIn = headView.findViewById(R.id.sign_in_img);
        ImageView signOut = headView.findViewById(R.id.sign_out_img);

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });

        ListView listView = mListView.getRefreshableView();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(layoutParams);
        // onCreate calls initHead before initListView, so the header is added before setAdapter,
        // which older ListView versions require.
        listView.addHeaderView(headView);


        // The clock thread runs until onDestroy interrupts it.
        mTimeThread.start();
    }

    public void initListView() {
        // BOTH enables pull-down (reload from the first page) and pull-up (load more).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new SignListAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing rows and resetting the page before requesting makes the reply replace
                // the list; pull-up leaves the page state alone and only requests again.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPresenter.resetPageNo();
                mPresenter.requestList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.requestList(false);
            }
        });
    }

    private void initSensor() {
        SensoroManager sensoroManager = SensoroManager.getInstance(getApplication());
        // If Bluetooth is off, the user is asked to enable it and initSensor runs again from
        // onActivityResult on success.
        boolean isSupport = sensoroManager.isBluetoothEnabled();

        if (isSupport) {
            try {
                sensoroManager.startService();
                sensoroManager.setBeaconManagerListener(new BeaconManagerListener() {
                    @Override
                    public void onNewBeacon(Beacon beacon) {
                        LogUtil.logD("onNewBeacon==========" + beacon.toString());
                    }

                    @Override
                    public void onGoneBeacon(Beacon beacon) {
                        LogUtil.logD("onGoneBeacon==========" + beacon.toString());
                    }

                    @Override
                    public void onUpdateBeacon(final ArrayList<Beacon> arrayList) {
                        LogUtil.logD("onUpdateBeacon==========" + arrayList.size() + " ====== " + arrayList.toString());
                        // mDeviceList is never null, so this effectively guards against a null
                        // update list.
                        if (mDeviceList != null && arrayList != null) {
                            mDeviceList.clear();

                            boolean noDevice = true;
                            for (Beacon beacon : arrayList) {
                                LogUtil.logD(beacon.getSerialNumber() + "设备的距离为：" + beacon.getAccuracy() + "米!");
                                // Keeps only beacons whose accuracy (estimated distance in metres)
                                // is 0.01 or less: 0.008 passes, 0.5 does not. Message 2 is posted
                                // once per kept beacon; repeats just reapply the same layout.
                                if (beacon.getAccuracy()<=0.01){
                                    mDeviceList.add(beacon);
                                    mHandler.sendEmptyMessage(2);
                                    noDevice = false;
                                }
                            }

                            // When no beacon in the update is close enough, message 3 brings the
                            // scanning panel back, so the sign buttons disappear.
                            if (noDevice){
                                mHandler.sendEmptyMessage(3);
                            }
                        }

                    }
                });


            } catch (Exception e) {
                // A failure here is only printed; the header stays on the scanning panel and
                // mDeviceList stays empty.
                e.printStackTrace();
            }
        } else {
            showToast("请开启蓝牙");
            Intent blueToothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(blueToothIntent, REQUEST_CODE_BLUE_TOOTH);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined request is not retried, so the sign buttons only show the "no device" toast.
        if (requestCode == REQUEST_CODE_BLUE_TOOTH && resultCode == Activity.RESULT_OK) {
            initSensor();
        }
    }

    @Override
    protected Class<SignPresenter> getPresenterClass() {
        return SignPresenter.class;
    }

    @Override
    protected Class<ISignView> getViewClass() {
        return ISignView.class;
    }

    @Override
    public void setList(List<SignListBean> list) {
        mAdapter.setList(list);
    }

    @Override
    public void appendList(List<SignListBean> list) {
        mAdapter.appendList(list);
    }

    @Override
    public void signInSuccess(SignListBean signListBean) {
        // After a successful sign-in the history is requested again from the first page so the new
        // record appears.
        mPresenter.resetPageNo();
        mPresenter.requestList(false);
    }

    @Override
    public void signOutSuccess(SignListBean signListBean) {
        // Same reload from the first page after a successful sign-out.
        mPresenter.resetPageNo();
        mPresenter.requestList(false);
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh indicator of whichever pull direction started the request.
        mListView.onRefreshComplete();
    }

    class SignListAdapter extends BaseAdapter {
        public void setList(List<SignListBean> list) {
            // The empty image is hidden on each call, whatever the list size.
            mEmptyView.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendList(List<SignListBean> list) {
            mEmptyView.setVisibility(View.GONE);
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is simply the position; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(SignActivity.this).inflate(R.layout.list_view_sign, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            initItem(viewHolder, position);
            return convertView;
        }

        public void initItem(ViewHolder viewHolder, int position) {
            SignListBean bean = mList.get(position);

            // Index is 1-based: position 0 shows "1". The position excludes the header, because
            // the ListView wraps the adapter.
            viewHolder.indexTxt.setText(String.valueOf(position + 1));
            viewHolder.timeTxt.setText(bean.getTime());

            // 1: sign in, 2: sign out
            switch (bean.getType()) {
                // For a type other than 1 or 2, typeTxt keeps the text and colour of whatever row
                // this view last showed.
                case 1:
                    viewHolder.typeTxt.setText("签到");
                    viewHolder.typeTxt.setTextColor(ContextCompat.getColor(SignActivity.this, R.color.color_theme));
                    break;
                case 2:
                    viewHolder.typeTxt.setText("签退");
                    viewHolder.typeTxt.setTextColor(Color.parseColor("#DC9C50"));
                    break;
            }
        }

        class ViewHolder {
            TextView indexTxt;
            TextView timeTxt;
            TextView typeTxt;

            public ViewHolder(View view) {
                indexTxt = view.findViewById(R.id.index_txt);
                timeTxt = view.findViewById(R.id.time_txt);
                typeTxt = view.findViewById(R.id.status_txt);
            }
        }
    }

    /**
     * Posts message 1 right away and then every 1000 ms, so the header clock ticks once per
     * second, until onDestroy interrupts it.
     */
    private Thread mTimeThread = new Thread() {
        @Override
        public void run() {
            while (true) {
                try {
                    // An interrupt that arrives during sendMessage leaves the flag set, so the
                    // following sleep throws at once and the loop still ends.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * Created with the no-arg constructor while the activity is built, so it runs on the main
     * thread. Background senders (the clock thread and the beacon listener) use it to touch views:
     * 1 updates the clock, 2 shows the sign panel, 3 shows the scanning panel.
     */
    private Handler mHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 24-hour time of the moment the message is handled, e.g. 14:05:09.
                    mTimeTxt.setText(new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis()));
                    break;
                case 2:
                    mScanLayout.setVisibility(View.GONE);
                    mSignLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mScanLayout.setVisibility(View.VISIBLE);
                    mSignLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 签入
     */
    private void signIn() {
        // Serials are joined with "@" and no trailing separator: beacons A1 and B2 give "A1@B2",
        // one beacon gives just its serial.
        if (mDeviceList.size() <= 0) {
            showToast("未搜索到签到设备");
        } else {
            String serialNum = "";
            for (int i = 0; i < mDeviceList.size(); i++) {
                Beacon beacon = mDeviceList.get(i);
                if (i == (mDeviceList.size() - 1)) {
                    serialNum += beacon.getSerialNumber();
                } else {
                    serialNum += beacon.getSerialNumber() + "@";
                }
            }
            mPresenter.signIn(serialNum);
        }
    }

    /**
     * 签退
     */
    private void signOut() {
        // Builds the same "@"-joined serial string as signIn, but sends it to the presenter's
        // sign-out call.
        if (mDeviceList.size() <= 0) {
            showToast("未搜索到签到设备");
        } else {
            String serialNum = "";
            for (int i = 0; i < mDeviceList.size(); i++) {
                Beacon beacon = mDeviceList.get(i);
                if (i == (mDeviceList.size() - 1)) {
                    serialNum += beacon.getSerialNumber();
                } else {
                    serialNum += beacon.getSerialNumber() + "@";
                }
            }
            mPresenter.signOut(serialNum);
        }
    }
}
