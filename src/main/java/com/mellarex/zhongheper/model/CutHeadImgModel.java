/*
 * getSmallBitmapByte decodes a photo in two passes, first its bounds and then its pixels at a
 * power-of-two sample size, and compresses the result to JPEG. uploadHeadImg sends those bytes,
 * with the stored user's id, as a tagged POST. The server's JSON code picks which listener
 * callback runs, and each callback is skipped when the listener is null. cancelRequest cancels
 * whatever is still queued under the same tag.
 */
package com.mellarex.zhongheper.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.memedai.volley.Request;
import cn.memedai.volley.ByteParam;
import cn.memedai.volley.VolleyError;
import cn.memedai.volley.toolbox.HttpRequest;
import cn.memedai.volley.toolbox.RequestManager;

import com.mellarex.zhongheper.base.AppInfo;
import com.mellarex.zhongheper.base.BaseModel;
import com.mellarex.zhongheper.model.bean.UserBean;
import com.mellarex.zhongheper.web.AppHttpRequest;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shrinks photos before they are uploaded, and uploads the user's cropped head image.
 */
public class CutHeadImgModel extends BaseModel {

    /**
     * Shared by the upload request and cancelRequest, which cancels by this tag.
     */
    public static final String TAG_UPLOAD_HEAD = "tag_upload_head";

    private static final int MAX_SIDE = 800;

    /** The image at filePath scaled to at most 800 px a side, as JPEG bytes; an empty array when it can't be read. */
    public static byte[] getSmallBitmapByte(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 800: a 3000x2000 photo
        // gives 3000, 1500, then 750, so the sample is 4 and the decode is about 750x500. An
        // unreadable file leaves both sizes at -1, so the sample stays 1 and the second decode
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100 trades some detail for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** Uploads the head image; on success the saved user takes the returned image address. */
    public void uploadHeadImg(final Context context, String filePath, final HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.1:8100/smart-property/property/user/editHeadImg", TAG_UPLOAD_HEAD);
        httpRequest.setMethod(Request.Method.POST);
        httpRequest.addParam("userId", AppInfo.getUserBean(context).getUserId());
        // The photo is decoded and compressed right here on the calling thread while the request
        // is built; an unreadable file sends an empty byte array.
        httpRequest.addParam("image", ByteParam.createByteParam(getSmallBitmapByte(filePath), "image/jpg"));
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<String>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // Code 0 counts as success, 401 goes to onTokenError and any other code to
                // onResponseError; optInt reads a missing code as 0.
                if (code == 0) {
                    UserBean userBean = AppInfo.getUserBean(context);
                    // The stored user is updated and saved before the listener is told, so the
                    // listener can read the new head image; a missing image field stores an empty
                    // string.
                    userBean.setHeadImgUrl(jsonObject.optString("image"));
                    AppInfo.saveUserBean(context, userBean);
                    if (listener != null) {
                        listener.onResponseSuccess(code, msg);
                    }
                } else if (code == 401) {
                    if (listener != null) {
                        listener.onTokenError(code, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, msg);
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
        httpRequest.executeByteRequest();
    }

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_UPLOAD_HEAD);
    }
}
