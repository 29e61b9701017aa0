/*
 * Submits the loan profile forms (bank, contacts, ID card, personal and work data) and reads each
 * one back. Also uploads images and sends face-verify and repayment-certificate data. Each
 * non-null parsed reply goes to the BaseView's loadSuccess. The bank, contact, personal and work
 * submits first run the matching model's static check. A nonzero result is used as a string
 * resource id, shown through view.loadFailed, and stops the request. Form values go into
 * ParamsManager.getParams() under the server's key names, several of which differ from the
 * parameter names.
 */
package com.telsazo.wy.wjf.presenter;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.telsazo.wy.wjf.analytics.AnalyticsTracker;
import com.telsazo.wy.wjf.base.BasePresenter;
import com.telsazo.wy.wjf.base.BaseView;
import com.telsazo.wy.wjf.base.ResponseCallback;
import com.telsazo.wy.wjf.manager.ParamsManager;
import com.telsazo.wy.wjf.model.ApiResult;
import com.telsazo.wy.wjf.model.ApplyLoanModel;
import com.telsazo.wy.wjf.model.BankInfoModel;
import com.telsazo.wy.wjf.model.ContactModel;
import com.telsazo.wy.wjf.model.FaceVerifyModel;
import com.telsazo.wy.wjf.model.IdCardModel;
import com.telsazo.wy.wjf.model.PersonInfoModel;
import com.telsazo.wy.wjf.model.UploadImageModel;
import com.telsazo.wy.wjf.model.WorkInfoModel;
import com.weiyun.lib.net.HttpClient;
import com.weiyun.lib.net.request.BaseRequest;
import com.weiyun.lib.net.request.PostRequest;
import com.weiyun.lib.utils.SpUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProfilePresenter extends BasePresenter<BaseView> {

    /**
     * Used for resource strings, the apply_source preferences and the callbacks that take a
     * context.
     */
    private Context context;
    /**
     * Receives loadSuccess, loadFailed, loadBefore and loadAfter calls from the callbacks below.
     */
    private BaseView view;

    public ProfilePresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Same request and preference handling as IndexPresenter.applyLoan: events are tracked first,
     * and on success apply_source is reset to 0 and is_modify_data cleared. This version also
     * calls view.loadAfter from onAfter.
     */
    public void applyLoan(int productId, int period) {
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
                    public void onAfter(boolean isFromCache, ApplyLoanModel applyLoanModel, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, applyLoanModel, call, response, e);
                        // loadAfter runs after the base onAfter work, independent of whether the
                        // model was null.
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApplyLoanModel applyLoanModel, Request request, Response response) {
                        if (applyLoanModel != null) {
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            view.loadSuccess(applyLoanModel);
                        }
                    }
                });
    }

    public void profileBank(final String bankName, final String bankNumber) {
        // checkData returns 0 for valid input. Any other value is treated as a string resource id;
        // for example, a returned id R.string.x is shown as its text and no request is sent. The
        // check runs twice, once to test and once to fetch the message.
        if (BankInfoModel.checkData(bankName, bankNumber) != 0) {
            view.loadFailed(context.getString(BankInfoModel.checkData(bankName, bankNumber)));
            return;
        }

        String data = ParamsManager.getParams()
                .setParams("bank_name", bankName)
                .setParams("bank_number", bankNumber)
                .build();
        HttpClient.post("https://api.loanapp.example/profile/bank")
                .postJson(data)
                .execute(new ResponseCallback<ApiResult>(ApiResult.class) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Calls the base onBefore before telling the view.
                        view.loadBefore(1);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApiResult apiResult, Request request, Response response) {
                        if (apiResult != null) {
                            view.loadSuccess(apiResult);
                        }
                    }
                });
    }


    public void profileContact(String familiesNumber, String homePhone, String homeAddress,
                               final String contactOneName, final String contactOneRelation, final String contactOnePhone, final String contactTwoName,
                               final String contactTwoRelation, final String contactTwoPhone, final String contactThreeName, final String contactThreeRelation,
                               final String contactThreePhone, final String province, final String city, final String district, final String smallDistrict) {
        // chechData takes all 16 fields in the same order as the parameters. A nonzero return is
        // the resource id of the message to show, as in profileBank.
        if (ContactModel.chechData(familiesNumber, homePhone, homeAddress, contactOneName, contactOneRelation, contactOnePhone, contactTwoName, contactTwoRelation, contactTwoPhone, contactThreeName, contactThreeRelation, contactThreePhone, province, city, district, smallDistrict) != 0) {
            view.loadFailed(context.getString(ContactModel.chechData(familiesNumber, homePhone, homeAddress, contactOneName, contactOneRelation, contactOnePhone, contactTwoName, contactTwoRelation, contactTwoPhone, contactThreeName, contactThreeRelation, contactThreePhone, province, city, district, smallDistrict)));
            return;
        }

        // The 16 fields map one-to-one onto snake_case keys: three household values, three
        // name-relation-phone triples, then four address levels.
        String data = ParamsManager.getParams()
                .setParams("families_number", familiesNumber)
                .setParams("home_phone", homePhone)
                .setParams("home_address", homeAddress)
                .setParams("contact_one_name", contactOneName)
                .setParams("contact_one_relation", contactOneRelation)
                .setParams("contact_one_phone", contactOnePhone)
                .setParams("contact_two_name", contactTwoName)
                .setParams("contact_two_relation", contactTwoRelation)
                .setParams("contact_two_phone", contactTwoPhone)
                .setParams("contact_three_name", contactThreeName)
                .setParams("contact_three_relation", contactThreeRelation)
                .setParams("contact_three_phone", contactThreePhone)
                .setParams("province", province)
                .setParams("city", city)
                .setParams("district", district)
                .setParams("small_district", smallDistrict)
                .build();
        HttpClient.post("https://api.loanapp.example/profile/contact")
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

    public void profileIdcard(String idCardFront, String idCardHand) {
        // No local check is run. The front image value goes under "front_url" and the hand-held
        // image value under "face_url".
        String data = ParamsManager.getParams()
                .setParams("front_url", idCardFront)
                .setParams("face_url", idCardHand)
                .build();
        HttpClient.post("https://api.loanapp.example/profile/idcard")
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

    public void profilePersonInfo(final String realName, final String idNumber, final String sex, final String birthday,
                                  final String province, final String city, final String district, final String smallDistrict, final String detailAddress,
                                  final String marital, final String children, final String education, final String religion) {
        // Same 0-or-resource-id contract as the other checks, over all 13 fields.
        if (PersonInfoModel.checkData(realName, idNumber, sex, birthday, province, city, district, smallDistrict, detailAddress, marital, children, education, religion) != 0) {
            view.loadFailed(context.getString(PersonInfoModel.checkData(realName, idNumber, sex, birthday, province, city, district, smallDistrict, detailAddress, marital, children, education, religion)));
            return;
        }

        // Several keys differ from the parameter names: idNumber goes as card_no, sex as gender,
        // detailAddress as address, children as fertility and religion as faith.
        String data = ParamsManager.getParams()
                .setParams("real_name", realName)
                .setParams("card_no", idNumber)
                .setParams("gender", sex)
                .setParams("birthday", birthday)
                .setParams("province", province)
                .setParams("city", city)
                .setParams("district", district)
                .setParams("small_district", smallDistrict)
                .setParams("address", detailAddress)
                .setParams("marital", marital)
                .setParams("fertility", children)
                .setParams("education", education)
                .setParams("faith", religion)
                .build();
        HttpClient.post("https://api.loanapp.example/profile/person_info")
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

    public void profileWork(final String identity, final String companyName, final String companyTel, final String companyAddress,
                            final String entryTime, final String monthIncome, final String payday, final String provinces,
                            final String city, final String district, final String smallDistrict, final String certificateImage) {
        // Checks all 12 fields, with the same 0-or-resource-id result as the other submits.
        if (WorkInfoModel.checkData(identity, companyName, companyTel, companyAddress, entryTime, monthIncome, payday, provinces, city, district, smallDistrict, certificateImage) != 0) {
            view.loadFailed(context.getString(WorkInfoModel.checkData(identity, companyName, companyTel, companyAddress, entryTime, monthIncome, payday, provinces, city, district, smallDistrict, certificateImage)));
            return;
        }
        // provinces is sent as "province" and certificateImage as "certificate_url". The other
        // fields keep snake_case forms of their names.
        String data = ParamsManager.getParams()
                .setParams("identity", identity)
                .setParams("company_name", companyName)
                .setParams("company_tel", companyTel)
                .setParams("company_address", companyAddress)
                .setParams("entry_time", entryTime)
                .setParams("month_income", monthIncome)
                .setParams("payday", payday)
                .setParams("province", provinces)
                .setParams("city", city)
                .setParams("district", district)
                .setParams("small_district", smallDistrict)
                .setParams("certificate_url", certificateImage)
                .build();
        HttpClient.post("https://api.loanapp.example/profile/work")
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

    //get bank info
    public void getBankInfo() {
        // Reads from the same path profileBank posts to, but with GET and no params.
        HttpClient.get("https://api.loanapp.example/profile/bank")
                .execute(new ResponseCallback<BankInfoModel>(context, BankInfoModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, BankInfoModel bankInfoModel, Request request, Response response) {
                        if (bankInfoModel != null) {
                            view.loadSuccess(bankInfoModel);
                        }
                    }
                });
    }

    //get contact
    public void getContact() {
        HttpClient.get("https://api.loanapp.example/profile/contact")
                .execute(new ResponseCallback<ContactModel>(context, ContactModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ContactModel contactModel, Request request, Response response) {
                        if (contactModel != null) {
                            view.loadSuccess(contactModel);
                        }
                    }
                });
    }

    public void getIdCard() {
        // The get methods below all use a plain GET with no params and the context-and-true
        // callback, and pass a non-null model to loadSuccess.
        HttpClient.get("https://api.loanapp.example/profile/idcard")
                .execute(new ResponseCallback<IdCardModel>(context, IdCardModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, IdCardModel idCardModel, Request request, Response response) {
                        if (idCardModel != null) {
                            view.loadSuccess(idCardModel);
                        }
                    }
                });
    }

    public void getPersonInfo() {
        HttpClient.get("https://api.loanapp.example/profile/person_info")
                .execute(new ResponseCallback<PersonInfoModel>(context, PersonInfoModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, PersonInfoModel personInfoModel, Request request, Response response) {
                        if (personInfoModel != null) {
                            view.loadSuccess(personInfoModel);
                        }
                    }
                });
    }

    //get work info
    public void getWorkInfo() {
        HttpClient.get("https://api.loanapp.example/profile/work")
                .execute(new ResponseCallback<WorkInfoModel>(context, WorkInfoModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, WorkInfoModel workInfoModel, Request request, Response response) {
                        if (workInfoModel != null) {
                            view.loadSuccess(workInfoModel);
                        }
                    }
                });
    }

    public void stFaceVerify(String paramsData) {
        // paramsData is posted exactly as the caller built it. No ParamsManager params are added
        // here.
        HttpClient.post("https://api.loanapp.example/index/st_face_verify")
                .postJson(paramsData)
                .execute(new ResponseCallback<FaceVerifyModel>(context, FaceVerifyModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, FaceVerifyModel faceVerifyModel, Request request, Response response) {
                        if (faceVerifyModel != null) {
                            view.loadSuccess(faceVerifyModel);
                        }
                    }
                });
    }

    //upload image
    public void uploadIamge(File file) {
        // The file goes under the "image" param of the post. The value returned by params is cast
        // to PostRequest before execute.
        PostRequest request = (PostRequest) HttpClient.post("https://api.loanapp.example/upload/image")
                .params("image", file);
        request.execute(new ResponseCallback<UploadImageModel>(context, UploadImageModel.class, true) {
            @Override
            public void onResponse(boolean isFromCache, UploadImageModel uploadImageModel, Request request, Response response) {
                if (uploadImageModel != null) {
                    view.loadSuccess(uploadImageModel);
                }
            }
        });
    }

    //submit certificate
    public void submitCertificate(String images, String remark) {
        // images is a single string, sent as given under "certificate", and remark is sent
        // alongside it.
        String params = ParamsManager.getParams()
                .setParams("certificate", images)
                .setParams("remark", remark)
                .build();
        HttpClient.post("https://api.loanapp.example/user/up_repayment_certificate")
                .postJson(params)
                .execute(new ResponseCallback<ApiResult>(context, ApiResult.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, ApiResult apiResult, Request request, Response response) {
                        if (apiResult != null) {
                            view.loadSuccess(apiResult);
                        }
                    }
                });
    }
}
