/*
 * Same shape as PageBean: paging numbers plus a list field typed T for the whole collection, all
 * public and without logic.
 */
package com.mellarex.zhongheper.model.bean;

public class PageDataBean<T> {

    public int pageSize;
    public int currPage;
    public T list;
    public int totalCount;
    public int totalPage;


}
