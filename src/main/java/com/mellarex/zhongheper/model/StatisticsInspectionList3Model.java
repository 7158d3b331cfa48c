/*
 * Fetches one page of patrol check points for a single patrol task, giving each point's name, the
 * time it was visited and its status. The task id is sent under the key OnSiteMissonId along with
 * the paging values. On code 0 the list is empty rather than null when the server sends no array.
 * Code 401 goes to onTokenError, other codes to onResponseError and transport failures to
 * onNetworkError.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList3Bean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 巡更点位列表Model
 */

public class StatisticsInspectionList3Model extends BaseModel {

    public static final String TAG_REQUEST_LIST = "tag_statistics_inspection_list3_request_list";
    /**
     * 请求列表
     *
     * @param pageSize 每页的数量
     * @param currPage 当前页
     * @param planId   巡更任务Id
     */
    public void requestList(int pageSize, int currPage, int planId, final HttpRequestListener<List<StatisticsInspectionList3Bean>> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/dataStatistics/inspectionEquipmentShowDataList", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", currPage);
        // planId is sent under OnSiteMissonId; the key is used exactly as written, and changing
        // its spelling changes what the server receives.
        request.addParam("OnSiteMissonId", planId);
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
                    JSONArray data = jsonObject.optJSONArray("inspectionDevicesList");
                    // Null means inspectionDevicesList was missing or not an array, and that case
                    // falls through to the empty-list success below.
                    if(data!=null){
                        List<StatisticsInspectionList3Bean> statisticsInspectionList3BeanList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);
                            StatisticsInspectionList3Bean statisticsInspectionList3Bean = new StatisticsInspectionList3Bean();
                            // Point name and visit time are raw strings from device_name and
                            // onsitetime, empty when absent; status reads as 0 when missing.
                            statisticsInspectionList3Bean.setPointName(json.optString("device_name"));
                            statisticsInspectionList3Bean.setClickTime(json.optString("onsitetime"));
                            statisticsInspectionList3Bean.setStatus(json.optInt("status"));
                            statisticsInspectionList3BeanList.add(statisticsInspectionList3Bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, statisticsInspectionList3BeanList);
                        }
                    } else if (listener != null) {
                        // A fresh empty list, so callers can iterate the result without a null
                        // check.
                        listener.onResponseSuccess(code, new ArrayList<StatisticsInspectionList3Bean>());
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
        // Cancels any pending page request by its tag.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
