/*
 * Bean of five string fields with getters and setters. The amounts and times stay as text and are
 * never parsed.
 */
package com.ixvafen.xunta.model;

public class MyWallet {
    /**
     * The deal time is raw text, in whatever format the setter was given.
     */
    private String dealtime;
    /**
     * The money amount is a String, so sums or comparisons need the caller to parse it.
     */
    private String moneys;
    private String nickname;
    private String rank;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDealtime() {
        return dealtime;
    }

    public void setDealtime(String dealtime) {
        this.dealtime = dealtime;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
