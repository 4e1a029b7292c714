/*
 * Handles the server's answer when the Facebook token is sent again, reading the
 * NewLoginPresenter's fields to build the completion step.
 */
package com.torlanix.module.login.newlogin.presenter;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.flow.LoginCompletionHandler;
import com.torlanix.module.login.type.LoginType;

/**
 * The answer to logging in again with the Facebook token: API3141 completes the login.
 */
public final class LoginEventSubscriber extends ApiSubscriber<LoginReturnCode> {

    private final NewLoginPresenter presenter;

    public LoginEventSubscriber(NewLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoginReturnCode returnCode) {
        // With the constant on the left, a null ReturnCode takes the else branch instead of
        // throwing.
        if ("API3141".equals(returnCode.ReturnCode)) {
            new LoginCompletionHandler(presenter.activity, presenter.entryPoint, presenter.allowSkip, presenter.view)
                    .onLoginCompleted(LoginType.FacebookLogin);
        } else {
            // Only the failure paths stop the loading here; the success branch does not stop it.
            presenter.view.stopLoading();
            presenter.view.showVerifyDialog(returnCode.Message);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.view.stopLoading();
    }
}
