/*
 * Forwards the end of a login to the Navigator held in the public navigator field. register and
 * directToContent both call finishLogin, so all three end the same way, with completeLogin on the
 * fragment; their second argument is never read.
 */
package com.torlanix.module.login.manager;

import androidx.fragment.app.Fragment;

/**
 * Process-wide holder for the login screens' navigator; with no navigator set, every call does
 * nothing.
 */
public class LoginActionHandler {

    public static volatile LoginActionHandler instance;

    /**
     * Double-checked locking: the volatile instance lets the unlocked check see a fully built
     * object, and the lock keeps two threads from each creating one.
     */
    public static LoginActionHandler getInstance() {
        if (instance == null) {
            synchronized (LoginActionHandler.class) {
                if (instance == null) {
                    instance = new LoginActionHandler();
                }
            }
        }

        return instance;
    }

    public Navigator navigator;

    /** The member is logged in: leave the login screens for the page they were opened for. */
    public final void finishLogin(Fragment fragment, Object listener) {
        if (navigator != null) {
            navigator.completeLogin(fragment);
        }
    }

    public final void register(Fragment fragment, Object listener) {
        finishLogin(fragment, listener);
    }

    public final void directToContent(Fragment fragment, Object presenter) {
        finishLogin(fragment, presenter);
    }

    public interface Navigator {
        void addFragment(Fragment fragment, String tag);

        void openMemberBenefits(String benefits);

        void openPrivacy();

        void completeLogin(Fragment fragment);
    }
}
