/*
 * Stand-in for the maker's HTTP library (see HttpClient): a request's parameters, and its run.
 * execute calls onBefore on the caller's thread, then enqueues the call and delivers its outcome on
 * the main looper: onResponse then onAfter, or, on an I/O failure, a non-2xx reply or a conversion
 * that throws, onError then onAfter.
 */
package com.weiyun.lib.net.request;

import android.os.Handler;
import android.os.Looper;

import com.weiyun.lib.net.HttpClient;
import com.weiyun.lib.net.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    private final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(String key, File file) {
        files.put(key, file);
        return this;
    }

    /** Sets the method and body, and for a GET the query, on a builder that has the URL and headers. */
    abstract void build(Request.Builder builder, HttpUrl url);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        HttpUrl httpUrl = HttpUrl.get(url);
        String origin = System.getProperty("api.origin");
        if (origin != null) {
            HttpUrl target = HttpUrl.get(origin);
            httpUrl = httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        Request.Builder builder = new Request.Builder();
        HttpClient.getInstance().commonHeaders.forEach(builder::header);
        build(builder, httpUrl);
        final Request request = builder.build();
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call = HttpClient.getInstance().okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException ex) {
                main.post(() -> fail(callback, call, null, ex));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T t = callback.convertResponse(response);
                    main.post(() -> {
                        callback.onResponse(false, t, request, response);
                        callback.onAfter(false, t, call, response, null);
                    });
                } catch (Exception ex) {
                    main.post(() -> fail(callback, call, response, ex));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void fail(AbsCallback<T> callback, Call call, Response response, Exception ex) {
        callback.onError(false, call, response, ex);
        callback.onAfter(false, null, call, response, ex);
    }
}
