/*
 * Fetches one page of service work orders from the backend and reports the outcome through an
 * HttpRequestListener. requestRepairList builds a tagged OkHttpUtils GET that carries the stored
 * access token. Its callback reads the reply's code and calls the success, token-error or
 * general-error callback, with onPerExecute and onPostExecute around it. cancelRequest uses the
 * same tag to drop a pending request.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.toolbox.RequestManager;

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

/**
 * @describetion 服务列表
 *
 */
public class RepairListModel extends BaseModel {

    /**
     * Shared by requestRepairList and cancelRequest, which cancels this tag in both the Volley
     * RequestManager and OkHttpUtils.
     */
    public static final String TAG_REPAIR_LIST = "tag_repair_list";

    /**
     * 服务列表
     *
     * @param status 从1开始，提交给后台时减1
     */
    public void requestRepairList(int pageNo, int repairType, final int status, final HttpRequestListener<PageBean> listener) {
        // This catch covers failures while the request is built, such as reading the user bean or
        // its token. It only prints the trace, so the listener then gets no callback at all.
        try {
            // Status is shifted down by one before it is sent: status 1 goes out as "0" and status
            // 3 as "2". Page size is fixed at 10, and pageNo is sent unchanged as currentPage.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.1:8100/smart-property/property/workOrder/getPropertyWorkOrderPageList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("workType", repairType+"")
                    .addParams("status", (status-1)+"")
                    .addParams("pageSize", "10")
                    .addParams("currentPage", pageNo+"")
                    .tag(TAG_REPAIR_LIST)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // Reads the whole body as one string, which becomes the response
                            // argument of onResponse.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (null != listener) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any exception while mapping the body, including a body that is not
                            // JSON, is reported as a network error rather than a response error.
                            try {
                                ResultBean resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                // Code 0 passes the page object on; 401 goes to onTokenError; any
                                // other code goes to onResponseError with the server's msg.
                                if (resultBean.code == 0) {
                                    if (null != listener) {
                                        listener.onResponseSuccess(resultBean.code,resultBean.page);
                                    }
                                } else if (resultBean.code == 401){
                                    if (null != listener) {
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("sss", "sss");
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // Pairs with the onPostExecute in onAfter, so a caller can show and
                            // hide progress from these two calls.
                            if (null != listener) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (null != listener) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelRequest() {
        // Cancels anything queued under TAG_REPAIR_LIST in the Volley queue and in OkHttpUtils.
        RequestManager.cancelAll(TAG_REPAIR_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_REPAIR_LIST);
    }

}
