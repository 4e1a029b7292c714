/*
 * First-party login whose channel form calls the account login endpoint with no channel value.
 */
package com.torlanix.module.login.strategy.remote;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.LoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

public final class DeprecatedLoginApi implements LoginApi {

    @Override
    public final Flowable<LoginReturnCode> requestLoginWithChannel(String url, int postId, String account,
                                                                   int subPostId) {
        return TorlaNixApiClient.loginWithAccount(url, postId, account, subPostId);
    }

    @Deprecated
    @Override
    public final Flowable<LoginReturnCode> requestLogin(String url, int postId) {
        // Yields null rather than a Flowable, so a caller has to check before chaining on the
        // result.
        return null;
    }
}
