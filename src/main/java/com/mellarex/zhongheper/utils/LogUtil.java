/*
 * Each logging method has an empty body, so calls do nothing with their message; SWITCH and
 * LOG_TAG are only public constants.
 */
package com.mellarex.zhongheper.utils;

/**
 * Logcat 辅助
 */

public class LogUtil {

    public static final boolean SWITCH=false;
    public static final  String LOG_TAG="app_log";
    public static void logV(final String info){
    }

    public static void logI(final String info){
    }

    public static void logD(final String info){
    }

    public static void logW(final String info){
    }

    public static void logE(final String info){
    }

}
