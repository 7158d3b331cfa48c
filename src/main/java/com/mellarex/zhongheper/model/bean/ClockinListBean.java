/*
 * Wraps one list of AttDetailedTwo entries; the getter hands back the same list reference the
 * setter stored, or null if never set.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class ClockinListBean {

    private List<AttDetailedTwo> attDetailedList;

    public List<AttDetailedTwo> getAttDetailedList() {
        return attDetailedList;
    }

    public void setAttDetailedList(List<AttDetailedTwo> attDetailedList) {
        this.attDetailedList = attDetailedList;
    }
}
