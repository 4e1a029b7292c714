/*
 * The country arrives twice: as its code text and as a numeric id.
 */
package com.torlanix.module.login.newlogin;

/**
 * Told when the member confirms the phone number to bind.
 */
public interface PhoneVerifyCallback {
    void onConfirm(String countryCode, int countryId, String phone);
}
