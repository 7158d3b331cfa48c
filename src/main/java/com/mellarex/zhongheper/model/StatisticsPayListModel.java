/*
 * Fetches payment statistics: overall totals plus one page of per-region rows, combined into a
 * single StatisticsPayBean. requestList sends page size and page number in a POST request tagged
 * with TAG_REQUEST_LIST and relays each request stage to the listener when one is given. With code
 * 0 the top-level totals are copied into the bean, each entry of "propertyDataList" becomes a row
 * bean, and the row list is attached before the bean is handed to onResponseSuccess. Code 401 goes
 * to onTokenError and other codes to onResponseError with "msg"; cancelRequest drops requests
 * carrying the tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.StatisticsPayBean;
import com.mellarex.zhongheper.model.bean.StatisticsPayListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPayListModel extends BaseModel {

    /**
     * cancelRequest matches on this tag, so it must stay the one passed to AppHttpRequest below.
     */
    public final static String TAG_REQUEST_LIST = "tag_statistics_pay_list_request_list";

    public void requestList(int pageSize, int pageNo, HttpRequestListener<StatisticsPayBean> listener) {
        String url = "http://203.0.113.10:8100/smart-property/dataStatistics/propertyPaymentShowDataList";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_REQUEST_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("pageSize", pageSize);
        // The page number is sent as currPage.
        httpRequest.addParam("currPage", pageNo);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt gives 0 when "code" is absent or not numeric, so such a reply takes the
                // success branch.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    StatisticsPayBean statisticsPayBean = new StatisticsPayBean();
                    // Totals and percentages are kept as strings; optString turns a number into
                    // its text form and an absent key into an empty string.
                    statisticsPayBean.setTotal(response.optString("total"));
                    statisticsPayBean.setAlready(response.optString("already"));
                    statisticsPayBean.setNot(response.optString("not"));
                    // Keys are matched case-sensitively: the top-level percentages are read as
                    // "PercentagealReady" and "PercentagealNot", while the rows below read
                    // all-lowercase "percentagealready" and "percentagealnot".
                    statisticsPayBean.setPercentagealReady(response.optString("PercentagealReady"));
                    statisticsPayBean.setPercentagealNot(response.optString("PercentagealNot"));
                    JSONArray jsonArray = response.optJSONArray("propertyDataList");
                    // The list exists even when "propertyDataList" is missing, so the bean always
                    // carries a non-null, possibly empty, row list.
                    List<StatisticsPayListBean> beanList = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i=0;i<jsonArray.length();i++){
                            // A non-object entry makes getJSONObject throw, and the listener then
                            // gets no result for this reply.
                            JSONObject object = jsonArray.getJSONObject(i);
                            StatisticsPayListBean bean = new StatisticsPayListBean();
                            bean.setRegionName(object.optString("regionName"));
                            bean.setTotal(object.optString("total"));
                            bean.setAlready(object.optString("already"));
                            bean.setNot(object.optString("not"));
                            bean.setPercentagealReady(object.optString("percentagealready"));
                            bean.setPercentagealNot(object.optString("percentagealnot"));
                            beanList.add(bean);
                        }
                    }
                    // The rows are attached before the success call so the listener sees totals
                    // and rows together.
                    statisticsPayBean.setStatisticsPayList(beanList);
                    if (listener != null)
                        listener.onResponseSuccess(code, statisticsPayBean);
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
