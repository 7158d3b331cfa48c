/*
 * Loads one owner's profile and hands it to the caller's listener as a bean of display-ready
 * strings. requestDetail posts the given id as "ownerId" under TAG_REQUEST_DETAIL and relays each
 * request stage to the listener when one is given. With code 0 the "ownerInfo" object is read and
 * unit words are appended to the building, unit, door and area values; code 401 goes to
 * onTokenError and other codes to onResponseError with "msg". cancelRequest drops requests
 * carrying the tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.UserCenterDetailBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterDetailModel extends BaseModel{

    public final static String TAG_REQUEST_DETAIL = "tag_user_center_detail_request_detail";

    public void requestDetail(int id, HttpRequestListener<UserCenterDetailBean> listener) {
        String url = "http://203.0.113.10:8100/smart-property/owner/show";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_REQUEST_DETAIL);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("ownerId", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A reply without a numeric "code" reads as 0 and is handled as success.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONObject object = response.optJSONObject("ownerInfo");
                    UserCenterDetailBean bean = new UserCenterDetailBean();
                    bean.setId(object.optInt("ownId"));
                    bean.setAvatar(object.optString("avatar"));
                    bean.setName(object.optString("userName"));
                    bean.setPhone(object.optString("mobile"));
                    bean.setSex(object.optString("sex"));
                    bean.setIdCard(object.optString("idcard"));
                    // The suffixes make display text: a buildingInfo of "3" becomes "3栋"; an
                    // absent key leaves only the suffix, since optString returns an empty string.
                    bean.setBuildNo(object.optString("buildingInfo") + "栋");
                    bean.setUnitNo(object.optString("locationNum") + "单元");
                    bean.setDoorNo(object.optString("houseNum") + "室");
                    bean.setHouse(object.optString("houseType"));
                    // optDouble returns a double, so an area of 90 is shown as "90.0平方米" and 89.5
                    // as "89.5平方米"; an absent or non-numeric value becomes "NaN平方米".
                    bean.setArea(object.optDouble("buildingArea") + "平方米");
                    // The fee area comes from the separate "area" key, not from "buildingArea".
                    bean.setFeeArea(object.optDouble("area") + "平方米");

                    if (listener != null)
                        listener.onResponseSuccess(code, bean);
                } else if (code == 401) {
                    if (listener != null)
                        listener.onTokenError(code, desc);
                } else {
                    if (listener != null)
                        listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null)
                    listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
                if (listener != null)
                    listener.onPostExecute();
            }
        });
        httpRequest.executeJsonObjectRequest();
    }


    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
    }
}
