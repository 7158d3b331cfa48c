// Stand-in for cn.memedai.volley (a private Volley fork): the callbacks a request answers through.
package cn.memedai.volley;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /** Progress of a download, called on the main thread; total is -1 when unknown. */
    public interface LoadingListener {
        void onLoading(long total, long current);
    }
}
