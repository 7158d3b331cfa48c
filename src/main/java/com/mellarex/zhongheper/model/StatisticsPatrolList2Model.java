/*
 * Fetches one page of patrol routes for one region and reports them as beans to the caller's
 * listener. requestList sends page size, page number and the given id in a POST request tagged
 * with TAG_REQUEST_LIST, and relays each request stage to the listener when one is given. A reply
 * with code 0 is read from "routeDataList"; 401 goes to onTokenError and any other code to
 * onResponseError with "msg". cancelRequest drops every queued request carrying the tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList2Bean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPatrolList2Model extends BaseModel {

    /**
     * The tag ties each request to cancelRequest; a request started under another tag would not be
     * cancelled there.
     */
    public final static String TAG_REQUEST_LIST = "tag_request_statistics_patrol_list2";

    public void requestList(int pageSize, int pageNo,int id, HttpRequestListener<List<StatisticsPatrolList2Bean>> listener) {
        String url = "http://203.0.113.10:8100/smart-property/dataStatistics/patrolShowDataList";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_REQUEST_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("pageSize", pageSize);
        httpRequest.addParam("currPage", pageNo);
        // The id argument is sent under the key "regionid".
        httpRequest.addParam("regionid", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A reply with no numeric "code" reads as 0 here and so takes the success branch.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray jsonArray = response.optJSONArray("routeDataList");
                    // Building the list before the null check means a missing "routeDataList"
                    // gives the same single onResponseSuccess call, just with an empty list.
                    List<StatisticsPatrolList2Bean> beanList = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i=0;i<jsonArray.length();i++){
                            // An entry that is not a JSON object makes getJSONObject throw, so no
                            // listener method is called for that reply.
                            JSONObject object = jsonArray.getJSONObject(i);
                            StatisticsPatrolList2Bean bean = new StatisticsPatrolList2Bean();
                            bean.setId(object.optInt("id"));
                            // Entry keys are snake_case (route_name, user_name); a missing name
                            // becomes an empty string and a missing status becomes 0.
                            bean.setRouteName(object.optString("route_name"));
                            bean.setUserName(object.optString("user_name"));
                            bean.setStatus(object.optInt("status"));
                            beanList.add(bean);
                        }
                    }
                    if (listener != null)
                        listener.onResponseSuccess(code, beanList);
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
                // A transport failure reaches the listener only as onNetworkError; the VolleyError
                // itself is not passed on.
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
