/*
 * Stores a name and an image string, and the constructor overwrites the empty defaults, even with
 * null.
 */
package com.ixvafen.xunta.model;

public class Login {

    public String userName = "";
    public String userImage = "";

    public Login(String userName, String userImage) {
        this.userName = userName;
        this.userImage = userImage;
    }
}
