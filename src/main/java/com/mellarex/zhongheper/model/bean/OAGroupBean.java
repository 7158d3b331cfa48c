/*
 * Groups OAMemberBean entries under an int group id and a name; members is stored and returned by
 * reference and stays null until setMembers is called.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class OAGroupBean {

    private int groupId;
    private String groupName;
    private List<OAMemberBean> members;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<OAMemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<OAMemberBean> members) {
        this.members = members;
    }
}
