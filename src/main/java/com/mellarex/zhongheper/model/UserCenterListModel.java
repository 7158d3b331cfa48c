/*
 * Loads three kinds of per-owner lists — bills, repair records and suggestions — from one endpoint
 * and reports each entry as a UserCenterListInfoBean. Each of the three request methods posts the
 * given id as "ownerId" plus a fixed "infoType" (1, 3 or 2), reads its own array key from a code-0
 * reply, and fills the bean's generic str fields with whatever that list needs. All three share
 * the tag TAG_PAY_LIST, so cancelRequest cancels any of them that are queued, not just bill
 * requests. A 401 code goes to onTokenError and other non-zero codes to onResponseError with
 * "msg".
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.UserCenterListInfoBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterListModel extends BaseModel{

    /**
     * Shared by all three request methods; cancelRequest cannot cancel one kind of list without
     * the others.
     */
    public final static String TAG_PAY_LIST = "tag_pay_list";

    /**
     * Requests the bill list (infoType 1) and maps each bill to id, pay time in str1 and price
     * text in str2; str3 is not set.
     */
    public void payList(int id, HttpRequestListener<List<UserCenterListInfoBean>> listener){
        String url = "http://203.0.113.10:8100/smart-property/owner/bill";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_PAY_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("ownerId", id);
        // infoType selects which list the server returns: 1 here, 3 in repairList, 2 in
        // adviceList.
        httpRequest.addParam("infoType", 1);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt yields 0 for an absent or non-numeric "code", so such a reply takes the
                // success branch.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray jsonArray = response.optJSONArray("billList");
                    // A missing "billList" still reports success, with an empty list.
                    if (jsonArray != null) {
                        List<UserCenterListInfoBean> beanList = new ArrayList<>();
                        for (int i=0;i<jsonArray.length();i++){
                            // A non-object entry makes getJSONObject throw JSONException, so this
                            // reply reaches no listener method.
                            JSONObject object = jsonArray.getJSONObject(i);
                            UserCenterListInfoBean bean = new UserCenterListInfoBean();
                            bean.setId(object.optInt("billId"));
                            bean.setStr1(object.optString("payTimeStr"));
                            // optDouble returns a double, so a price of 120 becomes "120.0元" and
                            // 12.5 becomes "12.5元"; an absent price gives "NaN元".
                            bean.setStr2(object.optDouble("price") + "元");
                            // An absent status becomes 0.
                            bean.setStatus(object.optInt("status"));
                            beanList.add(bean);
                        }
                        if (listener != null)
                            listener.onResponseSuccess(code, beanList);
                    } else {
                        if (listener != null)
                            listener.onResponseSuccess(code, new ArrayList<UserCenterListInfoBean>());
                    }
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

    /**
     * Requests the repair list (infoType 3), whose entries are read with the same suggestion-style
     * keys as adviceList but from the array "ownerSuggestions".
     */
    public void repairList(int id, HttpRequestListener<List<UserCenterListInfoBean>> listener){
        String url = "http://203.0.113.10:8100/smart-property/owner/bill";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_PAY_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("ownerId", id);
        // infoType 3 is what separates this request from the other two; URL, owner id and tag are
        // the same.
        httpRequest.addParam("infoType", 3);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // Without a numeric "code" the reply reads as 0 and is treated as success.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    // The array key here is "ownerSuggestions", while adviceList reads
                    // "ownerSuggestionList"; a reply that uses the other key gives an empty list.
                    JSONArray jsonArray = response.optJSONArray("ownerSuggestions");
                    if (jsonArray != null) {
                        List<UserCenterListInfoBean> beanList = new ArrayList<>();
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            UserCenterListInfoBean bean = new UserCenterListInfoBean();
                            // The bean's fields are reused: str1 holds the type, str2 the content
                            // and str3 the creation time, all as sent.
                            bean.setId(object.optInt("ownerSuggestionId"));
                            bean.setStr1(object.optString("ownerSuggestionType"));
                            bean.setStr2(object.optString("ownerSuggestionContent"));
                            bean.setStr3(object.optString("createTimeStr"));
                            bean.setStatus(object.optInt("status"));
                            beanList.add(bean);
                        }
                        // A non-null listener gets the full list in one call once every entry has
                        // been read.
                        if (listener != null)
                            listener.onResponseSuccess(code, beanList);
                    } else {
                        // A missing array still counts as success and gives an empty list rather
                        // than null.
                        if (listener != null)
                            listener.onResponseSuccess(code, new ArrayList<UserCenterListInfoBean>());
                    }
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
                // Only onNetworkError is called; the VolleyError is not handed to the listener.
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

    /**
     * Requests the suggestion list (infoType 2) and maps entries exactly as repairList does,
     * reading them from "ownerSuggestionList".
     */
    public void adviceList(int id, HttpRequestListener<List<UserCenterListInfoBean>> listener){
        String url = "http://203.0.113.10:8100/smart-property/owner/bill";
        HttpRequest httpRequest = new AppHttpRequest(url, TAG_PAY_LIST);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("ownerId", id);
        // infoType 2 selects the suggestion list on the shared endpoint.
        httpRequest.addParam("infoType", 2);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null)
                    listener.onPerExecute();
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A reply without a numeric "code" reads as 0 and takes the success branch.
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray jsonArray = response.optJSONArray("ownerSuggestionList");
                    // When "ownerSuggestionList" is missing or not an array, the else branch
                    // reports success with an empty list.
                    if (jsonArray != null) {
                        List<UserCenterListInfoBean> beanList = new ArrayList<>();
                        for (int i=0;i<jsonArray.length();i++){
                            // An entry that is not a JSON object makes getJSONObject throw, and
                            // this reply then reaches no listener method.
                            JSONObject object = jsonArray.getJSONObject(i);
                            UserCenterListInfoBean bean = new UserCenterListInfoBean();
                            // Absent numeric keys become 0 and absent text keys empty strings, so
                            // every bean is complete even for sparse entries.
                            bean.setId(object.optInt("ownerSuggestionId"));
                            bean.setStr1(object.optString("ownerSuggestionType"));
                            bean.setStr2(object.optString("ownerSuggestionContent"));
                            bean.setStr3(object.optString("createTimeStr"));
                            bean.setStatus(object.optInt("status"));
                            beanList.add(bean);
                        }
                        if (listener != null)
                            listener.onResponseSuccess(code, beanList);
                    } else {
                        if (listener != null)
                            listener.onResponseSuccess(code, new ArrayList<UserCenterListInfoBean>());
                    }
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


    /**
     * Cancels queued bill, repair and suggestion requests alike, since all three are created with
     * TAG_PAY_LIST.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_PAY_LIST);
    }
}
