/*
 * Asks the server for user-commit statistics for one year with a Volley POST. It sends the stored
 * user's weid and region ids plus the given year. The full JSON reply is mapped onto a NewUserYear
 * bean, whose code and description choose success (0), token error (401) or response error.
 * onPerExecute, onPostExecute and onNetworkError come from the Volley request lifecycle, and
 * cancelRequest drops the request by tag.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.NewUserYear;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 ：新用户按年查询
 */
public class NewUserYearModel extends BaseModel {

    /**
     * Tag on the yearly request; cancelRequest removes it from the Volley queue.
     */
    public final static String TAG_Newuser_Year = "tag_newuser_year";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_Newuser_Year);
    }

    //新用户按年查询
    public void newuseryear(NewUsersActivity newUsersActivity, String time, final HttpRequestListener<NewUserYear> listener) {

        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/property/QueryUserCommitAnalyzeYear", TAG_Newuser_Year);
        // 1 = POST
        request.setMethod(Request.Method.POST);
        // The user fields are read through the activity as context, the same way as in the weekly
        // model.
        request.addParam("weid", AppInfo.getUserBean(newUsersActivity).getWeid());
        request.addParam("regionidList", AppInfo.getUserBean(newUsersActivity).getRegionId());
        // time is forwarded unchanged as the "year" form field; this method does not validate or
        // format it.
        request.addParam("year", time);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject json) throws JSONException {
                Gson gson = new Gson();
                // Gson maps the whole reply onto the bean, so code and description are read from
                // the bean and not from the raw JSONObject.
                NewUserYear newUserYear = gson.fromJson(json.toString(), NewUserYear.class);
                int code = newUserYear.getCode();
                String desc = newUserYear.getDescription();
                // Logs the parsed bean before the result is dispatched, including for error codes.
                Log.d("sasasa",newUserYear.toString());
                if (code == 0) {
                    if (listener != null)
                        listener.onResponseSuccess(code, newUserYear);
                } else if (code == 401) {

                    if (listener != null)
                        listener.onTokenError(code, desc);
                } else {
                    if (listener != null)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (listener != null) listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }
}
