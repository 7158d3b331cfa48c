/*
 * Wraps the library's HttpRequest so requests sent through it carry the user's token header and
 * report back through one listener. A caller chains settings on AppHttpRequest.Builder and calls
 * build(). The executeImp override then fires OnPreExecute and obtains the Volley Request for the
 * given status. It applies any retry policy, adds the header and queues the request with
 * RequestManager under mTag. When the reply arrives, a response listener or errorListener forwards
 * it to mRequestListener, turns a JSONException thrown by that handler into a ParseError, and then
 * calls OnPostExecute.
 */
package com.mellarex.zhongheper.web;

import cn.memedai.volley.ParseError;
import cn.memedai.volley.Request;
import cn.memedai.volley.Response;
import cn.memedai.volley.RetryPolicy;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.application.AppApplication;
import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.utils.StringUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 网络访问框架封装
 */


public class AppHttpRequest extends HttpRequest {

    /**
     * Cache of the last name worked out by getMethodName; it keeps its old value when mUrl is
     * null.
     */
    private String mMethodName;

    /**
     * Each override calls the base setter and returns this typed as AppHttpRequest.Builder, so a
     * chain such as new Builder().url(u).tag(t).build() still ends in this class's build().
     */
    public static class Builder extends HttpRequest.Builder {

        @Override
        public AppHttpRequest build() {
            // The base build step runs first and its return value is discarded; the object handed
            // back is a new AppHttpRequest made from this builder's settings.
            super.build();
            return new AppHttpRequest(this);
        }
        @Override
        public Builder fileSavePath(String fileSavePath) {
            super.fileSavePath(fileSavePath);
            return this;
        }

        @Override
        public Builder method(int method) {
            super.method(method);
            return this;
        }

        @Override
        public Builder params(String key, String value) {
            super.params(key, value);
            return this;
        }

        @Override
        public Builder params(HashMap<String, Object> params) {
            super.params(params);
            return this;
        }

        @Override
        public Builder url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Builder tag(String tag) {
            super.tag(tag);
            return this;
        }

        @Override
        public Builder executeType(int executeType) {
            super.executeType(executeType);
            return this;
        }

        @Override
        public Builder requestListener(IRequestListener2 requestListener2) {
            super.requestListener(requestListener2);
            return this;
        }

        @Override
        public Builder retryPolicy(RetryPolicy retryPolicy) {
            super.retryPolicy(retryPolicy);
            return this;
        }

        @Override
        public Builder downloadListener(Response.LoadingListener downloadListener) {
            super.downloadListener(downloadListener);
            return this;
        }

        @Override
        public Builder jsonArray(JSONArray paramsArray) {
            super.jsonArray(paramsArray);
            return this;
        }
    }

    /**
     * No-argument form; the constructors below only pass their arguments to the matching
     * HttpRequest constructor and add no state of their own.
     */
    public AppHttpRequest(){}

    public AppHttpRequest(String url, String tag) {
        super(url, tag);
    }
    public AppHttpRequest(String path, String fileKey, String url, String tag) {
        super(path, fileKey, url, tag);
    }

    public AppHttpRequest(int method, String url, String tag) {
        super(method, url, tag);
    }

    public AppHttpRequest(String path, String url, String tag) {
        super(path, url, tag);
    }

    public AppHttpRequest(Builder builder) {
        super(builder);
    }

    /**
     * 拼装 header数据
     */
    private void addHeader(Request request) {
        // The logged-in user's token, as the OkHttp calls send it; none before login.
        String token = AppInfo.getUserBean(AppApplication.getContext()).getAccessToken();
        // A token that StringUtil.isNull flags does not stop the request; it only means the header
        // is left off.
        if (!StringUtil.isNull(token)) {
            request.addHeader("token", token);
        }
    }

    /**
     * 从 url 中截取接口方法名
     */
    private String getMethodName() {
        // Takes the text after the last slash, cut at the question mark: for a/b/getList?id=1,
        // lastIndexOf("/")+1 is 4 and indexOf("?") is 11, giving getList; without a query,
        // a/b/getList also gives getList.
        if (mUrl != null) {
            if (mUrl.contains("?")) {
                mMethodName = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.indexOf("?"));
            } else {
                mMethodName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
            }
        }
        return mMethodName;
    }

    @Override
    protected void executeImp(int status) {
        // OnPreExecute fires before the request is built, so it runs even when getRequest returns
        // null and nothing is queued; in that case no later callback, OnPostExecute included,
        // comes from this call.
        if (mRequestListener != null) {
            mRequestListener.OnPreExecute();
        }
        Request request = getRequest(status);
        if (request != null) {
            // The retry policy has to be set before addRequest queues the request; with
            // mRetryPolicy null the Request keeps whatever policy it already has.
            if (mRetryPolicy != null) {
                request.setRetryPolicy(mRetryPolicy);
            }
            // The header is added just before queueing, so it applies to whichever request type
            // getRequest chose for status.
            addHeader(request);
            // mTag groups the request in RequestManager's queue.
            RequestManager.addRequest(request, mTag);
        }
    }

    @Override
    protected Response.Listener<String> responseStringListener() {
        // OnResponse is called first; if it throws JSONException the same reply is then reported
        // to OnErrorResponse wrapped in a ParseError, and OnPostExecute runs after either path.
        // Other exception types are not caught here and would skip OnPostExecute.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.Listener<JSONObject> responseJSONObjectListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.Listener<String> responseUploadListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    /**
     * Same forwarding as the string listener, but the payload is a File passed to OnResponse
     * unchanged.
     */
    @Override
    protected Response.Listener<File> responseDownloadListener() {
        return new Response.Listener<File>() {
            @Override
            public void onResponse(File response) {
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures arrive as VolleyError and go to OnErrorResponse unchanged, then
                // OnPostExecute, the same order used for successful replies.
                if (mRequestListener != null) {
                    mRequestListener.OnErrorResponse(error);
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }
}
