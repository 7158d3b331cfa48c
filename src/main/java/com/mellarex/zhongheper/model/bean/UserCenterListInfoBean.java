/*
 * Holds one list info row with an int id and status and three strings str1, str2 and str3. The
 * class gives the strings no fixed meaning; whoever fills and reads them decides their use, and
 * unset ones read as null.
 */
package com.mellarex.zhongheper.model.bean;

public class UserCenterListInfoBean {

    private int id;
    private String str1;
    private String str2;
    private String str3;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
