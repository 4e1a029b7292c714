/*
 * View contract for a verification step: the result with a user token and restored flag, plus
 * loading and error display.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.callback.LoginCallback;

public interface VerifyView extends LoginCallback {
    void onVerifyResult(String user_token, boolean restored);

    void hideVerifyLoading();

    void showVerifyError(String message);

    void showVerifyDialog(String message);
}
