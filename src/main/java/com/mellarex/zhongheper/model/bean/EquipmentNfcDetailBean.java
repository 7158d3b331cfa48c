/*
 * Holds one detail record of twelve String fields plus the pics list of strings. Each is exposed
 * through a getter and setter that store and return values unchanged. Because all twelve scalar
 * fields are Strings, even status, time, weid and regionid carry text, and callers parse them if
 * they need numbers. The pics list starts as an empty ArrayList; every other field starts null.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.ArrayList;
import java.util.List;

public class EquipmentNfcDetailBean {

    private String type;
    private String status;
    private String userName;
    private String phone;
    private String region;
    private String time;
    private String content;
    private String suggest;
    private String weid;
    private String regionid;
    /**
     * Initialised so that getPics returns a non-null list on a fresh bean; setPics(null) removes
     * that guarantee. Because getPics returns the same list object, adding to it changes this
     * bean.
     */
    private List<String> pics = new ArrayList<>();
    private String recall;
    private String result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getWeid() {
        return weid;
    }

    public void setWeid(String weid) {
        this.weid = weid;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getRecall() {
        return recall;
    }

    public void setRecall(String recall) {
        this.recall = recall;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
