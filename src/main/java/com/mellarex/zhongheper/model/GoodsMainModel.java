/*
 * Loads two unrelated pieces of warehouse data: the day's inbound and outbound totals as a
 * GoodsMainBean, and the list of regions as id/title KeyValueBeans. Each request method builds its
 * own tagged POST with no parameters of its own, passes the lifecycle hooks on to the caller and
 * routes the reply by its code: 0 success, 401 token error, otherwise response error. The two
 * requests share no state and can run in any order or side by side. cancelRequest cancels both
 * tags together.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.GoodsMainBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsMainModel extends BaseModel {
    /**
     * Tag for requestTodayAmount.
     */
    public static final String TAG_REQUEST_TODAY_AMOUNT = "tag_request_today_amount";
    /**
     * Tag for requestRegionList. HouseInModel queries the same region endpoint under a different
     * tag string, so cancelling one model's requests leaves the other's running.
     */
    public static final String TAG_REQUEST_REGION_LIST = "tag_goods_main_request_region_list";

    /**
     * 获取当日完成的流入和流出量
     *
     * @param listener
     */
    public void requestTodayAmount(final HttpRequestListener<GoodsMainBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/show", TAG_REQUEST_TODAY_AMOUNT);
        request.setMethod(Request.Method.POST);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt makes a missing code 0, which counts as success.
                int code = response.optInt("code");
                String descrip = response.optString("msg");
                if (code == 0) {
                    // The totals come from top-level fields of the reply, with 0 for any that are
                    // missing. For example, {"code":0,"wareCount":3,"outCount":1} gives intAmount
                    // 3 and outAmount 1.
                    GoodsMainBean result = new GoodsMainBean();
                    result.setIntAmount(response.optInt("wareCount"));
                    result.setOutAmount(response.optInt("outCount"));
                    if (listener != null) {
                        listener.onResponseSuccess(code, result);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, descrip);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, descrip);
                    }
                }
            }

            // Transport failures reach the caller only as onNetworkError. The VolleyError itself
            // is not passed on.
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
        request.executeJsonObjectRequest();
    }


    /**
     * 获取小区列表
     *
     * @param listener
     */
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/suggestion/region", TAG_REQUEST_REGION_LIST);
        request.setMethod(Request.Method.POST);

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
                String descrip = response.optString("msg");
                if (code == 0) {
                    // Region entries are read from "regionInfoList".
                    JSONArray array = response.optJSONArray("regionInfoList");
                    // When the array is missing or empty, this branch makes no listener call at
                    // all. The caller hears neither success nor error for that reply, unlike the
                    // history and goods lists, which deliver an empty list.
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // regionId becomes the bean id and regionTitle becomes its typeName.
                            // Missing values give 0 and "".
                            bean.setId(obj.optInt("regionId"));
                            bean.setTypeName(obj.optString("regionTitle"));
                            result.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, result);
                        }
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, descrip);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, descrip);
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
        request.executeJsonObjectRequest();
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // Both tags are cancelled, whichever requests are actually in flight.
        RequestManager.cancelAll(TAG_REQUEST_TODAY_AMOUNT);
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
    }
}
