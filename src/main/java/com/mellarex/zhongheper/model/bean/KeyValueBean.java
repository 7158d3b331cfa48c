/*
 * Holds one record of an int id, a typeName, a name and three more strings, extra1 to extra3, each
 * stored and returned unchanged. It is Serializable with no declared serialVersionUID.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class KeyValueBean implements Serializable {

    private int id;
    private String typeName;
    private String name;
    /**
     * The three extra fields carry no meaning of their own in this class; what each one holds is
     * decided only by the code that sets them.
     */
    private String extra1;
    private String extra2;
    private String extra3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
