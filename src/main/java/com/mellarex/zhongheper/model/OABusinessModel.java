/*
 * Loads the department and approver tree and submits an approval application, both through the
 * Volley-based AppHttpRequest wrapper. requestNumber turns the departmentList reply into
 * OAGroupBean groups, each holding OAMemberBean approvers. submit posts the form fields, with a
 * fixed commitType of 2, to the shared approval commit endpoint. Both pass the wrapper's pre,
 * response, error and post hooks on to an HttpRequestListener, splitting replies by code 0, 401 or
 * other. cancelRequest drops pending calls by their two tags.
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

/**
 * Desc: 出差任务
 */
public class OABusinessModel extends BaseModel {
    /**
     * These tag values are unique to this model. OACardModel calls the same member endpoint under
     * its own tag, so cancelling one model never cancels the other's requests.
     */
    public static final String TAG_GROUP = "tag_oa_business_group";

    public static final String TAG_SUBMIT = "tag_oa_business_submit";

    public void requestNumber(final HttpRequestListener<List<OAGroupBean>> listener) {
        // Sent as a POST with no parameters set here; the reply alone determines the groups.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/approval/member", TAG_GROUP);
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
                // optInt yields 0 for a missing or non-numeric code, so a reply without a code
                // field takes the success branch. optString likewise turns a missing msg into an
                // empty string.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                //成功
                if (code == 0) {
                    JSONArray array = response.optJSONArray("departmentList");
                    // With code 0 but no departmentList array, this method makes neither
                    // onResponseSuccess nor any error callback.
                    if (array != null) {
                        List<OAGroupBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); ++i) {
                            // getJSONObject throws JSONException when an entry is not an object.
                            // The exception leaves OnResponse through its throws clause to the
                            // wrapper, and none of the listener calls below are made.
                            JSONObject object = array.getJSONObject(i);
                            OAGroupBean bean = new OAGroupBean();
                            bean.setGroupId(object.optInt("departmentId"));
                            bean.setGroupName(object.optString("departmentName"));
                            JSONArray member = object.optJSONArray("approvalList");
                            // Each group gets a list even when approvalList is missing. For
                            // example, {"departmentId":5,"departmentName":"A"} yields group 5 with
                            // an empty member list rather than null.
                            List<OAMemberBean> beanList = new ArrayList<>();
                            if (member != null) {
                                for (int j = 0; j < member.length(); j++) {
                                    JSONObject temp = member.getJSONObject(j);
                                    OAMemberBean oaMemberBean = new OAMemberBean();
                                    oaMemberBean.setId(temp.optInt("approvalId"));
                                    oaMemberBean.setName(temp.optString("approvalName"));
                                    // Every member parsed here gets type 1; the value is fixed in
                                    // this model, not read from the reply.
                                    oaMemberBean.setType(1);
                                    oaMemberBean.setHeadUrl(temp.optString("avatar"));
                                    beanList.add(oaMemberBean);
                                }
                            }
                            bean.setMembers(beanList);
                            list.add(bean);
                        }
                        if (listener != null) {
                            // The list keeps the server's order of departments and of approvers
                            // within each department.
                            listener.onResponseSuccess(code, list);
                        }
                    }
                    //token异常
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                    //其他错误
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // The VolleyError itself is not passed on; the listener only learns that the
                    // call failed.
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

    public void submit(String destination, long startTime, long endTime, String leaverDay, String leaverReason, String applicant, String approver, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/approval/commit", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // commitType is fixed at 2 for every submission from this model. OACardModel posts to the
        // same commit endpoint with 4 and a different set of fields.
        request.addParam("commitType", 2);
        request.addParam("applicant", applicant);
        request.addParam("destination", destination);
        // startTime and endTime are sent as the raw long values the caller passes, with no
        // conversion here.
        request.addParam("startTime", startTime);
        request.addParam("endTime", endTime);
        // The Java parameter names differ from the keys sent: leaverDay goes out as leaveDays and
        // leaverReason as leaveReason. The server sees only the keys.
        request.addParam("leaveDays", leaverDay);
        request.addParam("leaveReason", leaverReason);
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
                String desc = response.optString("msg");
                //成功
                if (code == 0) {
                    if (listener != null) {
                        // On success the listener receives the server's msg text, not the
                        // submitted data.
                        listener.onResponseSuccess(code, desc);
                    }
                    //token异常
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                    //其他错误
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


    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_GROUP);
        // Only the Volley RequestManager is cleared, since both requests in this model are
        // AppHttpRequest calls.
        RequestManager.cancelAll(TAG_SUBMIT);
    }

}
