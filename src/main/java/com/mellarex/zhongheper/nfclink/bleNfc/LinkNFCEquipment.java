/*
 * Lets a phone without NFC read cards through an external BLE reader. initlink checks location
 * permission and then calls activityBindService, which resets any earlier session through unbind
 * and starts a 10-second LE scan. The first device whose name contains "NFC" ends the scan and
 * gets a GATT connection. The GATT callbacks then subscribe to its first notifying characteristic
 * and turn each notification into a lowercase hex card number. The scan hand-off, the timeout and
 * every listener call run on one main-looper Handler, and unbind stops the scan, the timeout and
 * the connection together.
 */
package com.mellarex.zhongheper.nfclink.bleNfc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.UUID;

/**
 * 内容：外接蓝牙NFC读卡模块（手机没有NFC时使用）。
 * 扫描名称含 "NFC" 的BLE读卡器并连接，订阅其通知特征；读卡器每次通知的卡号字节
 * 以小写十六进制交给 dealNfcCode。没有蓝牙、没有权限或找不到读卡器时回调 linkFail，不做别的事。
 * 读卡器厂商的协议未知，这里只假定它把卡号作为通知发出。
 */
public class LinkNFCEquipment {
    /** 定位权限（BLE扫描需要）的申请码，授权后由Activity调用 activityBindService */
    public static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Scan window in milliseconds (10 s). When it runs out with no reader chosen, mScanTimeout
     * tears everything down and reports linkFail.
     */
    private static final long SCAN_TIME = 10000;
    /**
     * Standard Client Characteristic Configuration descriptor. Writing ENABLE_NOTIFICATION_VALUE
     * to it asks the peripheral to start sending notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the application context rather than the Activity, so the system-service lookup and
     * connectGatt do not keep the Activity alive.
     */
    private Context mContext;
    /**
     * Main-looper handler. The scan timeout, the post-scan connect step and every listener
     * callback are posted here, so they run in order with each other.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private NfcStatusCallBack mListener;
    private BluetoothAdapter mAdapter;
    private BluetoothGatt mGatt;
    /**
     * True only while a scan started by activityBindService is running. It guards stopLeScan in
     * unbind and makes late scan results do nothing.
     */
    private boolean mScanning;

    public LinkNFCEquipment(Activity activity) {
        this.mContext = activity.getApplicationContext();
    }

    public void setListener(NfcStatusCallBack listener) {
        this.mListener = listener;
    }

    /**
     * 开始连接；没有定位权限时先申请（申请码 REQUEST_CODE_PERMISSION）并报告未连接
     */
    public void initlink(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
            // linkFail is reported at once, before the user answers the permission dialog, so a
            // later success must come from a new activityBindService call.
            fail();
            return;
        }
        activityBindService(activity);
    }

    /**
     * 已有权限：扫描并连接读卡器
     */
    public void activityBindService(Activity activity) {
        // Resetting first means calling this twice does not leave an older scan, timeout or GATT
        // connection running next to the new one.
        unbind();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Both a missing Bluetooth service and a disabled adapter end in linkFail, with no scan
        // started.
        mAdapter = manager == null ? null : manager.getAdapter();
        if (mAdapter == null || !mAdapter.isEnabled()) {
            fail();
            return;
        }
        // startLeScan returns false when the scan cannot start. The timeout is armed only on true,
        // so mScanning matches a real scan.
        mScanning = mAdapter.startLeScan(mScanCallback);
        if (mScanning) {
            mHandler.postDelayed(mScanTimeout, SCAN_TIME);
        } else {
            fail();
        }
    }

    /**
     * 断开读卡器并停止扫描
     */
    public void unbind() {
        // Removing the pending timeout first keeps an old timeout from firing fail() on a session
        // that has already been torn down or restarted.
        mHandler.removeCallbacks(mScanTimeout);
        if (mScanning && mAdapter != null) {
            mAdapter.stopLeScan(mScanCallback);
        }
        mScanning = false;
        // disconnect and close release the client. Nulling mGatt makes onConnectionStateChange
        // ignore any late events from this old connection.
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * Fires SCAN_TIME after a scan starts, unless a reader was picked or unbind ran first.
     */
    private Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            unbind();
            fail();
        }
    };

    private BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            String name = device.getName();
            // Devices without an advertised name are skipped. The match ignores case, so
            // "Reader-nfc" becomes "READER-NFC" and passes.
            if (name == null || !name.toUpperCase().contains("NFC")) {
                return;
            }
            // Only the filtering happens in the scan callback. The connect decision is posted to
            // the main handler so it is ordered with unbind and the timeout.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Several matching results can be queued before the scan stops. The first one
                    // clears mScanning, so the others return here and only one connection is
                    // opened. Results queued after unbind also return here.
                    if (!mScanning) {
                        return;
                    }
                    mHandler.removeCallbacks(mScanTimeout);
                    mAdapter.stopLeScan(mScanCallback);
                    mScanning = false;
                    // autoConnect is false, so this makes one direct connection attempt. Its
                    // outcome arrives in mGattCallback.
                    mGatt = device.connectGatt(mContext, false, mGattCallback);
                }
            });
        }
    };

    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != mGatt) {
                // A connection already given up by unbind().
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services are discovered only after the link is up; onServicesDiscovered carries
                // the setup on.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Any disconnect of the current connection, including a failed connect attempt,
                // reports linkFail. mGatt is left set, so unbind still closes it.
                fail();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The discovery status is not checked. Services and characteristics are walked in the
            // order the stack returns them, and only the first one with the notify property is
            // used.
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        // setCharacteristicNotification only enables delivery on the phone side.
                        // The descriptor write is what asks the reader to send. Without that
                        // descriptor, success is still reported.
                        gatt.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                        // linkSuccess goes out as soon as the descriptor write is issued; it does
                        // not wait for the write to be confirmed.
                        post(true, null);
                        return;
                    }
                }
            }
            // No notifying characteristic was found, so linkFail is reported. The connection stays
            // open until unbind.
            fail();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Empty or missing values produce no callback at all.
            if (value == null || value.length == 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : value) {
                // Each byte becomes two hex digits, high nibble first. The mask after the shift
                // drops sign extension, so byte -91 (0xA5) gives "a5", and {0x04, 0x1F} gives
                // "041f". forDigit yields lowercase letters.
                sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
            }
            post(false, sb.toString());
        }
    };

    private void fail() {
        post(false, null);
    }

    /**
     * 在主线程回调：linked 为连接成功，code 不为空为读到的卡号，都不是则为连接失败
     */
    private void post(final boolean linked, final String code) {
        // Posting keeps listener calls on the main thread even when they come from GATT binder
        // callbacks. mListener is read when the runnable runs, not when it is posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, the event is dropped rather than queued.
                if (mListener == null) {
                    return;
                }
                if (linked) {
                    mListener.linkSuccess();
                } else if (code != null) {
                    mListener.dealNfcCode(code);
                } else {
                    mListener.linkFail();
                }
            }
        });
    }

    /**
     * linkSuccess is called once a characteristic is subscribed, linkFail on each failure path,
     * and dealNfcCode once per non-empty notification.
     */
    public interface NfcStatusCallBack {
        void linkSuccess();

        void linkFail();

        void dealNfcCode(String nfcCode);
    }
}
