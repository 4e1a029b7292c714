/*
 * Interface over the member's session: whether the member is logged in and by which kind of login,
 * the last login version, the phone number and its prefix, and the login screens' classes.
 */
package com.torlanix.base.app.module;

/**
 * The member's session as the login module keeps it.
 */
public interface LoginState {
    void notifyUserLoggedIn();

    void logout();

    String getLastLoginVersion();

    void saveLastLoginVersion();

    /**
     * BaseApplication.getShopInfo calls getName on both class getters, so neither may return null.
     */
    Class<?> getLoginFragmentClass();

    Class<?> getLoginActivityClass();

    boolean isLoggedIn();

    boolean isTorlaNixLogin();

    boolean isFacebookLogin();

    boolean isThirdPartyLogin();

    String getPhoneNumber();

    String getPhoneNumberPrefix();

    /** Whether pages opened for the member start as their own activity rather than a fragment route. */
    boolean useActivityNavigation();
}
