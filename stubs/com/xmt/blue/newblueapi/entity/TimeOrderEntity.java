// Stand-in for the XMT Bluetooth lift-lock SDK: the password-and-time command, sent as JSON.
package com.xmt.blue.newblueapi.entity;

public class TimeOrderEntity {

    private String psw;
    private int shanQu;
    private int tiHao;
    private int menjin;

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setShanQu(int shanQu) {
        this.shanQu = shanQu;
    }

    public void setTiHao(int tiHao) {
        this.tiHao = tiHao;
    }

    public void setMenjin(int menjin) {
        this.menjin = menjin;
    }
}
