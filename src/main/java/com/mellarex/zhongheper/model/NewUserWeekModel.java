/*
 * Asks the server for this week's user-commit statistics with a Volley POST scoped by the stored
 * user's weid and region ids. The whole JSON reply is mapped onto a NewUsersWeek bean. Its code
 * and description pick the listener callback: success for 0, onTokenError for 401, onResponseError
 * otherwise. onPerExecute, onPostExecute and onNetworkError come from the Volley request's
 * lifecycle.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.NewUsersWeek;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能 ：本周新用户
 */
public class NewUserWeekModel extends BaseModel {

    /**
     * Tag on the weekly request; cancelRequest removes it from the Volley queue.
     */
    public final static String TAG_Newuser_Week = "tag_newuser_week";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_Newuser_Week);
    }

    //新用户本周查询
    public void newuserweek(NewUsersActivity newUsersActivity, final HttpRequestListener<NewUsersWeek> listener) {

        // Volley is used here, so the request is cancelled through RequestManager and not through
        // OkHttpUtils.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/property/QueryUserCommitAnalyze", TAG_Newuser_Week);
        // 1 = POST
        request.setMethod(Request.Method.POST);
        // The activity serves as the context for reading the stored user. weid and regionidList
        // both come from that user, and the region value is sent as whatever getRegionId returns.
        request.addParam("weid", AppInfo.getUserBean(newUsersActivity).getWeid());
        request.addParam("regionidList", AppInfo.getUserBean(newUsersActivity).getRegionId());

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject json) throws JSONException {
                Gson gson = new Gson();
                // The JSONObject is turned back into text so that Gson can map the entire reply,
                // including code and description, onto one bean.
                NewUsersWeek newUsersWeek = gson.fromJson(json.toString(), NewUsersWeek.class);
                int code = newUsersWeek.getCode();
                String desc = newUsersWeek.getDescription();
                if (code == 0) {
                    if (listener != null)
                        listener.onResponseSuccess(code, newUsersWeek);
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
