/*
 * Base fragment for the login screens. onCreate calls openLoginPage on the login flow singleton,
 * onAttach stores the host as a FragmentActivity, and onStop stops the login tracker's delegate if
 * one is set. Subclasses reach the loading-dialog, tracker and login-info singletons through
 * static accessors, and add fragments through the action handler's navigator.
 */
package com.torlanix.module.login.checksum;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginFlowManager;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginTracker;

public class LoginBaseFragment extends DisposableFragment {

    protected FragmentActivity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginFlowManager.getInstance().openLoginPage();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginTracker tracker = getLoginManager();
        if (tracker.delegate != null) {
            tracker.delegate.stop();
        }
    }

    protected static boolean isNotTaiwan(String countryCode) {
        // Returns true for any code other than "886", compared ignoring case. A null code also
        // gives true, because equalsIgnoreCase returns false for null.
        return !"886".equalsIgnoreCase(countryCode);
    }

    protected static LoadingDialogs getAuthManager() {
        return LoadingDialogs.getInstance();
    }

    protected static LoginTracker getLoginManager() {
        return LoginTracker.getInstance();
    }

    protected static LoginInfoManager getVerifyManager() {
        return LoginInfoManager.getInstance();
    }

    public final void showFragment(Fragment f) {
        LoginActionHandler handler = LoginActionHandler.getInstance();
        // With no navigator set, the call does nothing and the fragment is not shown.
        if (handler.navigator != null) {
            handler.navigator.addFragment(f, null);
        }
    }
}
