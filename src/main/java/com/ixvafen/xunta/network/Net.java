/*
 * Builds one Retrofit instance on demand and hands out ApiService proxies bound to Const.BASE.
 */
package com.ixvafen.xunta.network;

import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class Net {
    private static OkHttpClient client = new OkHttpClient();
    public static Retrofit retrofit;

    public static ApiService getService() {
        // Built only on the first call and then reused with the one shared OkHttpClient, while
        // each call still creates a fresh proxy.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Const.BASE)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }


}
