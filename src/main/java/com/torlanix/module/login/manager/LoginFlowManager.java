/*
 * Process-wide singleton that forwards login and register navigation to a LoginNavigator held in
 * delegate; each call does nothing until a delegate is assigned.
 */
package com.torlanix.module.login.manager;

import com.torlanix.module.login.navigation.LoginNavigator;

public class LoginFlowManager {

    public static volatile LoginFlowManager instance;

    public static LoginFlowManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock keeps two threads from each
        // creating one.
        if (instance == null) {
            synchronized (LoginFlowManager.class) {
                if (instance == null) {
                    instance = new LoginFlowManager();
                }
            }
        }

        return instance;
    }

    public LoginNavigator delegate;

    public final void openLoginPage() {
        if (delegate != null) {
            delegate.navigateToLogin();
        }
    }

    public final void openRegisterPage() {
        if (delegate != null) {
            delegate.navigateToRegister();
        }
    }
}
