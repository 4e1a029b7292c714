/*
 * Button spec with the next-step text, the app-button background and no icon; the Facebook
 * checksum and login buttons extend it.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public class AppLoginButton extends TextResButton {

    public AppLoginButton(Context context) {
        super(context);
    }

    @Override
    public int getTextRes() {
        return LoginResources.string.login_checksum_nextstep;
    }

    @Override
    public int getBackgroundRes() {
        return LoginResources.drawable.bg_login_app_btn;
    }

    /**
     * 0 means no icon; the method is final, so subclasses keep it.
     */
    @Override
    public final int getIconRes() {
        return 0;
    }
}
