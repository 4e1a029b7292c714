/*
 * Main Facebook button spec with its own text, background and icon; text and icon stay overridable
 * for FacebookPhoneCheckButton, while the background is final.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public class FacebookMainButton extends TextResButton {

    public FacebookMainButton(Context context) {
        super(context);
    }

    @Override
    protected int getTextRes() {
        return LoginResources.string.login_main_fbbtn;
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_facebook_login_btn;
    }

    @Override
    public int getIconRes() {
        return LoginResources.drawable.ic_icon_login_fb;
    }
}
