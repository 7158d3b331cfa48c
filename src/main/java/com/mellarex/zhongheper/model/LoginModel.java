/*
 * Logs a user in, turns the returned user object into a UserBean, stores it through
 * AppInfo.saveUserBean and then hands it to the caller. login sends one POST tagged TAG_LOGIN with
 * the credentials and device identifiers. Its listener adapter forwards the pre and post callbacks
 * and dispatches on the response code. cancelRequest cancels any pending request under that tag.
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

public class LoginModel extends BaseModel {
    public static final String TAG_LOGIN = "tag_login";

    /**
     * context is used only to store the bean through AppInfo; mac, pushId and nfcId are sent as
     * given, alongside the username and password.
     */
    public void login(final Context context, String userName, String userPwd, String mac, String pushId, String nfcId, final HttpRequestListener<UserBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/property/system/login", TAG_LOGIN);
        request.setMethod(Request.Method.POST);
        request.addParam("username", userName);
        request.addParam("password", userPwd);
        request.addParam("mac", mac);
        request.addParam("pushId", pushId);
        request.addParam("nfcId", nfcId);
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
                // Only code 0 builds and stores a bean; a missing code also reads as 0 through
                // optInt.
                if (code == 0) {
                    // The token sits at the top level of the response, beside the user object, and
                    // is copied into the bean below.
                    String accessToken = response.optString("token");
                    JSONObject object = response.optJSONObject("user");
                    UserBean bean = new UserBean();
                    bean.setUserId(object.optInt("id"));
                    bean.setUserName(object.optString("userName"));
                    bean.setNickName(object.optString("nickName"));
                    bean.setUpdateUser(object.optString("updateUser"));
                    bean.setUpdateTime(object.optString("updateTime"));
                    bean.setCreateTime(object.optString("createTime"));
                    bean.setPostName(object.optString("postName"));
                    bean.setOpenId(object.optString("openId"));
                    bean.setUserPhone(object.optString("phone"));
                    // Mapping goes key by key: status comes from "type" and trueName from
                    // "strueName", and a key missing from the user object leaves 0 or an empty
                    // string through optInt or optString.
                    bean.setStatus(object.optInt("type"));
                    bean.setAccessToken(accessToken);
                    bean.setMac(object.optString("mac"));
                    bean.setHeadImgUrl(object.optString("image"));
                    bean.setRegionId(object.optString("regionId"));
                    bean.setPwd(object.optString("password"));
                    bean.setPushId(object.optString("pushId"));
                    bean.setCompanyId(object.optInt("companyId"));
                    bean.setCompanyName(object.optString("companyName"));
                    bean.setTrueName(object.optString("strueName"));
                    bean.setRole(object.optInt("roleId"));
                    bean.setDel(object.optInt("del"));
                    bean.setWeid(object.optInt("weid"));
                    bean.setIdentityType(object.optInt("identityType"));
                    bean.setCreateUser(object.optInt("createUser"));
                    bean.setStaffId(object.optInt("staffId"));
                    // The bean is saved before onResponseSuccess runs, so listener code that reads
                    // the stored user sees this login's data.
                    AppInfo.saveUserBean(context, bean);
                    if (listener != null) listener.onResponseSuccess(code, bean);
                } else if (code == 401) {
                    // A 401 from the login call goes to onTokenError like in the other models, not
                    // to onResponseError.
                    if (listener != null) listener.onTokenError(code, msg);
                } else {
                    if (listener != null) listener.onResponseError(code, msg);
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // The VolleyError is not forwarded; listeners only get the network-failure
                    // callback.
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
        // Cancels pending requests under TAG_LOGIN, the one tag this class uses.
        RequestManager.cancelAll(TAG_LOGIN);
    }
}
