/*
 * Loads the doors of a village and submits an access assignment for one application, using two
 * POST requests tagged with the class constants. Each method builds an AppHttpRequest and adds its
 * form params. It then attaches a listener adapter that forwards the pre and post callbacks and
 * routes the response by its numeric code before executing. The door list is mapped into
 * KeyDetailBean objects, while submit returns only the server's message.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.KeyDetailBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyDetailModel extends BaseModel {
    public static final String TAG_REQUEST_DOOR_LIST = "tag_request_door_list";
    public static final String TAG_SUBMIT = "tag_key_detail_submit";

    /**
     * regionId is sent under the key villageId. On code 0 the listener always receives a non-null
     * list, empty when the server returns no doors.
     */
    public void requestDoorList(int regionId, final HttpRequestListener<List<KeyDetailBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/access/Info", TAG_REQUEST_DOOR_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("villageId", regionId);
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
                String codeMsg = response.optString("msg");
                // A missing code reads as 0 through optInt, so such a body is treated as success.
                if (code == 0) {
                    JSONArray regionInfoList = response.optJSONArray("doorInfoList");
                    // A null array and an empty array both fall to the else branch below, which
                    // reports an empty list instead of skipping the callback.
                    if (regionInfoList != null && regionInfoList.length() > 0) {
                        List<KeyDetailBean> keyDetailBeanList = new ArrayList<>();
                        for (int i = 0; i < regionInfoList.length(); i++) {
                            JSONObject object = regionInfoList.getJSONObject(i);
                            KeyDetailBean keyDetailBean = new KeyDetailBean();
                            keyDetailBean.setDoorId(object.optInt("doorId"));
                            keyDetailBean.setDoorName(object.optString("doorName"));
                            // The status stored is the server's validityStr string as given, not a
                            // numeric code.
                            keyDetailBean.setDoorStatus(object.optString("validityStr"));
                            keyDetailBeanList.add(keyDetailBean);
                        }
                        if (listener != null) listener.onResponseSuccess(code, keyDetailBeanList);
                    } else if (listener != null) {
                        // Example: a body of just {"code":0} reports success with an empty list.
                        listener.onResponseSuccess(code, new ArrayList<KeyDetailBean>());
                    }
                } else if (code == 401) {
                    // 401 is split out so a token failure can be handled apart from the other
                    // error codes.
                    if (listener != null) listener.onTokenError(code, codeMsg);
                } else {
                    if (listener != null) listener.onResponseError(code, codeMsg);
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // The VolleyError is dropped; listeners are only told that the network call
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

    /**
     * id and userId are sent as applicationId and applicationUserId, the same keys KeyListModel
     * reads into KeyListBean. time goes as assignTime, and jsonStr is passed through as one string
     * param.
     */
    public void submit(int id, int userId, long time, String jsonStr, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/access/commit", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        request.addParam("applicationId", id);
        request.addParam("applicationUserId", userId);
        request.addParam("assignTime", time);
        request.addParam("jsonStr", jsonStr);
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
                String msg = response.optString("msg");
                // On code 0 the server's msg, or an empty string if it is absent, is the result.
                if (code == 0) {
                    if (listener != null)
                        listener.onResponseSuccess(code, msg);
                } else if (code == 401) {
                    if (listener != null) listener.onTokenError(code, msg);
                } else if (listener != null) {
                    listener.onResponseError(code, msg);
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
        // Cancels pending requests under both tags, whichever method started them.
        RequestManager.cancelAll(TAG_REQUEST_DOOR_LIST);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
