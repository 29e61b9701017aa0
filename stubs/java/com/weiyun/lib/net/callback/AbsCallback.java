/*
 * Stand-in for the maker's HTTP library (see HttpClient): the callback that BaseRequest.execute
 * reports to. convertResponse runs on OkHttp's thread, the others on the main looper.
 */
package com.weiyun.lib.net.callback;

import com.weiyun.lib.net.request.BaseRequest;

import okhttp3.Response;
import okhttp3.aa;
import okhttp3.ac;
import okhttp3.e;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, aa request, ac response);

    public void onError(boolean isFromCache, e call, ac response, Exception e) {
    }

    public void onAfter(boolean isFromCache, T t, e call, ac response, Exception e) {
    }
}
