// Stand-in for the Sensoro beacon SDK: the scanning service over beacons placed with place(serial, metres) and taken away with remove(serial).
package com.sensoro.cloud;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sensoro.beacon.kit.Beacon;
import com.sensoro.beacon.kit.BeaconManagerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no beacon radio here: the beacons around the phone are the ones placed with
 * {@link #place(String, double)} (serial and distance in metres; placing a serial again moves it)
 * and {@link #remove(String)}. While the service runs, each change is reported on the main thread:
 * onNewBeacon or onGoneBeacon for the beacon, then onUpdateBeacon with every beacon in range. A
 * listener set while the service runs gets the beacons in range at once.
 */
public class SensoroManager {

    private static SensoroManager sInstance;
    private static final Map<String, Beacon> sPlaced = new LinkedHashMap<>();
    private BeaconManagerListener mListener;
    private boolean mRunning;

    private SensoroManager() {
    }

    public static synchronized SensoroManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensoroManager();
        }
        return sInstance;
    }

    /** Puts a beacon with this serial at this distance from the phone. */
    public static synchronized void place(String serialNumber, double metres) {
        Beacon beacon = new Beacon(serialNumber, metres);
        boolean isNew = !sPlaced.containsKey(serialNumber);
        sPlaced.put(serialNumber, beacon);
        if (sInstance != null) {
            sInstance.report(isNew ? beacon : null, null);
        }
    }

    /** Takes the beacon with this serial out of range. */
    public static synchronized void remove(String serialNumber) {
        Beacon gone = sPlaced.remove(serialNumber);
        if (gone != null && sInstance != null) {
            sInstance.report(null, gone);
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void startService() {
        mRunning = true;
        report(null, null);
    }

    public void stopService() {
        mRunning = false;
        mListener = null;
    }

    public void setBeaconManagerListener(BeaconManagerListener listener) {
        mListener = listener;
        report(null, null);
    }

    private void report(final Beacon added, final Beacon gone) {
        final ArrayList<Beacon> inRange;
        synchronized (SensoroManager.class) {
            inRange = new ArrayList<>(sPlaced.values());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BeaconManagerListener listener = mListener;
                if (!mRunning || listener == null) {
                    return;
                }
                if (added != null) {
                    listener.onNewBeacon(added);
                }
                if (gone != null) {
                    listener.onGoneBeacon(gone);
                }
                listener.onUpdateBeacon(inRange);
            }
        });
    }
}
