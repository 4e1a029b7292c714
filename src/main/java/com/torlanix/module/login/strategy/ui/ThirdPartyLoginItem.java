/*
 * Button spec for a third-party login whose title is given as text rather than looked up, with the
 * shared third-party background and no icon.
 */
package com.torlanix.module.login.strategy.ui;

import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.strategy.LoginButtonSpec;

public final class ThirdPartyLoginItem implements LoginButtonSpec {

    private final String title;

    public ThirdPartyLoginItem(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int getBackgroundRes() {
        return LoginResources.drawable.bg_login_thirdparty_btn;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }
}
