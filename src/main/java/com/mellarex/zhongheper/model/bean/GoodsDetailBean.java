/*
 * Holds name, no, size and url strings plus a list of GoodsDetailHouseBean entries, each of which
 * pairs a name with an amount string.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class GoodsDetailBean {

    private String name;
    private String no;
    private String size;
    private String url;
    /**
     * Null until setList runs; getList returns that same list, so edits made by callers show up in
     * this bean.
     */
    private List<GoodsDetailHouseBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<GoodsDetailHouseBean> getList() {
        return list;
    }

    public void setList(List<GoodsDetailHouseBean> list) {
        this.list = list;
    }
}
