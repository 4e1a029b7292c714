/*
 * Third-party login that calls the embedded-channel endpoint, adding the login type fixed at
 * construction.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class AltLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    public AltLoginApi(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String parentId,
                                                                  int loginAccount, String accessToken,
                                                                  String url, String embeddedChannel) {
        // Arguments are reordered for the client: loginType goes before embeddedChannel, and url
        // is sent last.
        return TorlaNixApiClient.loginWithEmbeddedChannel(parentId, loginAccount, accessToken, loginType, embeddedChannel,
                url);
    }

}
