/*
 * Changes the account's display name. submitAccount POSTs accountName through the Volley-based
 * AppHttpRequest and, on code 0, writes the new name into the locally stored UserBean before
 * telling the listener. A 401 goes to onTokenError and other codes to onResponseError.
 * cancelRequest drops the request by its tag.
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

public class SetAccountModel extends BaseModel {

    public static final String TAG_SUBMIT_ACCOUNT = "tag_submit_account";

    /**
     * 提交昵称
     *
     * @param account
     * @param listener
     */
    public void submitAccount(final Context context, final String account, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/property/user/editAccount", TAG_SUBMIT_ACCOUNT);
        request.setMethod(Request.Method.POST);
        request.addParam("accountName", account);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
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
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code reads as 0 through optInt and so takes the success path.
                int statusCode = response.optInt("code");
                String statusDesc = response.optString("msg");
                if (statusCode == 0) {
                    // The stored user bean is updated and saved before onResponseSuccess, so a
                    // listener that reads AppInfo again already sees the new name. The context
                    // passed in is used here after the reply arrives.
                    UserBean userBean = AppInfo.getUserBean(context);
                    userBean.setUserName(account);
                    AppInfo.saveUserBean(context, userBean);
                    if (null != listener) {
                        // The listener receives the server's msg, not the new name.
                        listener.onResponseSuccess(statusCode, statusDesc);
                    }
                } else if(statusCode==401){
                    if (null != listener) {
                        listener.onTokenError(statusCode,statusDesc);
                    }
                }else {
                    if (null != listener) {
                        listener.onResponseError(statusCode, statusDesc);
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
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_SUBMIT_ACCOUNT);
    }

}
