/*
 * Fetches one page of people statistics: three overall counts, plus a list of per-region rows that
 * each hold three counts of their own. The JSON keys are mapped onto numbered fields, and the
 * mapping in OnResponse alone fixes which count lands in Number1, Number2 and Number3. Counts stay
 * as strings and are empty when a key is missing. A missing region array still gives success with
 * an empty list; 401 goes to onTokenError, other non-zero codes to onResponseError and transport
 * failures to onNetworkError.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersBean;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 统计人数列表Model
 */

public class StatisticsNumbersListModel extends BaseModel {

    public static final String TAG_REQUEST_LIST = "tag_statistics_numbers_list_request_list";
    /**
     * 请求列表
     *
     * @param pageSize 每页的数量
     * @param currPage 当前页
     */
    public void requestList(int pageSize, int currPage, final HttpRequestListener<StatisticsNumbersBean> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/dataStatistics/userShowDataList", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", currPage);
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
                    StatisticsNumbersBean statisticsNumbersBean = new StatisticsNumbersBean();
                    // Number1 holds adminsCount, Number2 holds userTotalCount and Number3 holds
                    // userAuthenticationCount; any code that reads these fields depends on this
                    // order.
                    statisticsNumbersBean.setNumber1(jsonObject.optString("adminsCount"));
                    statisticsNumbersBean.setNumber2(jsonObject.optString("userTotalCount"));
                    statisticsNumbersBean.setNumber3(jsonObject.optString("userAuthenticationCount"));
                    // Region rows sit under propertyDataList, the same key the complaint
                    // statistics read, but their fields differ.
                    JSONArray data = jsonObject.optJSONArray("propertyDataList");
                    List<StatisticsNumbersListBean> statisticsNumbersListBeanList = new ArrayList<>();
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);
                            StatisticsNumbersListBean statisticsNumbersListBean = new StatisticsNumbersListBean();
                            statisticsNumbersListBean.setRegionName(json.optString("regionName"));
                            // Per-region keys differ from the summary keys: adminCount, without
                            // the s, goes to Number1, total to Number2 and already to Number3.
                            statisticsNumbersListBean.setNumber1(json.optString("adminCount"));
                            statisticsNumbersListBean.setNumber2(json.optString("total"));
                            statisticsNumbersListBean.setNumber3(json.optString("already"));
                            statisticsNumbersListBeanList.add(statisticsNumbersListBean);
                        }
                    }
                    // The list is attached even when empty, so the summary never carries a null
                    // list.
                    statisticsNumbersBean.setStatisticsNumbersList(statisticsNumbersListBeanList);
                    if (listener != null) {
                        listener.onResponseSuccess(code, statisticsNumbersBean);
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
