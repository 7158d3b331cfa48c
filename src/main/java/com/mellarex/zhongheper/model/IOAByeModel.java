/*
 * Fetches the approver directory grouped by department and submits an approval commit, reporting
 * each result through an HttpRequestListener. Each public method builds a POST AppHttpRequest
 * tagged with one of the two constants and attaches an anonymous listener. That listener forwards
 * the pre and post hooks and sends the response's numeric code to success (0), token error (401)
 * or response error (any other value). The method then executes the request. The two requests are
 * independent of each other, and cancelRequest uses the same tags to cancel whatever is still
 * pending.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOAByeModel extends BaseModel {
    /**
     * Tag for the directory request; cancelRequest passes this same constant to
     * RequestManager.cancelAll, so both places must use it.
     */
    public static final String TAG_GROUP = "tag_group";
    public static final String TAG_SUBMIT = "tag_ioa_bye_submit";

    /**
     * Takes only the listener; the response is expected to hold a departmentList array whose
     * entries each carry their own approvalList of members.
     */
    public void requestNumber(final HttpRequestListener<List<OAGroupBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/member", TAG_GROUP);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt yields 0 when "code" is absent or not numeric, so a body without a code
                // goes down the success branch.
                int code = response.optInt("code");
                String msg = response.optString("msg");
                if (code == 0) {
                    JSONArray departmentList = response.optJSONArray("departmentList");
                    if (departmentList != null) {
                        List<OAGroupBean> groupBeanList = new ArrayList<>();
                        // Builds one OAGroupBean per department in server order; getJSONObject
                        // throws JSONException if an entry is not an object, and that exception
                        // leaves OnResponse.
                        for (int i = 0; i < departmentList.length(); i++) {
                            JSONObject object = departmentList.getJSONObject(i);
                            OAGroupBean group = new OAGroupBean();
                            group.setGroupId(object.optInt("departmentId"));
                            group.setGroupName(object.optString("departmentName"));
                            JSONArray approvalList = object.optJSONArray("approvalList");
                            // A fresh list is created for every department, so each group is given
                            // a non-null member list, empty when approvalList is missing.
                            List<OAMemberBean> members = new ArrayList<>();
                            if (approvalList != null) {
                                for (int j = 0; j < approvalList.length(); j++) {
                                    JSONObject memberObject = approvalList.getJSONObject(j);
                                    OAMemberBean member = new OAMemberBean();
                                    member.setId(memberObject.optInt("approvalId"));
                                    member.setName(memberObject.optString("approvalName"));
                                    // Every member parsed here gets type 1; the value is fixed in
                                    // code rather than read from the JSON.
                                    member.setType(1);
                                    member.setHeadUrl(memberObject.optString("avatar"));
                                    members.add(member);
                                }
                            }
                            group.setMembers(members);
                            groupBeanList.add(group);
                        }
                        // Example: two departments with 3 and 0 approvers yield a two-element list
                        // whose second group has an empty member list.
                        if (listener != null) listener.onResponseSuccess(code, groupBeanList);
                    }
                } else if (code == 401) {
                    // 401 goes to onTokenError rather than onResponseError, so callers can handle
                    // a token failure apart from other server errors.
                    if (listener != null) listener.onTokenError(code, msg);
                } else {
                    if (listener != null) listener.onResponseError(code, msg);
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // The VolleyError is not passed on; listeners only learn that the network call
                // failed, with no code or message.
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
        // Called last, after the method, the params and the listener have all been configured on
        // the request.
        request.executeJsonObjectRequest();
    }

    /**
     * leaveTime is sent as the given long and approver as a plain string; on success the server's
     * msg becomes the String result.
     */
    public void submit(long leaveTime, String leaveReason, String applicant, String approver, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/commit", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // commitType is fixed at 6 for every submit from this class; only the other four params
        // vary per call.
        request.addParam("commitType", 6);
        request.addParam("applicant", applicant);
        request.addParam("leaveTime", leaveTime);
        request.addParam("leaveReason", leaveReason);
        request.addParam("approver", approver);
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
                // On code 0 the result is the server's msg string, which optString turns into an
                // empty string when the key is absent.
                if (code == 0) {
                    if (listener != null)
                        listener.onResponseSuccess(code, msg);
                } else if (code == 401) {
                    if (listener != null) listener.onTokenError(code, msg);
                } else if (listener != null) {
                    listener.onResponseError(code, msg);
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
        // Cancels by tag, covering both kinds of request this class can start.
        RequestManager.cancelAll(TAG_GROUP);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
