/*
 * Wraps the home-screen server calls: uploading offline patrol data, logging out, fetching unread
 * counts with carousel pictures, fetching the region list and checking for a new app version. Each
 * method builds an AppHttpRequest with a URL and a tag, sets the HTTP method and any parameters,
 * and attaches a listener before executing it. Every response handler reads the JSON "code" and
 * "msg". Code 0 goes to onResponseSuccess, 401 goes to onTokenError, and any other code goes to
 * onResponseError, while transport failures go to onNetworkError. Each listener call is guarded by
 * a null check, and cancelRequest cancels in-flight calls by their tags.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;

import cn.memedai.volley.Request;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.AppVersionBean;
import com.mellarex.zhongheper.model.bean.AutoPicBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.MainMsgCountBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 *
 */

public class MainModel extends BaseModel {

    /**
     * RequestManager.cancelAll matches requests by these tag strings. uplode is also sent under
     * TAG_REQUEST_REGION_LIST, so cancelling that tag drops both the region request and an upload.
     */
    public static final String TAG_MSG_COUNT = "tag_msg_count";
    public static final String TAG_REQUEST_REGION_LIST = "tag_request_region_list";
    public static final String TAG_CHECK_VERSION = "tag_check_version";
    public static final String TAG_LOGOUT = "tag_logout";

    /**
     * listTH is posted unchanged as "patrolPointParams", so the caller must pass it already
     * serialized. On success the listener receives the server's msg text, not any returned data.
     */
    public void uplode(String listTH, final HttpRequestListener<String> listener) {

        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/patrol/checkOffLine", TAG_REQUEST_REGION_LIST);
        request.setMethod(Request.Method.POST);
        request.addParam("patrolPointParams", listTH);
        // The same four-callback mapping is used by every request in this class, so the listener
        // sees onPerExecute, then one outcome callback, then onPostExecute.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override

            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when "code" is missing or not a number, so a body without a
                // code takes the success branch. optString gives an empty string for a missing
                // "msg".
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray array = response.optJSONArray("patrolPointInfoList");
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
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
        // Sent as a JSON-object request, so the body is parsed into a JSONObject before OnResponse
        // runs.
        request.executeJsonObjectRequest();
    }

    /**
     * 退出登录
     *
     * @param listener
     */
    public void logout(final Context context, final HttpRequestListener<String> listener) {
        // Logout sends no parameters of its own beyond whatever AppHttpRequest adds.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/property/system/logout", TAG_LOGOUT);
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
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    // Local user info is cleared only after the server confirms with code 0, and
                    // before the listener runs, so the success handler already sees the cleared
                    // state. On a 401, any other code or a network error, the stored user info is
                    // kept.
                    AppInfo.clearAllUserInfo(context);
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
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

    /**
     * 查询未处理消息
     *
     * @param listener
     */
    public void requestMsgCount(final HttpRequestListener<MainMsgCountBean> listener, final HttpRequestListener<List<AutoPicBean>> listener1) {
        // One GET request feeds two listeners: listener receives the counts and all lifecycle and
        // error callbacks, while listener1 is only ever called with the carousel list on success.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/property/user/showUntreatedNews", TAG_MSG_COUNT);
        request.setMethod(Request.Method.GET);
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
                if (code == 0) {
                    MainMsgCountBean mainMsgCountBean = new MainMsgCountBean();//未处理通知总数
                    // Each count defaults to 0 when its key is absent. The keys do not match the
                    // setter names one to one: "deviceMissionNum" fills advice and "electronicNum"
                    // fills tol.
                    mainMsgCountBean.setNotice(response.optInt("notificationNum"));
                    mainMsgCountBean.setRepair(response.optInt("workOrderNum"));
                    mainMsgCountBean.setAdvice(response.optInt("deviceMissionNum"));
                    mainMsgCountBean.setEquipment(response.optInt("deviceNum"));
                    mainMsgCountBean.setQuality(response.optInt("qualityNum"));
                    mainMsgCountBean.setTol(response.optInt("electronicNum"));

                    //获取轮播图
                    JSONArray resultObject1 = response.optJSONArray("outPicList");
                    // The list is created before the null check, so a missing "outPicList" still
                    // yields an empty list for listener1 rather than no call.
                    List<AutoPicBean> autoPicBeanList = new ArrayList<AutoPicBean>();
                    if (resultObject1 != null) {
                        for (int i = 0; i < resultObject1.length(); i++) {
                            // getJSONObject throws JSONException if an element is not an object.
                            // That aborts OnResponse before either success callback fires.
                            JSONObject itemObject = resultObject1.getJSONObject(i);
                            AutoPicBean autoPicBean = new AutoPicBean();
                            String imgUrl = itemObject.optString("thumb");
                            String webUrl = itemObject.optString("url");
                            String desc1 = itemObject.optString("picTitle");
                            autoPicBean.setImgUrl(imgUrl);
                            autoPicBean.setWebUrl(webUrl);
                            autoPicBean.setDesc(desc1);
                            autoPicBeanList.add(autoPicBean);
                        }

                    }
                    // The carousel listener is notified before the counts listener. If listener1
                    // throws, listener never receives its success call.
                    if (listener1 != null) {
                        listener1.onResponseSuccess(code, autoPicBeanList);
                    }

                    if (listener != null) {
                        listener.onResponseSuccess(code, mainMsgCountBean);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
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

    /**
     * 请求区域列表
     *
     * @param listener
     */
    public void requestRegionList(final HttpRequestListener<List<KeyValueBean>> listener) {
        // Requests the region list used by the home screen; the POST carries no parameters.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/suggestion/region", TAG_REQUEST_REGION_LIST);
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
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {
                    JSONArray array = response.optJSONArray("regionInfoList");
                    // With code 0 but a null or empty "regionInfoList", neither onResponseSuccess
                    // nor onResponseError is called. For example, {"code":0,"regionInfoList":[]}
                    // produces only the pre and post callbacks.
                    if (array != null && array.length() > 0) {
                        List<KeyValueBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            KeyValueBean keyValueBean = new KeyValueBean();
                            // Each entry's "regionId" becomes the id (0 if missing) and
                            // "regionTitle" becomes the type name.
                            keyValueBean.setId(itemObject.optInt("regionId"));
                            keyValueBean.setTypeName(itemObject.optString("regionTitle"));
                            list.add(keyValueBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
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

    /**
     * 检查版本更新
     *
     * @param listener
     */
    public void checkVersion(final HttpRequestListener<AppVersionBean> listener) {
        // Asks the server for the current published app version; the POST carries no parameters.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8100/smart-property/user/version", TAG_CHECK_VERSION);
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
                int code = response.optInt("code");
                String desc = response.optString("msg");
                if (code == 0) {

                    JSONObject object = response.optJSONObject("version");
                    // The bean is created even when "version" is absent, in which case the
                    // listener gets a bean with no fields set and must cope with default values.
                    AppVersionBean bean = new AppVersionBean();
                    if (object != null) {
                        bean.setVersion(object.optString("version"));
                        // versionCode is an int, so the caller can compare it numerically against
                        // the installed build; "dateLineStr" is stored as updateTime.
                        bean.setVersionCode(object.optInt("versionCode"));
                        bean.setVersionDesc(object.optString("versionDesc"));
                        bean.setAppLocation(object.optString("appLocation"));
                        bean.setUpdateTime(object.optString("dateLineStr"));
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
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
        // Cancels all four tags. Because uplode shares TAG_REQUEST_REGION_LIST, a pending upload
        // is cancelled here too.
        RequestManager.cancelAll(TAG_LOGOUT);
        RequestManager.cancelAll(TAG_MSG_COUNT);
        RequestManager.cancelAll(TAG_REQUEST_REGION_LIST);
        RequestManager.cancelAll(TAG_CHECK_VERSION);
    }
}
