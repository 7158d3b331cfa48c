// Stand-in for cn.memedai.volley (a private Volley fork): bytes sent as a file part of a multipart request.
package cn.memedai.volley;

public class ByteParam {
    public final byte[] data;
    public final String mimeType;

    private ByteParam(byte[] data, String mimeType) {
        this.data = data;
        this.mimeType = mimeType;
    }

    public static ByteParam createByteParam(byte[] data, String mimeType) {
        return new ByteParam(data, mimeType);
    }

    /** File name of the part, e.g. "image.jpg" for "image/jpg". */
    public String fileName(String key) {
        int slash = mimeType == null ? -1 : mimeType.indexOf('/');
        return key + (slash < 0 ? "" : "." + mimeType.substring(slash + 1));
    }
}
