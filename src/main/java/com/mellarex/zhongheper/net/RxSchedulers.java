/*
 * Has no members, so it supplies no schedulers or transformers to callers.
 */
package com.mellarex.zhongheper.net;

public class RxSchedulers {
}
