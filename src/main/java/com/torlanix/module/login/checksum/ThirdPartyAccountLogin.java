/*
 * Login strategy that calls the account-login API with the account, country id and password given
 * per call, plus the provider type, access token and client id fixed at construction and two fixed
 * platform strings.
 */
package com.torlanix.module.login.checksum;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

/**
 * 第三方登入 - 帶入 access token 與 client id
 */
public final class ThirdPartyAccountLogin implements ThirdPartyLoginApi{

    private int providerType;
    private String accessToken;
    String clientId;

    public ThirdPartyAccountLogin(int providerType, String clientId, String accessToken) {
        this.providerType = providerType;
        this.clientId = clientId;
        this.accessToken = accessToken;
    }

    @Override
    public Flowable<LoginReturnCode> requestThirdPartyLogin(String account, int countryId, String password, String phone, String clientId) {
        // The phone and clientId arguments are not sent; the client id always comes from the field
        // set in the constructor.
        return TorlaNixApiClient.thirdPartyAccountLogin(account, countryId, password, providerType, accessToken,
                "AndroidApp", "Mobile", this.clientId);
    }
}
