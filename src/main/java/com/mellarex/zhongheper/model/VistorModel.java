/*
 * Fetches one page of visitors from the property server and reports the outcome through an
 * HttpRequestListener. getFangList builds a GET request. The request carries the stored access
 * token, the page number, a fixed page size of 10 and a visitor-name filter, and it is tagged with
 * TAG_VISTOR_LIST so cancelRequest can stop it. The callback reads the body as text, parses it
 * into a ResultBean and routes by code: 0 passes json.page to onResponseSuccess, 401 goes to
 * onTokenError and any other code goes to onResponseError. Transport failures and unparseable
 * bodies both end in onNetworkError, and onPerExecute and onPostExecute bracket the request.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VistorModel extends BaseModel {

    /**
     * Shared by the request and cancelRequest; every visitor-list request carries this same
     * constant, so one cancel stops all of them at once.
     */
    public static final String TAG_VISTOR_LIST = "tag_vistor_list";

    @Override
    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(TAG_VISTOR_LIST);
    }

    public void getFangList(int currentPage, String tv_vistor, final HttpRequestListener<PageBean> listener) {
        try {
            // The token is read at call time. If building the request throws, for example on a
            // null user bean, the outer catch only prints the trace and the listener gets no
            // callback at all, not even onPostExecute.
            OkHttpUtils.get().url("http://203.0.113.10:8100/smart-property/property/visitor/selectVisitorList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("currentPage", currentPage + "")
                    .addParams("pageSize", 10 + "")
                    .addParams("visitorName", tv_vistor)
                    .tag(TAG_VISTOR_LIST)
                    .build().execute(new Callback<String>() {

                @Override
                public String parseNetworkResponse(Response response, int id)
                        throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (listener != null) {
                        listener.onNetworkError();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        // Gson returns null for an empty body, so json.code then throws and the
                        // catch reports onNetworkError.
                        ResultBean json = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                        if (json.code == 0) {
                            if (listener != null) {
                                listener.onResponseSuccess(json.code, json.page);
                            }
                        } else if (json.code == 401) {
                            if (listener != null) {
                                listener.onTokenError(json.code, json.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(json.code, json.msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("sss", "sss");
                        if (listener != null) {
                            listener.onNetworkError();
                        }
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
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
            e.printStackTrace();
        }
    }
}
