/*
 * Sends the home screen's requests to the loan backend and passes each parsed reply to the
 * BaseView given in the constructor. Most methods build a JSON body from ParamsManager.getParams()
 * plus their own keys and post it. getIndex sends those params as a GET query value, and
 * getConfigData sends no body. In each ResponseCallback, view.loadSuccess is called only for a
 * non-null model. State shared across calls lives in SpUtils preferences: the login token, the
 * activation flag, apply_source, is_modify_data and the config sections. getIndex and
 * getLoanProgress also signal the view through loadAfter.
 */
package com.telsazo.wy.wjf.presenter;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telsazo.wy.wjf.analytics.AnalyticsTracker;
import com.telsazo.wy.wjf.base.BasePresenter;
import com.telsazo.wy.wjf.base.BaseView;
import com.telsazo.wy.wjf.base.ResponseCallback;
import com.telsazo.wy.wjf.manager.ParamsManager;
import com.telsazo.wy.wjf.model.AkLoginModel;
import com.telsazo.wy.wjf.model.ApiResult;
import com.telsazo.wy.wjf.model.ApplyLoanModel;
import com.telsazo.wy.wjf.model.IndexMeModel;
import com.telsazo.wy.wjf.model.LoanProgressModel;
import com.telsazo.wy.wjf.model.MainIndexModel;
import com.telsazo.wy.wjf.model.VersionModel;
import com.weiyun.lib.net.HttpClient;
import com.weiyun.lib.net.callback.StringCallback;
import com.weiyun.lib.net.model.HttpHeaders;
import com.weiyun.lib.net.request.GetRequest;
import com.weiyun.lib.utils.AppUtils;
import com.weiyun.lib.utils.CryptoUtils;
import com.weiyun.lib.utils.DeviceUtils;
import com.weiyun.lib.utils.LogUtils;
import com.weiyun.lib.utils.SpUtils;
import com.weiyun.lib.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class IndexPresenter extends BasePresenter<BaseView> {

    /**
     * Used for SpUtils preference access, the callbacks that take a context and the version
     * lookup.
     */
    private Context context;
    /**
     * Receives every parsed reply through loadSuccess, and loadAfter from the methods that
     * override onAfter.
     */
    private BaseView view;

    public IndexPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    public void IndexMe() {
        // Uses the class-only callback form, unlike the context-and-flag form used elsewhere. A
        // null model is dropped without any call to the view.
        HttpClient.post("https://api.loanapp.example/index/me")
                .postJson(ParamsManager.getParams().build())
                .execute(new ResponseCallback<IndexMeModel>(IndexMeModel.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IndexMeModel indexMeModel, Request request, Response response) {
                        if (indexMeModel != null) {
                            view.loadSuccess(indexMeModel);
                        }
                    }
                });
    }

    public void accountKitLogin(String accountCode) {
        // The account code is added under "code" on top of the shared params.
        String params = ParamsManager.getParams()
                .setParams("code", accountCode)
                .build();
        HttpClient.post("https://api.loanapp.example/auth/login_ak")
                .postJson(params)
                .execute(new ResponseCallback<AkLoginModel>(context, AkLoginModel.class, true) {

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, AkLoginModel akLoginModel, Request request, Response response) {
                        if (akLoginModel != null) {
                            // The token is stored and then registered as a common Authorization
                            // header on the shared HttpClient instance before the view is told. So
                            // whatever the view starts in loadSuccess is sent after the header is
                            // in place.
                            SpUtils.putString(context, "token", akLoginModel.getToken());
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", akLoginModel.getToken());
                            HttpClient.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(akLoginModel);
                        }
                    }
                });
    }

    public void activeDevice() {
        // Once the server has acknowledged an activation, this flag stops any further upload.
        // Until then, every call posts again.
        if (SpUtils.getBoolean(context, "is_upload_activation", false)) {
            return;
        }
        // The body carries the Android ID under device_id.
        String data = ParamsManager.getParams()
                .setParams("device_id", DeviceUtils.getAndroidId(context))
                .build();
        HttpClient.post("https://api.loanapp.example/up/new_activation")
                .postJson(data)
                .execute(new StringCallback() {

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        // The reply is decrypted with CryptoUtils. If decryption throws, the raw
                        // text is parsed instead, so a plain JSON reply still works. A null or
                        // empty reply is passed through unchanged.
                        String decryptData = "";
                        if (!StringUtils.isEmpty(s)) {
                            try {
                                decryptData = CryptoUtils.decrypt(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                decryptData = s;
                            }
                        } else {
                            decryptData = s;
                        }
                        LogUtils.e("解密后--->" + decryptData);
                        ApiResult apiResult = JSON.parseObject(decryptData, ApiResult.class);
                        // The flag is saved only when the code is "0". Any other code, or a reply
                        // that parses to null, leaves it false, so the next activeDevice call
                        // retries.
                        if (apiResult != null && apiResult.getCode().equals("0")) {
                            SpUtils.putBoolean(context, "is_upload_activation", true);
                        }
                    }
                });
    }

    public void applyLoan(int productId, int period) {
        // Both tracking events fire before the request is sent, so they are recorded even when the
        // apply call later fails.
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
        AnalyticsTracker.trackEvent("af_apply");
        String data = ParamsManager.getParams()
                .setParams("product", productId)
                .setParams("period", period)
                .setParams("apply_source", SpUtils.getInt(context, "apply_source", 0))
                .build();
        HttpClient.post("https://api.loanapp.example/index/apply")
                .postJson(data)
                .execute(new ResponseCallback<ApplyLoanModel>(context, ApplyLoanModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApplyLoanModel applyLoanModel, Request request, Response response) {
                        if (applyLoanModel != null) {
                            // On a non-null reply, is_modify_data is cleared and apply_source
                            // reset to 0, so a later apply sends 0 unless something stores a new
                            // source first.
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            view.loadSuccess(applyLoanModel);
                        }
                    }
                });
    }

    public void cancleOrder(String orderId) {
        // The order id is sent under "order_id". The ApiResult reaches the view without any check
        // of its code.
        String data = ParamsManager.getParams()
                .setParams("order_id", orderId)
                .build();
        HttpClient.post("https://api.loanapp.example/index/cancel")
                .postJson(data)
                .execute(new ResponseCallback<ApiResult>(context, ApiResult.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResult apiResult, Request request, Response response) {
                        if (apiResult != null) {
                            view.loadSuccess(apiResult);
                        }
                    }
                });
    }

    public void checkVersion() {
        // The installed version name is sent, and the reply model goes to the view as returned.
        String version = AppUtils.getVersionName(context);
        String data = ParamsManager.getParams()
                .setParams("version", version)
                .build();
        HttpClient.post("https://api.loanapp.example/index/check_version")
                .postJson(data)
                .execute(new ResponseCallback<VersionModel>(VersionModel.class) {
                    @Override
                    public void onResponse(boolean isFromCache, VersionModel versionModel, Request request, Response response) {
                        if (versionModel != null) {
                            view.loadSuccess(versionModel);
                        }
                    }
                });
    }

    //get configura data
    public void getConfigData(final String currentVersion) {
        // Nothing is posted. currentVersion is only stored locally, and only when the reply's data
        // is a JSON object.
        HttpClient.post("https://api.loanapp.example/index/config")
                .execute(new ResponseCallback<ApiResult>(ApiResult.class) {

                    @Override
                    public void onResponse(boolean isFromCache, ApiResult apiResult, Request request, Response response) {
                        if (apiResult != null && apiResult.getData() instanceof JSONObject) {
                            LogUtils.e("data--->" + apiResult.getData());
                            // config_version is stored only when data is a JSON object, together
                            // with the sections, so a failed call leaves the old version and data
                            // in place.
                            SpUtils.putString(context, "config_version", currentVersion);
                            // getData() is turned into text and parsed again. Each section is
                            // stored as a raw string, and a missing key stores null.
                            JSONObject data = JSONObject.parseObject(String.valueOf(apiResult.getData()));
                            SpUtils.putString(context, "user_info", data.getString("user_info"));
                            SpUtils.putString(context, "work", data.getString("work"));
                            SpUtils.putString(context, "contact", data.getString("contact"));
                            SpUtils.putString(context, "bank", data.getString("bank"));
                            SpUtils.putString(context, "pay_bank", data.getString("pay_bank"));
                        }
                    }
                });
    }


    public void getIndex(boolean showLoading) {
        // The JSON string from ParamsManager travels as the single query value "data" rather than
        // as a body. The value returned by params is cast to GetRequest before execute.
        GetRequest getRequest = (GetRequest) HttpClient.get("https://api.loanapp.example/index/index").params("data", ParamsManager.getParams().build());
        // showLoading is passed as the callback's third argument, which the other context-taking
        // calls here fix at true.
        getRequest.execute(new ResponseCallback<MainIndexModel>(context, MainIndexModel.class, showLoading) {
            @Override
            public void onAfter(boolean isFromCache, MainIndexModel mainIndexModel, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, mainIndexModel, call, response, e);
                // loadAfter follows the base class's own onAfter work, whether or not onResponse
                // reached the view.
                view.loadAfter();
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, MainIndexModel mainIndexModel, Request request, Response response) {
                if (mainIndexModel != null) {
                    view.loadSuccess(mainIndexModel);
                }
            }

        });
    }

    //get loan progress
    public void getLoanProgress() {
        // Posts only the shared params and uses the class-only callback. The view gets loadAfter
        // from onAfter and the model from onResponse when it is non-null.
        HttpClient.post("https://api.loanapp.example/index/progress")
                .postJson(ParamsManager.getParams().build())
                .execute(new ResponseCallback<LoanProgressModel>(LoanProgressModel.class) {

                    @Override
                    public void onAfter(boolean isFromCache, LoanProgressModel loanProgressModel, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, loanProgressModel, call, response, e);
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, LoanProgressModel loanProgressModel, Request request, Response response) {
                        if (loanProgressModel != null) {
                            view.loadSuccess(loanProgressModel);
                        }
                    }
                });
    }
}
