/*
 * Generic page of results: pageSize, currPage, totalCount, totalPage and a list field whose type T
 * is the whole collection, as in PageBean<List<X>>.
 */
package com.mellarex.zhongheper.model.bean;

public class PageBean<T> {

    public int pageSize;
    public int currPage;
    public T list;
    public int totalCount;
    public int totalPage;

}
