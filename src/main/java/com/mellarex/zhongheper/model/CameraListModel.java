/*
 * Fetches the camera list from the property backend with a tagged Volley POST. Each "videoList"
 * entry becomes a CameraListBean holding a display name, the URL from ezopenUrl, an access token
 * and an app key. Code 0 is delivered as success, 401 as a token error, other codes as response
 * errors, and Volley failures as network errors. onPerExecute and onPostExecute bracket the call.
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

public class CameraListModel extends BaseModel {
    @Override
    public void cancelRequest() {
        // Only the camera list request carries this tag.
        RequestManager.cancelAll(TAG_REQUEST_CAMERA_LIST);
    }

    public static final String TAG_REQUEST_CAMERA_LIST = "tag_request_camera_list";
    public void requestCameraList(final HttpRequestListener<List<CameraListBean>> listener) {
        String address = "http://203.0.113.10:8100/smart-property/video/show";

        HttpRequest httpRequest = new AppHttpRequest(address, TAG_REQUEST_CAMERA_LIST);
        // This is a POST with no parameters added.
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
                String desc = result.optString("msg");
                if (code == 0) {
                    JSONArray array = result.optJSONArray("videoList");
                    if (array != null) {
                        List<CameraListBean> list = new ArrayList<>();
                        for (int i=0 ; i<array.length() ; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            CameraListBean bean = new CameraListBean();
                            // The display name comes from "videoAddress". Each entry carries its
                            // own accessToken and appKey, so every bean holds the credentials that
                            // came with it in this reply. Missing fields become "".
                            bean.setName(jsonObject.optString("videoAddress"));
                            bean.setUrl(jsonObject.optString("ezopenUrl"));
                            bean.setAccessToken(jsonObject.optString("accessToken"));
                            bean.setAppkey(jsonObject.optString("appKey"));
                            list.add(bean);
                        }

                        if (listener != null) {
                            // The list keeps the entries in the order the server sent them.
                            listener.onResponseSuccess(code, list);
                        }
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
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }
}
