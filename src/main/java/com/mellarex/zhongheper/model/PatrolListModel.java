/*
 * Loads a page of patrol routes through OkHttpUtils, sending the user's access token in a "token"
 * header along with the page number and a fixed page size of 10. The body is parsed into a
 * ResultBean and routed by its code: 0 passes data to onResponseSuccess, 401 goes to onTokenError,
 * and other codes go to onResponseError. Transport failures and parse failures both go to
 * onNetworkError.
 */
package com.mellarex.zhongheper.model;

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

public class PatrolListModel extends BaseModel {

    /**
     * Tag carried by requestList; cancelRequest drops it from both the Volley and the OkHttp
     * queue.
     */
    public static final String TAG_REQUEST_PATROL_LIST = "tag_request_patrol_list";//巡更列表
    public static final String TAG_REQUEST_SORT_LIST = "tag_request_sort_list";//分类列表

    @Override
    public void cancelRequest() {
        // TAG_REQUEST_SORT_LIST is cleared from the Volley queue only, while the patrol-list tag
        // is cleared from both queues.
        RequestManager.cancelAll(TAG_REQUEST_PATROL_LIST);
        RequestManager.cancelAll(TAG_REQUEST_SORT_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_PATROL_LIST);
    }
    //巡更列表
    public void requestList(final int pageNum, final HttpRequestListener<PageBean> listener) {
        // If reading the user bean or token throws while the call is built, the exception is
        // printed and the listener receives no callback.
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/TourInspectionRouteEntityController/selectTourInspectionRoutePageList")
                    .tag(TAG_REQUEST_PATROL_LIST)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("currentPage", pageNum+"")
                    .addParams("pageSize", "10")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // This branch does not check call.isCanceled(), so a call dropped by
                            // cancelRequest also reaches onNetworkError.
                            if (null != listener) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The raw ResultBean class is used, and an empty body makes Gson
                                // return null; the exception that follows is reported below as a
                                // network error.
                                ResultBean<PageBean> resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (null != listener)
                                        listener.onResponseSuccess(resultBean.code, resultBean.data);
                                }else if(resultBean.code == 401){
                                    if (null != listener)
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                }else{
                                    if(null != listener)
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                }
                            } catch (Exception e) {
                                if (null != listener)
                                    listener.onNetworkError();
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // The base onBefore runs before the listener's onPerExecute, and
                            // onAfter likewise calls the base before onPostExecute.
                            super.onBefore(request, id);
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
}
