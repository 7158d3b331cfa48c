/*
 * Submits resource applications, reads the application history for a resource and loads resource
 * details, using two HTTP clients. submit and requestHistory go through AppHttpRequest on Volley
 * as POSTs with form parameters, and read the JSONObject reply by hand. getList and submit2 use
 * OkHttp with the stored user token as a "token" header, and parse replies with Gson into
 * ResultBean. All four map code 0 to onResponseSuccess, 401 to onTokenError and other codes to
 * onResponseError, and wrap each call in onPerExecute and onPostExecute.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.google.gson.Gson;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**广告申请*/
public class AdvertisementModel extends BaseModel {
    @Override
    public void cancelRequest() {
        // The Volley queue holds TAG_SUBMIT (submit) and TAG_HISTORY_LIST (requestHistory), while
        // OkHttp holds TAG_SUBMIT (submit2) and TAG_RESOURCE_DETAIL (getList). Each tag is cleared
        // in the client that carries it, so every request this class starts is covered.
        RequestManager.cancelAll(TAG_SUBMIT);
        RequestManager.cancelAll(TAG_HISTORY_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT);
        OkHttpUtils.getInstance().cancelTag(TAG_RESOURCE_DETAIL);
    }

    /**
     * Shared by submit on Volley and submit2 on OkHttp; cancelRequest clears it in both clients.
     */
    public static final String TAG_SUBMIT = "tag_submit";
    /**
     * Sends one application as POST parameters. On success the listener receives the server's msg
     * text, not a stored record.
     */
    public void submit(int projectId, final String adTitle, final String fullName, final String phone, final String startTime, final String endTime, final String content, final HttpRequestListener<String> listener) {
        String address = "http://203.0.113.10:8100/smart-property/resource/commit";

        // The tag passed here is the one cancelRequest clears for this request.
        HttpRequest httpRequest = new AppHttpRequest(address, TAG_SUBMIT);
        httpRequest.setMethod(cn.memedai.volley.Request.Method.POST);

        // Kept local to this call, so no SimpleDateFormat instance is shared between threads; the
        // class is not thread-safe. With this pattern, the parsed value is midnight of that day in
        // the device's default time zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        httpRequest.addParam("resourceId", projectId);
        httpRequest.addParam("advertisementTitle", adTitle);
        httpRequest.addParam("applicationName", fullName);
        httpRequest.addParam("applicationMobile", phone);
        try {
            // Dates go out as epoch milliseconds. If startTime fails to parse, the jump to the
            // catch skips both sTime and eTime; if only endTime fails, sTime is sent alone. In
            // either case the request is still sent.
            httpRequest.addParam("sTime", format.parse(startTime).getTime());
            httpRequest.addParam("eTime", format.parse(endTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        httpRequest.addParam("description", content);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                // optInt gives 0 when "code" is missing or not numeric, and this check treats 0 as
                // success.
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        // On success the result passed on is the msg string.
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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
        httpRequest.executeJsonObjectRequest();
    }


    public static final String TAG_HISTORY_LIST = "tag_history_list";
    /**
     * Loads the application history for one resource and converts each entry into an
     * AdvertisementHistoryBean.
     */
    public void requestHistory(int projectId, final HttpRequestListener<List<AdvertisementHistoryBean>> listener) {
        String address = "http://203.0.113.10:8100/smart-property/resource/history";

        HttpRequest httpRequest = new AppHttpRequest(address, TAG_HISTORY_LIST);
        httpRequest.setMethod(cn.memedai.volley.Request.Method.POST);

        httpRequest.addParam("resourceId", projectId);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject result) throws JSONException {
                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    // If "resourceApplicationList" is missing or is not an array, the listener
                    // gets an empty list, so code 0 always delivers a non-null list.
                    JSONArray array = result.optJSONArray("resourceApplicationList");
                    if (array != null) {
                        List<AdvertisementHistoryBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws JSONException for an entry that is not an
                            // object. That exception leaves OnResponse through its throws clause
                            // before any success callback is made.
                            JSONObject jsonObject = array.getJSONObject(i);

                            AdvertisementHistoryBean bean = new AdvertisementHistoryBean();
                            bean.setId(jsonObject.optInt("id"));
                            bean.setTitle(jsonObject.optString("advertisementTitle"));
                            // Keeps only the text before the first space, so "A B" becomes "A". A
                            // missing field gives "", which split leaves as "".
                            bean.setsTime(jsonObject.optString("sTimeStr").split(" ")[0]);
                            bean.seteTime(jsonObject.optString("eTimeStr").split(" ")[0]);
                            // A missing "rent" becomes a fee of 0.
                            bean.setFee(jsonObject.optInt("rent"));

                            list.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseSuccess(code, new ArrayList<AdvertisementHistoryBean>());
                        }
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * Carried only by getList's OkHttp request.
     */
    public static final String TAG_RESOURCE_DETAIL = "tag_advertisement_resource_detail";
    /**
     * Fetches the detail entries for resource mId. On success the listener gets
     * result.projectResourceDetail, not result.data.
     */
    public void getList(final int mId, final HttpRequestListener<List<AdAreaDeBean>> listener){
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/projectResource/selectResourceDetailById")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id",mId+"")
                    .tag(TAG_RESOURCE_DETAIL)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            // Hands the raw body text to onResponse for Gson parsing.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new GsonUtils().getGson();
                                // A parse failure, or a null result from an empty body, lands in
                                // the catch and is reported as onNetworkError.
                                ResultBean result = gson.fromJson(response, ResultBean.class);
                                if (result.code == 0) {
                                    if (listener != null) {
                                        listener.onResponseSuccess(result.code, result.projectResourceDetail);
                                    }
                                } else if (result.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(result.code, result.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(result.code, result.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("sss", "sss");
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON body built with fastjson. The ids go out as idList, title as theme and body as
     * preparatoryWork.
     */
    public void submit2(List<String> integers,String title,String body,String remark,String name,String mPhone,final HttpRequestListener<Object> listener){
        try {
            com.alibaba.fastjson.JSONObject object=new com.alibaba.fastjson.JSONObject();
            // The list is stored as given, and fastjson serialises it as a JSON array of strings,
            // such as ["3","7"].
            object.put("idList",integers);
            object.put("theme",title);
            object.put("remark",remark);
            object.put("userName",name);
            object.put("mobile",mPhone);
            object.put("preparatoryWork",body);
            // The JSON content type tells the server to read the posted string as a JSON document,
            // not as form fields.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:8100/smart-property/property/projectResource/applyResource")
                    .mediaType(MediaType.parse("application/json"))
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(object.toJSONString())
                    .tag(TAG_SUBMIT)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new GsonUtils().getGson();
                                ResultBean result = gson.fromJson(response, ResultBean.class);
                                if (result.code == 0) {
                                    if (listener != null) {
                                        // As in submit, success hands the server's msg to the
                                        // listener.
                                        listener.onResponseSuccess(result.code, result.msg);
                                    }
                                } else if (result.code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(result.code, result.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(result.code, result.msg);
                                    }
                                }
                            } catch (Exception e) {
                                // Malformed or empty replies are reported as onNetworkError.
                                Log.d("sss", "sss");
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                // Forwards the start of the request to the listener.
                                listener.onPerExecute();
                            }
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            if (listener != null) {
                                // Always follows the result callback, whether it was a success or
                                // an error.
                                listener.onPostExecute();
                            }
                        }
                    });
        } catch (Exception e) {
            // If building the body or reading the stored token throws, the trace is printed and
            // the listener receives no callback.
            e.printStackTrace();
        }
    }
}
