/*
 * Serializable holder of an int id and three public text fields, with no behaviour.
 */
package com.ixvafen.xunta.model;

import java.io.Serializable;

public class About implements Serializable{
    public int Id;
    public String AboutUs;
    public String ImageUrl;
    public String TelePhone;

}
