/*
 * Empty interface that declares no methods, so it defines no requests.
 */
package com.mellarex.zhongheper.net;

public interface APIService {
}
