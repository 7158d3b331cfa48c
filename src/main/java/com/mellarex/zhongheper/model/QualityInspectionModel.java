/*
 * Fetches the quality inspection list in one parameterless Volley POST. Each entry of
 * qualityInspectionList is turned into a QualityExamineListBean, and the reply is routed to the
 * HttpRequestListener by its code field. cancelRequest drops the call by TAG_QUINS_LIST.
 */
package com.mellarex.zhongheper.model;

import android.util.Log;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityInspectionModel extends BaseModel{

    public static final String TAG_QUINS_LIST = "tag_quins_list";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_QUINS_LIST);
    }

    /**
     * The list is not paged, so one call returns every entry the server sends.
     */
    public void requestQualityList( final HttpRequestListener<List<QualityExamineListBean>> listener){

        final AppHttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/quality/show", TAG_QUINS_LIST);
        request.setMethod(Request.Method.POST);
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
                    JSONArray jsonArray = jsonObject.optJSONArray("qualityInspectionList");
                    // A missing array is replaced by an empty one, so the caller gets success with
                    // an empty list rather than an exception.
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    Log.d("sasasa",jsonArray.toString());
                List<QualityExamineListBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i ++){
                    // An element that is not an object makes getJSONObject throw, and the
                    // JSONException leaves OnResponse without calling the listener.
                    JSONObject object = jsonArray.getJSONObject(i);
                    QualityExamineListBean bean = new QualityExamineListBean();
                    // Key names differ from the device list: qualityId, qualityTitle, address,
                    // equipmentName and inspectionTimeStr fill the same bean fields.
                    bean.setId(object.optInt("qualityId"));
                    bean.setTitle(object.optString("qualityTitle"));
                    bean.setAddress(object.optString("address"));
                    bean.setName(object.optString("equipmentName"));
                    bean.setStatus(object.optBoolean("status"));
                    bean.setCreateTime(object.optString("createTimeStr"));
                    bean.setInspectionTime(object.optString("inspectionTimeStr"));
                    // Type name is set blank because these entries carry no type field. No QR code
                    // is set here.
                    bean.setTypeName("");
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

}
