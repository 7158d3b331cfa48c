/*
 * Empty Serializable class whose instances carry no fields or state.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class NewDeviceModelBean implements Serializable {
}
