/*
 * Turns a network or parsing Throwable into a Chinese message for the user through the static
 * handleApiExMsg. The class is not itself a Throwable; it holds only static message constants and
 * that one method.
 */
package com.mellarex.zhongheper.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/*******
 *   API异常类
 */
public class ApiException {

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * These message fields are public and not final, so any code can reassign them and change what
     * handleApiExMsg returns from then on.
     */
    public static String UNKNOW_EXCEPTINO = "未知异常";
    public static String HTTP_ERROR = "网络异常";
    public static String HTTP_UNAUTHORIZED_ERROR = "请求未授权，请联系管理员";
    public static String HTTP_FORBIDDEN_ERROR = "拒绝访问，请联系管理员";
    public static String HTTP_NOT_FOUND_ERROR = "请求无效，请联系管理员";
    public static String HTTP_REQUEST_TIMEOUT_ERROR = "请求超时，请检查您的网络状态";
    public static String HTTP_INTERNAL_SERVER_ERROR =  "响应错误，请联系管理员";
    public static String HTTP_BAD_GATEWAY_ERROR = "网关错误，请联系管理员";
    public static String HTTP_SERVICE_UNAVAILABLE_ERROR = "服务不可用，请联系管理员";
    public static String HTTP_GATEWAY_TIMEOUT_ERROR = "网关超时，请检查您的网络状态";


    public static String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
    public static String SOCKET_TIMEOUT_EXCEPTION = "请求响应超时，请检查您的网络状态";
    public static String UNKNOWN_HOST_EXCEPTION = "域名解析失败，请检查您的网络状态或联系管理员";
    public static String JSON_EXCEPTION = "数据解析异常，请检查您的网络状态或请联系管理员";

    /**
     * Runs instanceof tests in a fixed order and the first match wins. A SocketTimeoutException,
     * for example, is not a ConnectException, so it falls through to the second branch. A null
     * argument fails every test and reaches the else branch, where printStackTrace throws a
     * NullPointerException.
     */
    public static String handleApiExMsg(Throwable e){
        String msg = ApiException.UNKNOW_EXCEPTINO;

        if (e instanceof ConnectException) {          //连接错误
            msg = CONNECT_EXCEPTION;
        } else if (e instanceof SocketTimeoutException) {//连接超时
            msg = SOCKET_TIMEOUT_EXCEPTION;
        } else if (e instanceof UnknownHostException) {//域名错误
            msg = UNKNOWN_HOST_EXCEPTION;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            msg = JSON_EXCEPTION;
        } else {
            e.printStackTrace();
            // Only this fallback prints the stack trace. It appends the exception message after a
            // colon, so a null message yields the generic text followed by ":null".
            msg = ApiException.UNKNOW_EXCEPTINO + ":" + e.getMessage();
        }
        return msg;
    }
}
