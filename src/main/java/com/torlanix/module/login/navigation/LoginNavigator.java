/*
 * Two notices with no arguments and nothing returned, one per page.
 */
package com.torlanix.module.login.navigation;

/**
 * Told when the login or the register page opens.
 */
public interface LoginNavigator {
    void navigateToLogin();

    void navigateToRegister();
}
