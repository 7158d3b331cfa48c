/*
 * Asks the warehouse detail endpoint for the goods in one village that match a name, and maps each
 * returned item to a GoodsListBean. requestGoodsList builds a tagged POST with infoType 1, the
 * village id and the name. It attaches a listener that forwards the lifecycle hooks and routes the
 * reply by its code (0 success, 401 token error, anything else response error), then executes the
 * request. cancelRequest stops pending requests under the same tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.GoodsListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListModel extends BaseModel {

    /**
     * Shared by requestGoodsList and cancelRequest. Because it is static, it covers requests
     * started by every instance.
     */
    public static final String TAG_REQUEST_GOODSlIST = "tag_request_goods_list";

    /**
     * 获取商品列表
     *
     * @param regionid
     * @param name
     * @param listener
     */
    public void requestGoodsList(int regionid, String name, final HttpRequestListener<List<GoodsListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/detail", TAG_REQUEST_GOODSlIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 1);
        request.addParam("villageId", regionid);
        // The name goes out as given. No trimming or empty check happens here.
        request.addParam("goodsName", name);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code reads as 0 and is treated as success. A missing msg reads as "".
                int code = response.optInt("code");
                String descrip = response.optString("msg");
                if (code == 0) {
                    // Items are read from "itemInquires". If that key is absent or not an array,
                    // the caller gets a success with an empty list.
                    JSONArray array = response.optJSONArray("itemInquires");
                    if (array != null) {
                        List<GoodsListBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            GoodsListBean bean = new GoodsListBean();
                            // A missing itemId gives a bean id of 0, so callers cannot tell it
                            // apart from a real id of 0.
                            bean.setId(obj.optInt("itemId"));
                            bean.setGoodsName(obj.optString("itemName"));
                            bean.setGoodsNo(obj.optString("itemNumber"));
                            bean.setGoodsSize(obj.optString("itemRule"));
                            // The numeric amount is stored as text. For example, 5 becomes "5",
                            // and a missing itemAmount becomes "0".
                            bean.setGoodsCount(String.valueOf(obj.optInt("itemAmount")));
                            result.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, result);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<GoodsListBean>());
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
        RequestManager.cancelAll(TAG_REQUEST_GOODSlIST);
    }
}
