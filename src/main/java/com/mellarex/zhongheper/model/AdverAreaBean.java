/*
 * Serializable holder with public fields id, name, address, cost and status, and no methods.
 */
package com.mellarex.zhongheper.model;

import java.io.Serializable;

public class AdverAreaBean implements Serializable {

    public int id;
    public String name;
    public String address;
    public double cost;
    public String status;
}
