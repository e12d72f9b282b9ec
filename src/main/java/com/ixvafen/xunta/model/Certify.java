/*
 * Plain bean of six strings in three presence-and-type pairs plus an untyped remark. Every field
 * has its own getter and setter, and none of them check their input. The pairs are independent, so
 * setting a type does not set the matching presence field.
 */
package com.ixvafen.xunta.model;

/**
 * Has no constructor of its own, so every field starts as null until a setter runs.
 */
public class Certify {
    //房产是否存在
    private String fangchan_is;
    //房产类型
    private String fangchan_leixing;
    //车辆是否存在
    private String cheliang_is;
    //车辆类型
    private String cheliang_leixing;
    //学历是否存在
    private String xueli_is;
    //学历类型
    private String xueli_leixing;
    //备注
    private Object remark;

    /**
     * Getters return the stored reference unchanged, so an unset field comes back as null.
     */
    public String getFangchan_is() {
        return fangchan_is;
    }

    /**
     * Setters accept any value, including null or an empty string, and store it without checks.
     */
    public void setFangchan_is(String fangchan_is) {
        this.fangchan_is = fangchan_is;
    }

    public String getFangchan_leixing() {
        return fangchan_leixing;
    }

    public void setFangchan_leixing(String fangchan_leixing) {
        this.fangchan_leixing = fangchan_leixing;
    }

    public String getCheliang_is() {
        return cheliang_is;
    }

    public void setCheliang_is(String cheliang_is) {
        this.cheliang_is = cheliang_is;
    }

    public String getCheliang_leixing() {
        return cheliang_leixing;
    }

    public void setCheliang_leixing(String cheliang_leixing) {
        this.cheliang_leixing = cheliang_leixing;
    }

    public String getXueli_is() {
        return xueli_is;
    }

    public void setXueli_is(String xueli_is) {
        this.xueli_is = xueli_is;
    }

    public String getXueli_leixing() {
        return xueli_leixing;
    }

    public void setXueli_leixing(String xueli_leixing) {
        this.xueli_leixing = xueli_leixing;
    }

    /**
     * The remark is typed Object, so callers must cast it to the type that was stored.
     */
    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }
}
