package com.ixvafen.xunta.model;

/**
 * A contact in a pinyin-sorted list (FriendMap.Value). topc is the index letter that
 * PinyinFriendComparator sorts on: "@" sorts first, "#" last, letters in order.
 */
public class Friend {
    public String topc;
}
