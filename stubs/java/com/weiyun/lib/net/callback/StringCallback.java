/*
 * Stand-in for the maker's HTTP library (see HttpClient): gives the reply's body text.
 */
package com.weiyun.lib.net.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
