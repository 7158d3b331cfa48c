// Stand-in for cn.memedai.volley (a private Volley fork): a failed request.
package cn.memedai.volley;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
