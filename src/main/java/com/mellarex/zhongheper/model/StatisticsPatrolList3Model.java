/*
 * Fetches one page of patrol check points for one route and reports them as beans to the caller's
 * listener. requestList sends page size, page number and the given id in a POST request tagged
 * with TAG_REQUEST_LIST, and relays each request stage to the listener when one is given. With
 * code 0 each entry of "equipmentPointList" becomes a bean holding the point name, two time
 * strings and a status; code 401 goes to onTokenError and other codes to onResponseError with
 * "msg". cancelRequest drops every request queued under the tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList3Bean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPatrolList3Model extends BaseModel {

    /**
     * cancelRequest matches requests by this exact tag.
     */
    public final static String TAG_REQUEST_LIST = "tag_statistics_patrol_list3_request_list";

    public void requestList(int pageSize, int pageNo,int id, HttpRequestListener<List<StatisticsPatrolList3Bean>> listener) {
        String url = "http://203.0.113.10:8100/smart-property/dataStatistics/patrolEquipmentShowDataList";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_REQUEST_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("pageSize", pageSize);
        httpRequest.addParam("currPage", pageNo);
        // The id argument is sent under the key "routeId".
        httpRequest.addParam("routeId", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing or non-numeric "code" reads as 0 and is treated as success.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    // When "equipmentPointList" is missing or not an array, the else branch below
                    // still reports success with an empty list, so the listener never gets null.
                    JSONArray jsonArray = response.optJSONArray("equipmentPointList");
                    if (jsonArray != null) {
                        List<StatisticsPatrolList3Bean> beanList = new ArrayList<>();
                        for (int i=0;i<jsonArray.length();i++){
                            // A non-object entry makes getJSONObject throw JSONException and no
                            // listener method runs for this reply.
                            JSONObject object = jsonArray.getJSONObject(i);
                            StatisticsPatrolList3Bean bean = new StatisticsPatrolList3Bean();
                            bean.setPointName(object.optString("patrol_point_name"));
                            // Both times are kept as the strings the server sends, with no
                            // parsing; an absent key gives an empty string.
                            bean.setCheckTime(object.optString("check_time"));
                            bean.setClickTime(object.optString("click_time"));
                            // An absent status becomes 0.
                            bean.setStatus(object.optInt("status"));
                            beanList.add(bean);
                        }
                        if (listener != null)
                            listener.onResponseSuccess(code, beanList);
                    } else {
                        if (listener != null)
                            listener.onResponseSuccess(code, new ArrayList<StatisticsPatrolList3Bean>());
                    }
                } else if (code == 401) {
                    if (listener != null)
                        listener.onTokenError(code, desc);
                } else {
                    if (listener != null)
                        listener.onResponseError(code, desc);
                }


            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (listener != null)
                    listener.onPostExecute();
            }
        });
        httpRequest.executeJsonObjectRequest();
    }


    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
