// Stand-in for cn.memedai.volley (a private Volley fork): one HTTP call run on OkHttp 3, its answer delivered on the main thread.
package cn.memedai.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class Request<T> {
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /** Turns an HTTP 200 answer into the listener's type; runs on the worker thread. */
    public interface Parser<T> {
        T parse(okhttp3.Response response) throws Exception;
    }

    private okhttp3.Request mRequest;
    private final Parser<T> mParser;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private volatile boolean mCanceled;
    private volatile Call mCall;

    public Request(okhttp3.Request request, Parser<T> parser, Response.Listener<T> listener,
                   Response.ErrorListener errorListener) {
        mRequest = request;
        mParser = parser;
        mListener = listener;
        mErrorListener = errorListener;
    }

    /** Adds a header to the call (before it is queued). */
    public void addHeader(String name, String value) {
        mRequest = mRequest.newBuilder().addHeader(name, value).build();
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public void cancel() {
        mCanceled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** Runs the call on the calling thread, retrying network failures as the policy allows. */
    public void perform(OkHttpClient client) {
        while (!mCanceled) {
            VolleyError error;
            try {
                mCall = client.newCall(mRequest);
                mCall.timeout().timeout(mRetryPolicy.getCurrentTimeout(), TimeUnit.MILLISECONDS);
                try (okhttp3.Response response = mCall.execute()) {
                    // Volley counts any 2xx status as success, but here only 200 does, so a 201 or
                    // 204 reaches the error listener.
                    if (response.code() != 200) {
                        deliverError(new VolleyError("HTTP " + response.code()));
                        return;
                    }
                    final T result = mParser.parse(response);
                    post(() -> mListener.onResponse(result));
                    return;
                }
            } catch (IOException e) {
                error = new VolleyError(e);
            } catch (Exception e) {
                deliverError(new ParseError(e));
                return;
            }
            try {
                mRetryPolicy.retry(error);
            } catch (VolleyError e) {
                deliverError(e);
                return;
            }
        }
    }

    private void deliverError(final VolleyError error) {
        post(() -> mErrorListener.onErrorResponse(error));
    }

    private void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mCanceled) {
                runnable.run();
            }
        });
    }
}
