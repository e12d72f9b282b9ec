/*
 * Serializable user record with two identity fields: a public int Id and a private String userid.
 * Profile, group and certification fields sit behind getters and setters. Id and pushType are
 * public and have no accessors. isSelect is the only boolean, and every other private field is a
 * String, so age, income and times are kept as unparsed text.
 */
package com.ixvafen.xunta.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or removing fields changes the computed default
 * id.
 */
public class User implements Serializable {

    /**
     * The int Id and the string userid are separate fields, and setting one does not update the
     * other.
     */
    public int Id;//用户Id
    private String userid;//用户Id
    private String username;
    private String nickname;//昵称
    private String headpic;//用户头像
    private String timerange;//时间范围
    /**
     * Defaults to false until setSelect is called.
     */
    private boolean isSelect;//状态是否被选中
    /**
     * Age is text, so sorting or comparing it by number needs parsing first.
     */
    private String age;//年龄
    private String sex;//性别
    private String marryHope;//婚恋意向
    private String yearmoney;//单位年收入
    private String areaname;//区域名
    private String boxid;//群id
    private String renzheng;//是否认证
    private String backtype;//背景类型
    private String ownerid;//群主
    private String starttime;//认证开始时间
    private String certify;//认证编号
    /**
     * Public with no getter or setter, so it is read and written directly.
     */
    public String pushType;//消息类型
    private String isreply;//是否回复
    
    /**
     * The accessors below return and store references without checks, so null stays null.
     */
    public String getBoxid() {
        return boxid;
    }
    
    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }
    
    public String getBacktype() {
        return backtype;
    }
    
    public void setBacktype(String backtype) {
        this.backtype = backtype;
    }
    
    public String getOwnerid() {
        return ownerid;
    }
    
    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }
    
    public String getTimerange() {
        return timerange;
    }
    
    public void setTimerange(String timerange) {
        this.timerange = timerange;
    }
    
    public String getHeadpic() {
        return headpic;
    }
    
    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
    
    public String getSex() {
        return sex;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public String getMarryHope() {
        return marryHope;
    }
    
    public void setMarryHope(String marryHope) {
        this.marryHope = marryHope;
    }
    
    public String getYearmoney() {
        return yearmoney;
    }
    
    public void setYearmoney(String yearmoney) {
        this.yearmoney = yearmoney;
    }
    
    public String getAreaname() {
        return areaname;
    }
    
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getNickname() {
        return nickname;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public String getUserid() {
        return userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    public String getAge() {
        return age;
    }
    
    public void setAge(String age) {
        this.age = age;
    }
    
    /**
     * This boolean getter is named isSelect rather than getIsSelect, so bean-style tools map it to
     * a property called select.
     */
    public boolean isSelect() {
        return isSelect;
    }
    
    /**
     * Takes select and stores it in isSelect; the names differ but refer to the same flag.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
    
    public String getCertify() {
        return certify;
    }
    
    public void setCertify(String certify) {
        this.certify = certify;
    }
    
    public String getRenzheng() {
        return renzheng;
    }
    
    public void setRenzheng(String renzheng) {
        this.renzheng = renzheng;
    }
    
    public String getStarttime() {
        return starttime;
    }
    
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
    
    /**
     * isreply is a String, not a boolean, so its values are whatever text was set.
     */
    public String getIsreply() {
        return isreply;
    }
    
    public void setIsreply(String isreply) {
        this.isreply = isreply;
    }
}
