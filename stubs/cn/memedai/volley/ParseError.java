// Stand-in for cn.memedai.volley (a private Volley fork): an answer that could not be read.
package cn.memedai.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
