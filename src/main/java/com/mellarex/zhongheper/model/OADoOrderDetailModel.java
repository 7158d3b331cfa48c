/*
 * Loads the detail of one approval order and posts a decision on it, through the Volley-based
 * AppHttpRequest wrapper. requestDetail builds an OADoOrderDetailBean from three parts of the
 * reply. The personalInfo object supplies the order's own fields, the top-level userList supplies
 * members, and approvalInfoIterator supplies the history entries. submit sends the decision type
 * and text. Both pass the wrapper's hooks on to an HttpRequestListener with the same split by code
 * 0, 401 or other, and cancelRequest drops both requests by tag.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.OADoOrderDetailBean;
import com.mellarex.zhongheper.model.bean.OAMemberBean;
import com.mellarex.zhongheper.model.bean.OAOrderHistoryBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 审批单详情
 */

public class OADoOrderDetailModel extends BaseModel {

    /**
     * 获取审批单详情
     */
    public static final String TAG_REQUEST_DETAIL = "tag_oa_do_order_detail_request_detail";

    /**
     * 批复
     */
    public static final String TAG_SUBMIT = "tag_oa_do_order_detail_submit";

    public void requestDetail(final int id, final int type, final HttpRequestListener<OADoOrderDetailBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/approval/info", TAG_REQUEST_DETAIL);
        request.setMethod(Request.Method.POST);
        // approvalId and type are sent exactly as the caller gives them; neither is checked or
        // interpreted here.
        request.addParam("approvalId", id);
        request.addParam("type", type);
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
                    // A success code is not enough on its own. Without a personalInfo object the
                    // call reports onResponseError with code 0, handled at the end of this branch.
                    JSONObject object = response.optJSONObject("personalInfo");
                    if (object != null) {
                        OADoOrderDetailBean orderDetailBean = new OADoOrderDetailBean();
                        // The id comes from the request argument, not from the reply, which is why
                        // the parameter is final for use inside this callback.
                        orderDetailBean.setId(id);
                        orderDetailBean.setOrderType(object.optInt("orderType"));
                        orderDetailBean.setOrderStatus(object.optInt("approvalStatus"));
                        orderDetailBean.setUserImg(object.optString("avatar"));
                        orderDetailBean.setUserName(object.optString("applicationName"));
                        // desc1 through desc6 fill extra1 to extra6 in order, and leaverReason
                        // fills extra7. Missing keys become empty strings through optString.
                        orderDetailBean.setExtra1(object.optString("desc1"));
                        orderDetailBean.setExtra2(object.optString("desc2"));
                        orderDetailBean.setExtra3(object.optString("desc3"));
                        orderDetailBean.setExtra4(object.optString("desc4"));
                        orderDetailBean.setExtra5(object.optString("desc5"));
                        orderDetailBean.setExtra6(object.optString("desc6"));
                        orderDetailBean.setExtra7(object.optString("leaverReason"));
                        // userList and approvalInfoIterator are read from the top-level response,
                        // not from personalInfo. When either is absent, its setter is skipped and
                        // the bean keeps whatever default it was built with.
                        JSONArray userList = response.optJSONArray("userList");
                        if (userList != null) {
                            List<OAMemberBean> userBeanList = new ArrayList<>();
                            for (int i = 0; i < userList.length(); ++i) {
                                JSONObject temp = userList.getJSONObject(i);
                                OAMemberBean userBean = new OAMemberBean();
                                userBean.setHeadUrl(temp.optString("avatar"));
                                // Each member gets only an avatar and applicationName. Id and type
                                // stay at the bean's defaults, unlike the members built in
                                // OABusinessModel and OACardModel.
                                userBean.setName(temp.optString("applicationName"));
                                userBeanList.add(userBean);
                            }
                            orderDetailBean.setMember(userBeanList);
                        }
                        JSONArray approvalInfoIterator = response.optJSONArray("approvalInfoIterator");
                        if (approvalInfoIterator != null) {
                            List<OAOrderHistoryBean> historyList = new ArrayList<>();
                            for (int i = 0; i < approvalInfoIterator.length(); ++i) {
                                JSONObject temp = approvalInfoIterator.getJSONObject(i);
                                OAOrderHistoryBean historyBean = new OAOrderHistoryBean();
                                historyBean.setHeadImg(temp.optString("avatar"));
                                historyBean.setName(temp.optString("approvalName"));
                                historyBean.setDesc(temp.optString("approvalContent"));
                                // approvalStatus is kept as an int, and resolveTimeStr is kept as
                                // the server's ready-made text with no date parsing. Entries keep
                                // the server's order.
                                historyBean.setType(temp.optInt("approvalStatus"));
                                historyBean.setTime(temp.optString("resolveTimeStr"));
                                historyList.add(historyBean);
                            }
                            orderDetailBean.setHistory(historyList);
                        }
                        if (listener != null) {
                            // The bean is handed over only after all three parts are parsed, so a
                            // malformed entry in either list throws before any success callback.
                            listener.onResponseSuccess(code, orderDetailBean);
                        }
                    } else if (listener != null) {
                        // For example, {"code":0,"msg":"ok"} with no personalInfo reaches the
                        // listener as onResponseError(0, "ok").
                        listener.onResponseError(code, desc);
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

    public void submit(final int id, int type, String desc, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8100/smart-property/approval/attitude", TAG_SUBMIT);
        request.setMethod(Request.Method.POST);
        // The decision is sent as approvalId, attitudeType and content, with no checks here. An
        // empty or null desc goes straight to addParam.
        request.addParam("approvalId", id);
        request.addParam("attitudeType", type);
        request.addParam("content", desc);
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
                // This local desc hides the submit parameter of the same name, so every callback
                // below receives the server's msg, never the content that was sent.
                String desc = response.optString("msg");
                //成功
                if (code == 0) {
                    if (listener != null) {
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
        // Clears both tags in the Volley RequestManager, which covers the detail load and the
        // decision post.
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
