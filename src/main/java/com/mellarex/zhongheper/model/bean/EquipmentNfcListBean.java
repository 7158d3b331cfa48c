/*
 * Holds an int id and two strings, devceName and nfc, with plain getters and setters whose names
 * track the field names exactly, as in getDevceName.
 */
package com.mellarex.zhongheper.model.bean;

public class EquipmentNfcListBean {

    private int id;
    private String devceName;
    private String nfc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevceName() {
        return devceName;
    }

    public void setDevceName(String devceName) {
        this.devceName = devceName;
    }

    public String getNfc() {
        return nfc;
    }

    public void setNfc(String nfc) {
        this.nfc = nfc;
    }
}
