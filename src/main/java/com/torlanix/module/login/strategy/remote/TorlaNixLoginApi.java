/*
 * First-party login: the channel request carries the channel given at construction, while the
 * plain request goes to the login endpoint without it.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.LoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public class TorlaNixLoginApi implements LoginApi {

    private String channel;

    public TorlaNixLoginApi(final String channel) {
        this.channel = channel;
    }

    /**
     * Both methods are final, so subclasses such as TokenLoginApi cannot change what is sent.
     */
    @Override
    public final Flowable<LoginReturnCode> requestLoginWithChannel(String url, int postId, String account,
                                                                   int subPostId) {
        return TorlaNixApiClient.loginWithChannel(channel, url, postId, account, subPostId);
    }

    @Override
    public final Flowable<LoginReturnCode> requestLogin(final String url, final int postId) {
        return TorlaNixApiClient.login(url, postId);
    }
}
