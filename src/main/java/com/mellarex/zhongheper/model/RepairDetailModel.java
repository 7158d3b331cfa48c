/*
 * Drives work orders (OrderType 0) and advice orders (any other OrderType) through OkHttpUtils. It
 * loads one order by id, loads a project's staff, uploads a photo and then posts a review, and
 * posts status changes that dispatch, transfer or refuse an order. Every request sends the stored
 * access token as a "token" header and picks its endpoint path from OrderType. Each reply is
 * parsed with Gson into ResultBean or ResultBean2: 0 goes to onResponseSuccess, 401 to
 * onTokenError, other codes to onResponseError, and transport errors and parse exceptions both go
 * to onNetworkError. recall chains two requests, and a flag holds back onPostExecute until the
 * second one ends.
 */
package com.mellarex.zhongheper.model;

import android.text.TextUtils;
import android.util.Log;

import cn.memedai.volley.toolbox.RequestManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;
import com.mellarex.zhongheper.model.bean.ResultBean2;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class RepairDetailModel extends BaseModel {
    /**
     * Each tag labels the OkHttpUtils requests of one operation so that cancelRequest can stop
     * them; TAG_RECALL covers both the photo upload and the review post that follows it.
     */
    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";
    public static final String TAG_RECALL = "tag_recall";
    public static final String TAG_ENG = "tag_eng";
    public static final String TAG_SEND = "tag_send";
    public static final String TAG_CHANGE = "tag_change";
    public static final String TAG_REFUSE = "tag_refuse";


    //工单类别：0:工单申请；1:建议申请
    public void requestDetail(final int id, final int OrderType, final HttpRequestListener<RepairListNewBean> listener) {
        // GETs one order by id; the reply holds a list, and only its first element reaches the
        // listener. An exception thrown while building or enqueuing the request is only printed,
        // and the listener then gets no callback at all.
        try {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/getPropertyWorkOrderById" : "property/AdviceOrder/getPropertyAdviceOrderById"))
                    .tag(TAG_REQUEST_DETAIL)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("id", "" + id)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {

                            // The raw body text goes to onResponse unparsed; parsing happens there
                            // so that a malformed reply lands in that method's catch.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure reports onNetworkError with no code or message.
                            if (listener != null) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Parsed against the raw ResultBean2 class; the order list inside
                                // it is converted to typed beans separately below.
                                ResultBean2<RepairListNewBean> repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (repairResultBean.error_code == 0) {

                                    if (listener != null) {

                                        // OrderType selects the field that holds the list: 0 reads
                                        // workOrdersById, any other value reads AdviceOrdersById.
                                        List<RepairListNewBean> repairListNewBean = GsonUtils.getInstants().GsonObjectToList2(OrderType == 0 ? repairResultBean.workOrdersById : repairResultBean.AdviceOrdersById, new TypeToken<List<RepairListNewBean>>() {
                                        }.getType());
                                        // An absent or empty list is reported through
                                        // onResponseError with error_code, which is 0 here, and
                                        // the text 空集合; the return keeps get(0) below from running
                                        // on an empty list.
                                        if (repairListNewBean == null || repairListNewBean.size() == 0) {
                                            if (listener != null) {
                                                listener.onResponseError(repairResultBean.error_code, "空集合");
                                                return;
                                            }
                                        }
                                        // Only the first order is returned, converted once more
                                        // through GsonToBean into a RepairListNewBean.
                                        listener.onResponseSuccess(repairResultBean.error_code, GsonUtils.getInstants().GsonToBean(repairListNewBean.get(0), RepairListNewBean.class));
                                    }
                                } else if (repairResultBean.error_code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(repairResultBean.error_code, repairResultBean.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(repairResultBean.error_code, repairResultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("ss", "sss");
                                // Any exception while reading the reply, such as a null field or a
                                // failed conversion, is reported as a network error, the same as a
                                // failed request.
                                if (listener != null) {
                                    listener.onNetworkError();
                                }
                            }
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            if (listener != null) {
                                // onPerExecute fires here, before the request goes out; onAfter
                                // below sends the matching onPostExecute.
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
     * Uses only the first picture. If it exists and has a non-empty path, the file is uploaded
     * first and the returned fileName is passed on to uploadFile. Otherwise uploadFile runs at
     * once with an empty file name. For example, a list whose single entry has an empty path takes
     * the else branch, and the review is posted with no upload.
     */
    public void recall(final int infoId, final int OrderType, final String info, List<PictureBean> pictureBeans, final HttpRequestListener<String> listener) {
        if (pictureBeans != null && pictureBeans.size() > 0 && pictureBeans.get(0) != null && !TextUtils.isEmpty(pictureBeans.get(0).getPath())) {
            try {
                // The multipart field is named file and carries the file's own name; the upload
                // endpoint also depends on OrderType.
                File file = new File(pictureBeans.get(0).getPath());
                OkHttpUtils
                        .post()
                        .addFile("file", file.getName(), file)
                        .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                        .url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/uploadFile" : "property/AdviceOrder/uploadFile"))
                        .tag(TAG_RECALL)
                        .build()
                        .execute(new Callback<String>() {

                            @Override
                            public String parseNetworkResponse(Response response, int id) throws Exception {
                                Log.d("ssssaas", response.code() + "");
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
                                    // Parsed as ResultBean, whose code decides the outcome and
                                    // whose fileName names the stored upload for the second
                                    // request.
                                    ResultBean repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                    if (repairResultBean.code == 0) {
                                        // submitting is set before chaining to uploadFile so that
                                        // this callback's onAfter skips onPostExecute. uploadFile
                                        // sends its own onPerExecute and then onPostExecute when
                                        // the second request ends, so the caller sees a single
                                        // close for the whole chain.
                                        submitting = true;
                                        uploadFile(infoId, OrderType, info, repairResultBean.fileName, listener);

                                    } else if (repairResultBean.code == 401) {
                                        if (listener != null) {
                                            listener.onTokenError(repairResultBean.code, repairResultBean.msg);
                                        }
                                    } else {
                                        if (listener != null) {
                                            // On a failed upload the chain stops here, and the
                                            // review is never posted.
                                            listener.onResponseError(repairResultBean.code, repairResultBean.msg);
                                        }
                                    }
                                } catch (Exception e) {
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

                            // A field of this anonymous callback, false until the upload succeeds;
                            // only onAfter reads it.
                            private boolean submitting;

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                // When the upload fails or errors, submitting stays false, so
                                // onPostExecute fires here and closes the call.
                                if (listener != null && !submitting) {
                                    listener.onPostExecute();
                                }
                            }
                        });

            } catch (Exception e) {

            }
        } else {
            // With no usable picture, resolveImages is sent as an empty string.
            uploadFile(infoId, OrderType, info, "", listener);
        }
    }

    /**
     * Posts a JSON body to the update endpoint chosen by OrderType, tagged TAG_RECALL. For
     * example, OrderType 0, id 7, info "done" and fileName "" send id 7, review "done" and an
     * empty resolveImages, with no status field.
     */
    private void uploadFile(final int id, final int OrderType, String info, String fileName, final HttpRequestListener<String> listener) {
        try {

            // Built with fastjson's JSONObject and sent as a string body by toJSONString, with the
            // media type set to application/json.
            JSONObject object = new JSONObject();
            // status 1 is added only when OrderType is exactly 1; any other non-zero type still
            // uses the advice endpoint but sends no status.
            if(OrderType==1){
                object.put("status", 1
                );
            }
                object.put("id", id
            );
            object.put("review", info
            );
            object.put("resolveImages", fileName
            );
            OkHttpUtils.postString().tag(TAG_RECALL).url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/updatePropertyWorkOrder" : "property/AdviceOrder/updatePropertyAdviceOrder")).mediaType(MediaType.parse("application/json")).addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken()).content(object.toJSONString()).build().execute(new Callback<String>() {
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
                        ResultBean repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                        // Success passes the server's msg as the String result.
                        if (repairResultBean.code == 0) {

                            if (listener != null) {
                                listener.onResponseSuccess(repairResultBean.code, repairResultBean.msg);
                            }
                        } else if (repairResultBean.code == 401) {
                            if (listener != null) {
                                listener.onTokenError(repairResultBean.code, repairResultBean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(repairResultBean.code, repairResultBean.msg);
                            }
                        }
                    } catch (Exception e) {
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
     * Loads the staff of a project. projectId arrives as text that may hold a decimal, so it is
     * parsed as a Double and truncated to an int: "12.0" becomes 12, and null or empty becomes 0.
     * On success the listener receives propertyProjectStaff as a plain Object.
     */
    public void requestEng(final int OrderType, String projectId, final HttpRequestListener<Object> listener) {
        try {
            // A non-numeric projectId makes Double.valueOf throw a NumberFormatException here,
            // which the outer catch only prints, so no request is sent and no callback runs.
            Double d = TextUtils.isEmpty(projectId) ? Double.valueOf(0) : Double.valueOf(projectId);
            int projectId1 = d.intValue();
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10:8100/smart-property/property/ProjectStaff/getPropertyProjectStaff")
                    .tag(TAG_ENG)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectId", TextUtils.isEmpty(projectId) ? "0" : "" + (Double.valueOf(projectId).intValue()))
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
                                ResultBean2 repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                // error_code selects the branch, but the success call passes the
                                // code field as its status argument.
                                if (repairResultBean.error_code == 0) {

                                    if (listener != null) {
                                        listener.onResponseSuccess(repairResultBean.code, repairResultBean.propertyProjectStaff);
                                    }
                                } else if (repairResultBean.error_code == 401) {
                                    if (listener != null) {
                                        listener.onTokenError(repairResultBean.error_code, repairResultBean.msg);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onResponseError(repairResultBean.error_code, repairResultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                Log.d("ss", "sss");
                                if (listener != null) {
                                    // A reply that fails to parse is reported as a network error.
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
     * Posts status index, resolverId who and the order id to the update endpoint for the order
     * type, tagged TAG_SEND; who goes into the JSON as a number.
     */
    public void send(final int index, final int id, final int OrderType, final int who, final HttpRequestListener<String> listener) {
        try {

            JSONObject object = new JSONObject();
            object.put("status", index
            );
            object.put("resolverId", who
            );
            object.put("id", id
            );
            OkHttpUtils.postString().tag(TAG_SEND).mediaType(MediaType.parse("application/json")).url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/updatePropertyWorkOrder" : "property/AdviceOrder/updatePropertyAdviceOrder")).addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken()).content(object.toJSONString()).build().execute(new Callback<String>() {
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
                        ResultBean2 repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                        // Here the branch is chosen by ResultBean2.code, while change and refuse
                        // read error_code.
                        if (repairResultBean.code == 0) {

                            if (listener != null) {
                                listener.onResponseSuccess(repairResultBean.error_code, repairResultBean.msg);
                            }
                        } else if (repairResultBean.code == 401) {
                            if (listener != null) {
                                listener.onTokenError(repairResultBean.code, repairResultBean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(repairResultBean.code, repairResultBean.msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("ss", "sss");
                        if (listener != null) {
                            // A parse failure of the reply is reported as a network error.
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
     * Posts status index and the order id like send does, but resolverId is the current user's id
     * read from AppInfo, tagged TAG_CHANGE.
     */
    public void change(final int index, final int id, final int OrderType, int who, final HttpRequestListener<String> listener) {
        try {

            JSONObject object = new JSONObject();
            object.put("status", index
            );
            // Concatenating with an empty string turns the user id into text, so it is quoted in
            // the JSON, unlike the numeric resolverId in send.
            object.put("resolverId", "" + AppInfo.getUserBean(AppApplication.getContext()).getUserId()
            );
            object.put("id", id
            );
            OkHttpUtils.postString().tag(TAG_CHANGE).mediaType(MediaType.parse("application/json")).url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/updatePropertyWorkOrder" : "property/AdviceOrder/updatePropertyAdviceOrder")).addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken()).content(object.toJSONString()).build().execute(new Callback<String>() {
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
                        ResultBean2 repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                        // Success passes msg as the String result; 401 and other codes follow the
                        // same split as the other methods.
                        if (repairResultBean.error_code == 0) {

                            if (listener != null) {
                                listener.onResponseSuccess(repairResultBean.error_code, repairResultBean.msg);
                            }
                        } else if (repairResultBean.error_code == 401) {
                            if (listener != null) {
                                listener.onTokenError(repairResultBean.error_code, repairResultBean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(repairResultBean.error_code, repairResultBean.msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("ss", "sss");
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
     * Posts status 0, an empty resolverId and s as refuseReason for the given order id, tagged
     * TAG_REFUSE.
     */
    public void refuse(final int id, final int OrderType, final String s, final HttpRequestListener<String> listener) {
        try {

            JSONObject object = new JSONObject();
            object.put("status", 0
            );
            // resolverId is sent as an empty string rather than left out, so the body always
            // carries that key.
            object.put("resolverId", ""
            );
            object.put("id", id
            );
            object.put("refuseReason", s);
            OkHttpUtils.postString().tag(TAG_REFUSE).mediaType(MediaType.parse("application/json")).url("http://203.0.113.10:8100/smart-property/" + (OrderType == 0 ? "property/workOrder/updatePropertyWorkOrder" : "property/AdviceOrder/updatePropertyAdviceOrder")).addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken()).content(object.toJSONString()).build().execute(new Callback<String>() {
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

                        // Parsed as the raw ResultBean2, and error_code decides the outcome.
                        ResultBean2 repairResultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                        if (repairResultBean.error_code == 0) {

                            if (listener != null) {
                                listener.onResponseSuccess(repairResultBean.error_code, repairResultBean.msg);
                            }
                        } else if (repairResultBean.error_code == 401) {
                            if (listener != null) {
                                listener.onTokenError(repairResultBean.error_code, repairResultBean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResponseError(repairResultBean.error_code, repairResultBean.msg);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("ss", "sss");
                        // A parse failure is reported as a network error.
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
                    // onPostExecute closes the onPerExecute sent from onBefore.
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
     * Cancels all six tags in both the volley RequestManager and OkHttpUtils, which covers every
     * request this class starts, including both steps of recall under TAG_RECALL.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_RECALL);
        RequestManager.cancelAll(TAG_ENG);
        RequestManager.cancelAll(TAG_SEND);
        RequestManager.cancelAll(TAG_CHANGE);
        RequestManager.cancelAll(TAG_REFUSE);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_DETAIL);
        OkHttpUtils.getInstance().cancelTag(TAG_RECALL);
        OkHttpUtils.getInstance().cancelTag(TAG_ENG);
        OkHttpUtils.getInstance().cancelTag(TAG_SEND);
        OkHttpUtils.getInstance().cancelTag(TAG_CHANGE);
        OkHttpUtils.getInstance().cancelTag(TAG_REFUSE);
    }
}
