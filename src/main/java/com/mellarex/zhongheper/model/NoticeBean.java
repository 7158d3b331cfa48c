/*
 * Holds one notice record as public mutable fields with no behaviour. Unset int fields stay 0 and
 * unset String fields stay null.
 */
package com.mellarex.zhongheper.model;

/**
 * 功能：公告通知
 */
public class NoticeBean {
    public int id;
    public int projectId;
    public String projectName;
    public String title;
    public String overview;
    public String content;
    public int isRead;
    public int del;
    public int createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String author;
    public int companyId;

}
