/*
 * Runs the three requests of the code-verification screen through the given ThirdPartyLoginApi, so
 * one screen serves whichever login flow supplied that api. Each request's subscriber is added to
 * the ApiRequestManager, and each answer becomes one view call chosen by its return code.
 * verifyChecksum and resendChecksum start the view's loading before the call and stop it on both
 * an answer and an error. startDialVerify starts no loading and leaves errors to ApiSubscriber.
 */
package com.torlanix.module.login.presenter.impl;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.constants.RegisterKeys;
import com.torlanix.module.login.constants.ResetPasswordKeys;
import com.torlanix.module.login.constants.VerifyCodeKeys;
import com.torlanix.module.login.presenter.LoginVerifyPresenter;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.module.login.view.LoginView;

/**
 * Sends the verification screen's requests through the login API of the current flow (phone,
 * Facebook or shop account) and shows the answer.
 */
public final class VerifyPresenterImpl implements LoginVerifyPresenter {

    private final Activity activity;
    private final int shopId;
    private final boolean isNewMember;
    private final LoginView view;
    /**
     * Every request, whatever the step, goes through this api's one method,
     * requestThirdPartyLogin.
     */
    private final ThirdPartyLoginApi loginApi;
    /**
     * Receives the subscriber that subscribeWith returns for each request made here.
     */
    private final ApiRequestManager requests;

    public VerifyPresenterImpl(Activity activity, int shopId, boolean isNewMember, LoginView view,
                               ThirdPartyLoginApi loginApi, ApiRequestManager requests) {
        this.activity = activity;
        this.shopId = shopId;
        this.isNewMember = isNewMember;
        this.view = view;
        this.loginApi = loginApi;
        this.requests = requests;
    }

    /** API3261: the code is right and the member goes on to set a password. */
    @Override
    public void verifyChecksum(String countryCode, int countryProfileId, String cellPhone, String verifyCode, String flowType) {
        view.startLoading();
        requests.add(loginApi.requestThirdPartyLogin(countryCode, countryProfileId, cellPhone, verifyCode, flowType)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        // stopLoading comes before the branch, so the loading ends whatever the
                        // return code is.
                        view.stopLoading();
                        // Only apiCode3261 leads to hideLoading; any other code shows the server's
                        // Message as an email error.
                        if (VerifyCodeKeys.apiCode3261.equals(returnCode.ReturnCode)) {
                            view.hideLoading();
                        } else {
                            view.showEmailError(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.stopLoading();
                    }
                }));
    }

    /** Sent again: the resend wait starts; over the limit: the resend stops. */
    @Override
    public void resendChecksum(String countryCode, int countryProfileId, String cellPhone, String verifyType) {
        view.startLoading();
        requests.add(loginApi.requestThirdPartyLogin(countryCode, countryProfileId, cellPhone, verifyType, verifyType)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        view.stopLoading();
                        String code = returnCode.ReturnCode;
                        // Register and reset answers share one handler: 3231 or 3221 ends in
                        // onLoginFailure, 3234 or 3224 in a dialog with the server's message, and
                        // any other code in a code error.
                        if (RegisterKeys.apiCode3231.equals(code) || ResetPasswordKeys.apiCode3221.equals(code)) {
                            view.onLoginFailure();
                        } else if (RegisterKeys.apiCode3234.equals(code) || ResetPasswordKeys.apiCode3224.equals(code)) {
                            view.showDialog(returnCode.Message);
                        } else {
                            view.showCodeError(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber's error handling runs first, then the loading started
                        // above is stopped.
                        super.onError(e);
                        view.stopLoading();
                    }
                }));
    }

    /** The server calls the phone; the dial button waits until the call is answered. */
    @Override
    public void startDialVerify(String countryCode, int countryProfileId, String cellPhone, String flowType) {
        // No loading is started here and onError is not overridden, so a failed call leaves the
        // view to ApiSubscriber's own error handling.
        requests.add(loginApi.requestThirdPartyLogin(countryCode, countryProfileId, cellPhone, flowType, flowType)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        // name() gives the enum constant's own name, so ReturnCode is compared
                        // with the text API0001; a match shows the loading, anything else the
                        // server's message as a phone error.
                        if (ApiResultCode.API0001.name().equals(returnCode.ReturnCode)) {
                            view.showLoading();
                        } else {
                            view.showPhoneError(returnCode.Message);
                        }
                    }
                }));
    }
}
