/*
 * Callback contract for one request: start and end hooks, typed success, error, token error and
 * network failure.
 */
package com.mellarex.zhongheper.web;

public interface HttpRequestListener<T>{

    void onPerExecute();

    void onPostExecute();

    void onResponseSuccess(int requestCode, T data);

    void onResponseError(int requestCode, String error);

    void onTokenError(int requestCode, String error);

    void onNetworkError();
}
