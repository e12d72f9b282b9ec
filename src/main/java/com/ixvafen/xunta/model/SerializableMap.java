package com.ixvafen.xunta.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a whole request-parameter map through a Bundle ("map" extra, FilterActivity to
 * Filter_IndexActivity). put stores the map itself, it does not add an entry. The map must be
 * Serializable too (a HashMap is).
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void put(Map<String, String> map) {
        this.map = map;
    }
}
