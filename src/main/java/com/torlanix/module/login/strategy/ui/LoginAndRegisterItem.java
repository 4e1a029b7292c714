/*
 * Login-and-register entry that keeps the context and looks up its title on every getTitle call,
 * unlike TextResButton, which resolves its title once.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.strategy.LoginButtonSpec;

public final class LoginAndRegisterItem implements LoginButtonSpec {

    private Context context;

    public LoginAndRegisterItem(Context context) {
        this.context = context;
    }

    @Override
    public final String getTitle() {
        return context.getString(LoginResources.string.login_main_login_and_register);
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_login_app_btn;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }
}
