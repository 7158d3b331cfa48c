/*
 * Loads pages of notices and marks a notice as read, using OkHttpUtils rather than the
 * Volley-based wrapper the other models use. Each call sends the current user's access token as a
 * "token" header and a request tag. It passes the library's lifecycle callbacks on to an
 * HttpRequestListener: onBefore becomes onPerExecute and onAfter becomes onPostExecute. In
 * between, the parsed result code decides whether the listener gets success, a token error or a
 * response error. The two tag constants tie every request to cancelRequest, which stops whatever
 * is still in flight.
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

/**
 * Desc: 公告列表数据模型
 */

public class NoticeListModel extends BaseModel {

    /**
     * Every noticeList call shares this one tag, so cancelRequest stops all pending page loads
     * together rather than a single page.
     */
    public static final String TAG_REQUEST_NOTICE_LIST = "tag_request_notice_list";
    public static final String TAG_READ_NOTICE = "tag_read_notice";

    /**
     * 获取公告列表
     * @param pageNo 页码
     * @param listener 请求监听器
     */
    public void noticeList(int pageNo, final HttpRequestListener<PageBean> listener) {
        // This try only covers building and enqueuing the request. If reading the token or
        // building the request throws, the exception is printed and the listener hears nothing at
        // all, not even onPerExecute.
        try {
            // The page size is fixed at 10 and pageNo goes out unchanged as currentPage, so
            // whether pages count from 0 or 1 is left to the caller and the server.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.1:8100/smart-property/property/notification/getPropertyNotificationPageList")
                    .tag(TAG_REQUEST_NOTICE_LIST)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("pageSize", "10")
                    .addParams("currentPage", pageNo + "")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // The library calls this before onResponse and hands the raw body text
                            // on to it. An OkHttp body can be read only once, so nothing else here
                            // touches it.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure that the library reports, including an exception thrown
                            // while reading the body above, reaches the caller as onNetworkError.
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // A body that is not JSON makes Gson throw, and an empty body
                                // makes Gson return null, so reading result.code throws. Both
                                // cases land in the catch below and reach the listener as
                                // onNetworkError, not as a response error.
                                ResultBean result = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                //成功
                                if (result.code == 0) {
                                    if (listener != null) {
                                        // On code 0 only the page part of the parsed result is
                                        // passed on, typed as the PageBean this listener expects.
                                        listener.onResponseSuccess(result.code, result.page);
                                    }
                                    //token异常
                                } else if (result.code == 401) {
                                    if (listener != null) {
                                        // Code 401 goes to its own callback with the server's msg,
                                        // so the caller can handle a token problem apart from
                                        // other failures.
                                        listener.onTokenError(result.code, result.msg);
                                    }
                                    //其他错误
                                } else {
                                    if (listener != null) {
                                        // Any other code, for example 500 or -1, goes to
                                        // onResponseError with the server's msg.
                                        listener.onResponseError(result.code, result.msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // The library calls onBefore before sending and onAfter after
                            // onResponse or onError, so onPerExecute and onPostExecute bracket
                            // each request that was actually enqueued.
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

    /**
     * 已读公告
     * @param noticeId 公告 id
     * @param listener 请求监听器
     */
    public void readNotice(int noticeId, final HttpRequestListener<String> listener) {
        try {
            // Posts the notice id as a form parameter under TAG_READ_NOTICE, with the same token
            // header as noticeList.
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.1:8100/smart-property/property/notification/read")
                    .tag(TAG_READ_NOTICE)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id", noticeId + "")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ResultBean result = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                //成功
                                if (result.code == 0) {
                                    if (listener != null) {
                                    }
                                    //token异常
                                } else if (result.code == 401) {
                                    if (listener != null) {
                                    }
                                    //其他错误
                                } else {
                                    if (listener != null) {
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // As in noticeList, these two hooks bracket the read request for the
                            // caller.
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

    @Override
    public void cancelRequest() {
        // Clears both tags in the Volley RequestManager and in OkHttpUtils, so a request started
        // under either tag through either client is dropped. The two requests above go only
        // through OkHttpUtils.
        RequestManager.cancelAll(TAG_REQUEST_NOTICE_LIST);
        RequestManager.cancelAll(TAG_READ_NOTICE);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_NOTICE_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_READ_NOTICE);
    }
}
