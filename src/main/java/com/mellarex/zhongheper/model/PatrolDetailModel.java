/*
 * Sends three kinds of patrol requests: a sign-in at a patrol point with a scanned code, a post of
 * a point id to a status-update endpoint, and a query for one page of points on a route. The
 * sign-in goes through the Volley-based AppHttpRequest, while the other two use OkHttpUtils and
 * send the user's access token in a "token" header. Each call maps the server's integer code the
 * same way: 0 goes to onResponseSuccess, 401 to onTokenError and any other code to
 * onResponseError. Transport or parse failures go to onNetworkError, and onPerExecute and
 * onPostExecute bracket each call. Requests carry TAG_SIGN or TAG_DETAIL, so cancelRequest can
 * drop them in both HTTP stacks.
 */
package com.mellarex.zhongheper.model;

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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolDetailModel extends BaseModel {
    /**
     * Shared by sign and updateStatus, so one cancel drops both; it serves as the Volley request
     * tag and as the OkHttp tag.
     */
    public static final String TAG_SIGN = "tag_sign";
    /**
     * Tag for the page-of-points query in requestDetail.
     */
    public static final String TAG_DETAIL = "tag_detail";

    @Override
    public void cancelRequest() {
        // Each tag is cleared from both the Volley and OkHttp queues because one tag spans both
        // stacks: sign runs on Volley while updateStatus runs on OkHttp, both under TAG_SIGN.
        RequestManager.cancelAll(TAG_DETAIL);
        RequestManager.cancelAll(TAG_SIGN);
        OkHttpUtils.getInstance().cancelTag(TAG_DETAIL);
        OkHttpUtils.getInstance().cancelTag(TAG_SIGN);
    }
    //签到
    public void sign(final int id, String qrCode, final HttpRequestListener<String> listener) {
        // Posts pointId and snCode; on success the listener receives the server's msg string
        // rather than any data object.
        String url = "http://203.0.113.10:8100/smart-property/patrol/check";
        HttpRequest request = new AppHttpRequest(url, TAG_SIGN);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        request.addParam("pointId", id);
        request.addParam("snCode", qrCode);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                // optInt yields 0 when "code" is missing or not a number, so a reply without a
                // code field is reported as success.
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    if (null != listener)
                        listener.onResponseSuccess(code, desc);
                }else if(code == 401){
                    if (null != listener)
                        listener.onTokenError(code, desc);
                } else {
                    if (null != listener)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (null != listener)
                    listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }


    /**
     * 更新巡更点状态
     * @param id
     * @param listener
     */
    public void updateStatus(int id, final HttpRequestListener<String> listener){
        // If anything throws while the call is built, such as reading the user bean or its access
        // token, it is printed here and the listener gets no callback at all, not even
        // onPerExecute.
        try {
            // addParams takes strings, so the int id is sent as its decimal text, e.g. 42 becomes
            // "42".
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10:8100/smart-property/property/point/updateTourInspectionRoutePointEntityWithId")
                    .tag(TAG_SIGN)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id", id+"")
                    .build()
                    .execute(new Callback<String>(){
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // Hands the raw body text on to onResponse, so that malformed JSON is
                            // parsed and caught there instead of in this method.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A call dropped through cancelRequest also arrives here; the
                            // isCanceled check keeps it from being shown as a network error.
                            if (null != listener && !call.isCanceled()) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // ResultBean is read with its raw class, and only code and msg are
                                // used; the success path passes msg on as the String result.
                                ResultBean<String> resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (null != listener)
                                        listener.onResponseSuccess(resultBean.code, resultBean.msg);
                                }else if(resultBean.code == 401){
                                    if (null != listener)
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                }else{
                                    if(null != listener)
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                }
                            } catch (Exception e) {
                                // Gson returns null for an empty body, so reading code then throws
                                // and lands here, as does malformed JSON; both are reported as
                                // network errors, not server errors.
                                if (null != listener)
                                    listener.onNetworkError();
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            // The base onBefore runs before the listener is told the request is
                            // starting, and onAfter below does the same before onPostExecute.
                            super.onBefore(request, id);
                            if (null != listener) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (null != listener) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    巡更详情
    public void requestDetail(int id, final int pageNum, final HttpRequestListener<PageBean> listener) {

        try {
            // currentPage carries pageNum as text and pageSize is fixed at 10, so pageNum 3 is
            // sent as currentPage=3 and pageSize=10 for route id.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/point/selectPointPageListWithRouteId")
                    .tag(TAG_DETAIL)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("currentPage", pageNum+"")
                    .addParams("pageSize", "10")
                    .addParams("tourInspectionRouteId", id+"")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Cancelled calls are skipped here, as in updateStatus.
                            if (null != listener && !call.isCanceled()) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // On code 0 the listener receives resultBean.data; the token and
                                // error paths pass msg instead.
                                ResultBean<PageBean> resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                if (resultBean.code == 0) {
                                    if (null != listener)
                                        listener.onResponseSuccess(resultBean.code, resultBean.data);
                                }else if(resultBean.code == 401){
                                    if (null != listener)
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                }else{
                                    if(null != listener)
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                }
                            } catch (Exception e) {
                                // An empty or malformed body ends here and is reported as a
                                // network error.
                                if (null != listener)
                                    listener.onNetworkError();
                            }

                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (null != listener) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (null != listener) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
