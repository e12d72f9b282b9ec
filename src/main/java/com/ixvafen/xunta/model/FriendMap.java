/*
 * Key-value pair that links an int key to one Friend value.
 */
package com.ixvafen.xunta.model;

public class FriendMap {
    public Friend Value;
    public int Key;
}
