// Stand-in for the XMT Bluetooth lift-lock SDK: the private-key command, sent as JSON.
package com.xmt.blue.newblueapi.entity;

public class PrivateScriteEntity {

    private String privateScriteStr;

    public void setPrivateScriteStr(String privateScriteStr) {
        this.privateScriteStr = privateScriteStr;
    }
}
