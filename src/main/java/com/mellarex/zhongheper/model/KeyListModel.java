/*
 * Fetches the access-application list for a village, filtered by a search string, and turns it
 * into KeyListBean objects for the caller. requestKeyList sends one tagged POST, and its listener
 * adapter turns code 0 into a list result, 401 into a token error and any other code into a
 * response error. cancelRequest cancels that tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.KeyListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyListModel extends BaseModel {
    public static final String TAG_REQUEST_KEY_LIST = "tag_request_key_list";

    /**
     * selectInfo is sent as fuzzyStr; this method applies no filtering itself.
     */
    public void requestKeyList(int regionId, String selectInfo, final HttpRequestListener<List<KeyListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/access/show", TAG_REQUEST_KEY_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("villageId", regionId);
        request.addParam("fuzzyStr", selectInfo);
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
                // optInt returns 0 for a missing code, so such a body is also treated as success.
                if (code == 0) {
                    JSONArray regionInfoList = response.optJSONArray("accessControlList");
                    // An absent accessControlList reports an empty list through the else branch,
                    // and an empty array leaves the loop with an empty list, so success always
                    // delivers a non-null list.
                    if (regionInfoList != null) {
                        List<KeyListBean> regionInfoBeanList = new ArrayList<>();
                        for (int i = 0; i < regionInfoList.length(); i++) {
                            JSONObject object = regionInfoList.getJSONObject(i);
                            KeyListBean keyListBean = new KeyListBean();
                            // applicationId and applicationUserId become id and userId, the same
                            // values KeyDetailModel.submit sends back as applicationId and
                            // applicationUserId.
                            keyListBean.setId(object.optInt("applicationId"));
                            keyListBean.setUserId(object.optInt("applicationUserId"));
                            keyListBean.setUserName(object.optString("applicationName"));
                            keyListBean.setRegion(object.optString("regionTitle"));
                            keyListBean.setPhone(object.optString("mobile"));
                            // The time is kept as the server-formatted string, and status as the
                            // raw integer applicationStatus.
                            keyListBean.setTime(object.optString("applicationTimeStr"));
                            keyListBean.setUnit(object.optString("buildingInfo"));
                            keyListBean.setStatus(object.optInt("applicationStatus"));
                            regionInfoBeanList.add(keyListBean);
                        }
                        if (listener != null) listener.onResponseSuccess(code, regionInfoBeanList);
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyListBean>());
                    }
                } else if (code == 401) {
                    if (listener != null) listener.onTokenError(code, codeMsg);
                } else {
                    if (listener != null) listener.onResponseError(code, codeMsg);
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // Network failures reach onNetworkError without the VolleyError.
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
        // Cancels any pending list request that was started with this tag.
        RequestManager.cancelAll(TAG_REQUEST_KEY_LIST);
    }
}
