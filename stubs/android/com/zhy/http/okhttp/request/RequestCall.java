// Stand-in for OkHttpUtils' RequestCall: sends the POST through okhttp3 (form-urlencoded, or multipart/form-data
// when files were added) and hands the body string, or an exception with a message, to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Map<String, String> params;
    private final List<PostFormBuilder.FileInput> files;

    public RequestCall(String url, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public void execute(final StringCallback callback) {
        final Call call;
        try {
            call = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).post(body()).build());
        } catch (RuntimeException e) {
            // A request that cannot be built, such as one with a null or malformed url, reaches
            // the callback's onError here; the library throws such errors to the caller of execute
            // instead.
            deliverError(null, e, callback);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(c, new IOException("HTTP " + response.code() + " " + response.message() + " for " + url), callback);
                        return;
                    }
                    final String text = response.body() == null ? "" : response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResponse(text);
                        }
                    });
                } catch (IOException e) {
                    deliverError(c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (PostFormBuilder.FileInput f : files) {
            // Only the last path segment of the given filename goes into the part, and the file's
            // own name is used when the filename is null; the library sends the filename as given.
            String name = new File(f.filename != null ? f.filename : f.file.getName()).getName();
            String type = URLConnection.guessContentTypeFromName(name);
            multipart.addFormDataPart(f.key, name,
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), f.file));
        }
        return multipart.build();
    }

    private static void deliverError(final Call call, Exception e, final StringCallback callback) {
        final Exception error = e.getMessage() != null ? e : new IOException(e.toString(), e);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(call, error);
            }
        });
    }
}
