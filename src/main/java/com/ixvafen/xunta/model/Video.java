/*
 * Bean for a video entry that combines owner profile text with three public media fields. Most
 * fields are private with getters and setters, while VideoDuration, ImagePath and VideoPath are
 * public and accessed directly. isvip is the only boolean, and every other field is a String.
 */
package com.ixvafen.xunta.model;

public class Video {
    private String boxid;//群id
    private String boxname;//群昵称
    private String username;//用户名
    private String userid;//用户id
    private String headpic;//头像
    private String areaname;//区域名
    private boolean isvip;//是否vip
    private String renzheng;//认证编号
    /**
     * Online state is text rather than a boolean, so callers compare string values.
     */
    private String isonline;//是否在线不在线
    private String nickname;//昵称
    /**
     * Duration is stored as a string, not a number, so any arithmetic needs parsing first.
     */
    public String VideoDuration;//时长
    public String ImagePath;//图片路径
    public String VideoPath;//视频路径
    
    public String getUserid() {
        return userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public String getBoxname() {
        return boxname;
    }
    
    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }
    
    public String getBoxid() {
        return boxid;
    }
    
    public void setBoxid(String boxid) {
        this.boxid = boxid;
    }
    
    public String getHeadpic() {
        return headpic;
    }
    
    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
    
    public String getAreaname() {
        return areaname;
    }
    
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    
    public String getRenzheng() {
        return renzheng;
    }
    
    public void setRenzheng(String renzheng) {
        this.renzheng = renzheng;
    }
    
    /**
     * Returns false until setIsvip stores true, because boolean fields default to false.
     */
    public boolean isvip() {
        return isvip;
    }
    
    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }
    
    public String getIsonline() {
        return isonline;
    }
    
    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }
    
    public String getNickname() {
        return nickname;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
