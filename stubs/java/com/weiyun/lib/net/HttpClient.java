/*
 * Stand-in for the maker's HTTP library, which no registry serves: a small replacement written from
 * the app's calls, handing the HTTP work to OkHttp. When the system property api.origin is set,
 * every request goes to that origin in place of its own scheme, host and port.
 */
package com.weiyun.lib.net;

import com.weiyun.lib.net.model.HttpHeaders;
import com.weiyun.lib.net.request.GetRequest;
import com.weiyun.lib.net.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    public final OkHttpClient okHttpClient = new OkHttpClient();
    public final Map<String, String> commonHeaders = new LinkedHashMap<>();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.headers);
    }
}
