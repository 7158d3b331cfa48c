/*
 * Fetches one page of complaint and suggestion statistics and turns it into a summary bean that
 * holds overall counts plus a list of per-region rows. Each count and percentage is kept as the
 * raw string from the JSON, and optString gives an empty string for a missing key. A missing
 * region array still yields success with an empty list, so on success the summary arrives with a
 * non-null list. Code 401 goes to onTokenError, any other non-zero code to onResponseError, and
 * transport failures to onNetworkError.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceBean;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 投诉建议列表Model
 */

public class StatisticsAdviceModel extends BaseModel {

    /**
     * The tag string includes the model name, so it differs from the list tags of the other
     * statistics models shown here.
     */
    public static final String TAG_REQUEST_LIST = "tag_statistics_advice_request_list";
    /**
     * 请求列表
     *
     * @param pageSize 每页的数量
     * @param currPage 当前页
     */
    public void requestList(int pageSize, int currPage, int district, final HttpRequestListener<StatisticsAdviceBean> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/dataStatistics/complaintReportingShowDataList", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", currPage);
        // The district argument goes out under the key type, not under a region key.
        request.addParam("type", district);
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
                    StatisticsAdviceBean statisticsAdviceBean = new StatisticsAdviceBean();
                    // Totals are copied as strings, so no number parsing can fail here; any
                    // formatting happens where they are displayed.
                    statisticsAdviceBean.setTotal(jsonObject.optString("total"));
                    statisticsAdviceBean.setAlready(jsonObject.optString("already"));
                    statisticsAdviceBean.setNot(jsonObject.optString("not"));
                    // The summary percentage keys start with a capital P, while each row uses
                    // all-lowercase percentagealready and percentagealnot. Each key must match the
                    // response exactly, or that field comes back empty.
                    statisticsAdviceBean.setPercentagealReady(jsonObject.optString("PercentagealReady"));
                    statisticsAdviceBean.setPercentagealNot(jsonObject.optString("PercentagealNot"));
                    JSONArray data = jsonObject.optJSONArray("propertyDataList");
                    List<StatisticsAdviceListBean> statisticsAdviceListBeans = new ArrayList<>();
                    // A missing propertyDataList skips the loop and leaves the list empty.
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            // A non-object element throws JSONException out of OnResponse, and no
                            // listener call is made.
                            JSONObject json = data.getJSONObject(i);
                            StatisticsAdviceListBean statisticsAdviceListBean = new StatisticsAdviceListBean();
                            statisticsAdviceListBean.setRegionName(json.optString("regionName"));
                            statisticsAdviceListBean.setBeforeTotal(json.optString("beforeTotal"));
                            statisticsAdviceListBean.setBeforeNot(json.optString("beforeNot"));
                            statisticsAdviceListBean.setTotal(json.optString("total"));
                            statisticsAdviceListBean.setAlready(json.optString("already"));
                            statisticsAdviceListBean.setNot(json.optString("not"));
                            statisticsAdviceListBean.setPercentagealReady(json.optString("percentagealready"));
                            statisticsAdviceListBean.setPercentagealNot(json.optString("percentagealnot"));
                            statisticsAdviceListBeans.add(statisticsAdviceListBean);
                        }
                    }
                    // The list is attached even when empty, so callers can iterate it without a
                    // null check.
                    statisticsAdviceBean.setStatisticsAdviceList(statisticsAdviceListBeans);
                    if (listener != null) {
                        listener.onResponseSuccess(code, statisticsAdviceBean);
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
