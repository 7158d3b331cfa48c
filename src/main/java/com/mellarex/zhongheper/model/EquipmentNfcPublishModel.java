/*
 * Loads the region and type choices for the equipment entry form and posts a new equipment record,
 * each through its own tagged POST request. The two list methods turn the reply's data array into
 * KeyValueBean items, each holding an id and a display text, but they read different key names.
 * submitContent sends the form fields and hands the reply's msg text to the listener on success.
 * All three callbacks share the same code dispatch: 0 is success, 401 is a token error and
 * anything else is a general error. cancelRequest cancels all three tags at once.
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

public class EquipmentNfcPublishModel extends BaseModel {

    /**
     * There is one tag per endpoint so cancelRequest can reach every request this model starts; a
     * new endpoint needs its own tag added there as well.
     */
    public static final String TAG_REQUEST_REGION_LIST  = "equipment_nfc_publish_request_region_list";
    public static final String TAG_REQUEST_TYPE_LIST    = "equipment_nfc_publish_request_type_list";
    public static final String TAG_SUBMIT_CONTENT       = "equipment_nfc_publish_submit_content";

    //区域列表
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        // Sent as POST with no form parameters; the reply is handled as a JSON object.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/device/deviceRegion", TAG_REQUEST_REGION_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code reads as 0 through optInt and is treated as success; msg reads as
                // an empty string when absent.
                int code = response.optInt("code");
                String promot = response.optString("msg");
                if (code == 0) {
                    JSONArray dataArr = response.optJSONArray("data");
                    // When the data array is absent or empty, this branch returns without calling
                    // any listener method.
                    if (dataArr == null || dataArr.length() <= 0) {
                        return;
                    }
                    List<KeyValueBean> dataList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject data = dataArr.getJSONObject(i);
                        KeyValueBean bean = new KeyValueBean();
                        // Regions carry their id in regionId and their label in regionTitle. Both
                        // land in KeyValueBean's id and typeName, so the region and type lists
                        // share one bean shape.
                        bean.setId(data.optInt("regionId"));
                        bean.setTypeName(data.optString("regionTitle"));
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

    //类型列表
    public void requestTypeList(final HttpRequestListener<List<KeyValueBean>> listener) {
        // Mirrors requestRegionList except for the endpoint, the tag and the JSON keys read below.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/device/deviceType", TAG_REQUEST_TYPE_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String promot = response.optString("msg");
                if (code == 0) {
                    JSONArray dataArr = response.optJSONArray("data");
                    // As with regions, an absent or empty array returns here without a listener
                    // call.
                    if (dataArr == null || dataArr.length() <= 0) {
                        return;
                    }
                    List<KeyValueBean> dataList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject data = dataArr.getJSONObject(i);
                        KeyValueBean bean = new KeyValueBean();
                        // Types use plain id and name keys. For example, an element with id 3
                        // becomes a bean with id 3 and its name as typeName.
                        bean.setId(data.optInt("id"));
                        bean.setTypeName(data.optString("name"));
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

    //提交
    public void submitContent(String regionId, int typeId, String repairsperName,
                              String repairname, String repairsmanufactor, String repairscode,
                              String repairstype, String repairsNFC, String repairsposition, long repairstime,
                              String repairscost, int repairsdays, String repairsmaintainer, String number,
                              String describe, final HttpRequestListener<String> listener) {
        // Each argument is sent under the form key on its line, and that key does not always match
        // the parameter name. For example, typeId goes out as moid, repairsdays as status,
        // repairsmaintainer as tainCount and number as maintain. Changing a key changes what the
        // server receives.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/device/insertDevice", TAG_SUBMIT_CONTENT);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("regionId", regionId);
        httpRequest.addParam("moid", typeId);
        httpRequest.addParam("person", repairsperName);
        httpRequest.addParam("deviceName", repairname);
        httpRequest.addParam("manufactor", repairsmanufactor);
        httpRequest.addParam("number", repairscode);
        httpRequest.addParam("model", repairstype);
        httpRequest.addParam("NFC", repairsNFC);
        httpRequest.addParam("address", repairsposition);
        // repairstime is added as a long and regionId as a String, so both are sent in whatever
        // form the caller supplies.
        httpRequest.addParam("addtime", repairstime);
        httpRequest.addParam("price", repairscost);
        httpRequest.addParam("status", repairsdays);
        httpRequest.addParam("tainCount", repairsmaintainer);
        httpRequest.addParam("maintain", number);
        httpRequest.addParam("remark", describe);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String promot = response.optString("msg");
                // Success carries no record data; the listener receives the server's msg text as
                // its result.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, promot);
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
        // All three tags are cancelled together, so calling this during a submit also cancels any
        // list load still pending, and the reverse.
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
        RequestManager.cancelAll(TAG_REQUEST_TYPE_LIST);
        RequestManager.cancelAll(TAG_SUBMIT_CONTENT);
    }
}
