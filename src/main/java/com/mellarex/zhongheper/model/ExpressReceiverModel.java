/*
 * Registers a received parcel in three tagged POST requests: one loads the list of selectable
 * regions, one submits the parcel's details and one uploads an image. The region list becomes
 * KeyValueBean items, while the two submit calls report only the server's msg text. submitContent
 * and submitPic both send an expressCode form field. The image upload uses a byte request whose
 * raw string reply is parsed here by hand. cancelRequest cancels all three tags.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.ByteParam;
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

public class ExpressReceiverModel extends BaseModel {

    public static final String TAG_REQUEST_STORE_LIST = "express_receiver_request_region_list";
    public static final String TAG_SUBMIT_CONTENT = "express_receiver_submit_content";
    public static final String TAG_SUBMIT_PIC = "express_receiver_submit_pic";
    //机构列表
    public void requestStoreList(final HttpRequestListener<List<KeyValueBean>> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/express/getregion", TAG_REQUEST_STORE_LIST);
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
                    // Unlike the equipment lists, the items sit under regionList rather than data,
                    // and each item uses id and title.
                    JSONArray dataArr = response.optJSONArray("regionList");
                    // Nothing is reported to the listener from this branch when the array is
                    // absent or empty.
                    if (dataArr == null || dataArr.length() <= 0) {
                        return;
                    }
                    List<KeyValueBean> dataList = new ArrayList<>();
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject data = dataArr.getJSONObject(i);
                        KeyValueBean bean = new KeyValueBean();
                        bean.setId(data.optInt("id"));
                        bean.setTypeName(data.optString("title"));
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

    //提交内容
    public void submitContent(String expresscode, String expressperName,
                              String expressmesPhone, String repairsperName, String repairslinkPhone, int number,
                              String expressremark,final HttpRequestListener<String> listener){
        // Parameters map to form keys as written. expressperName and expressmesPhone go out as
        // revicerName and revicerMobile, and repairsperName and repairslinkPhone go out as
        // resolverName and resolverMobile. number is sent as regionId, so callers pass the chosen
        // region's id in number.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/express/collection", TAG_SUBMIT_CONTENT);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("expressCode", expresscode);
        httpRequest.addParam("revicerName", expressperName);
        httpRequest.addParam("revicerMobile", expressmesPhone);
        httpRequest.addParam("resolverName", repairsperName);
        httpRequest.addParam("resolverMobile", repairslinkPhone);
        httpRequest.addParam("regionId", number);
        httpRequest.addParam("remark", expressremark);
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
                // Only code 0 counts as success; the listener then gets msg, which is empty if the
                // reply omits it.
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

    //提交图片
    public void submitPic(String expresscode,int number,String sign, final HttpRequestListener<String> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/express/upload", TAG_SUBMIT_PIC);
        httpRequest.setMethod(Request.Method.POST);
        // The image bytes come from CutHeadImgModel.getSmallBitmapByte(sign) and are labelled
        // image/jpg. That call runs on the calling thread, before the request is executed.
        ByteParam byteParam = ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(sign), "image/jpg");
        httpRequest.addParam("expressCode", expresscode);
        httpRequest.addParam("number", number);
        httpRequest.addParam("image", byteParam);
        // The listener is typed on String to match the byte request used below, so the reply text
        // is parsed by hand in OnResponse.
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<String>() {

            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                // new JSONObject throws JSONException if the reply text is not a JSON object, so
                // malformed text never reaches the code dispatch.
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String promot = jsonObject.optString("msg");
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
        // executeByteRequest pairs with the ByteParam added above and the String-typed listener;
        // the other requests in this file use executeJsonObjectRequest.
        httpRequest.executeByteRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancels by the three tags above, covering the list load, the text submit and the image
        // upload together.
        RequestManager.cancelAll(TAG_REQUEST_STORE_LIST);
        RequestManager.cancelAll(TAG_SUBMIT_CONTENT);
        RequestManager.cancelAll(TAG_SUBMIT_PIC);
    }
}
