/*
 * Calls the property-fee endpoints through the Volley-based AppHttpRequest: one call loads a fee
 * record's details and two post a payment, one with a scanned auth code and one without.
 * requestDetail builds a PayDetailBean from the "propertyPayInfo" object and turns its numbers
 * into display strings with unit suffixes. The pay calls only pass back the server message. Every
 * call maps code 0 to success, 401 to onTokenError and other codes to onResponseError, and reports
 * Volley errors as onNetworkError, with onPerExecute and onPostExecute around each call.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.DefaultRetryPolicy;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PayDetailBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailModel extends BaseModel {

    public static final String TAG_REQUEST_DETAIL = "request_detail";
    /**
     * Used by both payment calls; cancelRequest clears only TAG_REQUEST_DETAIL, so a payment in
     * flight is not cancelled by it.
     */
    public static final String TAG_PAY = "tag_pay";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
    }

    /**
     * Posts the record id as propertyPayId and, on code 0, converts the returned object into a
     * PayDetailBean for the listener.
     */
    public void requestDetail(int id, final HttpRequestListener<PayDetailBean> listener) {
        String url = "http://203.0.113.10:8100/smart-property/property/info";
        HttpRequest request = new AppHttpRequest(url, TAG_REQUEST_DETAIL);
        request.setMethod(Request.Method.POST);
        request.addParam("propertyPayId", id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                // optInt gives 0 for a missing code, so such a reply takes the success branch.
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    JSONObject objData = result.optJSONObject("propertyPayInfo");
                    // If code is 0 but "propertyPayInfo" is absent, this branch fires neither a
                    // success nor an error callback.
                    if (null != objData) {
                        PayDetailBean bean = new PayDetailBean();

                        bean.setUserHead(objData.optString("avatar"));
                        bean.setUserName(objData.optString("realName"));
                        bean.setUserPhone(objData.optString("mobile"));
                        bean.setUserAddress(objData.optString("address"));

                        bean.setYear(objData.optString("yearStr"));
                        // Numbers become display text: a monthCount of 12 gives "12个月" and a price
                        // of 120.5 gives "120.5元". optDouble returns NaN for a missing key, which
                        // shows as "NaN元".
                        bean.setMonth(objData.optInt("monthCount") + "个月");
                        bean.setMonthMoney(objData.optString("perMonth") + "元");
                        // utilPrice is formatted as a per-square unit price, e.g. 2.5 becomes
                        // "2.5元/平方".
                        bean.setOnePrice(objData.optDouble("utilPrice") + "元/平方");
                        bean.setTotalPrice(objData.optDouble("price") + "元");
                        if (null != listener)
                            listener.onResponseSuccess(code, bean);
                    }
                } else if (code == 401) {
                    if (null != listener)
                        listener.onTokenError(code, desc);
                } else {
                    if (null != listener)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (null != listener)
                    listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Posts a payment for record id with payType and the scanned authCode; on success the listener
     * gets the server message.
     */
    public void onlinePay(int payType, int id, String qrCode, final HttpRequestListener<String> listener) {
        String url = "http://203.0.113.10:8100/smart-property/wei/alipay/pay";
        HttpRequest request = new AppHttpRequest(url, TAG_PAY);
        // Volley's DefaultRetryPolicy with a 30000 ms timeout, 0 retries and a backoff of 1.0
        // sends the payment once and waits up to 30 seconds, so a slow reply does not cause a
        // second post.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        request.setMethod(Request.Method.POST);
        request.addParam("propertyPayId", id);
        request.addParam("payInfoType", payType);
        request.addParam("authCode", qrCode);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    if (null != listener)
                        listener.onResponseSuccess(code, desc);
                } else if (code == 401) {
                    if (null != listener)
                        listener.onTokenError(code, desc);
                } else {
                    if (null != listener)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (null != listener)
                    listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Uses the same endpoint and tag as onlinePay, but sends no authCode and does not set the
     * explicit retry policy used there.
     */
    public void outlinePay(int payType, int id, final HttpRequestListener<String> listener) {
        String url = "http://203.0.113.10:8100/smart-property/wei/alipay/pay";
        HttpRequest request = new AppHttpRequest(url, TAG_PAY);
        request.setMethod(Request.Method.POST);
        request.addParam("propertyPayId", id);
        request.addParam("payInfoType", payType);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    if (null != listener)
                        listener.onResponseSuccess(code, desc);
                } else if (code == 401) {
                    if (null != listener)
                        listener.onTokenError(code, desc);
                } else {
                    if (null != listener)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (null != listener)
                    listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }
}
