/*
 * Requests the dial-verify number for a flow and hands the subscription to the ApiRequestManager.
 * The view hears from it only when the return code is API0001, which goes to showServerError with
 * the server message; other codes produce no view call.
 */
package com.torlanix.module.login.presenter.impl;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.presenter.LoginInitPresenter;
import com.torlanix.module.login.view.LoginView;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * Asks the server for the number to dial for a dial verification, and hands it to the view.
 */
public final class InitPresenterImpl implements LoginInitPresenter {

    private final Activity activity;
    private final LoginView view;
    private final ApiRequestManager requests;

    public InitPresenterImpl(Activity activity, LoginView view, ApiRequestManager requests) {
        this.activity = activity;
        this.view = view;
        this.requests = requests;
    }

    @Override
    public void init(String flowType) {
        requests.add(TorlaNixApiClient.getDialVerifyNumber(flowType).subscribeWith(new ApiSubscriber<LoginReturnCode>() {
            @Override
            public void onNext(LoginReturnCode returnCode) {
                // name() gives the enum constant's text to compare with the code string; with that
                // text on the left, a null ReturnCode does not match.
                if (ApiResultCode.API0001.name().equals(returnCode.ReturnCode)) {
                    view.showServerError(returnCode.Message);
                }
            }
        }));
    }
}
