/*
 * Wraps the two shop-scoped API requests the login screen loads on start: third-party sign-in info
 * and the login ad layout templates. Each request passes a fixed platform or template key string.
 */
package com.torlanix.module.login.loginscreen;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

public final class LoginDataSource {
    /**
     * Set once in the constructor and passed to both requests. LoginPresenter also reads it
     * directly for the VIP benefits request.
     */
    final int shopId;

    public LoginDataSource(int shopId) {
        this.shopId = shopId;
    }

    Flowable<ThirdPartyAuthInfoRoot> getThirdPartyAuthInfo() {
        return TorlaNixApiClient.getThirdPartyAuthInfo(this.shopId, "Mobile");
    }

    Flowable<ArrayList<LayoutTemplateData>> getLayoutTemplates() {
        return TorlaNixApiClient.getLayoutTemplates(this.shopId, "SpLoginAdMobile__");
    }
}
