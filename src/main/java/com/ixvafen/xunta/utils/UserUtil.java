package com.ixvafen.xunta.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvafen.xunta.model.Login;

/**
 * The user's stored strings (member_id, token, isVip, phone, ...) in one private
 * SharedPreferences file.
 */
public class UserUtil {

    private static final String FILE = "user";

    private final SharedPreferences preferences;

    public UserUtil(Context context) {
        Context app = context.getApplicationContext();
        preferences = (app != null ? app : context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" for a key never set: callers call equals on it directly.
     */
    public String getSharedPreferences(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Written at once (commit): MainActivity may end the process with System.exit right after.
     */
    public void putSharedPreferences(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * A user is logged in while member_id is set; logout writes "".
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getSharedPreferences("member_id"));
    }

    /**
     * The account last signed in on this device (its phone and head picture), or null when no
     * phone was ever stored.
     */
    public Login getLogin() {
        String phone = getSharedPreferences("phone");
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return new Login(phone, getSharedPreferences("headpic"));
    }
}
