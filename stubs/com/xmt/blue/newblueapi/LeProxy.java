// Stand-in for the XMT Bluetooth lift-lock SDK: a lift controller answers at the address connected to, takes the password and key commands written to it, and reports each step through local broadcasts.
package com.xmt.blue.newblueapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

public class LeProxy {

    public static final String ACTION_GATT_CONNECTED1 = ".LeProxy.ACTION_GATT_CONNECTED1";
    public static final String ACTION_GATT_DISCONNECTED = ".LeProxy.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = ".LeProxy.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_ADDRESS = ".LeProxy.EXTRA_ADDRESS";
    public static final String EXTRA_CODE = ".LeProxy.EXTRA_CODE";
    public static final String EXTRA_TYPE = ".LeProxy.EXTRA_TYPE";
    public static final String EXTRA_MESSAGE = ".LeProxy.EXTRA_MESSAGE";

    /** Sets the controller's password and clock (a TimeOrderEntity). */
    private static final int CMD_TIME_PASSWORD = 101600;
    /** Sets the controller's private key (a PrivateScriteEntity). */
    private static final int CMD_PRIVATE_KEY = 101700;

    private static final LeProxy INSTANCE = new LeProxy();
    private static Context sContext;

    /** The addresses linked now. */
    private final Set<String> mConnected = new HashSet<>();

    public static LeProxy getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void release(Context context) {
        sContext = null;
    }

    /** The controller at the address answers: the link is reported up. */
    public boolean connect(String address, boolean autoConnect) {
        mConnected.add(address);
        broadcast(new Intent(ACTION_GATT_CONNECTED1).putExtra(EXTRA_ADDRESS, address));
        return true;
    }

    public void disconnect(String address) {
        if (mConnected.remove(address)) {
            broadcast(new Intent(ACTION_GATT_DISCONNECTED).putExtra(EXTRA_ADDRESS, address));
        }
    }

    /**
     * A linked controller takes a password command with a password, or a key command with a key
     * (code "0"); anything else, or a write with no link, fails (code "1").
     */
    public boolean newWrite(String address, String data, int command) {
        JsonObject entity = JsonParser.parseString(data).getAsJsonObject();
        String type;
        if (!mConnected.contains(address)) {
            return reply(address, "1", "", "设备未连接");
        } else if (command == CMD_TIME_PASSWORD && entity.has("psw") && !entity.get("psw").getAsString().isEmpty()) {
            type = "设置密码和时间后";
        } else if (command == CMD_PRIVATE_KEY && entity.has("privateScriteStr")) {
            type = "设置私钥";
        } else {
            return reply(address, "1", "", "指令无效");
        }
        return reply(address, "0", type, "设置成功");
    }

    private static boolean reply(String address, String code, String type, String message) {
        broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_ADDRESS, address)
                .putExtra(EXTRA_CODE, code).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_MESSAGE, message));
        return "0".equals(code);
    }

    private static void broadcast(Intent intent) {
        if (sContext != null) {
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    }
}
