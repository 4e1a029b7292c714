/*
 * AppLoginButton with the Facebook background and the same completed text as
 * FacebookChecksumButton; the icon stays 0.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public final class FacebookLoginButton extends AppLoginButton {

    public FacebookLoginButton(Context context) {
        super(context);
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_facebook_login_btn;
    }

    @Override
    public final int getTextRes() {
        return LoginResources.string.login_fb_checksum_completed;
    }
}
