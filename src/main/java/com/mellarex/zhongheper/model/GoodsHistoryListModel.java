/*
 * Fetches the stock movement history for one village and turns each returned record into a
 * GoodsHistoryListBean for the caller. requestList builds a tagged POST and attaches an anonymous
 * listener that passes the request's lifecycle hooks and the parsed result on to the caller's
 * HttpRequestListener. It then starts the request, and cancelRequest drops any request still under
 * the same tag. The reply's code picks the route: 0 is success, 401 is a token error, and any
 * other code is a response error carrying the reply's msg.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.GoodsHistoryListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓储数据model
 *
 */

public class GoodsHistoryListModel extends BaseModel {

    /**
     * Shared by requestList and cancelRequest. Because the tag is a static constant, cancelling
     * from one instance also stops a request started by another instance of this model.
     */
    public static final String TAG_REQUEST_LIST = "tag_goods_history_list_request_list";

    /**
     * 请求
     *
     * @param regionid
     * @param listener
     */
    public void requestList(int regionid, final HttpRequestListener<List<GoodsHistoryListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/history", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        // infoType is fixed at 0 for this query. The village id is passed on unchecked.
        request.addParam("infoType", 0);
        request.addParam("villageId", regionid);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt gives 0 when "code" is missing or not numeric, so a reply with no code
                // takes the success branch. optString likewise gives "" for a missing msg.
                int code = response.optInt("code");
                String descrip = response.optString("msg");
                if (code == 0) {
                    // If "goodsHistories" is missing or not an array, array is null and the caller
                    // still gets a success with an empty list, not an error.
                    JSONArray array = response.optJSONArray("goodsHistories");
                    if (array != null) {
                        List<GoodsHistoryListBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object.
                            // That exception leaves OnResponse before the list is handed over, so
                            // no partial list is ever delivered.
                            JSONObject obj = array.getJSONObject(i);
                            GoodsHistoryListBean bean = new GoodsHistoryListBean();
                            bean.setId(obj.optInt("id"));
                            bean.setGoodsName(obj.optString("goodsName"));
                            bean.setGoodsNo(obj.optString("goodsSerialNumber"));
                            bean.setGoodsSize(obj.optString("goodSpecification"));
                            // The count arrives as a number and is stored as text. For example, 12
                            // becomes "12", and a missing goodsNumber becomes "0".
                            bean.setGoodsAmount(String.valueOf(obj.optInt("goodsNumber")));
                            bean.setHouseName(obj.optString("warehouseName"));
                            bean.setType(obj.optInt("goodStatus"));
                            bean.setTime(obj.optLong("timestamp"));
                            bean.setUrl(obj.optString("goodsPic"));
                            bean.setManager(obj.optString("goodsManager"));
                            bean.setAbout(obj.optString("remark"));
                            result.add(bean);
                        }
                        // Each listener call is null-guarded, so a null listener still sends the
                        // request but discards every outcome.
                        if (listener != null) {
                            listener.onResponseSuccess(code, result);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<GoodsHistoryListBean>());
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }

}
