/*
 * Fetches the list of abnormal devices with one token-authenticated OkHttp GET and passes it to an
 * HttpRequestListener. The listener gets the reply's list field on code 0, onTokenError on 401,
 * and onResponseError on any other code. A transport failure or a parse failure gives
 * onNetworkError. onPerExecute and onPostExecute bracket the call, and cancelRequest stops it by
 * tag.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;
import okhttp3.Response;

public class NewExceptionModel extends BaseModel {

    /**
     * The only tag in this class; cancelRequest cancels it in OkHttp only, since no Volley request
     * is made here.
     */
    public final static String TAG_EXCEPTION_LIST = "tag_exception_list";

    @Override
    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(TAG_EXCEPTION_LIST);
    }

    /**
     * Takes no parameters; the only input is the access token read from the stored user when the
     * request is built.
     */
    public void getExceptionDevice(final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils.get()
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/getUnusualDevice")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .tag(TAG_EXCEPTION_LIST)
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    if (listener != null) listener.onNetworkError();
                }

                @Override
                public void onResponse(String json, int id) {
                    try {
                        ResultBean t = new GsonUtils().getGson().fromJson(json, ResultBean.class);
                        if (t.code == 0) {
                            // Unlike the other models, which pass data or msg, this one hands over
                            // the list field as the success result.
                            if (listener != null) listener.onResponseSuccess(t.code, t.list);
                        } else if (t.code == 401) {
                            if (listener != null) listener.onTokenError(t.code, t.msg);
                        } else {
                            if (listener != null) listener.onResponseError(t.code, t.msg);
                        }
                    } catch (Exception e) {
                        // A parse failure is logged with its cause before it is reported as a
                        // network error, so malformed replies can be told apart in the log.
                        Log.e("NewExceptionModel", "parse exception list failed", e);
                        if (listener != null) listener.onNetworkError();
                    }

                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    if (listener != null) listener.onPerExecute();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (listener != null) listener.onPostExecute();

                }
            });
        } catch (Exception e) {
            // An exception while building the request, such as one from reading the user, is only
            // printed, and the listener gets no callback.
            e.printStackTrace();
        }
    }
}
