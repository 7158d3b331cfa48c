// Stand-in for the Sensoro beacon SDK: the scanning service; no beacon hardware is reachable, so it never reports one.
package com.sensoro.cloud;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.sensoro.beacon.kit.BeaconManagerListener;

public class SensoroManager {

    private static SensoroManager sInstance;
    private BeaconManagerListener mListener;

    private SensoroManager() {
    }

    public static synchronized SensoroManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensoroManager();
        }
        return sInstance;
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** There is no beacon radio behind the stand-in, so the scan finds nothing to report. */
    public void startService() {
    }

    public void stopService() {
        mListener = null;
    }

    public void setBeaconManagerListener(BeaconManagerListener listener) {
        mListener = listener;
    }
}
