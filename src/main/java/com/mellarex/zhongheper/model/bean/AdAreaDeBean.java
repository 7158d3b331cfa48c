package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class AdAreaDeBean implements Serializable {

    /**
     * isRented : 0
     * id : 444
     * hireTime :
     * rentalTheme :
     * preparatoryWork :
     * rentarelTheme :
     * remark : 请在此输入租赁批复
     * applyUser :
     * phone :
     * applyUserId :
     * selected : false
     */

    public int isRented;
    public int id;
    public String hireTime;
    public String rentalTheme;
    public String preparatoryWork;
    public String rentarelTheme;
    public String remark;
    public String applyUser;
    public String phone;
    public String applyUserId;
    public boolean selected;

}
