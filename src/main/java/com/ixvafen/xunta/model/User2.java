package com.ixvafen.xunta.model;

import java.io.Serializable;

/**
 * Holds the same fields as User, plus inviterid, all public and without accessors. Nothing here
 * converts between the two, so every field has to be copied one by one.
 */
public class User2 implements Serializable {

    public int Id;//用户Id
    public String userid;//用户Id
    public String username;
    public String nickname;//昵称
    public String headpic;//用户头像
    public String timerange;//时间范围
    public boolean isSelect;//状态是否被选中
    public String age;//年龄
    public String sex;//性别
    public String marryHope;//婚恋意向
    public String yearmoney;//单位年收入
    public String areaname;//区域名
    public String boxid;//群id
    public String renzheng;//是否认证
    public String backtype;//背景类型
    public String ownerid;//群主
    public String starttime;//认证开始时间
    public String certify;//认证编号
    public String pushType;//消息类型
    public String isreply;//是否回复
    public String inviterid;//邀请人id
    
    
}
