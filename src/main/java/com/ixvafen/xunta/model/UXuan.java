package com.ixvafen.xunta.model;

/**
 * A user row of the U选 list (pageU), also the invite list. Same fields as Index without sex;
 * select is the client-side tick of InviteAdapter.
 */
public class UXuan {
    private String userid;//用户id
    private String nickname;//昵称
    private String headpic;//头像，相对路径
    private String areaname;//地区，如 山东省-济南市-历下区
    private String meinfo;//自我介绍
    private String marrytime;//期望结婚时间
    private String userauth;//认证
    private String isliker;//"true"/"false"：当前用户是否已心动
    private boolean isvip;//是否vip
    private String height;//身高，不带单位
    private String yearmoney;//年收入
    private String constellation;//星座
    private String age;//年龄，不带单位
    private boolean select;//客户端选中状态（邀请列表），服务器不发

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

    public String getUserauth() {
        return userauth;
    }

    public String getIsliker() {
        return isliker;
    }

    public void setIsliker(String isliker) {
        this.isliker = isliker;
    }

    public boolean isvip() {
        return isvip;
    }

    public String getHeight() {
        return height;
    }

    public String getYearmoney() {
        return yearmoney;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getAge() {
        return age;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
