/*
 * Declares the app's HTTP API as a Retrofit interface, where each method maps to a POST on api.php
 * and the c and a query parameters pick the server controller and action. Net turns this interface
 * into a proxy against Const.BASE. Gson decodes each reply into a Res wrapper, typed by the
 * method's generic argument or left as a raw Res. Calls return RxJava Observables, so a request is
 * sent only once a caller subscribes. Every form-encoded method sends rdm and sign as its first
 * two fields, so callers must supply both before any request.
 */
package com.ixvafen.xunta.network;

import com.ixvafen.xunta.model.Area;
import com.ixvafen.xunta.model.AreaDetail;
import com.ixvafen.xunta.model.BecomeVipDialog;
import com.ixvafen.xunta.model.City;
import com.ixvafen.xunta.model.Help;
import com.ixvafen.xunta.model.Index;
import com.ixvafen.xunta.model.MyWallet;
import com.ixvafen.xunta.model.OtherPrice;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.model.Res;
import com.ixvafen.xunta.model.UXuan;
import com.ixvafen.xunta.model.User;
import com.ixvafen.xunta.model.Video;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;

import rx.Observable;

public interface ApiService {
    /**注册功能
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=reg")
    Observable<Res<String>> Register(@Field("rdm")String rdm,@Field("sign")String sign,@Field("phone")String phone,@Field("pass")String pass);

    /**首页list接口
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=pageIndex")
    Observable<Res<ArrayList<Index>>> getIndexList(@Field("rdm")String rdm,@Field("sign")String sign,@Field("userid")String userid,
                                                   @Field("page")int page,@Field("size")int size);

    /**检查手机号
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=check_phone")
    Observable<Res<String>> phoneIsValid(@Field("rdm")String rdm,@Field("sign")String sign,@Field("phone")String phone);

    /**登录功能
     *
     * @param rdm 随机数
     * @param sign token
     * @param phone 手机号
     * @param pass 密码
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=login")
    Observable<Res<String>> login(@Field("rdm")String rdm,@Field("sign")String sign,
                                  @Field("phone")String phone,@Field("pass")String pass);

    /**登录功能
     *
     * @param rdm 随机数
     * @param sign token
     * @param phone 手机号
     * @param pass 密码
     * @param appid appid
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=login")
    Observable<Res<String>> login(@Field("rdm")String rdm,@Field("sign")String sign,
                                  @Field("phone")String phone,@Field("pass")String pass,
                                  @Field("appid")String appid);
    /**
     * 重置密码
     * */
    @FormUrlEncoded
    @POST("api.php?c=common&a=resetPass")
    Observable<Res<String>> resetPassword(@Field("rdm")String rdm, @Field("sign")String sign,
                                          @Field("phone")String phone, @Field("newpass")String newpass);

    /**个人信息
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserInfo")
    Observable<Res> getUserInfo(@Field("rdm")String rdm,@Field("sign")String sign,@Field("userid")String userid);

    /**设置个人资料
     * @param userid   用户ID
     * @param username 签名
     * @param nickname 昵称
     * @param sex 性别
     * @param headpic 头像
     * @param marrytime 婚龄
     * @param yearmoney 年收入
     * @param areaid 地区id
     * @param areaname 地区名字
     * @param meinfo 自我介绍
     * @param height 身高
     * @param birthdate 生日
     * @param constellation 星座名称
     * @param nation 民族
     * @param household 籍贯
     * @param marryinfo 婚姻状况
     * @param marryhistory 婚史
     * @param believe 信仰类型
     * @param wine 喝酒
     * @param familyrank 家中排名
     * @param weight 体重
     * @param house 婚房情况
     * @param education 学历
     * @param meanimal 生肖
     * @param familyinfo 家庭状况
     * @param workplan 期望工作地点
     * @param feeling 感情观
     * @param bk1 备用字段
     * @param bk2 备用字段
     * @param bk3 备用字段
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setUserInfo")
    Observable<Res<String>> setUserInfo(@Field("rdm")String rdm,
                                        @Field("sign")String sign,
                                        @Field("userid")String userid,
                                        @Field("username")String username,
                                        @Field("nickname")String nickname,
                                        @Field("sex")String sex,
                                        @Field("headpic")String headpic,
                                        @Field("marrytime")String marrytime,
                                        @Field("yearmoney")String yearmoney,
                                        @Field("areaid")String areaid,
                                        @Field("areaname")String areaname,
                                        @Field("meinfo")String meinfo,
                                        @Field("height")String height,
                                        @Field("birthdate")String birthdate,
                                        @Field("constellation")String constellation,
                                        @Field("nation")String nation,
                                        @Field("household")String household,
                                        @Field("marryinfo")String marryinfo,
                                        @Field("marryhistory")String marryhistory,
                                        @Field("believe")String believe,
                                        @Field("wine")String wine,
                                        @Field("familyrank")String familyrank,
                                        @Field("weight")String weight,
                                        @Field("house")String house,
                                        @Field("education")String education,
                                        @Field("meanimal")String meanimal,
                                        @Field("familyinfo")String familyinfo,
                                        @Field("workplan")String workplan,
                                        @Field("feeling")String feeling,
                                        @Field("bk1")String bk1,
                                        @Field("bk2")String bk2,
                                        @Field("bk3")String bk3);
    /**更改基本资料
     *
     * @param userid id
     * @param p1 昵称
     * @param username 名字
     * @param p2 年收入
     * @param p3 学历
     * @param p4 星座
     * @param p5 居住地
     * @param p6 民族
     * @param p7 出生日期
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setUserBase")
    Observable<Res<String>> setUserBase(@Field("rdm")String rdm,
                                        @Field("sign")String sign,
                                        @Field("userid")String userid,
                                        @Field("p1")String p1,
                                        @Field("username")String username,
                                        @Field("p2")String p2,
                                        @Field("p3")String p3,
                                        @Field("p4")String p4,
                                        @Field("p5")String p5,
                                        @Field("p6")String p6,
                                        @Field("p7")String p7);


    /**更改个人资料的详情
     *
     * @param userid 用户ID
     * @param meinfo 自我介绍
     * @param familyinfo 家庭状况
     * @param workplan 期望工作地
     * @param feeling 感情观
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setUserInfo")
    Observable<Res<String>> setUserInfo(@Field("rdm")String rdm,
                                        @Field("sign")String sign,
                                        @Field("userid")String userid,
                                        @Field("meinfo")String meinfo,
                                        @Field("familyinfo")String familyinfo,
                                        @Field("workplan")String workplan,
                                        @Field("feeling")String feeling);

    /**
     * 设置自我介绍
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setUserInfo")
    Observable<Res<String>> setUserInfo(@Field("rdm")String rdm,@Field("sign")String sign,
                                        @Field("userid")String userid,@Field("meinfo")String meinfo);

    /**会员影集列表
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=pageU")
    Observable<Res<ArrayList<UXuan>>> getUXuanList(@Field("rdm")String rdm,@Field("sign")String sign,
                                                   @Field("userid")String userid,
                                                   @Field("page")int page,@Field("size")int size);

    /**申请会员影集
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=applyU")
    Observable<Res<String>> applicationUXuan(@Field("rdm")String rdm,@Field("sign")String sign,
                                             @Field("userid")String userid);

    /**获取token
     */
    @FormUrlEncoded
    @POST("api.php?c=Common&a=getToken")
    Observable<Res<String>> getToken(@Field("rdm")String rdm,@Field("sign")String sign,
                                     @Field("userid")String userid);

    /**查看用户状态
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserStatus")
    Observable<Res> getUserStatus(@Field("rdm")String rdm,@Field("sign")String sign,
                                  @Field("userid")String userid);

    /**上传图片
     */
    @Multipart
    @POST("api.php?c=index&a=testupload")
    Observable<Res> uploadImage(@Part("testupload\"; filename=\"image.jpg")RequestBody file);

    /**获取支付charge
     */
    @FormUrlEncoded
    @POST("api.php?c=Common&a=getCharge")
    Observable<Res> pingxx(@Field("rdm")String rdm,@Field("sign")String sign,@Field("userid")String userid,@Field("channel")String channel,
                           @Field("amount")String amount,@Field("subject")String subject,@Field("body")String body);

    /**逛一逛
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=pageAll")
    Observable<Res<ArrayList<Index>>> getStrollAroundList(@Field("rdm")String rdm,
                                                          @Field("sign")String sign,
                                                          @Field("sex")String sex,
                                                          @Field("page")int page,
                                                          @Field("size")int size);

    /**邀请或取消邀请用户
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=addinviteUser")
    Observable<Res<String>> inviteOrDeleteInviteUser(@Field("rdm")String rdm,@Field("sign")String sign,
                                             @Field("userid")String userid,@Field("inviteuserid")String inviteuserid,
                                             @Field("flag")String flag);

    /**视频列表
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=boxlist")
    Observable<Res<ArrayList<Video>>> getBoxList(@Field("rdm")String rdm,@Field("sign")String sign,
                                                 @Field("userid")String userid,@Field("page")int page,
                                                 @Field("size")int size);

    /**专区列表
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getZQlist")
    Observable<Res<ArrayList<AreaDetail>>> getAreaList(@Field("rdm")String rdm,@Field("sign")String sign,
                                                 @Field("userid")String userid,@Field("classid")String classid,
                                                 @Field("page")int page,@Field("size")int size);

    /**专区列表
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getZQlist")
    Observable<Res<ArrayList<AreaDetail>>> getAreaList2(@Field("rdm")String rdm,@Field("sign")String sign,
                                                       @Field("userid")String userid,@Field("classid")String classid);

    /**获取择偶条件
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getlinkerInfo")
    Observable<Res> getLinkerInfo(@Field("rdm")String rdm,@Field("sign")String sign,
                                                     @Field("userid")String userid);

    /**设置择偶条件
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setlinkerInfo")
    Observable<Res<String>> setLinkerInfo(@Field("rdm")String rdm,@Field("sign")String sign,
                                          @Field("userid")String userid,
                                          @Field("age")String age,
                                          @Field("height")String height,
                                          @Field("yearmoney")String yearmoney,
                                          @Field("areaid")String areaid,
                                          @Field("household")String household,
                                          @Field("marryinfo")String marryinfo,
                                          @Field("believe")String believe,
                                          @Field("wine")String wine,
                                          @Field("smoke")String smoke,
                                          @Field("ischild")String ischild,
                                          @Field("weight")String weight,
                                          @Field("constellation")String constellation,
                                          @Field("familyinfo")String familyinfo,
                                          @Field("workplan")String workplan,
                                          @Field("feeling")String feeling,
                                          @Field("info")String info);

    /**专区分类
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserclass")
    Observable<Res<ArrayList<Area>>> getArea(@Field("rdm")String rdm,@Field("sign")String sign,
                                                     @Field("userid")String userid);

    /**提现
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=applycash")
    Observable<Res<String>> withDraw(@Field("rdm")String rdm,@Field("sign")String sign,
                                             @Field("userid")String userid);

    /**钱包记录
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=listUserCash")
    Observable<Res<ArrayList<MyWallet>>> getWalletRecord(@Field("rdm")String rdm,@Field("sign")String sign,
                                     @Field("userid")String userid);

    /**获取用户标签
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserTagclass")
    Observable<Res<ArrayList<PersonalTag>>> getUserTag(@Field("rdm")String rdm,@Field("sign")String sign,
                                                        @Field("userid")String userid);

    /**获取用户的标签
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserTags")
    Observable<Res<ArrayList<PersonalTag>>> getMyUserTag(@Field("rdm")String rdm,@Field("sign")String sign,
                                                       @Field("userid")String userid);

    /**获取用户的兴趣
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=addListInt")
    Observable<Res> getMyInterest(@Field("rdm")String rdm,@Field("sign")String sign,
                                                   @Field("userid")String userid);

    /**设置标签
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=setUserTags")
    Observable<Res<String>> setUserTag(@Field("rdm")String rdm,@Field("sign")String sign,
                                      @Field("userid")String userid,@Field("ids")String ids);

    /**设置兴趣
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=addListInt")
    Observable<Res<String>> setUserInterest(@Field("rdm")String rdm,@Field("sign")String sign,
                                      @Field("userid")String userid,@Field("p1")String p1,
                                            @Field("p2")String p2,@Field("p3")String p3,
                                            @Field("p4")String p4,@Field("p5")String p5);

    /**注销
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=applyDeleteUser")
    Observable<Res<String>> logOff(@Field("rdm")String rdm,@Field("sign")String sign,
                                            @Field("userid")String userid, @Field("remark")String remark);

    /**成为会员
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=joinvip")
    Observable<Res<String>> joinVIP(@Field("rdm")String rdm, @Field("sign")String sign,
                                           @Field("userid")String userid, @Field("p1")String remark);

    /**会员价格
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getvipprice")
    Observable<Res<ArrayList<BecomeVipDialog>>> getVipPrice(@Field("rdm")String rdm, @Field("sign")String sign,
                                                   @Field("userid")String userid, @Field("type")String remark);

    /**帮助列表
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getHelps")
    Observable<Res<ArrayList<Help>>> getHelp(@Field("rdm")String rdm, @Field("sign")String sign,
                                                            @Field("userid")String userid);

    /**登出
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=logout")
    Observable<Res<String>> quit(@Field("rdm")String rdm, @Field("sign")String sign,
                                                                 @Field("userid")String userid);

    /**我的人
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getBoxList")
    Observable<Res<ArrayList<User>>> getMyPeople(@Field("rdm")String rdm, @Field("sign")String sign,
                                                @Field("userid")String userid,@Field("flag")int flag);

    /**我的人（分页）
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getBoxList")
    Observable<Res<ArrayList<User>>> getMyPeople(@Field("rdm")String rdm, @Field("sign")String sign,
                                                 @Field("userid")String userid,@Field("page")int page,
                                                 @Field("size")int size);

    /**上传用户图片
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=uploadUserImg")
    Observable<Res<String>> uploadUserImg(@Field("rdm")String rdm, @Field("sign")String sign,
                                                 @Field("userid")String userid,@Field("p1")String p1,
                                          @Field("p2")String p2,@Field("p3")String p3);

    /**其他价格
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=sysprice")
    Observable<Res<ArrayList<OtherPrice>>> getOtherPrice(@Field("rdm")String rdm, @Field("sign")String sign,
                                     @Field("userid")String userid);

    /**加入助理
     * p1是你填表格后返回的id
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=joinAssistant")
    Observable<Res<String>> joinAssistant(@Field("rdm")String rdm, @Field("sign")String sign,
                             @Field("userid")String userid, @Field("p1")String status,
                          @Field("p2")String remark);

    /**是否是会员
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=isvip")
    Observable<Res<String>> getIsVip(@Field("rdm")String rdm, @Field("sign")String sign,
                                                                    @Field("userid")String userid);

    /**设置认证
     */
    @FormUrlEncoded
     @POST("api.php?c=user&a=setUserauth")
    Observable<Res<String>> setUserAuth(@Field("rdm")String rdm, @Field("sign")String sign,
                                                                     @Field("userid")String userid,
                                                                     @Field("cat")String cat,
                                                                     @Field("p1")String p1,
                                                                     @Field("p2")String p2,
                                                                     @Field("p3")String p3,
                                                                     @Field("p4")String p4);

    /**获取认证
     */
    @FormUrlEncoded
     @POST("api.php?c=user&a=getUserauth")
    Observable<Res<ArrayList<City>>> requestUserAuth(@Field("rdm")String rdm, @Field("sign")String sign,
                                                                    @Field("userid")String userid);

    /**获取下级城市
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=getSonCityById")
    Observable<Res<ArrayList<City>>> requestCity(@Field("rdm")String rdm, @Field("sign")String sign,
                                                    @Field("areaid")String areaid);

    /**用户支付数
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=getUserPayNum")
    Observable<Res<String>> getUserPayNum(@Field("rdm")String rdm, @Field("sign")String sign,
                                           @Field("userid")String userid,@Field("type")String type);

    /**包间详情
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=dealBox")
    Observable<Res> getRoomDetail(@Field("rdm")String rdm, @Field("sign")String sign,
                                  @Field("userid")String userid);

    /**包间详情
     */
    @FormUrlEncoded
    @POST("api.php?c=user&a=dealBox")
    Observable<Res<String>> getRoomDetail(@Field("rdm")String rdm, @Field("sign")String sign,
                                          @Field("userid")String userid,@Field("p1")String p1,
                                          @Field("p2")int p2,@Field("p3")String p3);

    /**
     * 是否已登录
     */
    @FormUrlEncoded
    @POST("api.php?c=common&a=islogin")
    Observable<Res> isLogin(@Field("rdm") String rdm, @Field("sign") String sign);

}
