/*
 * Keeps the login session in shared preferences and serves as both the app's LoginState and the
 * login screens' session. A stored auth cookie in AuthPreferences decides whether the user is
 * logged in. LoginTypeStore records the channel (phone, Facebook or third party) together with the
 * phone number and its prefix. logout clears every store, cookie and member cache, then notifies
 * LoginStateManager's listener and EventBus. The *LoginStart methods and performLogout set the
 * channel before a flow begins, and the has* queries read it back.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.activitystack.SessionStore;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.ChannelType;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.helper.CookieHelper;
import com.torlanix.memberzone.v2.MemberZoneDataSaver;
import com.torlanix.module.login.checksum.ThirdPartyWebViewFragment;
import com.torlanix.module.login.flow.SessionManager;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.module.login.preference.LoginTypeStore;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;

import de.greenrobot.event.EventBus;

public final class LoginSession implements LoginState, SessionManager, LoginStateManager.UserInfo
{
    /**
     * Holds only the last login version, in its own preference file.
     */
    private final SharedPreferences preferences;
    private final AuthPreferences authStore;

    private VipMemberPrefs sidebarManager;
    private LoginTypeStore memberStore;

    private FacebookManager facebookManager;

    public LoginSession(FacebookManager facebookManager)
    {
        Context context = TorlaNixApp.getContext();
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        authStore = AuthPreferences.getInstance(context);
        sidebarManager = new VipMemberPrefs(context);
        memberStore = new LoginTypeStore(context);
        this.facebookManager = facebookManager;
    }

    @Override
    public void notifyUserLoggedIn()
    {
        // Posts a plain String, so only EventBus subscribers whose handlers take a String receive
        // it.
        EventBus.getDefault().post("onUserLoggedIn");
    }

    @Override
    public void logout()
    {
        // First clears member data, the activity counter and the session store. The auth cookie
        // entry below is removed with commit, which writes synchronously, unlike the apply calls
        // around it.
        sidebarManager.clearMemberData();
        ActivityCounter.reset();
        SessionStore sessionStore = new SessionStore(TorlaNixApp.getContext());
        sessionStore.preferences.edit().clear().apply();
        sessionStore.reset();
        authStore.preferences.edit().remove("com.torlanix.cookie.auth").commit();
        CookieHelper.expireAuthCookies();
        memberStore.preferences.edit().remove("torlaNixCellPhone").apply();
        memberStore.preferences.edit().remove("com.torlanix.country.code").apply();
        LoginStateManager stateManager = LoginStateManager.getInstance();
        // The listener is optional; when none is registered, logout skips only this notification.
        if(stateManager.listener != null)
        {
            stateManager.listener.onLogout();
        }
        FacebookSdkHelper.logOut();
        new MemberZoneDataSaver().clearData();
        // getInstance may run the application's init when no module exists yet; its return value
        // is unused.
        LoginModule.getInstance();
        LoginModule.logout();
        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }

    @Override
    public String getLastLoginVersion()
    {
        try
        {
            // replace removes every 'v', so a stored "v3.1" reads as "3.1"; with nothing stored,
            // the default "0" is returned.
            return preferences.getString("com.torlanix.module.login.last.login.version", "0").replace("v", "");
        }
        catch(Exception e)
        {
            // getString throws ClassCastException when the key holds a non-String value; that case
            // also reads as "0".
            return "0";
        }
    }

    @Override
    public void saveLastLoginVersion()
    {
        SharedPreferences.Editor editor = preferences.edit();
        AppConfig.init();
        // Stores whatever AppConfig reports as the version name, after reinitializing AppConfig.
        editor.putString("com.torlanix.module.login.last.login.version", AppConfig.getVersionName());
        editor.apply();
    }

    @Override
    public Class<?> getLoginFragmentClass()
    {
        return ThirdPartyWebViewFragment.class;
    }

    @Override
    public Class<?> getLoginActivityClass()
    {
        return LoginMainActivity.class;
    }

    @Override
    public boolean isLoggedIn()
    {
        // Logged in means only that a stored auth cookie exists; its expiry is not checked here.
        return authStore.getAuthCookie() != null;
    }

    @Override
    public boolean isTorlaNixLogin()
    {
        return memberStore.isTorlanixLogin();
    }

    @Override
    public boolean isFacebookLogin()
    {
        return memberStore.isFacebookLogin();
    }

    @Override
    public boolean isThirdPartyLogin()
    {
        return memberStore.isThirdPartyLogin();
    }

    @Override
    public String getPhoneNumber()
    {
        return memberStore.preferences.getString("torlaNixCellPhone", "");
    }

    @Override
    public String getPhoneNumberPrefix()
    {
        // Defaults to a fixed prefix when none is stored, while getPhoneNumber defaults to an
        // empty string.
        return memberStore.preferences.getString("com.torlanix.country.code", "886");
    }

    @Override
    public boolean useActivityNavigation()
    {
        return true;
    }

    // --- the login screens' session (LoginStateManager's delegate and user info) ---

    /** The third-party login starts from a logged-out session, in the third-party flow. */
    @Override
    public void performLogout()
    {
        logout();
        memberStore.setLoginType(ChannelType.ThirdParty);
    }

    /** In the Facebook flow. */
    @Override
    public boolean hasLoggedIn()
    {
        return isFacebookLogin();
    }

    /** In the third-party (shop account) flow. */
    @Override
    public boolean hasLinkedAccount()
    {
        return isThirdPartyLogin();
    }

    /** In the phone flow. */
    @Override
    public boolean hasBoundPhone()
    {
        return isTorlaNixLogin();
    }

    @Override
    public void onFacebookLoginStart()
    {
        memberStore.setLoginType(ChannelType.Facebook);
    }

    @Override
    public void onPhoneLoginStart()
    {
        memberStore.setLoginType(ChannelType.Torlanix);
    }

    @Override
    public String getLoginType()
    {
        // Returns the enum constant's name, for example "Facebook" after onFacebookLoginStart.
        return memberStore.getLoginType().name();
    }
}
