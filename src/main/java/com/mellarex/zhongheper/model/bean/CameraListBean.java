/*
 * Holds four strings for one camera entry (name, url, accessToken, appkey). Each is stored and
 * returned unchanged by its getter and setter pair.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the fields, and
 * adding or removing a field breaks reading older serialized forms.
 */
public class CameraListBean implements Serializable {

    private String name;
    private String url;
    private String accessToken;
    private String appkey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
