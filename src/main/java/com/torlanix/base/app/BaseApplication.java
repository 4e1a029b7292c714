/*
 * Starts the app in a fixed order in onCreate: TorlaNixApp first, then the Facebook SDK and the
 * login module, then the feature modules. The login module's LoginState is kept and read back
 * through getLoginState and getShopInfo. The info module's router is reached through
 * getInfoModuleContext. initModules may run more than once, because each module is created only
 * while its field is still null.
 */
package com.torlanix.base.app;

import android.app.Application;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.app.infomodule.InfoModuleRouter;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.module.infomodule.InfoModuleRegistry;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.helper.GeofenceRefreshScheduler;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.promotion.PromotionModule;

/**
 * The application: creates the app's delegate, which sets up once everything the code reads as
 * set up, and holds the member's session that the login module gives it.
 */
public class BaseApplication extends Application {
    private LoginState loginState;
    /** The info module's router: its registry, set up at start. */
    protected InfoModuleRouter infoModuleContext;
    /** The promotion module, with its service set up. */
    private PromotionModule promotionModule;

    @Override
    public void onCreate() {
        super.onCreate();
        // TorlaNixApp is initialised before init and initModules, so whatever it sets up already
        // exists when the modules start.
        new TorlaNixApp(this).init();
        init();
        initModules();
    }

    /** Starts the login module (with the Facebook SDK it signs in with): it gives the member's session. */
    public void init() {
        // Runs before LoginModule.init, so the SDK is ready when that module starts.
        FacebookSdkHelper.initialize(this);
        LoginModule loginModule = new LoginModule();
        loginModule.init(this);
        // loginState stays null until this assignment, which is why getShopInfo checks it for
        // null.
        loginState = loginModule.getLoginPresenter();
    }

    /**
     * Starts the feature modules, once: the info module's registry; the store geofences' refresh
     * (LBS); the promotion module with its service.
     */
    public void initModules() {
        // The null check makes the info module and the geofence schedule happen once per
        // application object, even if initModules is called again.
        if (infoModuleContext == null) {
            infoModuleContext = new InfoModuleRegistry();
            infoModuleContext.initialize();
            // The refresh is scheduled only when the config has LBS, and only together with the
            // first creation of the info module.
            if (AppConfig.hasLbs()) {
                GeofenceRefreshScheduler.scheduleGeofenceRefresh(this);
            }
        }
        if (promotionModule == null) {
            promotionModule = new PromotionModule();
            promotionModule.initService();
        }
    }

    /**
     * Returns the application itself, as getComponent also does.
     */
    public BaseApplication getSessionProvider() {
        return this;
    }

    /** The application's component: the object that hands on its configuration. */
    public BaseApplication getComponent() {
        return this;
    }

    public AppConfig getConfig() {
        return AppConfig.getInstance();
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public InfoModuleRouter getInfoModuleContext() {
        return infoModuleContext;
    }

    /**
     * The login screens, on which the bottom navigation is hidden; null until the login module has
     * given its session.
     */
    public ShopInfo getShopInfo() {
        if (loginState == null) {
            return null;
        }
        ShopInfo info = new ShopInfo();
        // A new ShopInfo is built on each call from the login module's classes;
        // secondActivityClassName and otherFragmentClassName stay null.
        info.activityClassName = loginState.getLoginActivityClass().getName();
        info.fragmentClassName = loginState.getLoginFragmentClass().getName();
        return info;
    }

    public AppDelegate getAppDelegate() {
        // Returns TorlaNixApp's shared instance rather than a field of this class.
        return TorlaNixApp.getInstance();
    }

    /** Class names of the screens that show no bottom navigation. */
    public static final class ShopInfo {
        public String activityClassName;
        public String secondActivityClassName;
        public String fragmentClassName;
        public String otherFragmentClassName;
    }
}
