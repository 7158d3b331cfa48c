// Stand-in for cn.memedai.volley (a private Volley fork): timeout and retries of a request.
package cn.memedai.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Counts a failed attempt; throws the error when no attempt is left. */
    void retry(VolleyError error) throws VolleyError;
}
