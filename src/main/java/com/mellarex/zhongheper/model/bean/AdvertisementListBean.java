/*
 * Serializable holder of a single int id, with its getter and setter.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class AdvertisementListBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
