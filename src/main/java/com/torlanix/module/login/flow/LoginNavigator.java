package com.torlanix.module.login.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Responsible for navigation in the login flow
 */
public interface LoginNavigator {
    /**
     * Implementations decide how fragments are shown and how the back stack is handled.
     */
    void navigateTo(Fragment fragment);
    void navigateToWithArgs(Fragment fragment, Bundle bundle);
    void navigateToTitle(String title);
    void onBackPressed();
}
