/*
 * Sends three POST requests to the elevator endpoints on a fixed server: setting a new elevator
 * password, reading the current one, and setting an elevator number, each keyed by a MAC string.
 * Each request carries a tag so that cancelRequest can drop pending calls through the volley
 * RequestManager. Results go to a HttpRequestListener. A reply code of 0 means success, 401 goes
 * to onTokenError, any other code goes to onResponseError, and a transport failure goes to
 * onNetworkError. onPerExecute and onPostExecute bracket every call, and each listener call is
 * guarded so a null listener just discards the results.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ReSetPswModel extends BaseModel {

    private static final String TAG_SEND_PSW = "tag_send_psw";
    private static final String TAG_SEND_TIHAO = "tag_send_tihao";
    private static final String TAG_GET_PSW = "tag_get_psw";

    /**
     * Cancels through RequestManager every pending request under the three tags, so one call stops
     * any of this model's sends.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_SEND_PSW);
        RequestManager.cancelAll(TAG_SEND_TIHAO);
        RequestManager.cancelAll(TAG_GET_PSW);
    }

    /**
     * Posts a fixed type of 0 with the MAC (choice) and the new password to the elevatorPassword
     * endpoint; on success the listener receives the server's msg text, not the password.
     */
    public void sendpsw(String choice, String newPasswrod, HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/user/elevatorPassword", TAG_SEND_PSW);
        request.setMethod(Request.Method.POST);
        request.addParam("type", 0);
        //电梯的mac地址
        request.addParam("mac", choice);
        //电梯的新密码
        request.addParam("password", newPasswrod);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                // Each callback checks listener for null, so passing null still sends the request
                // but throws away every result.
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonResult) throws JSONException {
                // optInt gives 0 when code is missing or not a number, so a reply without code
                // counts as success; optString gives an empty msg in the same case.
                int errorCode = jsonResult.optInt("code");
                String errorMsg = jsonResult.optString("msg");
                if (errorCode == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(errorCode, errorMsg);
                    }
                } else if (errorCode == 401) {
                    // 401 goes to onTokenError rather than onResponseError, so the caller can
                    // handle an expired or invalid token on its own path.
                    if (listener != null) {
                        listener.onTokenError(errorCode, errorMsg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // The VolleyError itself is dropped; the listener only learns that the transport
                // failed.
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

    //接口地址：/smart-property/user/selectElevatorPassword
    public void getPsw(String choice, HttpRequestListener<String> listener) {
        // Sent under TAG_SEND_PSW, so cancelRequest stops it through that tag.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/user/selectElevatorPassword", TAG_SEND_PSW);
        request.setMethod(Request.Method.POST);
        //电梯的mac地址
        request.addParam("mac", choice);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonResult) throws JSONException {
                int errorCode = jsonResult.optInt("code");
                String errorMsg = jsonResult.optString("msg");
                if (errorCode == 0) {
                    // On success the listener gets the password field as its String result, which
                    // optString turns into an empty string if the field is absent; on failure msg
                    // is passed instead.
                    String errorPsw = jsonResult.optString("password");
                    if (listener != null) {
                        listener.onResponseSuccess(errorCode, errorPsw);
                    }
                } else if (errorCode == 401) {
                    if (listener != null) {
                        listener.onTokenError(errorCode, errorMsg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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
     * Posts mac, a fixed type of 0 and trim as num to the elevatorNum endpoint under
     * TAG_SEND_TIHAO; on success it passes msg, as sendpsw does.
     */
    public void sendTihao(String MAC, String trim, HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/user/elevatorNum", TAG_SEND_TIHAO);
        request.setMethod(Request.Method.POST);
        request.addParam("mac", MAC);
        request.addParam("type", 0);
        request.addParam("num", trim);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonResult) throws JSONException {
                int errorCode = jsonResult.optInt("code");
                String errorMsg = jsonResult.optString("msg");
                // Code 0 means success, 401 a token error, and any other value, say 500, goes to
                // onResponseError with the server's msg.
                if (errorCode == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(errorCode, errorMsg);
                    }
                } else if (errorCode == 401) {
                    if (listener != null) {
                        listener.onTokenError(errorCode, errorMsg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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


}
