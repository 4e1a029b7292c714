/*
 * Sends the phone the member entered to the server and turns the return code into a view call.
 * onConfirm starts loading, subscribes to requestLoginWithChannel and keeps the subscription in
 * disposables; every answer and every error stops loading first. LoginEventSubscriber reads
 * activity, entryPoint, allowSkip and view directly, so those fields cannot become private.
 */
package com.torlanix.module.login.newlogin.presenter;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.newlogin.PhoneVerifyCallback;
import com.torlanix.module.login.strategy.remote.TokenLoginApi;
import com.torlanix.module.login.view.VerifyView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds a phone to the member who signed in with Facebook: the server sends the phone an SMS code
 * and the member goes on to the code screen.
 */
public final class NewLoginPresenter implements PhoneVerifyCallback {

    final FragmentActivity activity;
    final int entryPoint;
    final boolean allowSkip;
    public final VerifyView view;
    public final TokenLoginApi loginApi;
    /**
     * Clearing or disposing it cancels a pending request, after which no answer reaches the view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public NewLoginPresenter(FragmentActivity activity, int entryPoint, boolean allowSkip, VerifyView view,
                             TokenLoginApi loginApi) {
        this.activity = activity;
        this.entryPoint = entryPoint;
        this.allowSkip = allowSkip;
        this.view = view;
        this.loginApi = loginApi;
    }

    /** API3031: code sent; API3034: sent before and over the resend limit; API3032: the phone is wrong. */
    @Override
    public void onConfirm(String countryCode, int countryId, String phone) {
        view.startLoading();
        disposables.add(loginApi.requestLoginWithChannel(countryCode, countryId, phone, entryPoint)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        view.stopLoading();
                        // Each code is compared with the constant first, so a null ReturnCode
                        // falls through to the dialog.
                        if ("API3031".equals(returnCode.ReturnCode)) {
                            // The token is read from loginApi when the answer arrives; the boolean
                            // is false for a fresh send and true for API3034.
                            view.onVerifyResult(loginApi.token, false);
                        } else if ("API3034".equals(returnCode.ReturnCode)) {
                            view.onVerifyResult(loginApi.token, true);
                        } else if ("API3032".equals(returnCode.ReturnCode)) {
                            view.showVerifyError(returnCode.Message);
                        } else {
                            // Any code not listed above shows the server message in a dialog.
                            view.showVerifyDialog(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.stopLoading();
                    }
                }));
    }
}
