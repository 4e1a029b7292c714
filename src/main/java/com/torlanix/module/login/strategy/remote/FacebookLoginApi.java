/*
 * Third-party login through the typed login endpoint, labelled with the fixed string Facebook.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class FacebookLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    public FacebookLoginApi(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String channelId, int loginAccount,
                                                                  String accessToken, String registerParam,
                                                                  String embeddedChannel) {
        // embeddedChannel is dropped; the fourth parameter goes out last, after the label.
        return TorlaNixApiClient.loginWithType(channelId, loginAccount, accessToken, loginType, "Facebook", registerParam);
    }
}
