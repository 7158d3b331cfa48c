/*
 * Backs the form for submitting a repair work order or an advice. It loads the project list and
 * the order-type list, optionally uploads one picture, then posts the form content as JSON. Each
 * OkHttpUtils request carries the stored access token and reports through an HttpRequestListener:
 * code 0 means success, 401 goes to onTokenError and other codes to onResponseError. submitContent
 * chains two calls, because the fileName returned by the picture upload is fed into uploadFile,
 * which sends the content. submitPic is a separate Volley upload, and tags let cancelRequest stop
 * pending calls.
 */
package com.mellarex.zhongheper.model;

import android.text.TextUtils;
import android.util.Log;

import cn.memedai.volley.ByteParam;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.alibaba.fastjson.JSONObject;
import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.ResultBean2;
import com.mellarex.zhongheper.net.ResultBean;
import com.mellarex.zhongheper.utils.GsonUtils;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * The type values differ between methods. requestTypeList treats 2 as a work order, while
 * submitContent and uploadFile treat 0 as a work order; in each, every other value means advice.
 */
public class RepairPublishModel extends BaseModel {

    public static final String TAG_REQUEST_REGION_LIST = "request_region_list";
    public static final String TAG_REQUEST_TYPE_LIST = "request_type_list";
    /**
     * Both stages of submitContent, the picture upload and the content post, run under this one
     * tag, so a single cancel covers either stage.
     */
    public static final String TAG_SUBMIT_CONTENT = "submit_content";
    public static final String TAG_SUBMIT_PIC = "submit_pic";

    /**
     * 地点
     * @param listener
     */
    public void requestRegionList(final HttpRequestListener<Object> listener) {
        // Failures while building the request, such as reading the user bean or token, are only
        // printed here, and the listener is not notified.
        try {
            // Sends an empty projectName and passes the reply's data field on, untyped, as the
            // success result.
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.1:8100/smart-property/property/visitor/getProjectList")
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .addParams("projectName", "")
                    .tag(TAG_REQUEST_REGION_LIST)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (null != listener) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The body is parsed into ResultBean2, whose data field is handed
                                // to onResponseSuccess.
                                ResultBean2 resultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (resultBean.code == 0) {
                                    if (null != listener) {
                                        listener.onResponseSuccess(resultBean.code, resultBean.data);
                                    }
                                } else if (resultBean.code == 401){
                                    if (null != listener) {
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                // A body that Gson cannot map ends up here and is reported as a
                                // network error.
                                Log.d("sss", "sss");
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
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

    /**
     * 类型
     * @param type  2维修，其余为建议
     * @param listener
     */
    public void requestTypeList(int type, final HttpRequestListener<Object> listener) {
        // Same build-failure handling as requestRegionList: the trace is printed and no callback
        // is made.
        try {
            String api;
            // Only 2 selects the work-order type list; 0, 1 or any other value loads the advice
            // type list.
            if(type==2){
                api="http://203.0.113.1:8100/smart-property/property/workOrder/getOrderType";
            }else{
                api="http://203.0.113.1:8100/smart-property/property/AdviceOrder/getOrderType";
            }
            // Sends no query parameters. The result passed on is the reply's orderType field from
            // ResultBean2.
            OkHttpUtils
                    .get()
                    .url(api)
                    .tag(TAG_REQUEST_TYPE_LIST)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (null != listener) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ResultBean2 resultBean = new GsonUtils().getGson().fromJson(response, ResultBean2.class);
                                if (resultBean.code == 0) {
                                    if (null != listener) {
                                        listener.onResponseSuccess(resultBean.code, resultBean.orderType);
                                    }
                                } else if (resultBean.code == 401){
                                    if (null != listener) {
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                // Mapping failures are reported as network errors, as in the other
                                // callbacks.
                                Log.d("sss", "sss");
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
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

    /**
     * 先上传第一张图片（如有），再提交内容
     *
     * @param type  0维修，其余为建议
     */
    public void submitContent(List<PictureBean> imgs,final int type,final int regionId,final int typeId,final String content,final String advice, final HttpRequestListener<String> listener){
      // A picture is uploaded only when the list is non-null and non-empty and its first entry
      // exists with a non-empty path. Only that first picture is used and later entries are not
      // read. In every other case the content is posted straight away.
      if(null!=imgs&&imgs.size()>0&&null!=imgs.get(0)&&!TextUtils.isEmpty(imgs.get(0).getPath())){
            try {
                // The multipart part named file is sent under the file's last path segment as its
                // name.
                File file = new File(imgs.get(0).getPath());
                // Type 0 uploads to the work-order endpoint and any other value to the advice
                // endpoint, the same choice uploadFile makes for the content post.
                OkHttpUtils.post()
                        .addFile("file", file.getName(), file)
                        .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                        .url(type==0?"http://203.0.113.1:8100/smart-property/property/workOrder/uploadFile":"http://203.0.113.1:8100/smart-property/property/AdviceOrder/uploadFile")
                        .tag(TAG_SUBMIT_CONTENT)
                        .build()
                        .execute(new Callback<String>() {

                            @Override
                            public String parseNetworkResponse(Response response, int id) throws Exception {
                                // Logs the HTTP status code before the body is read.
                                Log.d("ssssaas",response.code()+"");
                                return response.body().string();
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    ResultBean resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                    // On code 0 the reply's fileName becomes the images value of
                                    // the content post. submitting is set before the chained
                                    // request starts, so this callback's onAfter leaves the
                                    // closing onPostExecute to the second request.
                                    if (resultBean.code == 0) {
                                        submitting = true;
                                        uploadFile(type,regionId,typeId,content,advice,resultBean.fileName,listener);
                                    } else if (resultBean.code == 401){
                                        // A 401 or any other non-zero code stops the chain, and no
                                        // content is posted.
                                        if (null != listener) {
                                            listener.onTokenError(resultBean.code, resultBean.msg);
                                        }
                                    } else {
                                        if (null != listener) {
                                            listener.onResponseError(resultBean.code, resultBean.msg);
                                        }
                                    }
                                } catch (Exception e) {
                                    if (null != listener) {
                                        listener.onNetworkError();
                                    }
                                }
                            }

                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                // onPerExecute fires here and again when the request started by
                                // uploadFile begins. A successful chain therefore gives the
                                // listener two onPerExecute calls and one onPostExecute.
                                if (null != listener) {
                                    listener.onPerExecute();
                                }
                            }

                            // Per-callback flag that stays false until the content post has been
                            // started. It is declared after its uses, which Java allows for fields
                            // of the anonymous class.
                            private boolean submitting;

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                // When submitting is true, the chained request supplies
                                // onPostExecute. After an error or a non-zero code the flag is
                                // still false, and this call closes the sequence.
                                if (null != listener && !submitting) {
                                    listener.onPostExecute();
                                }
                            }
                        });
            } catch (Exception e) {
                // Unlike the other methods here, a failure while building the upload request is
                // reported to the listener as a network error.
                e.printStackTrace();
                if (null != listener) {
                    listener.onNetworkError();
                }
            }
        }else {

            // No usable picture, so the content is posted directly with an empty string as the
            // images value.
            uploadFile(type,regionId,typeId,content,advice,"",listener);
        }

    }
    /**
     * Posts the form fields as a JSON body to the work-order or advice insert endpoint. It is
     * called either directly or after the picture upload succeeds.
     */
    private  void  uploadFile(int type,int regionId,int typeId,String content,String advice,String filename,final HttpRequestListener<String> listener){
        try {
            // Field mapping: content is sent as content, regionId as projectId, filename as images
            // (the uploaded name or an empty string), advice as requirement, and typeId as type.
            JSONObject object = new JSONObject();
            object.put("content", content);
            object.put("projectId", regionId);
            object.put("images", filename);
            object.put("requirement", advice);
            object.put("type", typeId);
            object.toJSONString();
            // Type 0 selects the work-order insert endpoint and any other value the advice one. It
            // shares TAG_SUBMIT_CONTENT with the upload stage.
            OkHttpUtils.postString()
                    .url(type==0?"http://203.0.113.1:8100/smart-property/property/workOrder/insertPropertyWorkOrder":"http://203.0.113.1:8100/smart-property/property/AdviceOrder/insertPropertyAdviceOrder")
                    .mediaType(MediaType.parse("application/json"))
                    .tag(TAG_SUBMIT_CONTENT)
                    .addHeader("token", AppInfo.getUserBean(AppApplication.getContext()).getAccessToken())
                    .content(object.toJSONString())
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (null != listener) {
                                listener.onNetworkError();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ResultBean resultBean = new GsonUtils().getGson().fromJson(response, ResultBean.class);
                                // Success hands the listener the server's msg string.
                                if (resultBean.code == 0) {
                                    if (null != listener) {
                                        listener.onResponseSuccess(resultBean.code, resultBean.msg);
                                    }
                                } else if (resultBean.code == 401){
                                    if (null != listener) {
                                        listener.onTokenError(resultBean.code, resultBean.msg);
                                    }
                                } else {
                                    if (null != listener) {
                                        listener.onResponseError(resultBean.code, resultBean.msg);
                                    }
                                }
                            } catch (Exception e) {
                                if (null != listener) {
                                    listener.onNetworkError();
                                }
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
            // Build failures here are only printed, and the listener is not notified.
            e.printStackTrace();
        }
    }

    /**
     *  提交图片
     */

    public void submitPic(final int type, int id, int number,String filePath, final HttpRequestListener<String> listener){
        // Sent as a POST through the Volley-based AppHttpRequest under TAG_SUBMIT_PIC, rather than
        // through OkHttpUtils.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/suggestion/upload", TAG_SUBMIT_PIC);
        request.setMethod(cn.memedai.volley.Request.Method.POST);
        // The image part is the byte array that CutHeadImgModel.getSmallBitmapByte returns for
        // filePath, labelled image/jpg.
        ByteParam byteParam = ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(filePath), "image/jpg");
        // type, id and number are sent as infoType, info and number next to the image part.
        request.addParam("infoType", type);
        request.addParam("info", id);
        request.addParam("number", number);
        request.addParam("image", byteParam);
        request.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                // The raw string reply is parsed here. A malformed body makes the constructor
                // throw JSONException, which leaves OnResponse as declared.
                org.json.JSONObject object = new org.json.JSONObject(response);
                // optInt gives 0 when code is absent, so a reply without a code field takes the
                // success path, which passes the msg text on.
                int code=object.optInt("code");
                String desc=object.optString("msg");
                if (code == 0) {
                    if (null != listener) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if(code==401){
                    if (null != listener) {
                        listener.onTokenError(code,desc);
                    }
                }else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }

            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        // Starts the request with executeByteRequest, the call used here for the request that
        // carries the ByteParam.
        request.executeByteRequest();
    }


    @Override
    public void cancelRequest() {
        // Every tag is cancelled in the Volley queue, and the three tags used with OkHttpUtils are
        // also cancelled there. TAG_SUBMIT_PIC is only used by the Volley request in submitPic.
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
        RequestManager.cancelAll(TAG_REQUEST_TYPE_LIST);
        RequestManager.cancelAll(TAG_SUBMIT_CONTENT);
        RequestManager.cancelAll(TAG_SUBMIT_PIC);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_REGION_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_REQUEST_TYPE_LIST);
        OkHttpUtils.getInstance().cancelTag(TAG_SUBMIT_CONTENT);
    }

}
