package com.ixvafen.xunta.model;

/**
 * A user card in a zone, from getZQlist. userid must be present: the chat and detail clicks call
 * equals on it.
 */
public class AreaDetail {
    private String userid;//用户id
    private String nickname;//昵称
    private String headpic;//头像，相对路径
    private String areaname;//地区
    private String meinfo;//自我介绍
    private String marrytime;//期望结婚时间
    private String height;//身高
    private String constellation;//星座
    private String age;//年龄
    private String yearmoney;//年收入
    private String daxue;//学历/学校
    private String userauth;//认证

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getMeinfo() {
        return meinfo;
    }

    public String getMarrytime() {
        return marrytime;
    }

    public String getHeight() {
        return height;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAge() {
        return age;
    }

    public String getYearmoney() {
        return yearmoney;
    }

    public String getDaxue() {
        return daxue;
    }

    public String getUserauth() {
        return userauth;
    }
}
