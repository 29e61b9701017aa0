/*
 * Creates and fetches the user's virtual account with two posts and passes the parsed reply to the
 * BaseView given in the constructor.
 */
package com.telsazo.wy.wjf.presenter;

import android.content.Context;

import com.telsazo.wy.wjf.base.BasePresenter;
import com.telsazo.wy.wjf.base.BaseView;
import com.telsazo.wy.wjf.base.ResponseCallback;
import com.telsazo.wy.wjf.manager.ParamsManager;
import com.telsazo.wy.wjf.model.ApiResult;
import com.telsazo.wy.wjf.model.VirtualAccountModel;
import com.weiyun.lib.net.HttpClient;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VirtualAccountPresenter extends BasePresenter<BaseView> {

    private Context context;
    private BaseView view;

    public VirtualAccountPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    //create virtual account number
    public void createVirtualAccount(String payType, String bankType, String amount) {
        // The keys here are camelCase, unlike the snake_case used by the other presenters. amount
        // is sent as a string without any local check.
        String data = ParamsManager.getParams().setParams("payType", payType)
                .setParams("bankType", bankType)
                .setParams("amount", amount)
                .build();
        // The ApiResult reaches the view with no check of its code.
        HttpClient.post("https://api.loanapp.example/user/create_va")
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

    public void pullVirtualAccount(){
        // Posts with no body and passes false as the callback's third argument, while
        // createVirtualAccount passes true.
        HttpClient.post("https://api.loanapp.example/user/virtual_account")
                .execute(new ResponseCallback<VirtualAccountModel>(context,VirtualAccountModel.class,false) {

                    @Override
                    public void onAfter(boolean isFromCache, VirtualAccountModel virtualAccount, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, virtualAccount, call, response, e);
                        // loadAfter follows the base onAfter work, separate from the success or
                        // failure signal sent by onResponse.
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, VirtualAccountModel virtualAccountModel, Request request, Response response) {
                        if (virtualAccountModel != null){
                            view.loadSuccess(virtualAccountModel);
                        }else {
                            view.loadFailed("");
                        }
                    }
                });
    }

}
