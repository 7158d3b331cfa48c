/*
 * Rebinds the account's mobile number in two steps. sendVerifyCode asks the backend to issue a
 * code for a number with an OkHttpUtils GET, and submitPhone posts that number with the entered
 * code through the Volley-based AppHttpRequest. Both send code 0 to success, 401 to onTokenError
 * and other codes to onResponseError, with onPerExecute and onPostExecute around them. Each call
 * has its own tag, and cancelRequest clears both.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPhoneModel extends BaseModel {

    /**
     * TAG_SEND_VERIFY_CODE is used by the OkHttpUtils request and TAG_SET_PHONE by the Volley
     * request.
     */
    public static final String TAG_SEND_VERIFY_CODE = "tag_send_verify_code";
    public static final String TAG_SET_PHONE = "tag_set_phone";


    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone, final HttpRequestListener<String> listener) {
        // Failures while building the request, such as reading the token, are only printed, and
        // the listener is not notified.
        try {
            // The phone is sent unchanged as mobile, together with the stored access token; no
            // format check is done in this method.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.1:8100/smart-property/property/system/getMessageCode")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("mobile", phone)
                    .tag(TAG_SEND_VERIFY_CODE)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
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
                            try {
                                // On success the listener receives the reply's messageCode field
                                // rather than msg.
                                ResultBean resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (null != listener) {
                                        listener.onResponseSuccess(resultBean.code, resultBean.messageCode);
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
                                // A reply that Gson cannot map is reported as a network error.
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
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


    /**
     * 修改绑定手机号
     */
    public void submitPhone(final String phone, String verifyCode, final HttpRequestListener<String> listener) {
        // No token header is added in this method, unlike sendVerifyCode; the request goes out as
        // a POST under TAG_SET_PHONE.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/property/user/editMobile", TAG_SET_PHONE);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        // The entered verify code is posted as code next to mobile.
        request.addParam("mobile", phone);
        request.addParam("code", verifyCode);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt gives 0 when code is missing, so such a reply counts as success.
                int statusCode = response.optInt("code");
                String statusDesc = response.optString("msg");
                if (statusCode == 0) {
                    if (null != listener) {
                        // Success hands back the phone number that was submitted, held as a final
                        // parameter, not any field of the reply. The stored UserBean is not
                        // changed here.
                        listener.onResponseSuccess(statusCode, phone);
                    }
                } else if(statusCode==401){
                    if (null != listener) {
                        listener.onTokenError(statusCode,statusDesc);
                    }
                }else {
                    if (null != listener) {
                        listener.onResponseError(statusCode, statusDesc);
                    }
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // The verify-code request is cancelled in both clients, but TAG_SET_PHONE only in the
        // Volley queue, the one client submitPhone uses.
        RequestManager.cancelAll(TAG_SEND_VERIFY_CODE);
        OkHttpUtils.getInstance().cancelTag(TAG_SEND_VERIFY_CODE);
        RequestManager.cancelAll(TAG_SET_PHONE);
    }

}
