package com.ixvafen.xunta.model;

import java.io.Serializable;

/*
 * 评论
 * */
public class Comment implements Serializable {
    /**
     * The int ids read 0 when unset, not null. Renaming fields breaks previously serialized
     * copies.
     */
    public int Id;
    public int CommentedId;//被评论人ID
    public String CommentedNicName;//被评论人昵称
    public String CommentedPhotoPath;//被评论人头像
    public int CommenterId;//评论人ID
    public String Content;//评论内容
    public String NicName;
    public String PublishTime;//发布时间
    public String PhotoPath;//评论头像
    public int ParentId;//评论ID
    public int MessageId;//消息ID

}
