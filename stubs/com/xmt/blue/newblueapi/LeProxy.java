// Stand-in for the XMT Bluetooth lift-lock SDK: the connection to a lift's Bluetooth lock; no lock is reachable, so each call reports that through local broadcasts.
package com.xmt.blue.newblueapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class LeProxy {

    public static final String ACTION_GATT_DISCONNECTED = ".LeProxy.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_CODE = ".LeProxy.EXTRA_CODE";
    public static final String EXTRA_TYPE = ".LeProxy.EXTRA_TYPE";
    public static final String EXTRA_MESSAGE = ".LeProxy.EXTRA_MESSAGE";

    private static final LeProxy INSTANCE = new LeProxy();
    private static Context sContext;

    public static LeProxy getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void release(Context context) {
        sContext = null;
    }

    /** No lock answers, so the link is reported as dropped at once. */
    public boolean connect(String address, boolean autoConnect) {
        broadcast(new Intent(ACTION_GATT_DISCONNECTED).putExtra(EXTRA_ADDRESS, address));
        return false;
    }

    public void disconnect(String address) {
    }

    /** Nothing is connected, so the write is reported as failed (code "1"). */
    public boolean newWrite(String address, String data, int command) {
        broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_ADDRESS, address)
                .putExtra(EXTRA_CODE, "1").putExtra(EXTRA_TYPE, "").putExtra(EXTRA_MESSAGE, "设备未连接"));
        return false;
    }

    private static void broadcast(Intent intent) {
        if (sContext != null) {
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    }
}
