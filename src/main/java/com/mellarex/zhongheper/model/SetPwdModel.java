/*
 * Sends a password change as a POST with the new and old passwords. On a success code it first
 * writes the new password into the locally stored user record and then tells the listener.
 * Response codes split three ways: 0 is success, 401 goes to onTokenError and any other code goes
 * to onResponseError, while transport failures go to onNetworkError. The pre- and post-execute
 * hooks are passed straight through, and each call on the listener is skipped when it is null.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.UserBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 修改登录密码Model
 */

public class SetPwdModel extends BaseModel {

    /**
     * Tag attached to each password request so that cancelRequest can drop them as a group.
     */
    public static final String TAG_SUBMIT_PWD = "tag_submit_pwd";
    /**
     * 修改登录密码
     *
     * @param pwd      密码
     * @param oldpsw   旧密码
     */
    public void submitPwd(Context context, final String pwd, String oldpsw, final HttpRequestListener<String> listener) {
        final HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/property/user/editPassWord", TAG_SUBMIT_PWD);
        request.setMethod(Request.Method.POST);
        // The new password goes under newPass and the previous one under oldPass; both are sent as
        // given, with no check here for null or empty values.
        request.addParam("newPass", pwd);
        request.addParam("oldPass", oldpsw);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                // optInt yields 0 when code is absent or not a number, so such a response takes
                // the success branch below.
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 0) {
                    // The stored record is updated only after the server returns code 0, so a
                    // rejected or failed request leaves the saved password as it was; the save
                    // runs even when the listener is null.
                    UserBean userBean = AppInfo.getUserBean(context);
                    userBean.setPwd(pwd);
                    AppInfo.saveUserBean(context, userBean);
                    if (listener != null) {
                        // The success payload is the server's msg text, not user data.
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
            public void OnErrorResponse(VolleyError volleyError) {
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
        // Cancels pending password requests by the tag they were created with.
        RequestManager.cancelAll(TAG_SUBMIT_PWD);
    }
}
