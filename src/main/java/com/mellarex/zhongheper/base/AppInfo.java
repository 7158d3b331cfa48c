/*
 * Saves the logged-in user as Gson JSON under one key in private preferences and parses it again
 * on every read. A non-empty access token counts as logged in.
 */
package com.mellarex.zhongheper.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mellarex.zhongheper.model.bean.UserBean;
import com.mellarex.zhongheper.utils.StringUtil;

/**
 * The logged-in user, kept in the "user_info" preferences as JSON.
 */
public class AppInfo {

    private static final String PREFS = "user_info";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUserBean(Context context, UserBean bean) {
        // commit writes synchronously before returning.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(bean)).commit();
    }

    /** The stored user, or an empty one when nobody is logged in; never null. */
    public static UserBean getUserBean(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        UserBean bean = json == null ? null : new Gson().fromJson(json, UserBean.class);
        // Every call builds a new object, so changes to it persist only through saveUserBean.
        return bean == null ? new UserBean() : bean;
    }

    public static boolean isLogin(Context context) {
        return !StringUtil.isNull(getUserBean(context).getAccessToken());
    }

    public static void clearAllUserInfo(Context context) {
        // Clears every key in this preferences file, not only the user entry.
        prefs(context).edit().clear().commit();
    }
}
