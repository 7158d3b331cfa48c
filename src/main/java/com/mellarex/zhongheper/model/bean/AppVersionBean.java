/*
 * Holder for one app release record: a version string, an int versionCode, a description, an
 * appLocation and an updateTime, with plain getters and setters and no logic.
 */
package com.mellarex.zhongheper.model.bean;

public class AppVersionBean {

    private String version;
    /**
     * versionCode is the one numeric field, so it can be compared by number, while version is kept
     * as free text.
     */
    private int versionCode;
    private String versionDesc;
    private String appLocation;
    private String updateTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getAppLocation() {
        return appLocation;
    }

    public void setAppLocation(String appLocation) {
        this.appLocation = appLocation;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
