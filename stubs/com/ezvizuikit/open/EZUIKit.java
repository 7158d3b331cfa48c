// Stand-in for the EZVIZ UIKit camera SDK: the app key and access token the players use, and the camera cloud's cameras, added with addCamera(appKey, url).
package com.ezvizuikit.open;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * No camera cloud can be reached here: the cameras it serves are the ones added with
 * {@link #addCamera(String, String)}, each under the app key it belongs to.
 */
public class EZUIKit {

    static String sAppKey;
    static String sAccessToken;
    private static final Map<String, String> sCameras = new HashMap<>();

    public static void initWithAppKey(Application application, String appKey) {
        sAppKey = appKey;
    }

    public static void setAccessToken(String accessToken) {
        sAccessToken = accessToken;
    }

    /** Puts a camera with this ezopen URL into the cloud under this app key. */
    public static synchronized void addCamera(String appKey, String url) {
        sCameras.put(url, appKey);
    }

    /** Why the current app key and token cannot play this URL, or null when they can. */
    static synchronized EZUIError check(String url) {
        if (sAppKey == null || sAppKey.isEmpty()) {
            return new EZUIError(EZUIError.UE_APPKEY);
        }
        if (sAccessToken == null || sAccessToken.isEmpty()) {
            return new EZUIError(EZUIError.UE_TOKEN);
        }
        if (url == null || !sAppKey.equals(sCameras.get(url))) {
            return new EZUIError(EZUIError.UE_NOT_FOUND);
        }
        return null;
    }
}
