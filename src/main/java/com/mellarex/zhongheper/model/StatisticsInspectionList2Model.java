/*
 * Drives a two-step patrol statistics query. requestTypeList fetches the patrol periods for a
 * region, and requestList then fetches one page of patrol routes for that region, filtered by one
 * chosen period. The period list comes back with its first entry pre-selected, and an entry's
 * period value is what requestList takes in its type argument. Both methods share the same code
 * dispatch (0 success, 401 token error, others response error) and send transport failures to
 * onNetworkError, and cancelRequest drops requests under both tags.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList2Bean;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionTypeList2Bean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 巡更路线列表Model
 */

public class StatisticsInspectionList2Model extends BaseModel {

    /**
     * Separate tag for the period query; cancelRequest cancels it together with the route list.
     */
    public static final String TAG_REQUEST_TYPE_LIST = "tag_request_type_list";
    public static final String TAG_REQUEST_LIST = "tag_statistics_inspection_list2_request_list";

    /**
     * 请求类型列表
     *
     * @param district 区域Id
     */
    public void requestTypeList(int district, final HttpRequestListener<List<StatisticsInspectionTypeList2Bean>> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/dataStatistics/inspectionCycleShowDataList", TAG_REQUEST_TYPE_LIST);
        request.setMethod(Request.Method.POST);
        // The region id is sent under regionid, the same key requestList uses.
        request.addParam("regionid", district);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    JSONArray data = jsonObject.optJSONArray("inspectionCycleList");
                    // When inspectionCycleList is missing, a code 0 response fires no result
                    // callback: neither onResponseSuccess nor an error method is called.
                    if (data != null) {
                        List<StatisticsInspectionTypeList2Bean> statisticsInspectionTypeList2Beans = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);
                            StatisticsInspectionTypeList2Bean statisticsInspectionTypeList2Bean = new StatisticsInspectionTypeList2Bean();
                            // Only index 0 is marked selected, so the first period is the default
                            // choice. For three periods the flags come out true, false, false, and
                            // an empty array gives an empty list with nothing selected.
                            if (i == 0) {
                                statisticsInspectionTypeList2Bean.setSelect(true);
                            } else {
                                statisticsInspectionTypeList2Bean.setSelect(false);
                            }
                            // A missing period reads as 0, and that 0 would then be sent as the
                            // period filter by requestList.
                            statisticsInspectionTypeList2Bean.setPeriod(json.optInt("period"));
                            statisticsInspectionTypeList2Beans.add(statisticsInspectionTypeList2Bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, statisticsInspectionTypeList2Beans);
                        }
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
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
     * 请求列表
     *
     * @param pageSize 每页的数量
     * @param currPage 当前页
     * @param district 区域Id
     * @param type     频率类型数据来源于请求类型列表
     */
    public void requestList(int pageSize, int currPage, int district, int type, final HttpRequestListener<List<StatisticsInspectionList2Bean>> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/dataStatistics/inspectionShowDataList", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", currPage);
        request.addParam("regionid", district);
        // The type argument is sent as period, the value taken from an entry of the period list.
        request.addParam("period", type);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    JSONArray data = jsonObject.optJSONArray("inspectionRouteList");
                    // Here, unlike the period query, a missing array is reported as success with
                    // an empty list.
                    if (data != null) {
                        List<StatisticsInspectionList2Bean> statisticsInspectionList2Beans = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);
                            StatisticsInspectionList2Bean statisticsInspectionList2Bean = new StatisticsInspectionList2Bean();
                            // id defaults to 0 when absent; the route name comes from the server
                            // field theme and the user name from username.
                            statisticsInspectionList2Bean.setId(json.optInt("id"));
                            statisticsInspectionList2Bean.setRouteName(json.optString("theme"));
                            statisticsInspectionList2Bean.setUserName(json.optString("username"));
                            statisticsInspectionList2Bean.setStatus(json.optInt("status"));
                            statisticsInspectionList2Beans.add(statisticsInspectionList2Bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, statisticsInspectionList2Beans);
                        }
                    } else if (listener != null) {
                        // A fresh empty list, so callers never receive null on success.
                        listener.onResponseSuccess(code, new ArrayList<StatisticsInspectionList2Bean>());
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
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

    @Override
    public void cancelRequest() {
        // Both tags are cancelled, so a pending period query and a pending route page are dropped
        // together.
        RequestManager.cancelAll(TAG_REQUEST_TYPE_LIST);
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
