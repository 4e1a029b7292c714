/*
 * Declares the login feature's component. getPresenter exposes the LoginState, and each inject
 * overload fills the fields of one login activity or fragment. Builder collects the collaborators
 * and settings, and its implementation requires every setter to be called before build.
 */
package com.torlanix.module.login.component;

import android.content.Context;

import com.torlanix.base.app.CookieRefresher;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.callback.TextProvider;
import com.torlanix.base.callback.VipMemberDataListener;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.checksum.ChecksumFragment;
import com.torlanix.module.login.checksum.LoginMainFragment;
import com.torlanix.module.login.checksum.LoginPasswordFragment;
import com.torlanix.module.login.checksum.LoginShopOwnFragment;
import com.torlanix.module.login.checksum.PhoneCheckFragment;
import com.torlanix.module.login.checksum.SetPasswordFragment;

public interface LoginComponent
{
    LoginState getPresenter();

    /**
     * Overloads are chosen by the static type of the argument, so each screen must pass itself
     * typed as its own class.
     */
    void inject(LoginMainActivity activity);
    void inject(ChecksumFragment fragment);
    void inject(LoginMainFragment fragment);
    void inject(LoginPasswordFragment fragment);
    void inject(LoginShopOwnFragment fragment);
    void inject(PhoneCheckFragment fragment);
    void inject(SetPasswordFragment fragment);

    interface Builder
    {
        LoginComponent build();
        Builder setContext(Context context);
        Builder setFragmentFilter(FragmentFilter fragmentFilter);
        Builder setFacebookManager(FacebookManager facebookManager);
        Builder setCookieRefresher(CookieRefresher cookieRefresher);
        Builder setLoginState(LoginState state);
        Builder setLayoutNavigator(LayoutNavigator navigator);
        Builder setVipMemberDataListener(VipMemberDataListener listener);
        Builder setTextProvider(TextProvider provider);

        Builder setLogoResId(int resId);
        Builder setAutoFinish(boolean autoFinish);
        Builder setRequestCode(int requestCode);
        Builder setVersion(String version);
        /**
         * The parameter name differs from the setter's; the implementation stores the value as
         * postSticky.
         */
        Builder setPostSticky(boolean showPhoneCheckPage);
    }
}
