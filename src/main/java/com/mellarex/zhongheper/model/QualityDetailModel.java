/*
 * Sends the quality and device inspection requests and reports each reply to a
 * HttpRequestListener. The quality and device detail, picture and content calls use the
 * Volley-based AppHttpRequest. The environment submission uses OkHttpUtils: submitNew may upload
 * one picture first, then hands the returned filename to uploadFile, which posts the record as
 * JSON. Replies are sorted by their code field: 0 is success, 401 goes to onTokenError and any
 * other value to onResponseError, while transport failures go to onNetworkError. Each request
 * carries one of the TAG constants, and cancelRequest uses those tags to drop pending calls in
 * both libraries.
 */
package com.mellarex.zhongheper.model;

import android.text.TextUtils;
import android.util.Log;

import cn.memedai.volley.ByteParam;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.QualityDetailBean;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.utils.StringUtil;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method builds one request, attaches a listener adapter and starts it, so the methods
 * hold no state between calls apart from the request tags.
 */
public class QualityDetailModel extends BaseModel{

    /**
     * Request tags. cancelRequest cancels by these names, so a new request type needs its own tag
     * there as well.
     */
    public static final String TAG_REQUEST_QUALITY_DETAIL = "tag_request_quality_detail";

    public static final String TAG_SUBMIT_QUALITY_PIC = "tag_submit_quality_pic";

    public static final String TAG_SUBMIT_QUALITY_CONTENT = "tag_submit_quality_content";

    public static final String TAG_REQUEST_DEVICE_DETAIL = "tag_request_device_detail";

    public static final String TAG_SUBMIT_DEVICE_PIC = "tag_submit_device_pic";

    public static final String TAG_SUBMIT_DEVICE_CONTENT = "tag_submit_device_content";

    public void requestQualityDetail(int qualityId, final HttpRequestListener<QualityDetailBean> listener) {

    }

    /**
     * Posts one picture as a multipart byte request carrying the quality id and the picture's
     * number, and reports the server's msg on success.
     */
    public void submitQualityPic(int qualityId, int num, String filePath, final HttpRequestListener<String> listener) {

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/quality/picture" , TAG_SUBMIT_QUALITY_PIC);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        ByteParam byteParam;
        // The bytes come from CutHeadImgModel.getSmallBitmapByte for the file at filePath and are
        // labelled image/jpg whatever the source format.
        byteParam = ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(filePath),"image/jpg");
        // The form field names quality, number and image must match what the picture endpoint
        // reads.
        request.addParam("quality", qualityId);
        request.addParam("number", num);
        request.addParam("image", byteParam);
        // The listener is typed String because the byte request hands back the raw body text
        // rather than a parsed object.
        request.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                // The body is parsed here, so a reply that is not JSON throws JSONException out of
                // OnResponse and no listener callback is made for it.
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when code is absent or not numeric, so a reply with no code
                // falls into the success branch.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // On success the listener gets the server's msg text as its result, because this
                // endpoint returns no data to pass on.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, msg);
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
        // A byte request is needed so the ByteParam image travels in the body. The content calls
        // below use executeJsonObjectRequest and receive an already parsed JSONObject.
        request.executeByteRequest();

    }


    /**
     * Posts the written result of a quality inspection: status goes out as inspectionIndex and
     * remark as inspectionAdvice.
     */
    public void submitQualityContent(String content, int qualityId, String status, int score, String remark,final HttpRequestListener<String>
            listener) {

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/quality/newPublish" , TAG_SUBMIT_QUALITY_CONTENT);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        request.addParam("qualityId", qualityId);
        request.addParam("inspectionIndex", status);
        request.addParam("score", score);
        request.addParam("inspectionAdvice", remark);
        // The file field is sent only when content is non-empty by StringUtil.isNull, so a result
        // without an attachment omits the field entirely.
        if (!StringUtil.isNull(content)){
            request.addParam("file", content);
        }
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            // Unlike the picture upload, the JSON object request delivers the reply already
            // parsed, so no JSONObject is built here.
            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, msg);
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


    /**
     * Loads one device inspection. The order argument is sent as deviceInspectionId, and on code 0
     * the nested record is copied into a QualityDetailBean.
     */
    public void requestDeviceDetail(int order, final HttpRequestListener<QualityDetailBean> listener){

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/device/info" , TAG_REQUEST_DEVICE_DETAIL);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        request.addParam("deviceInspectionId", order);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String msg = response.optString("msg");
                if (code == 0) {
                    // The detail fields sit one level down, under deviceInspectionInfo, not at the
                    // top of the reply.
                    JSONObject jsonObject = response.optJSONObject("deviceInspectionInfo");
                    QualityDetailBean bean = new QualityDetailBean();
                    // Server names differ from the bean's: inspectionAddress fills location,
                    // period fills time, deviceTypeName fills type, and mobile goes into
                    // setUserPone.
                    bean.setTitle(jsonObject.optString("inspectionTitle"));
                    bean.setBuilding(jsonObject.optString("buildingInfo"));
                    bean.setLocation(jsonObject.optString("inspectionAddress"));
                    bean.setTime(jsonObject.optString("period"));
                    bean.setType(jsonObject.optString("deviceTypeName"));
                    bean.setName(jsonObject.optString("deviceName"));
                    // inspectionTarget is stored as the raw string, so any parsing of its contents
                    // is left to whoever reads getJsonString.
                    bean.setJsonString(jsonObject.optString("inspectionTarget"));
                    bean.setUserName(jsonObject.optString("userName"));
                    bean.setUserPone(jsonObject.optString("mobile"));
                    bean.setRegion(jsonObject.optString(""));
                    if (listener != null) {
                        // Unlike the submit calls, success passes the built bean rather than msg.
                        listener.onResponseSuccess(code, bean);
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

    /**
     * Same flow as submitQualityPic, but it targets the device picture endpoint under
     * TAG_SUBMIT_DEVICE_PIC. The id still goes out in the field named quality.
     */
    public void submitDevicePic(int qualityId, int num, String filePath, final HttpRequestListener<String> listener){

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/device/picture" , TAG_SUBMIT_DEVICE_PIC);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        ByteParam byteParam;
        byteParam = ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(filePath),"image/jpg");
        request.addParam("quality", qualityId);
        request.addParam("number", num);
        request.addParam("image", byteParam);
        request.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                // Parsed by hand for the same reason as in submitQualityPic: the byte request
                // returns plain text.
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, msg);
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
        request.executeByteRequest();

    }

    /**
     * Posts the written result of a device inspection: qualityId goes out as deviceInspectionId,
     * status as inspectionTarget and remark as deviceAdvice. No file field is sent.
     */
    public void submitDeviceContent(int qualityId, String status, int score, String remark,final HttpRequestListener<String>
            listener) {

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/device/message" , TAG_SUBMIT_DEVICE_CONTENT);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        request.addParam("deviceInspectionId", qualityId);
        request.addParam("inspectionTarget", status);
        request.addParam("score", score);
        request.addParam("deviceAdvice", remark);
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
                    if (listener != null) {
                        listener.onResponseSuccess(code, msg);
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
        RequestManager.cancelAll(TAG_REQUEST_QUALITY_DETAIL);
        RequestManager.cancelAll(TAG_SUBMIT_QUALITY_PIC);
        RequestManager.cancelAll(TAG_SUBMIT_QUALITY_CONTENT);
        RequestManager.cancelAll(TAG_REQUEST_DEVICE_DETAIL);
        RequestManager.cancelAll(TAG_SUBMIT_DEVICE_PIC);
        RequestManager.cancelAll(TAG_SUBMIT_DEVICE_CONTENT);
        // submitNew's picture upload and uploadFile's post are OkHttp calls tagged with these two
        // names, and RequestManager only reaches the Volley queue, so they need OkHttpUtils' own
        // cancel.
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT_QUALITY_PIC);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT_QUALITY_CONTENT);



    }

    /**
     * Submits an environment inspection record. Only the first entry of mList is ever uploaded,
     * and only when its path is non-empty. The upload's returned filename, or an empty one when
     * there is no picture, is then passed to uploadFile together with the other arguments.
     */
    public void submitNew( int idd,
                          int id1,
                          List<PictureBean> mList,
                          int mScore,
                          String userId,
                          String toString,
                           ArrayList<Integer> selId, final HttpRequestListener<String> listener) {


        // Upload the first picture, if any, before submitting the details
        if (mList!=null&&mList.size()>0&&mList.get(0)!=null&&!TextUtils.isEmpty(mList.get(0).getPath())){
            // Any exception thrown while building or starting the upload is reported to the
            // listener as onNetworkError.
            try {
                File file = new File(mList.get(0).getPath());


                // A multipart POST with the picture under the form field file and the stored
                // user's access token in the token header, tagged so cancelRequest can drop it.
                OkHttpUtils.post()


                        .addFile("file",file.getName(),file)

                        .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                        .url("http://203.0.113.1:8100/smart-property/property/environment/uploadFile")
                        .tag(TAG_SUBMIT_QUALITY_PIC)
                        .build().execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        Log.d("ssssaas",""+response.code());
                        // The body read here as a string is the value onResponse receives.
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

                            // On success the ResultBean's filename is the server-side name that
                            // uploadFile sends as pic.
                            ResultBean resultBean = new GsonUtils()
                                    .getGson().fromJson(response, ResultBean.class);

                            // submitting is set before chaining so that this callback's onAfter
                            // skips onPostExecute. The listener then gets onPerExecute from each
                            // of the two requests but onPostExecute only once, from uploadFile's
                            // onAfter.
                            if (resultBean.code == 0) {
                                submitting = true;
                                uploadFile(idd,
                                        id1,
                                        mScore,
                                        userId,
                                        toString,
                                        resultBean.filename,selId,listener);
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

                    // Belongs to this anonymous callback only and starts false, so a failed or
                    // rejected upload still lets onAfter close the listener.
                    private boolean submitting;

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (listener != null && !submitting) {
                            listener.onPostExecute();
                        }
                    }
                });
            } catch (Exception e) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

        }else {
            // With no usable picture, the record is posted straight away with an empty pic value.
            uploadFile(idd,
                    id1,
                    mScore,
                    userId,
                    toString,
                    "",selId,listener);
        }
    }

    /**
     * Posts the inspection record as a JSON body with the token header, tagged
     * TAG_SUBMIT_QUALITY_CONTENT. Its onBefore and onAfter pair with the listener calls made in
     * submitNew.
     */
    private void uploadFile(int idd, int id1, int mScore, String userId, String toString, String filename,
                            ArrayList<Integer> selId,
                            final HttpRequestListener<String> listener) {



        try {
            ArrayList<Integer> integers = new ArrayList<>();
            integers.add(1);
            // Field mapping: idd becomes inspectionId, id1 becomes pointId, filename becomes pic,
            // mScore becomes score, userId becomes people, toString becomes advisement and selId
            // becomes modelDetailIdList. For example, idd 5, id1 12 and mScore 80 give
            // inspectionId 5, pointId 12 and score 80.
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("inspectionId",idd);
            object.put("pointId",id1);
            object.put("pic",filename);
            object.put("score",mScore);
            // Concatenating with an empty string makes people a JSON string even though the other
            // ids are numbers.
            object.put("people",""+userId);
            object.put("advisement",toString);
            // The selId list is placed in the object as is and serialized by fastjson as a JSON
            // array of integers.
            object.put("modelDetailIdList", selId);
            OkHttpUtils.postString()      .url("http://203.0.113.1:8100/smart-property/property/environment/insertEnvironmentalDetails")
                    .mediaType(MediaType.parse("application/json"))
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(object.toJSONString())
                    .tag(TAG_SUBMIT_QUALITY_CONTENT)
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

                        // The final step of submitNew reports success with the server's msg, as
                        // the Volley submit calls do.
                        if (resultBean.code == 0) {
                            if (listener != null) {
                                listener.onResponseSuccess(resultBean.code, resultBean.msg);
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
                    // This is where the listener's onPostExecute arrives for a submitNew that went
                    // through the picture upload, because that upload's own onAfter skipped it.
                    if (listener != null) {
                        listener.onPostExecute();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
