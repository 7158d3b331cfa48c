/*
 * Holds the detail of one quality record entirely as strings: title, building, location, time,
 * type, name, region, a userName, userPone and jsonString. Every accessor passes its value through
 * unchanged, so unset fields read as null.
 */
package com.mellarex.zhongheper.model.bean;

public class QualityDetailBean {

    private String title;
    private String building;
    private String location;
    private String time;
    /**
     * type is a String here, while most of the other beans use an int type, so values can't move
     * between them without conversion.
     */
    private String type;
    private String name;
    /**
     * jsonString is stored as raw text; this class doesn't parse or check it, so whoever reads it
     * must parse it and handle malformed or null input.
     */
    private String jsonString;
    private String userName;
    private String userPone;
    private String region;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPone() {
        return userPone;
    }

    public void setUserPone(String userPone) {
        this.userPone = userPone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
