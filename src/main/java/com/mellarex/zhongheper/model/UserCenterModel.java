/*
 * Looks up owner records on the property service by name, mobile number, ID card or building
 * location, and turns the JSON reply into a list of UserCenterListBean objects. Each public lookup
 * builds a POST with its own infoType value and search fields, attaches a listener, and executes
 * the request. The listener forwards lifecycle events and results to the caller's
 * HttpRequestListener. Replies are split on their code field: 0 is success, 401 a token error and
 * anything else a response error, while transport failures become network errors. All four lookups
 * share one request tag, so cancelRequest stops whichever of them are still pending.
 */
package com.mellarex.zhongheper.model;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.UserCenterListBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterModel extends BaseModel {
    /**
     * Tag given to every request this model builds; cancelRequest cancels by it, so all four
     * lookup methods must keep using this same value.
     */
    public static final String REQUEST_LIST = "request_list";

    /**
     * Searches owners by name with infoType 1 and reads matches from ownerList. The listener may
     * be null: the request still runs and every callback is simply skipped.
     */
    public void requestListForName(String name, final HttpRequestListener<List<UserCenterListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/owner/inquire", REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        // infoType selects the search mode on the server (1 name, 2 mobile, 3 ID card, 4
        // building), and the parameter names that follow must match that mode.
        request.addParam("infoType", 1);
        request.addParam("userName", name);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    // Fired before the request is sent so the caller can show progress;
                    // onPostExecute further down is its closing counterpart.
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when code is missing or not numeric, so a reply with no code at
                // all takes the success branch; for example {"msg":"x"} yields an empty success
                // list rather than an error.
                int code = response.optInt("code");
                String msg = response.optString("msg");
                if (code == 0) {
                    // Each search mode returns its matches under a different key; this one reads
                    // ownerList, and a missing or non-array value gives null.
                    JSONArray jsonArray = response.optJSONArray("ownerList");
                    if (jsonArray != null) {
                        List<UserCenterListBean> beans = new ArrayList<>();
                        JSONObject object = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject, unlike the opt getters, throws JSONException when an
                            // element is not an object; OnResponse declares that exception, so one
                            // malformed element ends the parse before any success callback.
                            object = jsonArray.getJSONObject(i);
                            UserCenterListBean bean = new UserCenterListBean();
                            // Missing fields fall back to the optInt and optString defaults, 0 and
                            // an empty string, so every bean is fully populated even from sparse
                            // entries.
                            bean.setId(object.optInt("ownId"));
                            bean.setName(object.optString("userName"));
                            bean.setPhone(object.optString("mobile"));
                            bean.setIdCard(object.optString("idcard"));
                            bean.setBuildingInfo(object.optString("buildingInfo"));
                            bean.setHeadIcon(object.optString("avatar"));
                            beans.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, beans);
                        }
                    } else if (listener != null) {
                        // A zero code without the array still reports success with an empty list,
                        // so callers see "no key" and "empty array" the same way.
                        listener.onResponseSuccess(code, new ArrayList<UserCenterListBean>());
                    }

                } else if (code == 401) {
                    // 401 goes to onTokenError instead of onResponseError, letting callers handle
                    // a token failure apart from other server errors.
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else if (listener != null) {
                    // Any other non-zero code, for example 500, is passed on together with the
                    // server's msg text.
                    listener.onResponseError(code, msg);
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // Transport failures carry no server code; the VolleyError itself is dropped
                    // and only onNetworkError is signalled.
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
        // Results reach the caller only through the listener above; this method itself returns
        // nothing.
        request.executeJsonObjectRequest();
    }

    /**
     * Searches owners by mobile number with infoType 2, sending the value as mobile; otherwise the
     * flow matches requestListForName.
     */
    public void requestListForPhone(String phone, final HttpRequestListener<List<UserCenterListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/owner/inquire", REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 2);
        request.addParam("mobile", phone);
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
                if (code == 0) {
                    // Mobile searches come back under ownerListMobile, not ownerList; reading
                    // another key would give an empty success list instead of the matches.
                    JSONArray jsonArray = response.optJSONArray("ownerListMobile");
                    if (jsonArray != null) {
                        List<UserCenterListBean> beans = new ArrayList<>();
                        JSONObject object = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            object = jsonArray.getJSONObject(i);
                            UserCenterListBean bean = new UserCenterListBean();
                            bean.setId(object.optInt("ownId"));
                            bean.setName(object.optString("userName"));
                            bean.setPhone(object.optString("mobile"));
                            bean.setIdCard(object.optString("idcard"));
                            bean.setBuildingInfo(object.optString("buildingInfo"));
                            bean.setHeadIcon(object.optString("avatar"));
                            beans.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, beans);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<UserCenterListBean>());
                    }

                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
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

    /**
     * Searches by ID card with infoType 3. The request field is IDCard, while each returned
     * element carries the value as idcard, and matches are read from ownerListIDCard.
     */
    public void requestListForIdCard(String idCard, final HttpRequestListener<List<UserCenterListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/owner/inquire", REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 3);
        request.addParam("IDCard", idCard);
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
                if (code == 0) {
                    // ID card results use their own key, ownerListIDCard; the element fields read
                    // below are the same as in the other modes.
                    JSONArray jsonArray = response.optJSONArray("ownerListIDCard");
                    if (jsonArray != null) {
                        List<UserCenterListBean> beans = new ArrayList<>();
                        JSONObject object = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            object = jsonArray.getJSONObject(i);
                            UserCenterListBean bean = new UserCenterListBean();
                            bean.setId(object.optInt("ownId"));
                            bean.setName(object.optString("userName"));
                            bean.setPhone(object.optString("mobile"));
                            bean.setIdCard(object.optString("idcard"));
                            bean.setBuildingInfo(object.optString("buildingInfo"));
                            bean.setHeadIcon(object.optString("avatar"));
                            beans.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, beans);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<UserCenterListBean>());
                    }

                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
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

    /**
     * Searches by building, unit and house numbers together with infoType 4, all three sent as
     * strings, and reads matches from the owner array.
     */
    public void requestListForBuilding(String buildId, String unitId, String doorId, final HttpRequestListener<List<UserCenterListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/owner/inquire", REQUEST_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("infoType", 4);
        request.addParam("buildingNum", buildId);
        request.addParam("locationNum", unitId);
        request.addParam("houseNum", doorId);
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
                if (code == 0) {
                    // Unlike the other three lookups, the whole success branch is guarded here, so
                    // with a null listener the reply is not even parsed, and the inner null check
                    // below always passes.
                    if (listener != null) {
                        JSONArray jsonArray = response.optJSONArray("owner");
                        if (jsonArray != null) {
                            List<UserCenterListBean> beans = new ArrayList<>();
                            JSONObject object = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                object = jsonArray.getJSONObject(i);
                                UserCenterListBean bean = new UserCenterListBean();
                                bean.setId(object.optInt("ownId"));
                                bean.setName(object.optString("userName"));
                                bean.setPhone(object.optString("mobile"));
                                bean.setIdCard(object.optString("idcard"));
                                bean.setBuildingInfo(object.optString("buildingInfo"));
                                bean.setHeadIcon(object.optString("avatar"));
                                beans.add(bean);
                            }
                            if (listener != null) {
                                listener.onResponseSuccess(code, beans);
                            }
                        } else {
                            listener.onResponseSuccess(code, new ArrayList<UserCenterListBean>());
                        }
                    }

                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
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
        // Cancels by the shared tag, so one call covers whichever of the four lookups are still
        // pending.
        RequestManager.cancelAll(REQUEST_LIST);
    }
}
