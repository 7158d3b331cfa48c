/*
 * Fetches fee-collection statistics for the signed-in user's weid and region through the
 * Volley-based AppHttpRequest and maps the whole JSON reply onto a PropertypaycostBean with Gson.
 * The bean's own code decides the outcome: 0 sends the bean to onResponseSuccess, 401 goes to
 * onTokenError with the bean's description, and other codes go to onResponseError. Volley errors
 * go to onNetworkError.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PropertypaycostBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴费统计
 */
public class PropertypaycostModel extends BaseModel {

    /**
     * The only tag this model uses; cancelRequest clears it from the Volley queue only.
     */
    public static final String TAG_QueryTollsAnalyse_LIST = "tag_querytollsanalyse_list";
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_QueryTollsAnalyse_LIST);
    }

    //    缴费
    public void querytollsanalyse(Context context, final HttpRequestListener<PropertypaycostBean> listener) {
        // weid and regionId are read from the stored user bean for the given context once, at the
        // moment the request is built.
        String url = "http://203.0.113.10:8100/smart-property/property/QueryTollsAnalyse";
        HttpRequest request = new AppHttpRequest(url, TAG_QueryTollsAnalyse_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("weid", AppInfo.getUserBean(context).getWeid());
        request.addParam("regionidList", AppInfo.getUserBean(context).getRegionId());
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener)
                    listener.onPerExecute();
            }
            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                Gson gson = new Gson();
                // The full reply is mapped rather than a nested data object, so code, description
                // and the statistics all come from the one bean passed to the listener.
                PropertypaycostBean propertypayBean= gson.fromJson(result.toString(), PropertypaycostBean.class);
                int code = propertypayBean.getCode();
                String desc = propertypayBean.getDescription();
                if (code  == 0) {
                    if (null != listener){
                        listener.onResponseSuccess(code,propertypayBean);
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
