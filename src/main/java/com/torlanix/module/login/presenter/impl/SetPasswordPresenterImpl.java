/*
 * Sends a member's new password to the server with the shop id and client key, and on the success
 * code hands over to LoginCompletionHandler.onLoginCompleted. setPassword shows the view's
 * progress before the call, and onError hides it after ApiSubscriber's own error handling has run.
 * Any other return code puts the server's message in a tip dialog.
 */
package com.torlanix.module.login.presenter.impl;

import android.app.Activity;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.constants.SetPasswordKeys;
import com.torlanix.module.login.flow.LoginCompletionHandler;
import com.torlanix.module.login.presenter.SetPasswordPresenter;
import com.torlanix.module.login.type.LoginType;
import com.torlanix.module.login.view.LoginTipView;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * Sets the password of a member who has just registered or reset it, which logs the member in.
 */
public final class SetPasswordPresenterImpl implements SetPasswordPresenter {

    private final Activity activity;
    private final int shopId;
    private final String clientKey;
    private final boolean isNewMember;
    private final LoginTipView view;

    public SetPasswordPresenterImpl(Activity activity, int shopId, String clientKey, boolean isNewMember, LoginTipView view) {
        this.activity = activity;
        this.shopId = shopId;
        this.clientKey = clientKey;
        this.isNewMember = isNewMember;
        this.view = view;
    }

    @Override
    public void setPassword(String countryCode, int countryProfileId, String cellPhone, String password, boolean flowFromReset) {
        view.showProgress();
        TorlaNixApiClient.setPassword(shopId, countryCode, countryProfileId, cellPhone, password, flowFromReset, clientKey)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode returnCode) {
                        // Only apiCode3251 counts as success; every other return code is shown to
                        // the member as the answer's Message text.
                        if (SetPasswordKeys.apiCode3251.equals(returnCode.ReturnCode)) {
                            // flowFromReset picks the login type: true gives TorlaNixReset and
                            // false gives TorlaNixRegist. isNewMember and the view are passed on
                            // as the constructor got them.
                            new LoginCompletionHandler(activity, shopId, isNewMember, view)
                                    .onLoginCompleted(flowFromReset ? LoginType.TorlaNixReset : LoginType.TorlaNixRegist);
                        } else {
                            view.showTipDialog(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so ApiSubscriber's shared error handling
                        // happens before the progress is hidden.
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }
}
