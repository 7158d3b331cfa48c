/*
 * Loads clock-in records between two bounds with a tagged Volley POST, and maps the whole reply
 * onto a ClockinListBean with Gson. Code 0 delivers the bean, 401 gives a token error, other codes
 * give response errors, and Volley failures give network errors. onPerExecute and onPostExecute
 * bracket the call.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.ClockinListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockinModel extends BaseModel {
    @Override
    public void cancelRequest() {
        // Only the list request carries this tag.
        RequestManager.cancelAll(TAG_CLOCK_LIST);
    }

    public static final String TAG_CLOCK_LIST = "tag_clock_list";
    /**
     * minTime and maxTime are sent unchanged as text under datemin and datemax, so the caller
     * decides their format.
     */
    public void requestList(String minTime, String maxTime, final HttpRequestListener<ClockinListBean> listener) {
        String address = "http://203.0.113.10:8100/smart-property/post/attendanceList";

        HttpRequest httpRequest = new AppHttpRequest(address, TAG_CLOCK_LIST);
        httpRequest.setMethod(Request.Method.POST);

        httpRequest.addParam("datemin", minTime);
        httpRequest.addParam("datemax", maxTime);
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

                // The whole reply, including code and msg, is deserialised with a plain Gson
                // rather than GsonUtils. This happens before the code check, so it runs for error
                // replies too, but only the code-0 branch uses the bean.
                Gson gson = new Gson();
                ClockinListBean bean = gson.fromJson(result.toString(),ClockinListBean.class);

                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
