/*
 * Wraps one Bundle per instance, and each put returns the same builder so calls can chain.
 */
package com.ixvafen.xunta.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds the Bundle handed to another screen: new Bun().putString(k, v)...ok().
 */
public class Bun {

    private final Bundle bundle = new Bundle();

    public Bun putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bun putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Returns the builder's own Bundle, so puts made later still change it.
     */
    public Bundle ok() {
        return bundle;
    }
}
