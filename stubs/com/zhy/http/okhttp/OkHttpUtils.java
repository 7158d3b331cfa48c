// Stand-in for com.zhy.http.okhttp (okhttputils): request builders over one shared OkHttpClient.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** GET with the params in the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** POST of a form, multipart when files are added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** POST of a text body (e.g. JSON) with its media type. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
