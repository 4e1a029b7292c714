/*
 * Third-party login that posts to the code login endpoint with the login type fixed at
 * construction.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class CodeLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    public CodeLoginApi(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String parentId, int loginAccount,
                                                                  String accessToken, String url,
                                                                  String embeddedChannel) {
        // embeddedChannel is accepted but not sent; the other four arguments and loginType go
        // through.
        return TorlaNixApiClient.loginWithCode(parentId, loginAccount, accessToken, loginType, url);
    }
}
