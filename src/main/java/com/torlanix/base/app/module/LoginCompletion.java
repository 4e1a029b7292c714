/*
 * Two steps run in order: onLoginSuccess takes a Context for the notice, and navigateAfterLogin
 * takes the Fragment it works with.
 */
package com.torlanix.base.app.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What happens once the member has logged in: the success notice, then the page the login was
 * opened for.
 */
public interface LoginCompletion {
    void onLoginSuccess(Context context);

    void navigateAfterLogin(Fragment fragment);
}
