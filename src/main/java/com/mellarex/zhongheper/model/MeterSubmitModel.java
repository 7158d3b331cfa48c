/*
 * Handles meter reading for water, electricity and gas. requestInfo looks up a meter by its
 * scanned code and returns owner and last-reading details. submit posts a new reading together
 * with a photo as a multipart byte request. Both methods map the server's "code" to the listener
 * as success (0), token error (401) or response error (anything else), and report transport
 * failures as network errors. cancelRequest cancels both tags.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.ByteParam;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.MeterBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水电气提交
 * 
 */

public class MeterSubmitModel extends BaseModel {
    /**
     * These two tags let cancelRequest drop a pending lookup and a pending submission
     * independently of other models.
     */
    public static final String TAG_REQUEST_INFO = "tag_request_info";
    public static final String TAG_SUBMIT = "tag_meter_submit_submit";

    /**
     * 获取设表具信息
     * @param nfcCode
     * @param listener
     */
    public void requestInfo(String nfcCode, final HttpRequestListener<MeterBean> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/meter/show", TAG_REQUEST_INFO);
        request.setMethod(Request.Method.POST);
        // The scanned NFC code is sent under the server's "snCode" key.
        request.addParam("snCode", nfcCode);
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
                String desc = response.optString("msg");
                if (code == 0) {
                    MeterBean meterBean = new MeterBean();
                    // Unlike optJSONObject, getJSONObject throws JSONException if either key is
                    // missing or not an object. The exception leaves OnResponse through its throws
                    // clause, so no outcome callback from this method runs.
                    JSONObject objectOwn = response.getJSONObject("ownerMeterInfo");
                    JSONObject objectMeter = response.getJSONObject("meter");
                    if(objectOwn != null && objectMeter != null){
                        // Owner, phone and address fields come from "ownerMeterInfo". Meter type,
                        // last reader, last reading ("swot") and last reading time come from
                        // "meter".
                        meterBean.setName(objectOwn.optString("owner"));
                        meterBean.setPhone(objectOwn.optString("mobile"));
                        meterBean.setBuilding(objectOwn.optString("buildingNum"));
                        meterBean.setUnit(objectOwn.optString("locationNum"));
                        meterBean.setDoor(objectOwn.optString("houseNum"));
                        meterBean.setType(objectMeter.optInt("type"));
                        meterBean.setLastName(objectMeter.optString("meterReader"));
                        meterBean.setLastNo(objectMeter.optString("swot"));
                        meterBean.setLastTime(objectMeter.optString("dateLineStr"));

                        if (listener != null) {
                            listener.onResponseSuccess(code, meterBean);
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
        request.executeJsonObjectRequest();
    }

    /**
     * 水电气提交
     * @param type  提交类型
     * @param nfcCode 表具编号
     * @param name  抄表人姓名
     * @param lastNo 抄表度数
     * @param photoUrl 表照片路径
     * @param remark 备注
     * @param listener
     */
    public void submit(int type, String nfcCode, String name, String lastNo, String photoUrl, String remark, final HttpRequestListener<String> listener) {
        // Sends the reading as a multipart request that includes a compressed photo.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/meter/commit", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // type selects which meter kind is being committed, and lastNo is the reading value, sent
        // as text under "meterNumber".
        request.addParam("commitType", type);
        request.addParam("snCode", nfcCode);
        request.addParam("meterReader", name);
        request.addParam("meterNumber", lastNo);
        request.addParam("remark", remark);
        // The photo at photoUrl is reduced to bytes by CutHeadImgModel.getSmallBitmapByte and
        // attached under "img" with the MIME type "image/jpg".
        ByteParam byteParam = ByteParam.createByteParam(CutHeadImgModel.getSmallBitmapByte(photoUrl),"image/jpg");
        request.addParam("img", byteParam);

        // The listener is typed String because a byte request delivers the raw response body,
        // which then has to be parsed here.
        request.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {

                // new JSONObject throws JSONException if the body is not valid JSON, so no outcome
                // callback runs for a non-JSON reply.
                JSONObject result = new JSONObject(response);

                int code = result.optInt("code");
                String desc = result.optString("msg");
                if (code == 0) {
                    if (listener != null) {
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
        // A byte request is needed here, rather than a JSON-object request, so the binary image
        // parameter can be carried alongside the text fields.
        request.executeByteRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancels both the meter lookup and any photo upload still in flight.
        RequestManager.cancelAll(TAG_REQUEST_INFO);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
