/*
 * Third-party login that sends the embedded channel, the account name read from LoginInfoManager,
 * fixed app and device labels, and a channel id fixed at construction.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class ChannelLoginApi implements ThirdPartyLoginApi {

    private int loginType;

    private String channelId;

    public ChannelLoginApi(int loginType, String channelId) {
        this.loginType = loginType;
        this.channelId = channelId;
    }

    @Override
    public final Flowable<LoginReturnCode> requestThirdPartyLogin(String channelId, int loginAccount, String accessToken,
                                                                  String registerParam, String embeddedChannel) {
        // The channelId parameter shadows the field: the caller's value is sent first and
        // this.channelId, from the constructor, last. The account name is read at call time, so it
        // is null when LoginInfoManager has no delegate.
        return TorlaNixApiClient.loginWithEmbeddedChannelAndDevice(channelId, loginAccount, accessToken, loginType,
                embeddedChannel, registerParam, LoginInfoManager.getInstance().getAccessToken(), "AndroidApp", "Mobile",
                this.channelId);
    }
}
