/*
 * Orders friends by their topc string: "@" comes first, "#" comes last, and all other values
 * follow String.compareTo. For example, "@" sorts before "A", and "Z" sorts before "#".
 */
package com.ixvafen.xunta.ui.widget;

import com.ixvafen.xunta.model.Friend;

import java.util.Comparator;

public class PinyinFriendComparator implements Comparator<Friend> {

    @Override
    public int compare(Friend o1, Friend o2) {
        if (o1.topc.equals(o2.topc)) {
            return 0;
        } else if (o1.topc.equals("@") || o2.topc.equals("#")) {
            return -1;
        } else if (o1.topc.equals("#") || o2.topc.equals("@")) {
            return 1;
        } else {
            return o1.topc.compareTo(o2.topc);
        }
    }
}
