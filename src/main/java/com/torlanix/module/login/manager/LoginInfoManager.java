/*
 * Singleton that gives login code one place to reach the hosting LoginFlowView: reads such as the
 * account name, login type and user name, and actions such as showing fragments or messages, all
 * pass through to delegate. Every delegate call is guarded, so before a delegate is set the
 * getters return null or -1 and the actions do nothing. getVerifyToken and unregister do not touch
 * the delegate. The nested interfaces type the sign-in helpers held in the public fields.
 */
package com.torlanix.module.login.manager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torlanix.module.login.flow.LoginFlowView;

import de.greenrobot.event.EventBus;

public class LoginInfoManager {

    public static volatile LoginInfoManager instance;

    public static LoginInfoManager getInstance() {
        if (instance == null) {
            synchronized (LoginInfoManager.class) {
                if (instance == null) {
                    instance = new LoginInfoManager();
                }
            }
        }

        return instance;
    }

    /**
     * The host every forwarding method below calls; it stays null until assigned.
     */
    public LoginFlowView delegate;

    /** The login screens' view of the flow (the same host as the delegate). */
    public LoginFlowView flowView;

    /** The Facebook sign-in in progress, if any. */
    public AuthProvider authProvider;

    /** Starts the Facebook and the shop-account (OAuth) sign-ins. */
    public LoginHandler loginHandler;

    /** The token the shop-account calls send to prove the request comes from this app. */
    public String verifyToken = "";

    public String userId = "";

    /**
     * Returns the delegate's account name rather than a stored token; ChannelLoginApi and
     * ProviderLoginApi read this value at request time.
     */
    public final String getAccessToken() {
        return delegate != null ? delegate.getAccountName() : null;
    }

    public final int getLoginType() {
        return delegate != null ? delegate.getLoginType() : -1;
    }

    /**
     * The name comes from the delegate's getPreviousPage.
     */
    public final String getUserName() {
        return delegate != null ? delegate.getPreviousPage() : null;
    }

    public final void initialize(Context context) {
        if (delegate != null) {
            delegate.startLoginActivity(context);
        }
    }

    /**
     * The value is only passed to the delegate's showMessage; nothing is stored here, so
     * getAccessToken does not return it.
     */
    public final void setAccessToken(String accessToken) {
        if (delegate != null) {
            delegate.showMessage(accessToken);
        }
    }

    /**
     * Passes the value to showErrorMessage; no field is updated.
     */
    public final void setUserName(String userName) {
        if (delegate != null) {
            delegate.showErrorMessage(userName);
        }
    }

    public final void pushFragment(Fragment fragment) {
        if (delegate != null) {
            delegate.showFragment(fragment);
        }
    }

    /**
     * Shows the fragment through showFragmentWithBack; it does not remove a fragment.
     */
    public final void popFragment(Fragment fragment) {
        if (delegate != null) {
            delegate.showFragmentWithBack(fragment);
        }
    }

    /**
     * Forwards data to onLoginResult; nothing is subscribed to EventBus here.
     */
    public final void register(Object data) {
        if (delegate != null) {
            delegate.onLoginResult(data);
        }
    }

    public final String getVerifyToken() {
        return verifyToken;
    }

    /**
     * Uses the default EventBus directly, so it works even when no delegate is set.
     */
    public final void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Runs the delegate's back handling.
     */
    public final void startSession() {
        if (delegate != null) {
            delegate.onBackPressed();
        }
    }

    /**
     * Reports a successful registration to the delegate.
     */
    public final void endSession() {
        if (delegate != null) {
            delegate.onRegisterSuccess();
        }
    }

    public interface AuthProvider {
        void release();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface LoginHandler {
        void startFacebookLogin();

        void openThirdPartyAuth(String url);
    }
}
