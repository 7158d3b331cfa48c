// Stand-in for the EZVIZ UIKit camera SDK: why a play failed.
package com.ezvizuikit.open;

public class EZUIError {

    /** No app key was set. */
    public static final String UE_APPKEY = "UE002";
    /** No access token was set. */
    public static final String UE_TOKEN = "UE001";
    /** The cloud has no camera at the URL under the app key. */
    public static final String UE_NOT_FOUND = "UE108";

    private final String mErrorString;

    public EZUIError(String errorString) {
        mErrorString = errorString;
    }

    public String getErrorString() {
        return mErrorString;
    }
}
