/*
 * Contract for logins through an outside account; each returns a Flowable of the server's
 * LoginReturnCode.
 */
package com.torlanix.module.login.strategy;

import com.torlanix.data.model.login.LoginReturnCode;

import io.reactivex.Flowable;

public interface ThirdPartyLoginApi {

    public Flowable<LoginReturnCode> requestThirdPartyLogin(String account, final int channelPostId, String accessToken,
            String requestUrl, String embeddedChannel);

}
