/*
 * Submits an equipment inspection result in up to two chained OkHttp requests. If the first
 * picture has a path, that file is uploaded as multipart. On code 0, the filename the server
 * returns goes into a JSON record that is posted to the inspection-details endpoint. Without a
 * usable picture, the JSON record is posted at once with an empty pic. Both requests share
 * TAG_SUBMIT_DATA, so cancelRequest stops whichever one is in flight. The listener sees
 * onPerExecute once per request.
 */
package com.mellarex.zhongheper.model;

import android.text.TextUtils;
import android.util.Log;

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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class NewEquipmentSubmitModel extends BaseModel {

    /**
     * The only tag used in this class; cancelRequest cancels it, which covers both the upload and
     * the JSON post.
     */
    public static final String TAG_SUBMIT_DATA = "tag_new_equipment_submit_data";

    @Override
    public void cancelRequest() {
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT_DATA);
    }

    /**
     * idd becomes onSitePointId in the posted record. Only the first entry of mList is ever
     * uploaded, and later pictures are ignored.
     */
    public void submitallData(final int idd, final int onSiteMissionId, List<PictureBean> mList, final int mScore, final String userName,
                              final String advisement, final int condition, final ArrayList<Integer> detailIdList, final HttpRequestListener<Object> listener) {
        // The upload is skipped, and the record is sent with pic "", when the list is null or
        // empty, when its first entry is null, or when that entry's path is empty.
        if (mList != null && mList.size() > 0 && mList.get(0) != null && !TextUtils.isEmpty(mList.get(0).getPath())) {
            try {
                // The file is built straight from the stored path; this method does not check that
                // it exists before it is added to the multipart body.
                File file = new File(mList.get(0).getPath());
                OkHttpUtils.post().addFile("file", file.getName(), file)
                        .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                        .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/uploadFile")
                        .tag(TAG_SUBMIT_DATA)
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
                            ResultBean t = new GsonUtils().getGson().fromJson(json, ResultBean.class);
                            if (t.code == 0) {
                                // Marks that the second request has been started, so the onAfter
                                // below does not report onPostExecute for the upload. This relies
                                // on onAfter running after onResponse; the JSON post's own onAfter
                                // then closes the sequence.
                                submitting = true;
                                // Chains the record post and passes along the filename the server
                                // assigned to the uploaded picture.
                                uploadFile(idd, onSiteMissionId, mScore, userName, advisement, condition, t.filename, detailIdList, listener);
                            } else if (t.code == 401) {
                                if (listener != null) listener.onTokenError(t.code, t.msg);
                            } else {
                                // A failed upload ends the sequence here, and no record is posted.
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

                    // Each upload gets its own callback instance, so this flag resets to false for
                    // every new submitallData call.
                    private boolean submitting;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // After an upload error, a token error or a parse failure, submitting
                        // stays false and the listener gets onPostExecute here.
                        if (listener != null && !submitting) listener.onPostExecute();

                    }
                });
            } catch (Exception e) {

            }
        } else {
            // This path makes a single request, so the listener sees just one
            // onPerExecute/onPostExecute pair.
            uploadFile(idd, onSiteMissionId, mScore,  userName, advisement, condition, "", detailIdList, listener);
        }


    }

    /**
     * Builds and posts the inspection record as JSON. The file parameter is the server-side
     * filename, not a local file. For example, id 5, onSiteMissionId 3 and score 80 give
     * onSitePointId 5, onSiteMissionId 3 and score 80 in the body. The detail id list is
     * serialized as a JSON array.
     */
    private void uploadFile(int id, int onSiteMissionId, int mScore, String userName, String advisement, int condition, String file, ArrayList<Integer> detailIdList, final HttpRequestListener<Object> listener) {
        try {
            ArrayList<Integer> filess=new ArrayList<>();
            filess.add(1);
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("onSiteMissionId", onSiteMissionId);
            object.put("onSitePointId", id);
            object.put("pic", file);
            object.put("score", mScore);
            // Concatenating with "" turns a null userName into the text "null" instead of omitting
            // the key.
            object.put("people", userName + "");
            object.put("condition", condition);
            object.put("advisement", advisement);
            object.put("modelDetailIdList", detailIdList);

            // The record goes as a raw application/json body carrying the user's token header,
            // under the same tag as the upload.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:8100/smart-property/property/deviceInspection/insertDeviceTargetModelDetails")
                    .mediaType(MediaType.parse("application/json"))
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(object.toJSONString())
                    .tag(TAG_SUBMIT_DATA)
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
