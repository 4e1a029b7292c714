/*
 * Builds the login feature's dependency component when the application initializes this module.
 * init picks the logo, wraps ExternalLinks and ContentFragmentLauncher in a LayoutNavigator, and
 * defines a FragmentFilter. It then creates one LoginSession, installs it in LoginStateManager and
 * feeds everything into a LoginComponentImpl.Builder. The built component is kept in
 * loginComponent, so init must run before getLoginPresenter is called.
 */
package com.torlanix.module.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources;
import com.torlanix.AppSettings;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.app.module.ModuleDelegate;
import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.login.checksum.LoginSimpleFragment;
import com.torlanix.module.login.checksum.ThirdPartyWebViewFragment;
import com.torlanix.module.login.component.LoginComponent;
import com.torlanix.module.login.component.LoginComponentImpl;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.navigation.ContentFragmentLauncher;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;
import com.torlanix.web.WebViewFragment;

public class LoginModule implements ModuleDelegate {

    /**
     * Assigned in the constructor, so it always holds the most recently constructed module,
     * whether or not its init has run.
     */
    private static LoginModule instance;

    private Context context;
    private BaseApplication application;

    public LoginComponent loginComponent;

    public LoginModule() {
        instance = this;
    }

    /**
     * Relies on the application's init to construct a LoginModule, because only the constructor
     * assigns instance; if that init creates none, null is still returned.
     */
    public static LoginModule getInstance() {
        if (null == instance) {
            TorlaNixApp.getBaseApp().init();
        }
        return instance;
    }

    @Override
    public final void init(Application application) {
        this.application = (BaseApplication) application;
        this.context = application;

        AppConfig.init();
        int logoResource;
        if(AppConfig.isFlagO()) {
            logoResource = AppResources.DrawableResources.shoplogo_brand;
        } else {
            logoResource = AppResources.DrawableResources.logo_nav;
        }

        LayoutNavigator layoutNavigator = new LayoutNavigator() {
            @Override
            public void openPage(FragmentActivity activity, String url) {
                ExternalLinks.openPage(activity, url, true);
            }

            @Override
            public void openPageWithTitle(FragmentActivity activity, String url) {
                ExternalLinks.openPageWithTitle(activity, url);
            }

            @Override
            public void openFragment(FragmentActivity activity, Fragment fragment, Bundle args) {
                // The cast throws ClassCastException unless the caller passes a WebViewFragment.
                // Only its class is handed on with args, not the instance itself.
                ExternalLinks.openFragmentClass(activity, ((WebViewFragment) fragment).getClass(), args);
            }

            @Override
            public void openFragmentClass(FragmentActivity activity, Class<? extends Fragment> fragment, Bundle args) {
                ContentFragmentLauncher.forTarget(fragment).setArguments(args).init(activity);
            }

            @Override
            public void openMain(FragmentActivity activity) {
                ExternalLinks.openHome(activity);
            }

            @Override
            public void openHome(FragmentActivity activity) {
                ExternalLinks.openHome(activity);
            }

            @Override
            public void openLayoutTemplate(Activity activity, int id, LayoutTemplateData templateDataList) {
                ExternalLinks.openLayoutTemplate(activity, id, templateDataList);
            }

            @Override
            public void openUrl(Activity activity, String url) {
                ExternalLinks.openExternalUrl(activity, url);
            }
        };

        // accept(Fragment) passes only WebViewFragment instances. accept(Object) matches when the
        // object's class string, which is "class " plus the full name, equals the application
        // config name ignoring case.
        FragmentFilter fragmentFilter = new FragmentFilter() {
            @Override
            public boolean accept(Fragment fragment) {
                return fragment instanceof WebViewFragment;
            }
            @Override
            public boolean accept(Object classname) {
                return classname.getClass().toString().equalsIgnoreCase(LoginModule.this.application.getConfig().getName());
            }
        };

        // Every setter rejects null and build() requires all thirteen values, so dropping any call
        // from this chain makes build throw.
        LoginComponent.Builder builder = new LoginComponentImpl.Builder((byte) 0)
                .setVersion("2.42.11").setVipMemberDataListener(new VipMemberPrefs(context))
                .setTextProvider(new AppSettings()).setLayoutNavigator(layoutNavigator)
                .setCookieRefresher(TorlaNixApp.getInstance().createCookieRefresher())
                .setLogoResId(logoResource);
        AppConfig.init();
        builder = builder.setAutoFinish(false)
                .setFragmentFilter(fragmentFilter);
        AppConfig.init();
        builder = builder.setRequestCode(1327);
        AppConfig.init();

        // One LoginSession serves three roles: LoginStateManager's delegate, its user info, and
        // the LoginState that getLoginPresenter later returns.
        LoginSession session = new LoginSession(FacebookManager.getInstance());
        LoginStateManager.getInstance().delegate = session;
        LoginStateManager.getInstance().userInfo = session;

        // postSticky comes from whether third-party login is allowed. setContext receives the
        // application, so the component holds no activity.
        loginComponent = builder.setPostSticky(AppConfig.canThridPartyLogin())
                .setContext(context)
                .setFacebookManager(FacebookManager.getInstance())
                .setLoginState(session)
                .build();
    }

    @Override
    public final LoginState getLoginPresenter() {
        // Throws NullPointerException before init, because loginComponent is only assigned at the
        // end of init.
        return loginComponent.getPresenter();
    }

    @Override
    public final Class getMainFragmentClass() {
        return LoginSimpleFragment.class;
    }

    @Override
    public final String getMainFragmentName() {
        return ThirdPartyWebViewFragment.class.getName();
    }

    /**
     * Creates a fresh cookie refresher from the application and refreshes it; LoginSession.logout
     * calls this after removing the stored auth cookie.
     */
    public static void logout() {
        TorlaNixApp.getInstance().createCookieRefresher().refresh();
    }
}
