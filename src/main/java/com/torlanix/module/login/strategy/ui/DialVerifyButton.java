/*
 * Button spec for the dial-verify action, with fixed text, background and call icon resources.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public final class DialVerifyButton extends TextResButton {

    public DialVerifyButton(Context context) {
        super(context);
    }

    @Override
    public final int getTextRes() {
        return LoginResources.string.login_checksum_dial_verify;
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_login_dial_verify_btn;
    }

    @Override
    public final int getIconRes() {
        return LoginResources.drawable.icon_login_call;
    }

}
