/*
 * Holds the process-wide application state and wires it up. The constructor publishes the
 * Application and this object through static fields. init, which must run after the constructor
 * and before any network call, sets up singletons, builds the shared OkHttp client and registers
 * the lifecycle callbacks. The cookie field caches the Cookie header: createCookieRefresher
 * rebuilds it from CookieHelper, and the interceptors read or refresh it.
 */
package com.torlanix;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.torlanix.base.app.AppDelegate;
import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.app.CookieRefresher;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.config.VersionType;
import com.torlanix.base.repo.NyRepo;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.toolbar.ToolbarHelperProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.price.PriceFormatConfig;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.cms.CmsContext;
import com.torlanix.cms.FragmentFactory;
import com.torlanix.data.DataManager;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.helper.CookieHelper;
import com.torlanix.modules.DefaultModuleProvider;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.theme.ThemeTintDelegate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.altbeacon.beacon.BeaconManager;

public final class TorlaNixApp implements AppDelegate {

	public static TorlaNixApp instance;

	/**
	 * Set in the constructor. Until then the static accessors return null, and getResources
	 * throws.
	 */
	public static Application application;
	/** The same Application, under the name most callers read it by. */
	public static Application appContext;
	public ShopIntroduceEntity shopIntroduce;
	DataManager dataManager;
	public FragmentFactory cms;

	Application.ActivityLifecycleCallbacks lifecycleCallbacks;

	OkHttpClient httpClient, imageHttpClient;
	/**
	 * Cookie header cache, which starts empty. It is filled by init after the HTTP clients are
	 * built and again whenever AuthCookieInterceptor stores a new auth cookie.
	 */
	String cookie = "";

	public static BaseApplication baseApp;

	public static Context getContext() {
		return application;
	}

	public static TorlaNixApp getInstance() {
		return instance;
	}

	public static Application getApplication() {
		return application;
	}

	public static BaseApplication getBaseApp() {
		return baseApp;
	}

	public static Resources getResources() {
		return application.getResources();
	}

	public static BeaconManager getBeaconManager() {
		return BeaconManager.getInstanceForApplication(application);
	}

	private LinkHandler provider = null;

	@Override
	public final LinkHandler getProvider() {
		// Created on the first call and reused afterward.
		if (provider == null) {
			provider = new DefaultModuleProvider();
		}
		return provider;
	}

	/** The application as the bottom navigation reads it (the screens it is hidden on). */
	public static BaseApplication getIApplication() {
		return baseApp;
	}

	@Override
	public String getDelegateFragmentClassName() {
		// The app shows its own pages: no fragment stands in for them.
		return null;
	}

	public static LoginState getUserSession() {
		return baseApp.getSessionProvider().getLoginState();
	}

	public TorlaNixApp(Application app) {
		instance = this;
		application = app;
		appContext = app;
		// The Application passed in must be a BaseApplication, otherwise this cast throws
		// ClassCastException.
		baseApp = (BaseApplication) application;
	}

	/**
	 * Sets up, once and in this order, everything the app's code reads as set up: the resource
	 * proxy (SchemeNavigator and IntentNavigator read it when they load), the settings, the
	 * config singletons, the toolbar delegate, the HTTP clients and the lifecycle callbacks.
	 */
	public void init() {
		ResourceProxy.getInstance().delegate = new TorlaNixResourceProvider(this);
		dataManager = new DataManager();
		AppConfig.init(application);
		CmsPreferences.init(application, false, false);
		CmsColorSettings.initialize(application);
		cms = new CmsContext();
		AnalyticsTracker.initTrackers(application);
		com.torlanix.base.analytics.AnalyticsProxy.getInstance().delegate = new com.torlanix.analytics.AnalyticsProxyTracker();
		AccountManager.init(AppConfig.isRestrictedMode() ? 1 : 0);
		NyRepo.instance = new NyRepo(application);
		PriceFormatHelper.instance = new PriceFormatHelper(
				new PriceFormatConfig(AppConfig.getCurrencySymbol(), AppConfig.getPriceFormat()));
		ToolbarHelperProxy.getInstance().delegate = new ThemeTintDelegate();

		// Requests pass through the interceptors in the order they are added, so the logger, added
		// last, sees the user-agent, language and cookie headers. Responses come back through the
		// logger before AuthCookieInterceptor.
		httpClient = new OkHttpClient.Builder()
				.addInterceptor(new UserAgentInterceptor(this))
				.addInterceptor(new AcceptLanguageInterceptor(this))
				.addInterceptor(new CookieInterceptor(this))
				.addInterceptor(new AuthCookieInterceptor(this))
				.addInterceptor(new HttpLoggingInterceptor(new HttpLogger(this)))
				.build();
		// newBuilder keeps the interceptors, so image requests carry the same headers and cookie
		// handling.
		imageHttpClient = httpClient.newBuilder().build();
		// Fills the cookie cache before TorlaNixApiClient receives the client, so the first
		// request can send it without a rebuild.
		createCookieRefresher().refresh();
		TorlaNixApiClient.init(httpClient);
		FacebookManager.setApiService(TorlaNixApiClient.createFacebookApiService());

		// Callbacks are called in registration order, so the locale is applied before the activity
		// is pushed onto the stack. Only the second instance is kept, so AppLifecycleCallbacks can
		// unregister it.
		application.registerActivityLifecycleCallbacks(new ActivityInitCallbacks(this));
		lifecycleCallbacks = new AppLifecycleCallbacks(this);
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	// Reads the raw theme JSON that matches the configured version type.
	static String loadThemeJson() {
		InputStream in;
		AppConfig.getInstance();
		// Version type A reads theme_json, and any other type reads theme_json_old.
		if (AppConfig.getOldHandler().equals(VersionType.A)) {
			in = application.getResources().openRawResource(AppResources.raw.theme_json);
		} else {
			in = application.getResources().openRawResource(AppResources.raw.theme_json_old);
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			// The buffer is sized by available() and filled by one read. The whole resource is
			// returned only when both report its full length.
			byte[] buffer = new byte[in.available()];
			in.read(buffer);

			outputStream.write(buffer);
			outputStream.close();
			in.close();

			return outputStream.toString();
		} catch (IOException e) {
			// On an I/O error the stack trace is printed and the method returns null.
			e.printStackTrace();
		}

		return null;
	}

	public final CookieRefresher createCookieRefresher() {
		// Each call returns a new refresher, and all of them write the same cookie field of this
		// instance.
		return new CookieRefresher() {

			@Override
			public final void refresh() {
				cookie = CookieHelper.buildCookieString(application);
			}

		};
	}

}
