/*
 * Wraps one public list of NewSitePointBean under the name onSitePointConditionList, with no other
 * fields or logic.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class NewExceptionBean{

    public List<NewSitePointBean> onSitePointConditionList;

}
