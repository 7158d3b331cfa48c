/*
 * Generic response envelope carrying a code and a message. The type parameter sets the type of the
 * list field only; every other payload field has a fixed type, and filename and fileName are
 * separate fields.
 */
package com.mellarex.zhongheper.net;

import com.mellarex.zhongheper.model.NoticeBean;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.PageBean;

import java.util.List;

public class ResultBean<T> {
    public int code;
    public String msg;

    public PageBean page;
    public T list;
    public PageBean data;
    public String image;
    public String filename;
    public String fileName;
    public List<AdAreaDeBean> projectResourceDetail;
    public NoticeBean propertynotificationsById;

    public String messageCode;

}
