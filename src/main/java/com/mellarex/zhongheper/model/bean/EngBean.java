/*
 * Holds one record of an int id and three strings (name, headUrl, phone) with plain getters and
 * setters and no validation. It does not implement Serializable.
 */
package com.mellarex.zhongheper.model.bean;

public class EngBean {

    private int id;
    private String name;
    private String headUrl;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
