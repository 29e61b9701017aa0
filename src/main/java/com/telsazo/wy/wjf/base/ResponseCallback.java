/*
 * Callback the HTTP library drives for each request: onBefore may open a ProgressDialog that
 * onAfter later dismisses through the shared dialog field, convertResponse turns the reply body
 * into T, and onError covers calls that fail without a usable reply. The one-argument constructor
 * leaves context null, which turns off the dialog and every Toast in this class.
 */
package com.telsazo.wy.wjf.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsazo.wy.wjf.R;
import com.telsazo.wy.wjf.model.ApiResult;
import com.weiyun.lib.net.callback.AbsCallback;
import com.weiyun.lib.net.request.BaseRequest;
import com.weiyun.lib.utils.CryptoUtils;
import com.weiyun.lib.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns the encrypted reply envelope into T: the ApiResult itself when T is ApiResult, else its
 * data. A non-"0" code gives null, and its msg is shown as a Toast when there is a context. With a
 * context and showLoading, a ProgressDialog is shown while the call runs.
 */
public abstract class ResponseCallback<T> extends AbsCallback<T> {

    /**
     * Target type for the data; it is also compared with ApiResult.class to decide whether the
     * whole envelope is returned.
     */
    private final Class<T> clazz;
    private Context context;
    private boolean showLoading;
    private ProgressDialog dialog;

    public ResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ResponseCallback(Context context, Class<T> clazz, boolean showLoading) {
        this(clazz);
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (context != null && showLoading) {
            dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
        }
    }

    @Override
    public T convertResponse(Response response) throws Exception {
        // The body is read once into a string; if decryption throws, that same text is parsed as
        // is, so unencrypted JSON replies also work.
        String body = response.body().string();
        String decryptData;
        try {
            decryptData = CryptoUtils.decrypt(body);
        } catch (Exception e) {
            decryptData = body;
        }
        ApiResult apiResult = JSON.parseObject(decryptData, ApiResult.class);
        // Writing "0".equals means a missing code does not throw and is counted as a failure.
        if ("0".equals(apiResult.getCode())) {
            if (clazz == ApiResult.class) {
                return clazz.cast(apiResult);
            }
            // data arrives as generic fastjson objects, so it is written back to JSON and parsed
            // into clazz, e.g. {"orderId":"1000"} becomes an ApplyLoanModel with orderId "1000";
            // absent data yields null.
            return apiResult.getData() == null ? null : JSON.parseObject(JSON.toJSONString(apiResult.getData()), clazz);
        }
        final String msg = apiResult.getMsg();
        if (context != null) {
            // The Toast is posted through a main-looper Handler so it is made on the UI thread,
            // whatever thread converts the reply.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
        return null;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        LogUtils.e("request failed--->" + e);
        if (context != null) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
