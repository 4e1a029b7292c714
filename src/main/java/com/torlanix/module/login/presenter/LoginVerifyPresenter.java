/*
 * All three take the phone as country code, country profile id and number; resendChecksum's last
 * argument is verifyType where the others take flowType.
 */
package com.torlanix.module.login.presenter;

/**
 * The SMS-code requests of the verification screen.
 */
public interface LoginVerifyPresenter {
    void verifyChecksum(String countryCode, int countryProfileId, String cellPhone, String verifyCode, String flowType);

    void resendChecksum(String countryCode, int countryProfileId, String cellPhone, String verifyType);

    void startDialVerify(String countryCode, int countryProfileId, String cellPhone, String flowType);
}
