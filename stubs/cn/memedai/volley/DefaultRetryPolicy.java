// Stand-in for cn.memedai.volley (a private Volley fork): timeout growing by a factor on each retry.
package cn.memedai.volley;

public class DefaultRetryPolicy implements RetryPolicy {
    private int mTimeout;
    private int mRetries;
    private final int mMaxRetries;
    private final float mMultiplier;

    public DefaultRetryPolicy() {
        // Volley defaults to a 2500 ms first timeout, while this one starts at 10000 ms.
        this(10000, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        mTimeout = initialTimeoutMs;
        mMaxRetries = maxNumRetries;
        mMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return mTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return mRetries;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        mRetries++;
        mTimeout += (int) (mTimeout * mMultiplier);
        if (mRetries > mMaxRetries) {
            throw error;
        }
    }
}
