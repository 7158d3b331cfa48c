/*
 * Holds one record of int id, msgType and status plus four strings (title, content, time, url),
 * with plain getters and setters and no validation.
 */
package com.mellarex.zhongheper.model.bean;

public class MessageListBean {

    private int id;
    private String title;
    private String content;
    /**
     * A String, kept exactly as set, with no parsing here.
     */
    private String time;
    /**
     * msgType and status are bare ints defaulting to 0; this class defines no constants for them,
     * so any meaning comes from the values callers set.
     */
    private int msgType;
    private int status;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
