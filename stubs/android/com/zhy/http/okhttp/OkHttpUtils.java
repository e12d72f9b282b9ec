// Stand-in for OkHttpUtils (hongyang): form posts and multipart uploads handed on to okhttp3; callbacks come on
// the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The okhttp3 client every call goes through (tests can watch its dispatcher). */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
