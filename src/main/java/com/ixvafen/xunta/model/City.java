package com.ixvafen.xunta.model;

/**
 * A region from getSonCityById ("0" asks for the top level). Also the element type of the
 * user-auth list in MyView.
 */
public class City {
    private String id;//地区id，作为下一级的 areaid
    private String name;//地区名

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
