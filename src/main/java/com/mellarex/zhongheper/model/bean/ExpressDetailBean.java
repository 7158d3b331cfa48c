/*
 * Holds one record of six strings (expressCode, expressName, expressPhone, name, phone, about)
 * plus picList, a list of strings, with plain getters and setters and no checks.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class ExpressDetailBean {

    private String expressCode;
    private String expressName;
    /**
     * Stored as a String, so leading zeros survive where an int would drop them.
     */
    private String expressPhone;
    private String name;
    private String phone;
    private String about;
    /**
     * Unlike pics in EquipmentNfcDetailBean, this list is not pre-initialised, so getPicList
     * returns null until setPicList runs. The stored list is handed back as is, with no copy.
     */
    private List<String> picList;

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public void setExpressPhone(String expressPhone) {
        this.expressPhone = expressPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
