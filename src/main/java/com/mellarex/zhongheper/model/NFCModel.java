/*
 * Supports registering NFC patrol points. requestRegionList loads the device regions a point can
 * belong to, and submit binds a scanned NFC code to a point name and region. Both use the shared
 * code mapping: 0 is success, 401 is a token error, anything else is a response error, and a
 * transport failure is a network error. cancelRequest cancels both tags.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * nfc任务
 * 
 */

public class NFCModel extends BaseModel {
    /**
     * This region tag string differs from MainModel's, so cancelling one model's region request
     * leaves the other's running.
     */
    public static final String TAG_REQUEST_REGION_LIST = "nfc_request_region_list";
    public static final String TAG_SUBMIT = "tag_nfc_submit";

    /**
     * 请求区域列表
     * @param listener
     */
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        // Region entries for devices come from the "data" array rather than the "regionInfoList"
        // key used by MainModel, but they are mapped the same way.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/device/deviceRegion", TAG_REQUEST_REGION_LIST);
        request.setMethod(Request.Method.POST);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray array = response.optJSONArray("data");
                    // A code-0 response with a null or empty "data" array triggers neither a
                    // success nor an error callback. For example, {"code":0,"data":[]} produces
                    // only the pre and post callbacks.
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            KeyValueBean keyValueBean = new KeyValueBean();
                            // "regionId" defaults to 0 when it is absent, and "regionTitle"
                            // defaults to an empty string.
                            keyValueBean.setId(itemObject.optInt("regionId"));
                            keyValueBean.setTypeName(itemObject.optString("regionTitle"));
                            list.add(keyValueBean);
                        }
                        if (listener != null) {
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
     * 提交巡更点信息
     * @param regionId 区域Id
     * @param pointName 巡更点名字
     * @param listener
     */
    public void submit(String nfcCode, String pointName, int regionId, final HttpRequestListener<String> listener) {
        // Saves the patrol point as a POST keyed by the tag's code. The server decides whether
        // this creates a new binding or updates an existing one.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/patrol/modify", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // regionId is expected to be an id taken from the list loaded by requestRegionList, and it
        // is sent as an int.
        request.addParam("snCode", nfcCode);
        request.addParam("name", pointName);///巡更点名字
        request.addParam("regionId", regionId);  ///区域ID
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        // Success carries only the server's msg text, which the caller can show as
                        // confirmation.
                        listener.onResponseSuccess(code, desc);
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
        // Cancels both the region lookup and any pending point submission.
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
