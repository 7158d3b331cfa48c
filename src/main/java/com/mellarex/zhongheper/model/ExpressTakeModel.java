/*
 * Looks up a parcel by a code and then posts that code to a receive endpoint, as two tagged POST
 * requests that both send it as expressCode. requestDetail builds an ExpressDetailBean from the
 * reply's bigExpress object, including a list of picture URLs. take passes back only the server's
 * msg text. Both share the same code dispatch: 0 is success, 401 is a token error and other values
 * are general errors.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.ExpressDetailBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressTakeModel extends BaseModel {
    /**
     * Separate tags let cancelRequest stop both the lookup and the take call.
     */
    public static final String TAG_REQUEST_DETAIL = "tag_express_take_request_detail";
    public static final String TAG_TAKE = "tag_take";

    /**
     * qrCode is final so that the anonymous callback can copy it into the bean.
     */
    public void requestDetail(final String qrCode, final HttpRequestListener<ExpressDetailBean> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/express/message", TAG_REQUEST_DETAIL);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("expressCode", qrCode);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String promot = response.optString("msg");
                if (code == 0) {
                    // The detail fields are read from the nested bigExpress object, not from the
                    // top level of the reply.
                    JSONObject dataObj = response.optJSONObject("bigExpress");
                    ExpressDetailBean bean = new ExpressDetailBean();
                    // The code is copied from the request argument, not from the reply.
                    bean.setExpressCode(qrCode);
                    bean.setExpressName(dataObj.optString("receiveName"));
                    bean.setExpressPhone(dataObj.optString("receiveMobile"));
                    bean.setName(dataObj.optString("resolveName"));
                    bean.setPhone(dataObj.optString("resolveMobile"));
                    bean.setAbout(dataObj.optString("remark"));
                    // picMap is an array of objects that each hold a url. If picMap is absent, the
                    // bean's picture list is left unset, while an empty array sets an empty list.
                    // For example, two entries give a list of two URL strings in array order.
                    JSONArray picArr = dataObj.optJSONArray("picMap");
                    if(picArr != null){
                        List<String> picList = new ArrayList<>();
                        for(int i = 0; i < picArr.length(); i++){
                            picList.add(picArr.getJSONObject(i).optString("url"));
                        }
                        bean.setPicList(picList);
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * take sends the same expressCode key as requestDetail, so the code used for a lookup can be
     * passed straight in.
     */
    public void take(String qrCode, final HttpRequestListener<String> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/express/receive", TAG_TAKE);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("expressCode", qrCode);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String promot = response.optString("msg");
                // Success returns only the msg text; no updated detail is fetched.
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
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Both tags are cancelled together, so a pending lookup and a pending take stop at the
        // same time.
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_TAKE);
    }

}
