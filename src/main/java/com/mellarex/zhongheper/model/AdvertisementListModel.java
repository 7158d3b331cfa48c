/*
 * Fetches paged resource listings and a project list from the property backend over OkHttp. Both
 * requests are authenticated by the stored user's access token, sent as a "token" header. Each
 * method builds a GET and tags it with TAG_REQUEST_LIST so cancelRequest can drop it. The JSON
 * reply is then mapped to HttpRequestListener callbacks: onPerExecute before the call,
 * onResponseSuccess for code 0, onTokenError for 401, onResponseError for any other code,
 * onNetworkError for transport or parse failures, and onPostExecute at the end.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.ResultBean2;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**广告申请2*/
public class AdvertisementListModel extends BaseModel {
    @Override
    public void cancelRequest() {
        // Clears the tag in both the Volley-based RequestManager and OkHttp, so a request under
        // this tag is stopped whichever client carries it.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_LIST);
    }

    /**
     * Shared by requestList and getXiaoQu, so one cancel stops both.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";
    /**
     * Loads one page of resources filtered by type, with the page size fixed at 10. On success the
     * listener receives the reply's data field.
     */
    public void requestList(int type, int regionId, int currentPage, final HttpRequestListener<PageBean> listener) {
        try {
            // The token is read from stored user info when the call is made. If reading it or
            // building the request throws, the outer catch only prints the trace and the listener
            // gets no callback at all.
            GetBuilder getBuilder = OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/projectResource/selectResource")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("currentPage",currentPage+"")
                    .addParams("pageSize","10")
                    .addParams("type",type+"")
                    .tag(TAG_REQUEST_LIST);
            // projectId is added only for a positive regionId. For example, regionId 5 adds
            // projectId=5, while regionId 0 or a negative value sends the query without it.
            if (regionId>0){
                getBuilder.addParams("projectId",regionId+"");

            }
           getBuilder.build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    // Returns the raw body text, which onResponse then parses into a ResultBean.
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
                        // Any failure here is reported as onNetworkError rather than
                        // onResponseError. That includes malformed JSON, and an empty body, for
                        // which Gson returns null and reading result.code throws.
                        Gson gson=new GsonUtils().getGson();
                        ResultBean result=gson.fromJson(response,ResultBean.class);
                        if (result.code==0){
                                if (listener != null) {
                                listener.onResponseSuccess(result.code, result.data);
                            }
                        }else if (result.code==401){
                            if (listener != null) {
                                listener.onTokenError(result.code,result.msg);
                            }
                        }else {
                            if (listener != null) {
                                listener.onResponseError(result.code, result.msg);
                            }
                        }
                    }catch (Exception e){
                        Log.d("sss","sss");
                        if (listener != null) {
                            listener.onNetworkError();
                        }
                    }

                }

                @Override
                public void onBefore(Request request, int id) {
                    // Forwards the start of the request to the listener before anything is sent.
                    super.onBefore(request, id);
                    if (listener != null) {
                        listener.onPerExecute();
                    }
                }

                @Override
                public void onAfter(int id) {
                    // Runs after onResponse or onError, so the listener's post-execute hook
                    // follows every result callback.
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

    /**
     * Fetches the project list with no query parameters. The reply is parsed as ResultBean2, and
     * its data is passed on untyped as Object.
     */
    public void getXiaoQu(final HttpRequestListener<Object> listener){
        try {
                OkHttpUtils
                .get()
                .url("http://203.0.113.10:8100/smart-property/property/projectResource/selectProjects")
                .addHeader("token",AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                .tag(TAG_REQUEST_LIST)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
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
                            Gson gson = new GsonUtils().getGson();
                            // Uses the same code dispatch as requestList, but with ResultBean2 as
                            // the reply shape.
                            ResultBean2 result = gson.fromJson(response, ResultBean2.class);
                            if (result.code == 0) {
                                if (listener != null) {
                                    listener.onResponseSuccess(result.code, result.data);
                                }
                            } else if (result.code == 401) {
                                if (listener != null) {
                                    listener.onTokenError(result.code, result.msg);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResponseError(result.code, result.msg);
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
