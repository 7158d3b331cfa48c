/*
 * Generic result wrapper: code, error_code, msg and several payload slots, with data,
 * propertyProjectStaff and orderType typed T, and the two id lists typed List<T>.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class ResultBean2<T> {

    public int code;
    public T data;
    public int error_code;
    public T propertyProjectStaff;
    public T orderType;
    public List<T> AdviceOrdersById;
    public List<T> workOrdersById;
    public String msg;


}
