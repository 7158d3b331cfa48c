/*
 * Fetches one page of community messages and turns each JSON entry into a MessageListBean for the
 * listener. The response handling follows the same code mapping as the other models: 0 is success,
 * 401 is a token error, anything else is a response error, and a transport failure is a network
 * error. cancelRequest drops the pending request by its tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.MessageListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息列表
 * 
 */

public class MessageListModel extends BaseModel {
    public static final String TAG_LIST = "tag_list";
    /**
     * pageNum is sent as the page size and pageIndex as the current page, so requestList(20, 3, l)
     * asks for page 3 with 20 items per page.
     */
    public void requestList(int pageNum, int pageIndex, final HttpRequestListener<List<MessageListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/message/show",TAG_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("pageSize", pageNum);
        request.addParam("currPage", pageIndex);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if(code == 0){
                    JSONArray array = response.optJSONArray("communityMessageList");
                    // A missing "communityMessageList" still produces a success callback, with an
                    // empty list. The caller therefore gets a result for every code-0 response,
                    // which it can use to detect the end of paging.
                    if (array != null) {
                        List<MessageListBean> list = new ArrayList<>();
                        for(int i = 0; i < array.length(); i++){
                            JSONObject itemObject = array.getJSONObject(i);
                            MessageListBean bean = new MessageListBean();
                            bean.setId(itemObject.optInt("communityMessageId"));
                            bean.setTitle(itemObject.optString("messageTitle"));
                            bean.setContent(itemObject.optString("messageContent"));
                            bean.setTime(itemObject.optString("dateLineStr"));
                            // "type" and "status" are ints that default to 0 when absent. The
                            // "remark" field is stored as the message's URL.
                            bean.setMsgType(itemObject.optInt("type"));
                            bean.setStatus(itemObject.optInt("status"));
                            bean.setUrl(itemObject.optString("remark"));
                            list.add(bean);
                        }
                        if(listener != null){
                            listener.onResponseSuccess(code, list);
                        }
                    }else if(listener != null){
                        listener.onResponseSuccess(code, new ArrayList<MessageListBean>());
                    }
                }else if(code == 401){
                    if(listener != null){
                        listener.onTokenError(code, desc);
                    }
                }else{
                    if(listener != null){
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Only TAG_LIST is used by this model, so this cancels any outstanding page request.
        RequestManager.cancelAll(TAG_LIST);
    }
}
