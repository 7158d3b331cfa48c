/*
 * Loads the contracts for one region and contract type with a tagged Volley POST. Each entry of
 * the reply's "contractManagementList" becomes an AgreementListBean, and the list goes to the
 * listener. Code 0 is delivered as success, 401 as a token error, other codes as response errors,
 * and Volley failures as network errors. onPerExecute and onPostExecute bracket the call.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.AgreementListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreementListModel extends BaseModel {
    /**
     * Its value differs from AdvertisementListModel's "tag_request_list", so cancelling here stops
     * only this class's request.
     */
    public static final String TAG_REQUEST_LIST = "tag_agreement_list_request_list";
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }

    public void requestList(int regionId, int agreementType, final HttpRequestListener<List<AgreementListBean>> listener) {
        String address = "http://203.0.113.10:8100/smart-property/contract/show";

        HttpRequest httpRequest = new AppHttpRequest(address, TAG_REQUEST_LIST);
        httpRequest.setMethod(Request.Method.POST);

        // agreementType is sent under the name contractType, and both values go out as numbers.
        httpRequest.addParam("contractType", agreementType);
        httpRequest.addParam("regionId", regionId);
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
                    // If this array is missing, the listener gets an empty list rather than an
                    // error.
                    JSONArray array = result.optJSONArray("contractManagementList");
                    if (array != null) {
                        List<AgreementListBean> list = new ArrayList<>();
                        for (int i=0 ; i<array.length() ; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            AgreementListBean bean = new AgreementListBean();
                            // Missing fields become 0 for numbers and "" for strings. The three
                            // time strings are passed on exactly as the server formatted them,
                            // with no trimming.
                            bean.setId(jsonObject.optInt("contractId"));
                            bean.setAgreementName(jsonObject.optString("contractTitle"));
                            bean.setaName(jsonObject.optString("partyAName"));
                            bean.setbName(jsonObject.optString("partyBName"));
                            bean.setStatus(jsonObject.optInt("contractStatus"));
                            bean.setFee(jsonObject.optInt("contractRent"));
                            bean.setSignTime(jsonObject.optString("checkTimeStr"));
                            bean.setStartTime(jsonObject.optString("effectiveTimeStr"));
                            bean.setEndTime(jsonObject.optString("expireTimeStr"));

                            list.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        // The list is empty but never null, so callers can show an empty state
                        // without a null check.
                        listener.onResponseSuccess(code, new ArrayList<AgreementListBean>());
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
