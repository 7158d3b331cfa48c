/*
 * Keeps small values in private SharedPreferences files: a first-launch flag in "user" and one
 * string each in "route" and "maintenance". Getters return defaults when nothing was saved: true
 * for the flag and null for the strings. Writers use commit, which writes synchronously, so a
 * getter called right afterwards sees the new value.
 */
package com.mellarex.zhongheper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据保存
 */

public class SharedPrefUtil {

    // 是否是首次启动
    public static boolean isFirstInApp(Context context) {
        // 读取sharedPrefrence中的数据
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // 返回isFirst的值，true表示是首次启动，false表示不是首次启动
        return sp.getBoolean("isFirst", true);
    }

    // 首次启动判断完成后，更改isFirst的值为非首次
    public static void firstInApp(Context context) {
        // 打开或创建文件
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // 向文件中写入数据
        SharedPreferences.Editor editor = sp.edit();
        // From now on isFirstInApp returns false, until the app's stored data is cleared.
        editor.putBoolean("isFirst", false);
        // 将数据保存到文件中
        editor.commit();
    }


    /**
     * 巡检
     */
    public static void saveRoute(Context context ,String route) {
        // 打开或创建文件
        SharedPreferences sp = context.getSharedPreferences("route", Context.MODE_PRIVATE);
        // 向文件中写入数据
        SharedPreferences.Editor editor = sp.edit();
        // Replaces any earlier value; only one route string is kept.
        editor.putString("equipment", route);
        // 将数据保存到文件中
        editor.commit();

    }
    public static String getRoute(Context context){

        SharedPreferences sp = context.getSharedPreferences("route", Context.MODE_PRIVATE);

        // Returns null until saveRoute has run.
        return sp.getString("equipment",null);

    }


    /**
     * Stored in its own file and key, apart from the route string, so the two values never
     * overwrite each other.
     */
    public static void saveMaintenance(Context context ,String route) {
        // 打开或创建文件
        SharedPreferences sp = context.getSharedPreferences("maintenance", Context.MODE_PRIVATE);
        // 向文件中写入数据
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("point", route);
        // 将数据保存到文件中
        editor.commit();

    }
    public static String getMaintenance(Context context){

        SharedPreferences sp = context.getSharedPreferences("maintenance", Context.MODE_PRIVATE);

        // Returns null until saveMaintenance has run.
        return sp.getString("point",null);

    }
}
