/*
 * Login strategy that forwards account, country id, password and phone to the auth-login API,
 * adding the provider id fixed at construction and a fixed "ThirdpartyAuth" value; the clientId
 * argument is not used.
 */
package com.torlanix.module.login.checksum;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

/**
 * 第三方授權登入
 */
public final class ThirdPartyAuthLogin implements ThirdPartyLoginApi{

    private int providerId;

    public ThirdPartyAuthLogin(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public Flowable<LoginReturnCode> requestThirdPartyLogin(String account, int countryId, String password, String phone, String clientId) {
        return TorlaNixApiClient.thirdPartyAuthLogin(account, countryId, password, providerId, "ThirdpartyAuth", phone);
    }
}
