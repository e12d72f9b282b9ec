/*
 * Pairs a name with a phone list that the constructor starts empty rather than null.
 */
package com.ixvafen.xunta.model;

import java.util.ArrayList;

public class Contacts{
    public String name;
    public ArrayList<String> phones;

    public Contacts(){
        phones = new ArrayList<>();
    }
}
