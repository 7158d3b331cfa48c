/*
 * Loads the on-site inspection points for one device mission. It uses OkHttpUtils instead of the
 * Volley wrapper the other models use, so it adds the access token header itself and parses the
 * body with Gson into a ResultBean. onBefore and onAfter map to the listener's pre and post
 * callbacks. A parse failure is reported the same way as a transport failure. cancelRequest
 * cancels the request through OkHttpUtils by its tag.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import com.google.gson.Gson;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.EquipmentItemBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewEquipmentDetailModel extends BaseModel {
    /**
     * This tag is passed to OkHttpUtils, and cancelRequest cancels by the same string.
     */
    public static final String TAG_MISSION_LIST = "tag_new_equipment_detail_mission_list";

    /**
     * The mission id is sent as the decimal string query parameter "missionId"; for example, 42
     * becomes "42".
     */
    public void getMissionList(int mMissionid, final HttpRequestListener<Object> listener) {
        // An exception raised while building or enqueuing the call, including one from reading the
        // stored token, is caught and printed here. In that case the listener receives no callback
        // at all.
        try {

            // The access token is read from the stored user info and sent as the "token" header.
            // This is done per call, so a token refreshed after login is picked up.
            OkHttpUtils.get()
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/getDeviceOnSitePointList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("missionId", mMissionid + "")
                    .tag(TAG_MISSION_LIST)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            Log.d("ssssaas", response.code() + "");

                            // The body can be consumed only once, so the whole payload is read
                            // here as a string and handed to onResponse.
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
                                // Parsing, the code check and the callbacks share one try block.
                                // Malformed JSON, or a null result from an empty body, lands in
                                // the catch and is reported as a network error.
                                ResultBean<EquipmentItemBean> resultBean = gson.fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (listener != null) {
                                        // On code 0 the listener receives the bean's list field as
                                        // its Object payload.
                                        listener.onResponseSuccess(resultBean.code, resultBean.list);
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
                                Log.d("sss", "", e);
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // The superclass hooks are called first, then onBefore and onAfter are
                            // forwarded to the listener as pre and post execution. This matches
                            // the lifecycle the Volley-based models give their listeners.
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
        // Cancels any pending or running call with this tag through the OkHttpUtils singleton.
        OkHttpUtils.getInstance().cancelTag(TAG_MISSION_LIST);
    }
}
