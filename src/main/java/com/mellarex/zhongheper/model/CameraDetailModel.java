/*
 * Requests an access token for camera playback by POSTing to an external open API through the
 * tagged Volley client. The token is read from the reply's "data.accessToken" and handed to the
 * listener. Code 0 is delivered as success, 401 as a token error, other codes as response errors,
 * and Volley failures as network errors.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.CameraListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraDetailModel extends BaseModel {
    @Override
    public void cancelRequest() {
        // Only the token request carries this tag.
        RequestManager.cancelAll(TAG_REQUEST_ACCESS_TOKEN);
    }

    public static final String TAG_REQUEST_ACCESS_TOKEN = "tag_request_access_token";
    public void requestAccessToken(final HttpRequestListener<String> listener) {
        String address = "https://open.ys7.com/api/lapp/token/get";

        HttpRequest httpRequest = new AppHttpRequest(address, TAG_REQUEST_ACCESS_TOKEN);
        // No parameters are added to this POST here.
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                int code = result.optInt("code");
                // msg is passed on only for non-zero codes.
                String desc = result.optString("msg");
                if (code == 0) {
                    JSONArray array = result.optJSONArray("videoList");
                    if (array != null) {
                        List<CameraListBean> list = new ArrayList<>();
                        for (int i=0 ; i<array.length() ; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            CameraListBean bean = new CameraListBean();
                            bean.setName(jsonObject.optString("string"));
                            bean.setUrl(jsonObject.optString("videoUrl"));

                            list.add(bean);
                        }
                    }

                    JSONObject data = result.optJSONObject("data");
                    // A code-0 reply without "data" still reaches onResponseSuccess, with an empty
                    // token "". A success callback therefore does not guarantee a usable token.
                    String token = data != null ? data.optString("accessToken") : "";
                    if (listener != null) {
                        listener.onResponseSuccess(code, token);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // Volley transport and HTTP failures all become onNetworkError.
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    // Follows every result callback, success or error.
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }
}
