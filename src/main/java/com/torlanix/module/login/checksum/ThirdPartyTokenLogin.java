/*
 * Login strategy that calls the token-login API with the account, country id, password and phone
 * given per call, plus the provider type and access token fixed at construction, two fixed
 * platform strings and the clientId argument.
 */
package com.torlanix.module.login.checksum;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

/**
 * 第三方登入 - 帶入 access token 與 client secret
 */
public final class ThirdPartyTokenLogin implements ThirdPartyLoginApi {

    private String accessToken;
    private String clientSecret;
    private int providerType;

    public ThirdPartyTokenLogin(int providerType, String clientSecret, String accessToken) {
        this.providerType = providerType;
        this.clientSecret = clientSecret;
        this.accessToken = accessToken;
    }

    @Override
    public Flowable<LoginReturnCode> requestThirdPartyLogin(String account, int countryId, String password, String phone, String clientId) {
        // Unlike ThirdPartyAccountLogin, the client id sent here is the call's argument, not a
        // stored field.
        return TorlaNixApiClient.thirdPartyTokenLogin(account, countryId, password, providerType, phone,
                accessToken, "AndroidApp", "Mobile", clientId);
    }
}
