/*
 * Scans for BLE devices whose names contain "ID" and lists them for selection. From the selected
 * device it can reset the password to a fixed value, set a new password, or fetch its stored
 * password to build a QR code. Selection lives in MAC and lastposition, while each button records
 * the pending command in mType and asks LeProxy to connect. The local broadcast receiver drives
 * the rest: on connection to MAC it writes the command chosen by mType, and on device replies it
 * reports, disconnects through initBluetooth, and passes new passwords or keys on to the presenter
 * or device. Presenter callbacks finish the server-side steps, and pswSuccess opens the QR dialog.
 */
package com.mellarex.zhongheper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.memedai.pulltorefresh.PullToRefreshListView;
import cn.memedai.pulltorefresh.util.PullToRefreshBase;

import com.google.gson.Gson;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.base.BaseActivity;
import com.mellarex.zhongheper.model.bean.ResetPswBean;
import com.mellarex.zhongheper.presenter.ReSetPswPresenter;
import com.mellarex.zhongheper.utils.QRCodeUtils;
import com.mellarex.zhongheper.view.IReSetPswView;
import com.mellarex.zhongheper.widget.dialog.LadderEditDialog;
import com.mellarex.zhongheper.widget.dialog.ReSetPasswordDialgo;
import com.xmt.blue.newblueapi.LeProxy;
import com.xmt.blue.newblueapi.QRCodeUtil;
import com.xmt.blue.newblueapi.entity.PrivateScriteEntity;
import com.xmt.blue.newblueapi.entity.TimeOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class ReSetPswActivity extends BaseActivity<ReSetPswPresenter, IReSetPswView> implements IReSetPswView {

    /**
     * Address of the selected device; empty means nothing chosen, which every action button
     * checks, and receiver events for other addresses are ignored.
     */
    private String MAC = "";
    /**
     * Filled from the message of a "设置时间和密码" reply, then written back to the device by privateKey.
     */
    private String miyao = "";
    /**
     * Command to send once connected: 7 writes the fixed reset password, 0 writes newPasswrod; the
     * initial 1 matches no case in the connection handler.
     */
    private int mType = 1;
    /**
     * Set from the password dialog, or replaced by the all-zero password after a successful reset,
     * then uploaded through sendPsw.
     */
    private String newPasswrod = "";
    private String data = "";
    /**
     * Scan results, one per address; the ischeck flag marks the selected row for the adapter.
     */
    private List<ResetPswBean> mList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private LeProxy mLeProxy = LeProxy.getInstance();
    private Gson mGson = new Gson();
    private ReSetPswAdapter mAdapter;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    /**
     * Index into mList of the selected row, or -1 when none; list positions are mapped to index
     * position - 1.
     */
    private int lastposition = -1;
    /**
     * Created once and reused by onCreateProgressDialog; mDialog holds whatever showProgressDialog
     * last obtained.
     */
    private ProgressDialog dialog;
    private Dialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpsw);
        ButterKnife.bind(this);
        initTitleBar("电梯密码设置");

        LeProxy.init(this);
        // Must run before checheckBlueTeeth starts scanning, because the scan callback uses
        // mListView and mAdapter.
        initList();

        // LocalBroadcastManager delivers only broadcasts sent inside this app; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(".LeProxy.ACTION_GATT_CONNECTED1");
        filter.addAction(".LeProxy.ACTION_COMPLETE");
        filter.addAction(".LeProxy.ACTION_DATA_AVAILABLE");
        filter.addAction(".LeProxy.ACTION_GATT_DISCONNECTED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

        checheckBlueTeeth();

    }

    private void initList() {
        // 列表为空时显示的View
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        mListView.setEmptyView(view);

        // 设置刷新模式：仅从顶部下拉刷新
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter = new ReSetPswAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected row does nothing. Example: position 3 after
                // position 1 clears mList[0], marks mList[2] and takes its address as MAC.
                if (lastposition != position - 1) {
                    if (lastposition == -1) {
                        lastposition = position - 1;
                    } else {
                        mList.get(lastposition).setIscheck(false);
                        lastposition = position - 1;
                    }
                    mList.get(position - 1).setIscheck(true);
                    MAC = mList.get(position - 1).getMac();
                    mAdapter.notifyDataSetChanged();

                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The scan is stopped before the list is cleared, so no result is added mid-reset,
                // then restarted to refill the list from scratch.
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                mList.clear();
                lastposition = -1;
                mAdapter.notifyDataSetChanged();
                mBluetoothAdapter.startLeScan(mLeScanCallback);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    private void checheckBlueTeeth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            showToast("当前设备不支持蓝牙功能");
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            // enable() returning false ends setup without scanning; scanning starts only when the
            // adapter exists and is on or was switched on.
            boolean bo = mBluetoothAdapter.enable();
            if (!bo) {
                showToast("打开蓝牙功能失败，请到'系统设置'中手动开启蓝牙功能！");
                return;
            } else {
                showToast("打开蓝牙功能成功！");
            }
        }
        mBluetoothAdapter.startLeScan(mLeScanCallback);
    }

    // 蓝牙扫描的回调，发现蓝牙时候回调这个方法
    BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e("mLeScanCallback ", " device.getName() = " + device.getName());
            Log.e("mLeScanCallback ", " device.getAddress() = " + device.getAddress());
            // Any result, including ones filtered out below, ends the pull-to-refresh indicator.
            if (mListView.isRefreshing()) {
                mListView.onRefreshComplete();
            }
            // rssi 信息强度
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("ID")) {
                boolean addElevator = true;
                // Linear search by address, so a device advertising repeatedly adds one row.
                // Example: two results for the same address leave mList with one entry.
                if (mList.size() > 0) {
                    for (ResetPswBean mac : mList) {
                        if (mac.getMac().equals(device.getAddress())) {
                            addElevator = false;
                            break;
                        }
                    }
                }

                if (addElevator) {
                    ResetPswBean resetPswBean = new ResetPswBean();
                    resetPswBean.setMac(device.getAddress());
                    resetPswBean.setId(device.getName());
                    resetPswBean.setIscheck(false);
                    mList.add(resetPswBean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected Class getPresenterClass() {
        return ReSetPswPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IReSetPswView.class;
    }

    @OnClick(R.id.resetpsw_btn_initpsw)
    public void reSetPsw() {
        // Disconnects first so the connection starts fresh. The reset write itself is sent by the
        // receiver once the connected broadcast for MAC arrives.
        if (TextUtils.isEmpty(MAC)) {
            showToast("请在蓝牙列表选择设备");
        } else {
            initBluetooth();
            mLeProxy.connect(MAC, true);
            showProgressDialog("连接中...");
            mType = 7;
        }
    }

    @OnClick(R.id.resetpsw_btn_setpsw)
    public void setPsw() {
        if (TextUtils.isEmpty(MAC)) {
            showToast("请在蓝牙列表选择设备");
        } else {
            // Only the dialog's confirm connects; it stores the entered password and marks mType 0
            // so the connected handler calls setPassword.
            final ReSetPasswordDialgo dialgo = new ReSetPasswordDialgo(ReSetPswActivity.this);
            dialgo.setListener(new ReSetPasswordDialgo.LadderDialogListener() {

                @Override
                public void sure(String trim) {
                    initBluetooth();
                    newPasswrod=trim;
                    mLeProxy.connect(MAC, true);
                    mType = 0;
                    showProgressDialog("连接中...");
                    dialgo.dismiss();
                }

                @Override
                public void cancel() {
                    dialgo.dismiss();

                }
            });
            dialgo.show();
        }
    }

    @OnClick(R.id.resetpsw_btn_tihao)
    public void setTihao() {
        if (TextUtils.isEmpty(MAC)) {
            showToast("请在蓝牙列表选择设备");
        } else {
            // Asks the presenter for the password stored for MAC; the result comes back through
            // pswSuccess.
            mPresenter.getPsw(MAC);
        }
    }

    @OnClick(R.id.resetpsw_cancel)
    public void cancel() {
        // Only stops scanning; the list and selection stay as they are.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }

    /**
     * Writes a TimeOrderEntity as JSON with the all-zero password under command code 101600, the
     * same code setPassword uses with newPasswrod.
     */
    private void reSetpassword() {
        TimeOrderEntity timeOrderEntity = new TimeOrderEntity();
        timeOrderEntity.setPsw("000000000000");
        timeOrderEntity.setShanQu(1);
        timeOrderEntity.setTiHao(1);
        timeOrderEntity.setMenjin(1);
        data = mGson.toJson(timeOrderEntity);
        mLeProxy.newWrite(MAC, data, 101600);
    }

    // 密码指令
    private void setPassword() {
        TimeOrderEntity timeOrderEntity = new TimeOrderEntity();
        timeOrderEntity.setPsw(newPasswrod);
        timeOrderEntity.setShanQu(1);
        timeOrderEntity.setTiHao(1);
        timeOrderEntity.setMenjin(1);
        data = mGson.toJson(timeOrderEntity);
        mLeProxy.newWrite(MAC, data, 101600);
    }

    //设置梯控私钥
    public void privateKey() {
        PrivateScriteEntity privateScriteEntity = new PrivateScriteEntity();
        // Sends miyao under command code 101700 on the connection still open from the password
        // write.
        privateScriteEntity.setPrivateScriteStr(miyao);
        data = mGson.toJson(privateScriteEntity);
        mLeProxy.newWrite(MAC, data, 101700);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null string throws, so actions without a name are dropped first.
            if (TextUtils.isEmpty(intent.getAction())) return;
            switch (intent.getAction()) {
                case ".LeProxy.ACTION_COMPLETE":
                    // Disconnects only when the completion extra is true.
                    boolean isComplete = intent.getBooleanExtra(".LeProxy.EXTRA_DATA", false);
                    if (isComplete) {
                        showToast("同步完成");
                        initBluetooth();
                    }
                    break;
                case ".LeProxy.ACTION_GATT_CONNECTED1":
                    String mac = intent.getStringExtra(".LeProxy.EXTRA_ADDRESS");
                    if (TextUtils.isEmpty(mac) || !mac.equals(MAC)) return;

                    // Values of mType other than 0 and 7 send nothing.
                    switch (mType) {
                        case 0: //密码
                            setPassword();
                            break;
                        case 7:
                            reSetpassword();
                    }
                    break;

                case ".LeProxy.ACTION_GATT_DISCONNECTED":
                    break;

                case ".LeProxy.ACTION_DATA_AVAILABLE":
                    String code = intent.getStringExtra(".LeProxy.EXTRA_CODE");
                    String type = intent.getStringExtra(".LeProxy.EXTRA_TYPE");
                    String msg = intent.getStringExtra(".LeProxy.EXTRA_MESSAGE");
                    String mac2 = intent.getStringExtra(".LeProxy.EXTRA_ADDRESS");
                    // Replies from any other device than the selected MAC are ignored.
                    if (TextUtils.isEmpty(mac2) || !mac2.equals(MAC)) return;
                    switch (code) {
                        case "0":
                            switch (type) {
                                case "读取设备信息":
                                    intent.getStringExtra(".LeProxy.EXTRA_TIME");
                                    intent.getStringExtra(".LeProxy.EXTRA_VERSION_CODE");
                                    intent.getStringExtra(".LeProxy.EXTRA_MAC");
                                    showToast("读取成功");
                                    initBluetooth();
                                    break;
                                // After a reset, newPasswrod becomes the all-zero value so the
                                // server receives what the device now holds; after a set, the
                                // device message is shown. In both cases the password is uploaded
                                // and sendPswSuccess reports the result.
                                case "设置密码和时间后":
                                    initBluetooth();
                                    if (mType == 7) {
                                        showToast("密码初始化成功，请待设备初始化完成后设置密码！");
                                        newPasswrod="000000000000";
                                    } else {
                                        showToast(msg);
                                    }
                                    mPresenter.sendPsw(MAC,newPasswrod);
                                    break;
                                case "设置时间和密码":  //更改密码指令的返回
                                    // The reply message is taken as the key and written straight
                                    // back by privateKey.
                                    miyao = msg;
                                    privateKey();
                                    break;
                                case "开梯":
                                    showToast(msg);
                                    initBluetooth();
                                    break;
                            }
                            break;
                        case"1":
                            initBluetooth();
                            showToast("操作失败");
                            break;
                        case "7":
                            // The device asks for time sync. The pending command is resent on the
                            // same open connection, which is not disconnected first.
                            showToast("需要校时");
                            if (mType == 7) {
                                reSetpassword();
                            } else {
                                setPassword();
                            }
                            break;
                        // Any other code disconnects and shows the device message, or a fallback
                        // text when it is empty.
                        default:
                            initBluetooth();
                            showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                    }
                    // Runs after every code branch, so msg is shown in addition to any toast
                    // above.
                    showToast(msg);

                    break;
            }

        }
    };

    /**
     * Caches the three row views, stored as the row's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        public final TextView mIdTxt, mMacTxt;
        public final LinearLayout mLl;

        public ViewHolder(View view) {
            mIdTxt = (TextView) view.findViewById(R.id.resetpsw_id_txt);
            mMacTxt = (TextView) view.findViewById(R.id.resetpsw_mac_txt);
            mLl = (LinearLayout) view.findViewById(R.id.resetpsw_ll);
        }
    }

    /**
     * Reads mList directly, so each change to mList is followed by notifyDataSetChanged; item ids
     * are plain positions.
     */
    class ReSetPswAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ReSetPswActivity.this).inflate(R.layout.list_item_resetpsw, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initHolder(holder, position);
            return convertView;
        }

        @SuppressLint("ResourceAsColor")
        private void initHolder(ViewHolder holder, int position) {
            holder.mIdTxt.setText(mList.get(position).getId());
            holder.mMacTxt.setText(mList.get(position).getMac());
            boolean ischeck = mList.get(position).isIscheck();
            // Both branches set a background because recycled rows keep whatever the previous item
            // set.
            if (ischeck) {
                holder.mLl.setBackground(getResources().getDrawable(R.color.color_txt_3));
            } else {
                holder.mLl.setBackground(getResources().getDrawable(R.color.color_activity_background));
            }

        }
    }

    @Override
    public void sendPswSuccess(String items) {
        showToast("修改密码上传成功");
    }

    @Override
    public void pswSuccess(final String items) {
        // An empty result means the server has no password for this device.
        if (TextUtils.isEmpty(items)) {
            showToast("该蓝牙在数据库不存在或密码为空！");
        } else {
            final LadderEditDialog dialog = new LadderEditDialog(ReSetPswActivity.this);
            dialog.setListener(new LadderEditDialog.LadderDialogListener() {
                @Override
                public void sure(String trim, ImageView mImageView) {
                    // The QR payload combines the fixed "01", the number entered in the dialog,
                    // the fetched password items and "0", drawn at 480 by 480 pixels. The dialog
                    // stays open so the code can be shown, and the number is uploaded, answered in
                    // tihaoSuccess.
                    String qrPayload = QRCodeUtil.produceQRCodeForNewRule("01", trim, items, "0");
                    Bitmap qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(qrPayload, 480, 480);
                    mImageView.setImageBitmap(qrCodeBitmap);
                    mPresenter.sendTihao(MAC,trim);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void tihaoSuccess() {
        showToast("梯号上传成功，请将二维码对准读头进行扫描！");
    }

    protected Dialog onCreateProgressDialog(Context context, String content) {
        // The context is used only on first creation; later calls reuse the same dialog and change
        // its text.
        if (dialog == null) {
            // 3: Holo Light 主题
            dialog = new ProgressDialog(context, 3);
        }
        // An empty content string gets a default loading text.
        dialog.setMessage("".equals(content) ? "正在努力加载......" : content);
        return dialog;
    }

    public void showProgressDialog(String content) {
        mDialog = onCreateProgressDialog(this, content);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Dismisses only when a dialog was obtained and is showing, so calling it with nothing
        // open is harmless.
        if (isProgressing()) {
            mDialog.dismiss();
        }
    }

    public boolean isProgressing() {
        return mDialog != null && mDialog.isShowing();
    }

    private void initBluetooth() {
        // Ends the session with the selected device and hides progress; called on every final
        // reply and before each new connect.
        mLeProxy.disconnect(MAC);
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scanning, releases LeProxy and unregisters the receiver that onCreate set up.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        LeProxy.release(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
