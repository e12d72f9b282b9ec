package com.ixvafen.xunta.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Group implements Serializable{
    public int Id;
    public int UserId;
    public String NicName;//昵称
    public String PhotoPath;//头像
    public String Content;//内容
    public String VideoPath;//视频路径
    public String ImagePath;//图片路径
    public String SmallImagePath;//小图路经
    public String VideoDuration;//时长
    public String SpaceImagePath;//空间图片
    public String Description;//描述
    public String PublishTime;//时间
    public boolean IsFavorite;// 是否收藏
    public boolean IsLike;// 是否点赞
    public boolean IsRepeat;//是否回复
    /**
     * Both lists start null, not empty, so check before iterating. Comment and Image are
     * Serializable, so the whole Group serializes; any new element type must be Serializable too.
     */
    public ArrayList<Comment> ComList;//评论list
    public ArrayList<Image> PicList;//图片list
    public int LikeNum;//点赞个数
}
