/*
 * Sends the password-login and forgot-password requests with the shop id and maps each return code
 * to a PhoneCheckView call. A successful login hands over to LoginCompletionHandler as a TorlaNix
 * login; other answers hide the progress and show the message. checkPassword counts nothing
 * itself: the caller passes how many wrong passwords were entered.
 */
package com.torlanix.module.login.presenter.impl;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.constants.LoginKeys;
import com.torlanix.module.login.constants.ResetPasswordKeys;
import com.torlanix.module.login.flow.LoginCompletionHandler;
import com.torlanix.module.login.presenter.PasswordLoginPresenter;
import com.torlanix.module.login.type.LoginType;
import com.torlanix.module.login.view.PhoneCheckView;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * Logs the member in with phone and password; after too many wrong passwords it offers to go back.
 * "Forgot password" asks the server to send a reset code.
 */
public final class PasswordLoginPresenterImpl implements PasswordLoginPresenter {

    /** Wrong passwords allowed before the screen offers to start over. */
    private static final int MAX_INPUT_TIMES = 5;

    private final Activity activity;
    private final int shopId;
    private final boolean isNewMember;
    private final PhoneCheckView view;

    public PasswordLoginPresenterImpl(Activity activity, int shopId, boolean isNewMember, PhoneCheckView view) {
        this.activity = activity;
        this.shopId = shopId;
        this.isNewMember = isNewMember;
        this.view = view;
    }

    @Override
    public void loginWithPassword(String countryCode, int countryProfileId, String cellPhone, String password) {
        // Progress goes up before the request; every path takes it down except the success branch.
        view.showProgress();
        TorlaNixApiClient.loginWithPassword(shopId, countryCode, countryProfileId, cellPhone, password)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        if (LoginKeys.apiCode3201.equals(returnCode.ReturnCode)) {
                            // shopId and isNewMember fill the slots that NewLoginPresenter fills
                            // with entryPoint and allowSkip.
                            new LoginCompletionHandler(activity, shopId, isNewMember, view)
                                    .onLoginCompleted(LoginType.TorlaNixLogin);
                            // Returning here skips hideProgress, so progress stays showing through
                            // the completion step.
                            return;
                        }
                        view.hideProgress();
                        // Only apiCode3203 gets a dialog; every other failure, a null code
                        // included, becomes an input error.
                        if (LoginKeys.apiCode3203.equals(returnCode.ReturnCode)) {
                            view.showPhoneDialog(returnCode.Message);
                        } else {
                            view.showPhoneInputError(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then progress is hidden so a failed request
                        // does not leave it showing.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void checkPassword(int inputTimes, String token) {
        // With MAX_INPUT_TIMES at 5, inputTimes 4 only hides the phone loading, while 5 or more
        // calls onPhoneCheckDone.
        if (inputTimes >= MAX_INPUT_TIMES) {
            view.onPhoneCheckDone();
        } else {
            view.hidePhoneLoading();
        }
    }

    @Override
    public void forgetPassword(String countryCode, int countryProfileId, String cellPhone) {
        view.showProgress();
        TorlaNixApiClient.forgetPassword(shopId, countryCode, countryProfileId, cellPhone)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        // Unlike loginWithPassword, progress is hidden before any branch, since no
                        // branch here passes the screen on to another handler.
                        view.hideProgress();
                        if (ResetPasswordKeys.apiCode3221.equals(returnCode.ReturnCode)) {
                            // 3221 and 3224 both set the second flag; they differ in the first,
                            // which is false for 3221 and true for 3224.
                            view.onPhoneCheckResult(false, true);
                        } else if (ResetPasswordKeys.apiCode3224.equals(returnCode.ReturnCode)) {
                            view.onPhoneCheckResult(true, true);
                        } else {
                            view.showPhoneMessage(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }
}
