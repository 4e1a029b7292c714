/*
 * checkPassword takes a count and a token; the other two take the phone as country code, profile
 * id and number.
 */
package com.torlanix.module.login.presenter;

/**
 * Logging in with the member's phone and password.
 */
public interface PasswordLoginPresenter {
    void loginWithPassword(String countryCode, int countryProfileId, String cellPhone, String password);

    void checkPassword(int inputTimes, String token);

    void forgetPassword(String countryCode, int countryProfileId, String cellPhone);
}
