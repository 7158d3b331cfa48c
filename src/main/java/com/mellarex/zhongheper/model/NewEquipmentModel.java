/*
 * Loads a paged equipment-inspection list with an OkHttp GET and posts an offline mission check
 * with a Volley POST, and maps each server reply onto an HttpRequestListener. In both calls the
 * listener gets onPerExecute first. Then it gets success for code 0, onTokenError for 401,
 * onResponseError for any other code, or onNetworkError when the transport or parsing fails. It
 * gets onPostExecute last. Each request carries one of the two tags, and cancelRequest clears them
 * in both HTTP stacks.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;
import android.util.Log;

import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEquipmentModel extends BaseModel {

    /**
     * Tag on the OkHttp list request in commitList; cancelRequest cancels it in both the Volley
     * and the OkHttp queues.
     */
    public final static String TAG_SUBMIT_LIST = "tag_submit_list";
    /**
     * Tag on the Volley request built in submitdata.
     */
    public final static String TAG_EQUIP_LIST = "tag_new_equipment_equip_list";

    @Override
    public void cancelRequest() {
        // Volley and OkHttp keep separate queues, so each tag has to be cancelled in the stack
        // that issued it; TAG_EQUIP_LIST is only cancelled through Volley because only a Volley
        // request carries it here.
        RequestManager.cancelAll(TAG_EQUIP_LIST);
        RequestManager.cancelAll(TAG_SUBMIT_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT_LIST);
    }

    /**
     * Sends pagenum and pagesize as query parameters: for example, pagenum 2 and pagesize 10 give
     * currentPage=2 and pageSize=10. The access token is read from the stored user at call time.
     * If building the request throws, for instance while reading the user, the exception is only
     * printed and no listener method runs.
     */
    public void commitList(int pagenum, int pagesize, Context context, final HttpRequestListener<PageBean> listener) {
        try {
            OkHttpUtils.get()
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/showDeviceInspection")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("pageSize", pagesize + "")
                    .addParams("currentPage", pagenum + "")
                    .tag(TAG_SUBMIT_LIST)
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    Log.d("ssssaas", response.code() + "");
                    return response.body().string();
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    if (listener != null) listener.onNetworkError();
                }

                @Override
                public void onResponse(String json, int id) {
                    try {
                        // Gson returns null for an empty body, so t.code then throws; this and any
                        // malformed JSON end in the catch and are reported as a network error.
                        ResultBean t = new GsonUtils().getGson().fromJson(json, ResultBean.class);
                        if (t.code == 0) {
                            // On success the listener receives the reply's data field, which the
                            // caller expects as a PageBean.
                            if (listener != null) listener.onResponseSuccess(t.code, t.data);
                        } else if (t.code == 401) {
                            if (listener != null) listener.onTokenError(t.code, t.msg);
                        } else {
                            if (listener != null) listener.onResponseError(t.code, t.msg);
                        }
                    } catch (Exception e) {
                        if (listener != null) listener.onNetworkError();
                    }

                }

                @Override
                public void onBefore(Request request, int id) {
                    // The super call keeps the library's default behaviour before the listener is
                    // told that the request is starting.
                    super.onBefore(request, id);
                    if (listener != null) listener.onPerExecute();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (listener != null) listener.onPostExecute();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the whole maintenance payload as one form parameter named "params" over Volley. On
     * success the listener gets the reply's msg text as its String result.
     */
    public void submitdata(String maintenance, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/onSiteMission/iosOnsiteMissionCheckOffLine", TAG_EQUIP_LIST);
        // 1 = POST
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        request.addParam("params", maintenance);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject json) throws JSONException {
                // optInt gives 0 when "code" is absent, and optString gives an empty string for a
                // missing "msg", so a reply without a code takes the success branch.
                int code = json.optInt("code");
                String desc = json.optString("msg");
                if (code == 0) {
                    if (listener != null)
                        listener.onResponseSuccess(code, desc);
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
        // The listener must already be attached at this point, because execution is what triggers
        // OnPreExecute.
        request.executeJsonObjectRequest();
    }
}
