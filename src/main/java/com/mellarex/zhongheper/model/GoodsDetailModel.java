/*
 * Fetches the details of one goods item and its amounts per warehouse room in a single tagged
 * POST. It turns the first relation record into a GoodsDetailBean holding a list of
 * GoodsDetailHouseBean rows. The code dispatch matches the other models with one extra case: a
 * success reply without relation records is reported through onResponseError. cancelRequest
 * cancels by the same tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.GoodsDetailBean;
import com.mellarex.zhongheper.model.bean.GoodsDetailHouseBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailModel extends BaseModel {

    public static final String TAG_REQUEST_GOODS_DETAIL = "tag_request_goods_detail";

    public void requestDetail(int id, final HttpRequestListener<GoodsDetailBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:8100/smart-property/warehouse/detail", TAG_REQUEST_GOODS_DETAIL);
        httpRequest.setMethod(Request.Method.POST);
        // infoType is always sent as 0, and the item id goes under goodsId.
        httpRequest.addParam("infoType", 0);
        httpRequest.addParam("goodsId", id);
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
                    JSONArray dataArr = response.optJSONArray("goodsDetailRelations");
                    // An absent or empty goodsDetailRelations array goes to onResponseError with
                    // code 0 and the msg text. onResponseError can therefore receive a code of 0,
                    // so the code value alone does not tell this case from a success code.
                    if (dataArr == null || dataArr.length() <= 0) {
                        if (listener != null) {
                            listener.onResponseError(code, promot);
                        }
                        return;
                    }
                    // Only the first relation record is read; any further entries are ignored.
                    JSONObject dataObj = dataArr.getJSONObject(0);
                    GoodsDetailBean bean = new GoodsDetailBean();
                    bean.setName(dataObj.optString("goodsRelationName"));
                    bean.setNo(dataObj.optString("goodsRelationNumber"));
                    bean.setSize(dataObj.optString("goodSpecification"));
                    bean.setUrl(dataObj.optString("goodsRelationPic"));
                    // The per-room rows come from wareRoomList inside that first record, not from
                    // the top level.
                    JSONArray wareRoomArr = dataObj.optJSONArray("wareRoomList");
                    // Without wareRoomList the bean's list is not set. With it, each entry becomes
                    // one row, in array order.
                    if (wareRoomArr != null) {
                        List<GoodsDetailHouseBean> wareRoom = new ArrayList<>();
                        for (int i = 0; i < wareRoomArr.length(); i++) {
                            JSONObject obj = wareRoomArr.getJSONObject(i);
                            GoodsDetailHouseBean item = new GoodsDetailHouseBean();
                            item.setName(obj.optString("wareRomeName"));
                            // Amounts are read as int and turned into text, so a missing or
                            // non-numeric wareRomeAmount shows as "0"; for example, 12 becomes
                            // "12".
                            item.setAmount(String.valueOf(obj.optInt("wareRomeAmount")));
                            wareRoom.add(item);
                        }
                        bean.setList(wareRoom);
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
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Uses the tag given to the request above, cancelling any detail load still pending.
        RequestManager.cancelAll(TAG_REQUEST_GOODS_DETAIL);
    }
}
