/*
 * Loads the list of regions with a Volley POST through AppHttpRequest and turns the reply's
 * regionInfoList into KeyValueBean items for an HttpRequestListener. OnPreExecute and
 * OnPostExecute are forwarded as onPerExecute and onPostExecute. Code 0 is success, 401 goes to
 * onTokenError and other codes to onResponseError, and cancelRequest drops the request by its tag.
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

public class ResourceMainModel extends BaseModel {

    public static final String TAG_REQUEST_REGION_LIST = "tag_resource_main_request_region_list";

    /**
     * 请求所在区域信息列表
     *
     */
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/suggestion/region", TAG_REQUEST_REGION_LIST);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when code is missing, so such a reply is treated as success.
                int statusCode = response.optInt("code");
                String statusDesc = response.optString("msg");
                if (statusCode == 0) {
                    JSONArray array = response.optJSONArray("regionInfoList");
                    // A null or empty regionInfoList produces no result callback, neither success
                    // nor error.
                    if (null != array && array.length() > 0) {
                        List<KeyValueBean> datas = new ArrayList<KeyValueBean>();
                        // Each entry maps regionId to the bean id and regionTitle to its typeName;
                        // for example, {regionId:3, regionTitle:"A"} becomes id 3 with name "A".
                        // Missing fields become 0 and "". getJSONObject throws JSONException if an
                        // entry is not an object, and that ends the whole loop.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            bean.setId(object.optInt("regionId"));
                            bean.setTypeName(object.optString("regionTitle"));
                            datas.add(bean);
                        }
                        if (null != listener) {
                            listener.onResponseSuccess(statusCode, datas);
                        }
                    }
                } else if(statusCode==401){
                    if (null != listener) {
                        listener.onTokenError(statusCode, statusDesc);
                    }
                }else {
                    if (null != listener) {
                        listener.onResponseError(statusCode, statusDesc);
                    }
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Only the Volley queue is cancelled, which is the only client this model sends through.
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
    }

}
