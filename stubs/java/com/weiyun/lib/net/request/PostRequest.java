/*
 * Stand-in for the maker's HTTP library (see HttpClient): a POST with a JSON body (postJson), a
 * multipart body (a File param), or an empty body.
 */
package com.weiyun.lib.net.request;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    void build(Request.Builder builder, HttpUrl url) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            files.forEach((key, file) -> multipart.addFormDataPart(key, file.getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), file)));
            body = multipart.build();
        } else {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.url(url).post(body);
    }
}
