// Stand-in for the EZVIZ UIKit camera SDK: why a play failed.
package com.ezvizuikit.open;

public class EZUIError {

    /** No camera service can be reached from the stand-in, so there is no video to play. */
    public static final String NO_VIDEO = "NO_VIDEO";

    private final String mErrorString;

    public EZUIError(String errorString) {
        mErrorString = errorString;
    }

    public String getErrorString() {
        return mErrorString;
    }
}
