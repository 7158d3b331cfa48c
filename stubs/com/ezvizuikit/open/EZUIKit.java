// Stand-in for the EZVIZ UIKit camera SDK: holds the app key and access token the players would use.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {

    static String sAppKey;
    static String sAccessToken;

    public static void initWithAppKey(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setAccessToken(String accessToken) {
        sAccessToken = accessToken;
    }
}
