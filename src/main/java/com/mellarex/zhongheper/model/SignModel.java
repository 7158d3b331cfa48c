/*
 * Talks to three attendance endpoints: sign-in and sign-out each post a device identifier, and a
 * paged query returns past check records. The two actions read only code and msg from the server.
 * On success they build a SignListBean locally, stamped with the device's current time and typed 1
 * for sign-in or 2 for sign-out, the same codes the list query reads from status. All three
 * methods share the same dispatch on code (0 success, 401 token error, others response error) and
 * route transport failures to onNetworkError. Each method carries its own tag, and cancelRequest
 * cancels all three.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.SignListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 签到、签退Model
 */

public class SignModel extends BaseModel {

    /**
     * One tag per endpoint; cancelRequest cancels all three together.
     */
    public static final String TAG_SIGN_IN = "tag_sign_in";
    public static final String TAG_SIGN_OUT = "tag_sign_out";
    public static final String TAG_SIGN_LIST = "tag_sign_list";
    /**
     * 签到
     */
    public void signIn(String device_id, final HttpRequestListener<SignListBean> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/check/execution", TAG_SIGN_IN);
        request.setMethod(Request.Method.POST);
        // The device id is sent as is under deviceIdentification; sign-out uses the same key.
        request.addParam("deviceIdentification", device_id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // Any data in the response body is ignored here; only code and msg are read, and
                // msg is dropped on success.
                if (code == 0) {
                    // The result bean is built only when there is a listener, so with a null
                    // listener nothing is created.
                    if (listener != null) {
                        SignListBean signListBean = new SignListBean();
                        // Type 1 marks a sign-in, matching status 1 in the list endpoint.
                        signListBean.setType(1);
                        // The time is the phone's clock at the moment the response arrives, not a
                        // server timestamp. It is formatted as year.month.day with a 24-hour clock
                        // in the default locale and time zone, and a new formatter is created on
                        // each call.
                        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        long lcc_time = System.currentTimeMillis();
                        String times = sdr.format(lcc_time);
                        signListBean.setTime(times);
                        listener.onResponseSuccess(code, signListBean);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }


    /**
     * 签退
     */
    public void signOut(String device_id, final HttpRequestListener<SignListBean> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/check/out", TAG_SIGN_OUT);
        request.setMethod(Request.Method.POST);
        request.addParam("deviceIdentification", device_id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        SignListBean signListBean = new SignListBean();
                        // Type 2 marks a sign-out, matching status 2 in the list endpoint.
                        signListBean.setType(2);
                        SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        long lcc_time = System.currentTimeMillis();
                        // Same local time stamp as sign-in, so any offset in the device clock
                        // shows up in the returned record.
                        String times = sdr.format(lcc_time);
                        signListBean.setTime(times);
                        listener.onResponseSuccess(code, signListBean);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * 签到签退列表
     *
     * @param pageSize 每页的数量
     * @param currPage 当前页
     */
    public void signList(int pageSize, int currPage, final HttpRequestListener<List<SignListBean>> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/check/show", TAG_SIGN_LIST);
        request.setMethod(Request.Method.POST);
        // Paging values are passed through untouched; this method doesn't check that pageSize or
        // currPage are positive.
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", currPage);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    // optJSONArray returns null when checkList is missing or not an array.
                    JSONArray data = jsonObject.optJSONArray("checkList");
                    List<SignListBean> signListBeanList = new ArrayList<>();
                    // The null check sits in the loop condition, so a missing array gives an empty
                    // list and success is still reported.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        // getJSONObject throws JSONException if an element isn't an object, and
                        // that exception leaves OnResponse before any listener call.
                        JSONObject json = data.getJSONObject(i);
                        SignListBean signListBean = new SignListBean();
                        // Unlike sign-in and sign-out, the time here is the server's preformatted
                        // checkTimeStr, so its format may differ from the local stamp; status,
                        // read next, becomes 0 when missing, which is neither of the two listed
                        // codes.
                        signListBean.setTime(json.optString("checkTimeStr"));
                        //状态   1：签到   2：签退
                        signListBean.setType(json.optInt("status"));

                        signListBeanList.add(signListBean);
                    }
                    if (listener != null) {
                        // The list is delivered even when it is empty, so callers must handle a
                        // page of zero length.
                        listener.onResponseSuccess(code, signListBeanList);
                    }

                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancelling by tag covers both actions and the list query at once.
        RequestManager.cancelAll(TAG_SIGN_IN);
        RequestManager.cancelAll(TAG_SIGN_OUT);
        RequestManager.cancelAll(TAG_SIGN_LIST);
    }
}
