/*
 * flowFromReset tells the implementer which of the two flows led here.
 */
package com.torlanix.module.login.presenter;

/**
 * Setting the password after registering or resetting it.
 */
public interface SetPasswordPresenter {
    void setPassword(String countryCode, int countryProfileId, String cellPhone, String password, boolean flowFromReset);
}
