/*
 * Stand-in for the maker's HTTP library (see HttpClient): the callback that BaseRequest.execute
 * reports to. convertResponse runs on OkHttp's thread, the others on the main looper.
 */
package com.weiyun.lib.net.callback;

import com.weiyun.lib.net.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
