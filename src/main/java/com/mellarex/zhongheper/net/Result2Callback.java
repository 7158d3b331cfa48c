/*
 * Abstract class with no members, so subclasses inherit nothing beyond Object.
 */
package com.mellarex.zhongheper.net;

public abstract class Result2Callback {
}
