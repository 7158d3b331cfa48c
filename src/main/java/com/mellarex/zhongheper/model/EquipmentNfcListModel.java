/*
 * Fetches one page of equipment entries with a POST request and turns the JSON reply into
 * EquipmentNfcListBean objects for a HttpRequestListener. requestEquipmentNfcList builds a request
 * carrying a tag. Its anonymous callback maps the reply's code field onto the success, token-error
 * or general-error callback. cancelRequest drops pending requests through that same tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.EquipmentNfcListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentNfcListModel extends BaseModel {

    /**
     * Tag attached to every list request, so cancelRequest can find and cancel them by the same
     * string.
     */
    public static final String TAG_EQUIPMENT_NFC_LIST = "tag_equipment_nfc_list";

    /**
     * size and page are sent as pageSize and currPage. The reply's code picks the callback: 0
     * delivers a list, 401 calls onTokenError, and any other value calls onResponseError with the
     * msg text.
     */
    public void requestEquipmentNfcList(int size, int page, final HttpRequestListener<List<EquipmentNfcListBean>> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/device/selectAllDevice", TAG_EQUIPMENT_NFC_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("pageSize", size);
        httpRequest.addParam("currPage", page);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt yields 0 when code is missing or not numeric, so such a reply takes the
                // success branch; optString likewise yields an empty msg.
                int code = response.optInt("code");
                String promot = response.optString("msg");
                if (code == 0) {
                    JSONArray dataArr = response.optJSONArray("data");
                    // An absent or empty data array still counts as success and delivers an empty
                    // list, so the caller sees a page with no rows instead of no callback.
                    if (dataArr == null || dataArr.length() <= 0) {
                        if (listener != null) {
                            listener.onResponseSuccess(code, new ArrayList<EquipmentNfcListBean>());
                        }
                        return;
                    }
                    List<EquipmentNfcListBean> dataList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++) {
                        // getJSONObject throws JSONException if an element is not an object, which
                        // ends OnResponse before any listener callback.
                        JSONObject data = dataArr.getJSONObject(i);
                        EquipmentNfcListBean bean = new EquipmentNfcListBean();
                        // Missing fields fall back to optInt's 0 and optString's empty string. For
                        // example, an element holding only id 7 gives a bean with id 7 and a blank
                        // name and nfc.
                        bean.setId(data.optInt("id"));
                        bean.setDevceName(data.optString("device_name"));
                        bean.setNfc(data.optString("nfc"));
                        dataList.add(bean);
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, dataList);
                    }
                }else if(code == 401){
                    if (listener != null) {
                        listener.onTokenError(code,promot);
                    }
                }else {
                    if (listener != null) {
                        listener.onResponseError(code, promot);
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
        httpRequest.executeJsonObjectRequest();

    }

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_EQUIPMENT_NFC_LIST);
    }
}
