package com.torlanix.base.activitystack;

import com.torlanix.base.repo.NyRepo;

public final class LoginStatus {

    /**
     * Return whether current user is logged in.
     * @return Whether user is logged in.
     */
    public static boolean isLoggedIn() {
        NyRepo repo = NyRepo.getInstance();
        // Logged in means only that an auth cookie exists; its content isn't checked.
        return repo.getAuthCookie() != null;
    }
}
