/*
 * Button spec for resending the checksum, with fixed text, background and resend icon resources.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public final class ResendChecksumButton extends TextResButton {

    public ResendChecksumButton(Context context) {
        super(context);
    }

    @Override
    public final int getTextRes() {
        return LoginResources.string.login_checksum_resent_checksum;
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_login_resend_checksum_btn;
    }

    @Override
    public final int getIconRes() {
        return LoginResources.drawable.icon_login_resend;
    }
}
