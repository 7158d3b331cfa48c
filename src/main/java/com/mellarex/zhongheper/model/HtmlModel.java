/*
 * Loads one property notification by id and hands the decoded notice to the caller. It goes
 * through OkHttpUtils rather than the HttpRequest wrapper the other models use. getHtml sends a
 * GET with the stored user's access token in a "token" header, reads the body as a string and
 * decodes it with Gson into a ResultBean. It then routes by code: 0 passes
 * propertynotificationsById to onResponseSuccess, 401 is a token error, and any other code is a
 * response error with msg. onBefore and onAfter map to the listener's onPerExecute and
 * onPostExecute. cancelRequest cancels the tag in both request libraries.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HtmlModel extends BaseModel {

    private final static String TAG_REQUEST_NOTICE_LIST = "tag_html_request_notice_list";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_NOTICE_LIST);
        // The OkHttp call is cancelled by the same tag passed to .tag() in getHtml. The
        // RequestManager call above targets the Volley-side queue.
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_NOTICE_LIST);
    }

    /**
     * id is sent as a query parameter, converted to a string. For example, 42 is sent as "42".
     */
    public void getHtml(final int id, final HttpRequestListener<NoticeBean> listener) {

        try {
            // The token is read from the stored user bean when getHtml is called, not when the
            // request is executed later.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.1:8100/smart-property/property/notification/getPropertyNotificationById")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id", id + "")
                    .tag(TAG_REQUEST_NOTICE_LIST)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // Reads the whole response body into one string. That string becomes
                            // the argument to onResponse below.
                            String timesPacketInfoBean = response.body().string();
                            return timesPacketInfoBean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors from cancelled calls are skipped, so cancelRequest does not
                            // show up as a network error to the caller.
                            if (listener != null && !call.isCanceled()) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GsonUtils mGsonUtils = new GsonUtils();
                                // A body that Gson cannot decode throws here, and the catch below
                                // reports it as a network error.
                                ResultBean resultBean = (ResultBean) mGsonUtils.getGson().fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(resultBean.code, resultBean.propertynotificationsById);
                                    }
                                } else if (resultBean.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                // The try also wraps the listener calls. An exception thrown
                                // inside onResponseSuccess, onTokenError or onResponseError
                                // therefore ends up here and is reported as a second,
                                // network-error callback.
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // The super implementation runs before the caller's onPerExecute.
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }

                    });

        } catch (Exception e) {
            // An exception while building or enqueueing the request, such as one from reading the
            // stored token, is only printed. The listener receives no callback for it.
            e.printStackTrace();
        }

    }

}
