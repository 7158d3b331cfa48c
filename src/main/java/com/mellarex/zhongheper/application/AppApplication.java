/*
 * Stores the application context in a static field during onCreate so that getContext can return
 * it anywhere. getContext returns null until onCreate has run.
 */
package com.mellarex.zhongheper.application;

import android.app.Application;
import android.content.Context;

public class AppApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
