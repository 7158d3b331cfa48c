/*
 * Fetches two lists of approval orders from the property service and turns each JSON row into an
 * OADoListBean for the caller's HttpRequestListener. requestList reads the "ownerApprovalList"
 * array from the pending endpoint, and requestList2 reads "ownerLaunchList" from the sponsor
 * endpoint. Both parse rows the same way except for how status is filled. Each reply is routed by
 * its code: 0 goes to onResponseSuccess, 401 to onTokenError, and any other code to
 * onResponseError, while transport failures go to onNetworkError. Both requests share one tag, so
 * cancelRequest drops whichever of them is still in flight.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.OADoListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OADoOrderListModel extends BaseModel {

    /**
     * Shared by requestList and requestList2, so cancelling by this tag affects both lists at
     * once.
     */
    public static final String TAG_REQUEST_LIST = "tag_oa_do_order_list_request_list";

    /**
     * Posts with no parameters added here. On code 0 the list it hands back is never null, because
     * an absent array yields an empty list rather than no callback.
     */
    public void requestList(final HttpRequestListener<List<OADoListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/pending", TAG_REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // Every listener call in this model is null-checked, so with a null listener the
                // request still fires and its result is discarded.
                if(listener != null) listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt falls back to 0 when "code" is absent or not numeric, so a reply without
                // a code is handled as a success.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if(code == 0){
                    JSONArray rows = response.optJSONArray("ownerApprovalList");
                    if(rows != null){
                        OADoListBean bean;
                        List<OADoListBean> dataList = new ArrayList<>();
                        for(int i=0; i<rows.length(); i++){
                            // getJSONObject throws JSONException if an element is not an object.
                            // The exception escapes OnResponse, and no partial list is delivered.
                            JSONObject item = rows.getJSONObject(i);
                            bean = new OADoListBean();
                            bean.setId(item.optInt("ownerApprovalId"));
                            bean.setHeadUrl(item.optString("avatar"));
                            bean.setTitle(item.optString("approvalTitle"));
                            bean.setDesc1(item.optString("desc1"));
                            bean.setDesc2(item.optString("desc2"));
                            bean.setDesc3(item.optString("desc3"));
                            bean.setCreateTime(item.optString("dateLineStr"));
                            bean.setType(item.optInt("orderType"));
                            // This parsing reads no status field for pending rows, so every bean
                            // from this endpoint gets status 1; requestList2 reads status from the
                            // row instead.
                            bean.setStatus(1);
                            dataList.add(bean);
                        }
                        if(listener != null) listener.onResponseSuccess(code, dataList);
                    }
                    else if(listener != null) listener.onResponseSuccess(code, new ArrayList<OADoListBean>());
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
               // The VolleyError is not passed on; the listener only learns that the transport
               // failed.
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
     * Same flow as requestList, sent to the sponsor endpoint and reading rows from
     * "ownerLaunchList". Each row's own "approvalStatus" becomes the bean status, which optInt
     * turns into 0 when the field is absent.
     */
    public void requestList2(final HttpRequestListener<List<OADoListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/approval/sponsor", TAG_REQUEST_LIST);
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
                    JSONArray rows = response.optJSONArray("ownerLaunchList");
                    if(rows != null){
                        OADoListBean bean;
                        List<OADoListBean> dataList = new ArrayList<>();
                        for(int i=0; i<rows.length(); i++){
                            JSONObject item = rows.getJSONObject(i);
                            bean = new OADoListBean();
                            bean.setId(item.optInt("ownerApprovalId"));
                            bean.setHeadUrl(item.optString("avatar"));
                            bean.setTitle(item.optString("approvalTitle"));
                            bean.setDesc1(item.optString("desc1"));
                            bean.setDesc2(item.optString("desc2"));
                            bean.setDesc3(item.optString("desc3"));
                            bean.setCreateTime(item.optString("dateLineStr"));
                            bean.setStatus(item.optInt("approvalStatus"));
                            bean.setType(item.optInt("orderType"));
                            dataList.add(bean);
                        }
                        if(listener != null) listener.onResponseSuccess(code, dataList);
                    }
                    else if(listener != null) listener.onResponseSuccess(code, new ArrayList<OADoListBean>());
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
        // Cancels by the shared tag, so both list requests are dropped together; a caller cannot
        // cancel just one of them.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
