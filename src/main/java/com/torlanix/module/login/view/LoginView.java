/*
 * View contract for the login screen: per-field errors, toast, dialog, network and server
 * messages, loading state and login outcome.
 */
package com.torlanix.module.login.view;

import com.torlanix.module.login.callback.LoginCallback;

public interface LoginView extends LoginCallback {
    void showEmailError(String error);
    void showPasswordError(String error);
    void showCodeError(String error);
    void showCountryError(String error);
    void showPhoneError(String error);
    void showToast(String msg);
    void showDialog(String message);
    void showNetworkError(String message);
    void showServerError(String message);
    void showLoading();
    void hideLoading();
    void onLoginSuccess();
    void onLoginFailure();
}
