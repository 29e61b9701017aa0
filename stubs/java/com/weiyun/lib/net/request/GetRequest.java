/*
 * Stand-in for the maker's HTTP library (see HttpClient): a GET whose params are the query.
 */
package com.weiyun.lib.net.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void build(Request.Builder builder, HttpUrl url) {
        HttpUrl.Builder query = url.newBuilder();
        params.forEach(query::addQueryParameter);
        builder.url(query.build()).get();
    }
}
