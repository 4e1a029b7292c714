/*
 * Three yes-or-no questions about the session, a logout, and one start notice per login method.
 */
package com.torlanix.module.login.flow;

/**
 * The member's session as the login screens ask about it.
 */
public interface SessionManager {
    void performLogout();

    boolean hasLoggedIn();

    boolean hasLinkedAccount();

    boolean hasBoundPhone();

    void onFacebookLoginStart();

    void onPhoneLoginStart();
}
