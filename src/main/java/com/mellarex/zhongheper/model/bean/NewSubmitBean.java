/*
 * Carries one submission for an on-site point: condition, remark, goods_target and goods_pic,
 * mission and point ids, createtime, score and status, each behind a getter and setter with no
 * validation. Unlike NewSitePointBean it is not Serializable.
 */
package com.mellarex.zhongheper.model.bean;

public class NewSubmitBean {

    /**
     * condition is the only field that toString leaves out, so two submissions that differ only in
     * condition print the same text.
     */
    private int condition;
    private String remark;
    private String goods_target;
    private int onsitemissionid;
    /**
     * A long with no unit stated; the class neither fills it in nor converts it.
     */
    private long createtime;
    private int onsitepointid;
    /**
     * Any int is accepted, and no range is enforced here.
     */
    private int score;
    private String goods_pic;
    private int status;

    /**
     * Fields print in declaration order apart from condition; strings are single-quoted and a null
     * remark shows as remark='null'.
     */
    @Override
    public String toString() {
        return "NewSubmitBean{" +
                "remark='" + remark + '\'' +
                ", goods_target='" + goods_target + '\'' +
                ", onsitemissionid=" + onsitemissionid +
                ", createtime=" + createtime +
                ", onsitepointid=" + onsitepointid +
                ", score=" + score +
                ", goods_pic='" + goods_pic + '\'' +
                ", status=" + status +
                '}';
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored remark, or null if setRemark was never called.
     */
    public String getRemark() {
        return remark;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGoods_target() {
        return goods_target;
    }

    public void setGoods_target(String goods_target) {
        this.goods_target = goods_target;
    }

    public int getOnsitemissionid() {
        return onsitemissionid;
    }

    public void setOnsitemissionid(int onsitemissionid) {
        this.onsitemissionid = onsitemissionid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getOnsitepointid() {
        return onsitepointid;
    }

    public void setOnsitepointid(int onsitepointid) {
        this.onsitepointid = onsitepointid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }
}
