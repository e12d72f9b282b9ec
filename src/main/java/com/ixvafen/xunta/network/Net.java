package com.ixvafen.xunta.network;

import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class Net {
    private static OkHttpClient client = new OkHttpClient();
    public static Retrofit retrofit_2;

    public static ApiService getService() {
        if (retrofit_2 == null) {
            retrofit_2 = new Retrofit.Builder()
                    .baseUrl(Const.BASE)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit_2.create(ApiService.class);
    }


}
