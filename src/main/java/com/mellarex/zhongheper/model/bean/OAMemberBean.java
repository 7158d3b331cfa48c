/*
 * Holds one member entry with an int type and id, a name and a head image URL; OAGroupBean and
 * OADoOrderDetailBean keep lists of these, and an unset int reads as 0 and an unset string as
 * null.
 */
package com.mellarex.zhongheper.model.bean;

public class OAMemberBean {

    private int type;
    private int id;
    private String name;
    private String headUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
}
