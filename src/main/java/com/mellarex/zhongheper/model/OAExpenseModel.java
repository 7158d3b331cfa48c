/*
 * Backs an expense-claim form: it loads the claim categories, loads approvers grouped by
 * department, and posts the finished claim. requestType maps "reimbursementList" rows to
 * KeyValueBean id and name pairs. requestNumber maps "departmentList" into OAGroupBean groups,
 * each holding OAMemberBean approvers. submit sends the form fields to the shared commit endpoint
 * with commitType 5. Each call uses its own tag, and every reply is split into code 0 success, 401
 * token error, other codes as response errors, and network failures. cancelRequest cancels all
 * three tags in one call.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OAExpenseModel extends BaseModel {

    /**
     * These tag names differ from those of the leave and out models, so cancelling here leaves
     * their requests alone even when they hit the same endpoint.
     */
    public static final String TAG_TYPE = "tag_oa_expense_type";
    public static final String TAG_GROUP = "tag_oa_expense_group";
    public static final String TAG_SUBMIT = "tag_oa_expense_submit";

    /**
     * Builds KeyValueBean items from "reimbursementId" and "reimbursementName". If a reply has
     * code 0 but no array, no success or error callback is made from OnResponse, unlike the list
     * model, which substitutes an empty list.
     */
    public void requestType(final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/reimbursement", TAG_TYPE);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if(code == 0){
                    // optJSONArray returns null instead of throwing when the key is missing or not
                    // an array, and the null check below relies on that.
                    JSONArray rows = response.optJSONArray("reimbursementList");
                    if(rows != null){
                        KeyValueBean bean;
                        List<KeyValueBean> dataList = new ArrayList<>();
                        for(int i=0; i<rows.length(); i++){
                            JSONObject item = rows.getJSONObject(i);
                            bean = new KeyValueBean();
                            // A missing id reads as 0 through optInt, so beans with id 0 can
                            // appear if rows lack the field.
                            bean.setId(item.optInt("reimbursementId"));
                            bean.setTypeName(item.optString("reimbursementName"));
                            dataList.add(bean);
                        }
                        if(listener != null) listener.onResponseSuccess(code, dataList);
                    }
                }
                else if(code == 401){
                    if(listener != null) listener.onTokenError(code, desc);
                }
                else{
                    if(listener != null) listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error){
               if(listener != null) listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
               if(listener != null) listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Parses on two levels: each department row becomes a group, and its "approvalList" array
     * becomes that group's members. For example, a reply with one department holding two approvers
     * and another with no "approvalList" yields two groups with 2 and 0 members.
     */
    public void requestNumber(final HttpRequestListener<List<OAGroupBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/member", TAG_GROUP);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if(code == 0){
                    JSONArray rows = response.optJSONArray("departmentList");
                    if(rows != null){
                        OAGroupBean groupBean;
                        List<OAGroupBean> groupList = new ArrayList<>();
                        for(int i=0; i<rows.length(); i++){
                            JSONObject item = rows.getJSONObject(i);
                            groupBean = new OAGroupBean();
                            groupBean.setGroupId(item.optInt("departmentId"));
                            groupBean.setGroupName(item.optString("departmentName"));
                            JSONArray details = item.optJSONArray("approvalList");
                            // The member list is created even when "approvalList" is absent, so
                            // each group's members is a non-null list that may be empty.
                            List<OAMemberBean> memberList = new ArrayList<>();
                            if(details != null){
                                OAMemberBean member;
                                for (int j = 0; j < details.length(); j++){
                                    JSONObject this_item = details.getJSONObject(j);
                                    member = new OAMemberBean();
                                    member.setId(this_item.optInt("approvalId"));
                                    member.setName(this_item.optString("approvalName"));
                                    // Every approver parsed here is given type 1; the value is
                                    // fixed, not read from the reply.
                                    member.setType(1);
                                    member.setHeadUrl(this_item.optString("avatar"));
                                    memberList.add(member);
                                }
                            }
                            // Members are attached only after the inner loop. A JSONException from
                            // a bad member row therefore aborts the whole reply, not just one
                            // group.
                            groupBean.setMembers(memberList);
                            groupList.add(groupBean);
                        }
                        if(listener != null) listener.onResponseSuccess(code, groupList);
                    }
                }
                else if(code == 401){
                    if(listener != null) listener.onTokenError(code, desc);
                }
                else{
                    if(listener != null) listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error){
               if(listener != null) listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
               if(listener != null) listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Sends the claim as POST parameters. The amount travels as the caller's string unchanged, and
     * no field is checked here, so any validation has to happen before the call.
     */
    public void submit(String money, int type, String reason, String submitId, String approverId,
                       final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/commit", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // commitType distinguishes submissions on the shared commit endpoint; the leave and out
        // models post to the same URL with 1 and 3.
        request.addParam("commitType", 5);
        request.addParam("applicant", submitId);
        request.addParam("reimbursementMoney", money);
        request.addParam("reimbursementType", type);
        // The claim reason is sent under the "leaveReason" key, the same key the leave and out
        // models use for their reasons.
        request.addParam("leaveReason", reason);
        request.addParam("approver", approverId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if(code == 0){
                    // On success the listener gets the server's "msg" text as its String result.
                    if(listener != null) listener.onResponseSuccess(code, desc);
                }
                else if(code == 401){
                    if(listener != null) listener.onTokenError(code, desc);
                }
                else{
                    if(listener != null) listener.onResponseError(code, desc);
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error){
               if(listener != null) listener.onNetworkError();
            }

            @Override
            public void OnPostExecute() {
               if(listener != null) listener.onPostExecute();
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest(){
        // All three tags are cancelled, so a pending submit is dropped as well as the two lookups.
        RequestManager.cancelAll(TAG_TYPE);
        RequestManager.cancelAll(TAG_GROUP);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
