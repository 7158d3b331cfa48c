/*
 * Declares no fields or methods, so it builds no client and holds no state.
 */
package com.mellarex.zhongheper.net;

public class RetrofitClient {
}
