/*
 * Serializes a Map to JSON with a new default Gson.
 */
package com.ixvafen.xunta.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * String conversions.
 */
public class StringUtil {

    public static String toJson(Map map) {
        return new Gson().toJson(map);
    }
}
