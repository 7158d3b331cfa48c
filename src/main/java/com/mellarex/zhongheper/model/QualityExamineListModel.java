/*
 * Loads the inspection task lists for two screens. requestQualityList pages through environment
 * inspection tasks with OkHttpUtils, ten per page, and returns the server's page object.
 * requestDeviceList fetches the device inspection list through the Volley-based AppHttpRequest and
 * builds a QualityExamineListBean for each entry. Both send code 0 to onResponseSuccess, 401 to
 * onTokenError, other codes to onResponseError and transport failures to onNetworkError.
 * cancelRequest drops pending calls by tag in both HTTP libraries.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityExamineListModel extends BaseModel {

    /**
     * Used by the OkHttp list call, so cancelRequest cancels it in both libraries.
     */
    public static final String TAG_QUALITY_LIST = "tag_quality_list" ;

    public static final String TAG_DEVICE_LIST = "tag_device_list";

    /**
     * pageNo is sent unchanged as currentPage, and the page size is fixed at 10. How the page is
     * numbered is left to the server.
     */
    public void requestQualityList(int pageNo, final HttpRequestListener<PageBean> listener) {

        try {
            // A GET with query parameters and the stored user's access token in the token header.
            OkHttpUtils.get()
                    .url("http://203.0.113.1:8100/smart-property/property/environment/getEnvironmentalInspectionTask")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("currentPage", pageNo+"")
                    .addParams("pageSize", "10")
                    .tag(TAG_QUALITY_LIST)
                    .build().execute(new Callback<String>() {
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

                        ResultBean resultBean = new GsonUtils()
                                .getGson().fromJson(response, ResultBean.class);
                        // On success the listener receives resultBean.page, the paged object
                        // mapped by Gson, rather than a list built here.
                        if (resultBean.code == 0) {
                            if (listener != null) {
                                listener.onResponseSuccess(resultBean.code, resultBean.page);
                            }
                        } else if (resultBean.code == 401) {
                            if (listener != null) {
                                listener.onTokenError(resultBean.code, resultBean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(resultBean.code, resultBean.msg);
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

                // onPostExecute runs here whether the reply succeeded or failed, closing the
                // onPerExecute sent from onBefore.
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
     * Takes no paging arguments, so the whole device inspection list comes back in one POST.
     */
    public void requestDeviceList(final HttpRequestListener<List<QualityExamineListBean>> listener) {

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/device/show", TAG_DEVICE_LIST);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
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
                    JSONArray jsonArray = jsonObject.optJSONArray("deviceInspectionList");
                    List<QualityExamineListBean> list = new ArrayList<>();
                    // The null check in the loop condition means a reply with no
                    // deviceInspectionList still reports success, with an empty list.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i ++){
                        // getJSONObject throws if an element is not an object, and that
                        // JSONException leaves OnResponse with no listener callback.
                        JSONObject object = jsonArray.getJSONObject(i);
                        QualityExamineListBean bean = new QualityExamineListBean();
                        bean.setId(object.optInt("deviceInspectionId"));
                        bean.setTitle(object.optString("inspectionTitle"));
                        bean.setAddress(object.optString("inspectionAddress"));
                        bean.setName(object.optString("deviceName"));
                        // optBoolean gives false when status is missing, so such an entry shows as
                        // false.
                        bean.setStatus(object.optBoolean("status"));
                        bean.setCreateTime(object.optString("createTimeStr"));
                        bean.setInspectionTime(object.optString("dateLineStr"));
                        bean.setTypeName(object.optString("deviceTypeName"));
                        bean.setQrCode(object.optString("qrCode"));
                        list.add(bean);
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, list);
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
        request.executeJsonObjectRequest();

    }

    @Override
    public void cancelRequest() {
        // TAG_QUALITY_LIST is cancelled in both libraries, while the device list, sent only
        // through Volley, needs just RequestManager.
        RequestManager.cancelAll(TAG_QUALITY_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_QUALITY_LIST);
        RequestManager.cancelAll(TAG_DEVICE_LIST);
    }


}
