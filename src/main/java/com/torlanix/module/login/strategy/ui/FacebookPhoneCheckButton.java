/*
 * FacebookMainButton with the phone-check next-step text and no icon; the Facebook background is
 * inherited.
 */
package com.torlanix.module.login.strategy.ui;

import android.content.Context;

import com.torlanix.module.login.LoginResources;

public final class FacebookPhoneCheckButton extends FacebookMainButton {

    public FacebookPhoneCheckButton(Context context) {
        super(context);
    }

    @Override
    protected final int getTextRes() {
        return LoginResources.string.login_fb_phonecheck_nextstep;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }
}
