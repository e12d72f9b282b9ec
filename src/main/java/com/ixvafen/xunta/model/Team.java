package com.ixvafen.xunta.model;

/**
 * 队伍
 */

public class Team {
    /**
     * Id and TeamId are separate ints, and both read 0 when unset.
     */
    public int Id;//圈子id
    public String Address;//地址
    public int AreaId;//地区id
    public String ImagePath;//头像
    public String BuildTime;//建圈时间
    public String TeamIntroduce;//圈子简介
    public int TeamId;//群id
    public int TeamLeaderId;//队长id
    public String Name;//圈子名
}
