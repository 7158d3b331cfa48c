/*
 * Loads the full record of one visitor by id and passes it to the caller through
 * HttpRequestListener. The request is a token-authenticated GET sent through OkHttpUtils under a
 * single tag, which cancelRequest uses to drop it. The reply is parsed with Gson into ResultBean2
 * and split on code into success, token error or response error. Transport failures and parse
 * failures both end in onNetworkError.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.ResultBean2;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VistorDetailModel extends BaseModel {
    /**
     * The only tag this model uses, so cancelRequest stops any pending detail load.
     */
    public static final String TAG_VISTOR_DETAIL = "tag_vistor_detail";

    @Override
    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(TAG_VISTOR_DETAIL);
    }

    /**
     * The id goes out as its decimal text, so 7 becomes id=7. On code 0 the listener receives
     * ResultBean2.data as an Object.
     */
    public void getVistorDetail(int mId, final HttpRequestListener<Object> listener) {
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/visitor/selectVisitorById")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id", "" + mId)
                    .tag(TAG_VISTOR_DETAIL)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is returned raw so that parsing happens in onResponse,
                            // inside its try block.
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
                                ResultBean2 datas = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (datas.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(datas.code, datas.data);
                                    }
                                } else if (datas.code == 401) {
                                    // 401 is routed to onTokenError so the caller can handle a
                                    // token failure apart from other server errors.
                                    if (listener != null) {
                                        listener.onTokenError(datas.code, datas.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(datas.code, datas.msg);
                                    }
                                }
                            } catch (Exception e) {

                                // Unparseable or null replies are logged and reported as network
                                // errors, so the caller cannot tell them from a lost connection.
                                Log.e("VistorDetailModel", "failed to parse visitor detail response", e);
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
            // Errors while building the request, such as reading the token, are only printed, and
            // no callback reaches the listener.
            e.printStackTrace();
        }
    }
}
