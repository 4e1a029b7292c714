/*
 * Static provider methods for the login graph. One builds a LoginTypeStore from a Context; the
 * other builds a LoginNavigator, returned as LoginCompletion, from the login state, a fragment
 * filter and a layout navigator.
 */
package com.torlanix.module.login.inject.factory;

import android.content.Context;

import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.app.module.LoginCompletion;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.module.login.LoginNavigator;
import com.torlanix.module.login.preference.LoginTypeStore;

public final class LoginModule {

    public static LoginTypeStore provideStore(Context context) {
        return new LoginTypeStore(context);
    }

    public static LoginCompletion providePresenter(LoginState loginState, FragmentFilter fragmentFilter, LayoutNavigator context) {
        return new LoginNavigator(loginState, fragmentFilter, context);
    }
}
