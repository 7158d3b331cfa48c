/*
 * Groups QualityDetailOptionBean entries under an int id and a title, forming a two-level tree:
 * this bean holds option groups and each group holds its own Option list. optionList is kept by
 * reference and starts as null.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class QualityDetailDeviceOptionBean {

    private int id;
    private String title;
    private List<QualityDetailOptionBean> optionList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QualityDetailOptionBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QualityDetailOptionBean> optionList) {
        this.optionList = optionList;
    }
}
