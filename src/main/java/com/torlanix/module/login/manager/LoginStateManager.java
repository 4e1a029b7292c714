package com.torlanix.module.login.manager;

import com.torlanix.module.login.flow.SessionManager;

/**
 * Process-wide holder for a session delegate; with no delegate, every query answers false and
 * logout does nothing.
 */
public class LoginStateManager {

    public static volatile LoginStateManager instance;

    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }

        return instance;
    }

    public SessionManager delegate;

    /** The logged-in member, as the login screens read it. */
    public UserInfo userInfo;

    /** Told when the member logs out. */
    public LogoutListener listener;

    public final void logout() {
        if (delegate != null) {
            delegate.performLogout();
        }
    }

    public final boolean isLoggedIn() {
        // Short-circuit keeps the delegate from being called while null.
        return delegate != null && delegate.hasLoggedIn();
    }

    public final boolean isAccountLinked() {
        return delegate != null && delegate.hasLinkedAccount();
    }

    public final boolean isPhoneBound() {
        return delegate != null && delegate.hasBoundPhone();
    }

    public interface UserInfo {
        /** The channel the member logged in with: a ChannelType name. */
        String getLoginType();
    }

    public interface LogoutListener {
        void onLogout();
    }
}
