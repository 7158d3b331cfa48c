/*
 * Resolves an abnormal device point in two chained OkHttp requests. First the first picture is
 * uploaded as a multipart file. On code 0, a JSON body with pointId, resolveResult and the
 * filename the server returns is posted to the endpoint that handles abnormal points. Both
 * requests carry TAG_SUBMIT, so cancelRequest can stop either one. Each request reports its own
 * onPerExecute and onPostExecute, so a successful run gives the listener two such pairs.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class NewExceptionDetailModel extends BaseModel {

    /**
     * Shared by the upload and the JSON post; cancelRequest cancels it in both the Volley and the
     * OkHttp queues.
     */
    public final static String TAG_SUBMIT = "tag_new_exception_detail_submit";
    public final static String TAG_TYPE = "tag_type";


    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_SUBMIT);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT);
    }


    /**
     * img must hold at least one picture with a path, because get(0) is read with no check. An
     * exception thrown while setting up the upload is caught, and the listener then gets no
     * callback at all. mid becomes pointId and trim becomes resolveResult in the second request.
     */
    public void submit(final int mid, List<PictureBean> img, final String trim, final HttpRequestListener<Object> listener) {
        try {
            // Only the first picture is sent; any further entries in img are ignored.
            File file = new File(img.get(0).getPath());
            OkHttpUtils.post().addFile("file", file.getName(), file)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/uploadFile")
                    .tag(TAG_SUBMIT)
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
                        // A null result from Gson for an empty body, or malformed JSON, lands in
                        // the catch and is reported as a network error.
                        ResultBean t = new GsonUtils().getGson().fromJson(json, ResultBean.class);
                        if (t.code == 0) {
                            // Chains the second request with the server-assigned filename; the
                            // listener hears of success only when that request completes.
                            uploadFile(t.filename, mid, trim, listener);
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
                    super.onBefore(request, id);
                    if (listener != null) listener.onPerExecute();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // This fires even when the upload succeeded and the second request is already
                    // queued, so onPostExecute here does not mean the whole submit has finished.
                    if (listener != null) listener.onPostExecute();

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Posts the resolution as a JSON body. For example, mid 12, trim "replaced fuse" and filename
     * f produce {"pointId":12,"resolveResult":"replaced fuse","resolvePic":f}.
     */
    private void uploadFile(String filename, int mid, String trim, final HttpRequestListener<Object> listener) {
        try {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("pointId", mid);
            object.put("resolveResult", trim);
            object.put("resolvePic", filename);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/dealWithUnusual")
                    .mediaType(MediaType.parse("application/json"))
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(object.toJSONString())
                    .tag(TAG_SUBMIT)
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    return response.body().string();
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    if (listener != null) listener.onNetworkError();
                }

                @Override
                public void onResponse(String json, int id) {
                    try {
                        ResultBean t = new GsonUtils().getGson().fromJson(json, ResultBean.class);
                        if (t.code == 0) {
                            // On success the listener gets the reply's msg as its result.
                            if (listener != null) listener.onResponseSuccess(t.code, t.msg);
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


}
