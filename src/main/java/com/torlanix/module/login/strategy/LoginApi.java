/*
 * Contract for first-party logins, each returning a Flowable of LoginReturnCode: one form adds an
 * account and a sub post id.
 */
package com.torlanix.module.login.strategy;

import com.torlanix.data.model.login.LoginReturnCode;

import io.reactivex.Flowable;

public interface LoginApi {

    public Flowable<LoginReturnCode> requestLoginWithChannel(final String url, final int postId, final String account,
            final int subPostId);

    Flowable<LoginReturnCode> requestLogin(String url, int postId);
}
