/*
 * AppLoginButton with the Facebook checksum-completed text; the background and empty icon are
 * inherited.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public final class FacebookChecksumButton extends AppLoginButton {

    public FacebookChecksumButton(Context context) {
        super(context);
    }

    @Override
    public final int getTextRes() {
        return LoginResources.string.login_fb_checksum_completed;
    }
}
