/*
 * Third-party login through the same typed endpoint as FacebookLoginApi, differing only in the
 * label.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

/**
 * Sends loginType with the fixed label "TorlaNix"; embeddedChannel is not sent.
 */
public final class SocialLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    public SocialLoginApi(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String parentId, int loginAccount,
                                                                  String accessToken, String url,
                                                                  String embeddedChannel) {
        // url travels last, after the label, in the same position FacebookLoginApi uses.
        return TorlaNixApiClient.loginWithType(parentId, loginAccount, accessToken, loginType, "TorlaNix", url);
    }
}
