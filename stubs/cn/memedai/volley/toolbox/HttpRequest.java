// Stand-in for cn.memedai.volley's HttpRequest: collects url, method and params, builds the OkHttp call and hands its answer to an IRequestListener on the main thread.
package cn.memedai.volley.toolbox;

import android.os.Handler;
import android.os.Looper;

import cn.memedai.volley.ByteParam;
import cn.memedai.volley.ParseError;
import cn.memedai.volley.Request;
import cn.memedai.volley.Response;
import cn.memedai.volley.RetryPolicy;
import cn.memedai.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    /** Kinds of answer: text, a JSON object, the text answer of an upload, a file saved to disk. */
    public static final int TYPE_STRING = 0;
    public static final int TYPE_JSON_OBJECT = 1;
    public static final int TYPE_UPLOAD = 2;
    public static final int TYPE_DOWNLOAD = 3;

    public interface IRequestListener<T> {
        void OnPreExecute();

        void OnResponse(T response) throws JSONException;

        void OnErrorResponse(VolleyError error);

        void OnPostExecute();
    }

    /** A listener taking any kind of answer (text, JSON object or file), as set through the Builder. */
    public interface IRequestListener2 extends IRequestListener<Object> {
    }

    protected String mUrl;
    protected String mTag;
    /** Request.Method.GET or POST; -1 = POST when there is something to send, else GET. */
    protected int mMethod = -1;
    protected HashMap<String, Object> mParams = new LinkedHashMap<>();
    protected IRequestListener mRequestListener;
    protected RetryPolicy mRetryPolicy;
    /** The file to upload, or where a download is saved. */
    protected String mFilePath;
    protected String mFileKey = "file";
    protected int mExecuteType = TYPE_JSON_OBJECT;
    protected Response.LoadingListener mDownloadListener;
    protected JSONArray mJsonArray;

    public HttpRequest() {
    }

    public HttpRequest(String url, String tag) {
        mUrl = url;
        mTag = tag;
    }

    /** Uploads the file at path as the multipart part fileKey. */
    public HttpRequest(String path, String fileKey, String url, String tag) {
        this(url, tag);
        mFilePath = path;
        mFileKey = fileKey;
        mExecuteType = TYPE_UPLOAD;
    }

    public HttpRequest(int method, String url, String tag) {
        this(url, tag);
        mMethod = method;
    }

    /** Downloads url into the file at path. */
    public HttpRequest(String path, String url, String tag) {
        this(url, tag);
        mFilePath = path;
        mExecuteType = TYPE_DOWNLOAD;
    }

    public HttpRequest(Builder builder) {
        this(builder.url, builder.tag);
        mMethod = builder.method;
        mParams.putAll(builder.params);
        mRequestListener = builder.requestListener;
        mRetryPolicy = builder.retryPolicy;
        mFilePath = builder.fileSavePath;
        mExecuteType = builder.executeType;
        mDownloadListener = builder.downloadListener;
        mJsonArray = builder.jsonArray;
    }

    public void setMethod(int method) {
        mMethod = method;
    }

    /** Values are sent as text, except ByteParam and File, which make the request multipart. */
    public void addParam(String key, Object value) {
        mParams.put(key, value);
    }

    public void setRequestListener(IRequestListener<?> requestListener) {
        mRequestListener = requestListener;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public void execute() {
        executeImp(mExecuteType);
    }

    public void executeJsonObjectRequest() {
        executeImp(TYPE_JSON_OBJECT);
    }

    /** Sends the params (ByteParam ones as file parts) and answers the text of the reply. */
    public void executeByteRequest() {
        executeImp(TYPE_UPLOAD);
    }

    protected void executeImp(int status) {
        if (mRequestListener != null) {
            mRequestListener.OnPreExecute();
        }
        Request request = getRequest(status);
        if (request != null) {
            if (mRetryPolicy != null) {
                request.setRetryPolicy(mRetryPolicy);
            }
            RequestManager.addRequest(request, mTag);
        }
    }

    /** Builds the request for the kind of answer; null when the url is not a valid http(s) url. */
    @SuppressWarnings("unchecked")
    protected Request getRequest(int status) {
        HttpUrl url = mUrl == null ? null : HttpUrl.parse(mUrl);
        if (url == null) {
            return null;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        boolean hasBody = !mParams.isEmpty() || mJsonArray != null || status == TYPE_UPLOAD && mFilePath != null;
        if (mMethod == Request.Method.POST || mMethod < 0 && hasBody) {
            builder.url(url).post(body(status));
        } else {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> e : mParams.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), text(e.getValue()));
            }
            builder.url(urlBuilder.build());
        }
        switch (status) {
            case TYPE_STRING:
                return new Request<>(builder.build(), r -> r.body().string(), responseStringListener(), errorListener());
            case TYPE_UPLOAD:
                return new Request<>(builder.build(), r -> r.body().string(), responseUploadListener(), errorListener());
            case TYPE_DOWNLOAD:
                return new Request<>(builder.build(), this::save, responseDownloadListener(), errorListener());
            default:
                return new Request<>(builder.build(), r -> new JSONObject(r.body().string()),
                        responseJSONObjectListener(), errorListener());
        }
    }

    private RequestBody body(int status) {
        if (mJsonArray != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonArray.toString());
        }
        boolean upload = status == TYPE_UPLOAD && mFilePath != null;
        boolean multipart = upload;
        for (Object value : mParams.values()) {
            multipart |= value instanceof ByteParam || value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : mParams.entrySet()) {
                form.add(e.getKey(), text(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (upload) {
            File file = new File(mFilePath);
            parts.addFormDataPart(mFileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        for (Map.Entry<String, Object> e : mParams.entrySet()) {
            Object value = e.getValue();
            if (value instanceof ByteParam) {
                ByteParam param = (ByteParam) value;
                byte[] data = param.data == null ? new byte[0] : param.data;
                parts.addFormDataPart(e.getKey(), param.fileName(e.getKey()), RequestBody.create(MediaType.parse(param.mimeType), data));
            } else if (value instanceof File) {
                File file = (File) value;
                parts.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                parts.addFormDataPart(e.getKey(), text(value));
            }
        }
        return parts.build();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Saves the answer to mFilePath, telling the download listener the progress on the main thread. */
    private File save(okhttp3.Response response) throws IOException {
        File file = new File(mFilePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ResponseBody body = response.body();
        final long total = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final long current = done;
                if (mDownloadListener != null) {
                    main.post(() -> mDownloadListener.onLoading(total, current));
                }
            }
        }
        return file;
    }

    protected Response.Listener<String> responseStringListener() {
        return deliver();
    }

    protected Response.Listener<JSONObject> responseJSONObjectListener() {
        return deliver();
    }

    protected Response.Listener<String> responseUploadListener() {
        return deliver();
    }

    protected Response.Listener<File> responseDownloadListener() {
        return deliver();
    }

    protected Response.ErrorListener errorListener() {
        return error -> {
            if (mRequestListener != null) {
                mRequestListener.OnErrorResponse(error);
                mRequestListener.OnPostExecute();
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> Response.Listener<T> deliver() {
        return response -> {
            if (mRequestListener != null) {
                try {
                    mRequestListener.OnResponse(response);
                } catch (JSONException e) {
                    mRequestListener.OnErrorResponse(new ParseError(e));
                }
                mRequestListener.OnPostExecute();
            }
        };
    }

    public static class Builder {
        private String url;
        private String tag;
        private String fileSavePath;
        private int method = -1;
        private int executeType = TYPE_JSON_OBJECT;
        private final HashMap<String, Object> params = new LinkedHashMap<>();
        private IRequestListener2 requestListener;
        private RetryPolicy retryPolicy;
        private Response.LoadingListener downloadListener;
        private JSONArray jsonArray;

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder fileSavePath(String fileSavePath) {
            this.fileSavePath = fileSavePath;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder params(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder params(HashMap<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder executeType(int executeType) {
            this.executeType = executeType;
            return this;
        }

        public Builder requestListener(IRequestListener2 requestListener) {
            this.requestListener = requestListener;
            return this;
        }

        public Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder downloadListener(Response.LoadingListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder jsonArray(JSONArray paramsArray) {
            this.jsonArray = paramsArray;
            return this;
        }
    }
}
