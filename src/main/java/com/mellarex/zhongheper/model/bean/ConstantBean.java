/*
 * Carries one record of an int id and five strings (url, name, phone, region, workNo). Each is
 * read and written through a plain getter and setter with no checks.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class ConstantBean implements Serializable {

    /**
     * Defaults to 0 until setId runs, so a 0 here cannot tell an unset id from a real one.
     */
    private int id;
    private String url;
    private String name;
    private String phone;
    private String region;
    private String workNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
