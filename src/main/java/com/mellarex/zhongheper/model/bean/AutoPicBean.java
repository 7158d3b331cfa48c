/*
 * Holder of three strings, imgUrl, webUrl and desc, each with a plain getter and setter; nothing
 * here checks or loads them.
 */
package com.mellarex.zhongheper.model.bean;

public class AutoPicBean {

    private String imgUrl;
    private String webUrl;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
