/*
 * Handles warehouse stock entry. It fetches region, goods and warehouse lists as KeyValueBean
 * id/name pairs, reports stock moving in or out, and creates new goods items or warehouses with
 * one picture each. Every public method builds a POST under its own tag. The list and movement
 * methods attach their own JSON-object listeners, while addGoods and addHouse share
 * executeWithPicture, which sends a byte request and parses the String reply itself. All paths
 * route replies the same way: 0 success, 401 token error, any other code response error, and a
 * transport failure network error. cancelRequest cancels all seven tags.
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

public class HouseInModel extends BaseModel {
    /**
     * Each request kind has its own tag so cancelRequest can stop them all. The region tag string
     * differs from GoodsMainModel's, even though both models hit the same region endpoint.
     */
    public static final String TAG_REQUEST_REGION_LIST = "tag_house_in_request_region_list";
    public static final String TAG_REQUEST_GOODS_LIST = "tag_house_in_request_goods_list";
    public static final String TAG_REQUEST_HOUSE_LIST = "tag_request_house_list";
    public static final String TAG_SUBMIT = "tag_house_in_submit";
    public static final String TAG_TAKE = "tag_house_in_take";
    public static final String TAG_ADD_GOODS = "tag_add_goods";
    public static final String TAG_ADD_HOUSE = "tag_add_house";

    /**
     * 获取小区列表
     *
     * @param listener
     */
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        // Same endpoint, fields and parsing as GoodsMainModel.requestRegionList.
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
                    JSONArray array = response.optJSONArray("regionInfoList");
                    // A missing or empty region array produces no listener result here.
                    // requestGoodsList and requestHouseList instead report an empty list as
                    // success.
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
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
     * 获取商品列表
     *
     * @param regionid 0 sends no villageId, so the goods of every region come back
     * @param listener
     */
    public void requestGoodsList(int regionid, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/good", TAG_REQUEST_GOODS_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 1);
        // Only a positive id is sent, so a negative id is dropped from the request just as 0 is.
        if (regionid > 0) {
            request.addParam("villageId", regionid);
        }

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
                    // Goods come from "goodsInfoList". Both a missing array and an empty one fall
                    // to the else branch below, which delivers an empty list.
                    JSONArray array = response.optJSONArray("goodsInfoList");
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // The three extra slots carry goods-specific fields as text: extra1 is
                            // goodsNum, extra2 is specification and extra3 is pic. Callers must
                            // read them by position. For example,
                            // {"goodId":7,"goodsName":"Tape","goodsNum":"A1"} gives id 7, typeName
                            // "Tape", extra1 "A1", and "" for extra2 and extra3.
                            bean.setId(obj.optInt("goodId"));
                            bean.setTypeName(obj.optString("goodsName"));
                            bean.setExtra1(obj.optString("goodsNum"));
                            bean.setExtra2(obj.optString("specification"));
                            bean.setExtra3(obj.optString("pic"));
                            result.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * 获取仓库列表
     *
     * @param regionid
     * @param listener
     */
    public void requestHouseList(int regionid, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/depot", TAG_REQUEST_HOUSE_LIST);
        request.setMethod(Request.Method.POST);
        // villageId is always sent here, even when it is 0 or negative. This differs from
        // requestGoodsList, which leaves it out in that case.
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
                int code = response.optInt("code");
                String descrip = response.optString("msg");
                if (code == 0) {
                    // Warehouses come from "wareHouseInfoList". Each maps wareHouseId to the id
                    // and wareHouseName to typeName.
                    JSONArray array = response.optJSONArray("wareHouseInfoList");
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> result = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            bean.setId(obj.optInt("wareHouseId"));
                            bean.setTypeName(obj.optString("wareHouseName"));
                            result.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, result);
                        }
                    } else {
                        // An absent or empty warehouse array still counts as success, with an
                        // empty list.
                        if (listener != null) {
                            listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * 上报商品流入
     *
     * @param goodsid
     * @param houseid
     * @param amount
     * @param userName
     * @param about
     * @param price
     * @param regionid
     * @param listener
     */
    public void submit(int goodsid, int houseid, int amount, String userName, String about, String price, int regionid, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/in", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // infoType 1 marks this movement as inbound. take posts to the same URL with 0.
        request.addParam("infoType", 1);
        // The region id goes under the key "regioned", while the list requests send a region id as
        // "villageId". The key is sent exactly as written.
        request.addParam("regioned", regionid);
        request.addParam("goodsId", goodsid);
        request.addParam("wareHouseId", houseid);
        request.addParam("amount", amount);
        request.addParam("manager", userName);
        request.addParam("remark", about);
        // price is sent as the caller's text, unparsed, so any number formatting is left to the
        // server.
        request.addParam("price", price);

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
                    if (listener != null) {
                        // On success the caller receives the reply's msg string, not any record
                        // data.
                        listener.onResponseSuccess(code, descrip);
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
     * 上报商品流出
     *
     * @param goodsid
     * @param houseid
     * @param amount
     * @param userName
     * @param about
     * @param taker
     * @param regionid
     * @param listener
     */
    public void take(int goodsid, int houseid, int amount, String userName, String about, String taker, int regionid, final HttpRequestListener<String> listener) {
        // Uses the same endpoint as submit. infoType 0 instead of 1, and a carrier field in place
        // of price, are what set the two requests apart.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/in", TAG_TAKE);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 0);
        request.addParam("regioned", regionid);
        request.addParam("goodsId", goodsid);
        request.addParam("wareHouseId", houseid);
        request.addParam("amount", amount);
        request.addParam("manager", userName);
        request.addParam("remark", about);
        // taker is sent as "carrier". No price is sent for an outbound movement.
        request.addParam("carrier", taker);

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
                    if (listener != null) {
                        listener.onResponseSuccess(code, descrip);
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
     * 新增物品(带一张图片)
     */
    public void addGoods(int goodsid, String goodsName, int regionid, String spec, String picPath, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/addGood", TAG_ADD_GOODS);
        request.setMethod(Request.Method.POST);
        // Both the id and the name of the goods item are sent, along with the village and
        // specification.
        request.addParam("goodsId", goodsid);
        request.addParam("goodsName", goodsName);
        request.addParam("villageId", regionid);
        request.addParam("specification", spec);
        // The picture is read from picPath and attached as bytes under "pic", labelled image/jpg.
        // This happens on the calling thread before the request is built further, so any failure
        // in reading the file surfaces right here, before any listener hook runs.
        request.addParam("pic", ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(picPath), "image/jpg"));

        // Listener setup and execution are shared with addHouse.
        executeWithPicture(request, listener);
    }

    /**
     * 新增仓库(带一张图片)
     */
    public void addHouse(String regionName, String houseName, int regionid, String area, String picPath, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/warehouse/addDepot", TAG_ADD_HOUSE);
        request.setMethod(Request.Method.POST);
        request.addParam("villageId", regionid);
        // The region's display name is sent as "regionTitle" next to its id. This matches the
        // field name the region list endpoint returns.
        request.addParam("regionTitle", regionName);
        request.addParam("wareHouseName", houseName);
        request.addParam("area", area);
        // Same picture handling as addGoods: bytes read from picPath on the calling thread and
        // sent as "pic".
        request.addParam("pic", ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(picPath), "image/jpg"));

        executeWithPicture(request, listener);
    }

    /** Sends a form with its picture; code 0 succeeds with the reply's msg. */
    private void executeWithPicture(HttpRequest request, final HttpRequestListener<String> listener) {
        // The listener is typed to String, so OnResponse parses the JSON itself instead of
        // receiving a JSONObject.
        request.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String result) throws JSONException {
                // A reply that is not a JSON object makes this constructor throw JSONException.
                // That exception leaves OnResponse before any success or error call is made.
                JSONObject response = new JSONObject(result);
                int code = response.optInt("code");
                String descrip = response.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        // As with submit and take, success carries only the reply's msg.
                        listener.onResponseSuccess(code, descrip);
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
        // Started with executeByteRequest rather than executeJsonObjectRequest, to match the byte
        // picture parameter and the String listener.
        request.executeByteRequest();
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // All seven tags are cancelled together, so calling this stops every kind of request this
        // model can have in flight.
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
        RequestManager.cancelAll(TAG_REQUEST_GOODS_LIST);
        RequestManager.cancelAll(TAG_REQUEST_HOUSE_LIST);
        RequestManager.cancelAll(TAG_SUBMIT);
        RequestManager.cancelAll(TAG_TAKE);
        RequestManager.cancelAll(TAG_ADD_GOODS);
        RequestManager.cancelAll(TAG_ADD_HOUSE);
    }

}
