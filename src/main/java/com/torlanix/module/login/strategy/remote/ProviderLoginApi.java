/*
 * Third-party login through the device endpoint, which also receives the account name read from
 * LoginInfoManager, fixed app and device labels, and the constructor's channel id.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class ProviderLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    private String channelId;

    public ProviderLoginApi(int loginType, String channelId) {
        this.loginType = loginType;
        this.channelId = channelId;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String channelId, int loginAccount, String accessToken,
                                                                  String registerParam, String embeddedChannel) {
        // Only channelId, loginAccount and accessToken come from the call; registerParam and
        // embeddedChannel are not sent. The channelId parameter shadows the field, and
        // this.channelId is sent last.
        return TorlaNixApiClient.loginWithDevice(channelId, loginAccount, accessToken, loginType,
                LoginInfoManager.getInstance().getAccessToken(), "AndroidApp", "Mobile", this.channelId);
    }
}
