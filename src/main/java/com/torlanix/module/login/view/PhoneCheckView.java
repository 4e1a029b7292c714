/*
 * View contract for a phone-number check: whether the number is registered, when the check ends,
 * plus loading and message display.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.callback.LoginCallback;

public interface PhoneCheckView extends LoginCallback {
    void onPhoneCheckResult(boolean isRegistered, boolean done);
    void onPhoneCheckDone();

    void hidePhoneLoading();
    void showPhoneInputError(String message);
    void showPhoneDialog(String message);
    void showPhoneMessage(String message);
}
