/*
 * Queries property-fee records by type, with optional name, phone and ID card filters, posted
 * through the Volley-based AppHttpRequest. On code 0 each element of "propertyPayList" becomes a
 * PayListBean, and the whole list goes to onResponseSuccess, or an empty list when the array is
 * absent. Code 401 goes to onTokenError, other codes go to onResponseError, and Volley errors go
 * to onNetworkError.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PayListBean;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayListModel extends BaseModel {

    public static final String TAG_PAY_REQUEST_LIST = "tag_request_pay_list";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_PAY_REQUEST_LIST);
    }


    /**
     * infoType is always sent, while each filter is added only when StringUtil.isNull reports it
     * as present, so omitted filters are not sent at all.
     */
    public void requestPayList(int infoType, String name, String phone, String idCard, final HttpRequestListener<List<PayListBean>> listener) {
        String url = "http://203.0.113.10:8100/smart-property/property/show";
        HttpRequest request = new AppHttpRequest(url, TAG_PAY_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", infoType);
        if (!StringUtil.isNull(name))
            request.addParam("realName", name);
        if (!StringUtil.isNull(phone))
            request.addParam("mobile", phone);
        if (!StringUtil.isNull(idCard))
            request.addParam("IDCard", idCard);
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
                    JSONArray dataArray = result.optJSONArray("propertyPayList");
                    if (null != dataArray) {
                        List<PayListBean> beans = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object;
                            // OnResponse declares that exception and does not catch it.
                            JSONObject objData = dataArray.getJSONObject(i);
                            PayListBean bean = new PayListBean();
                            bean.setId(objData.optInt("propertyPayId"));
                            bean.setName(objData.optString("strueName"));
                            bean.setHouseNo(objData.optString("houseNum"));
                            // optDouble gives NaN for a missing price, and optInt gives 0 for a
                            // missing id or status.
                            bean.setMoney(objData.optDouble("price"));
                            bean.setTime(objData.optString("payMsg"));
                            bean.setMsg(objData.optString("payMsg"));
                            bean.setStatus(objData.optInt("status"));
                            beans.add(bean);
                        }
                        if (null != listener)
                            listener.onResponseSuccess(code, beans);
                    } else if (null != listener) {
                        listener.onResponseSuccess(code, new ArrayList<PayListBean>());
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
}
