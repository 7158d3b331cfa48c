package com.mellarex.zhongheper.constant;

import android.os.Environment;

public class Constant {

    /** The app's public folder for photos and the update package. */
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + "/zhongheper";
}
