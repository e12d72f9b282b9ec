/*
 * Shared constants: the API base URL, list view types, a success code and the image host.
 */
package com.ixvafen.xunta.network;

public class Const {
    public static final String BASE = withSlash(System.getProperty("xunta.server", "http://203.0.113.9/"));
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_FOOTER = -1;
    public static final int OK = 200;
    public static int x;
    public static int y;
    public static final String IMGBASE="http://img.example/xunta/Public/Uploads/allimg";

    private static String withSlash(String s) {
        return s.endsWith("/") ? s : s + "/";
    }
}
