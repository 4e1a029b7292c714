/*
 * The activity injects its fields, sets up the toolbar, and then registers itself on the login
 * singletons in attachManagers. onDestroy clears those references again, but only while
 * LoginInfoManager still points at this instance, so a newer login screen keeps its hooks. Three
 * clocks feed the analytics timers: startMillis covers the whole run, lastActionMillis is reset on
 * every screen change and tracked event, and registerStartMillis is set when registration starts.
 * Several callbacks serve the managers under other names, so a method's name here does not say
 * what it does.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torlanix.R;
import com.torlanix.activity.ToolbarActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.app.CookieRefresher;
import com.torlanix.base.app.module.LoginCompletion;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.callback.TextProvider;
import com.torlanix.base.callback.VipMemberDataListener;
import com.torlanix.base.config.ChannelType;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.ShopSettings;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.login.checksum.LoginMainFragment;
import com.torlanix.module.login.checksum.LoginTabActivity;
import com.torlanix.module.login.checksum.ThirdPartyWebViewFragment;
import com.torlanix.module.login.flow.LoginFlowView;
import com.torlanix.module.login.flow.Tracker;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginFlowManager;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.manager.LoginUiHandler;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.navigation.LoginNavigator;
import com.torlanix.module.login.preference.LoginTypeStore;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Hosts the login screens (phone, password, SMS code, set password, Facebook phone check). While it
 * lives it is the login managers' delegate: it shows their fragments, keeps what they save, times
 * the run for analytics, starts the Facebook and shop-account sign-ins, and when the member is
 * logged in hands over to the page the login was opened for.
 */
public class LoginMainActivity extends ToolbarActivity implements LoginFlowView, LoginMainFragment.TemplateListener,
        LoginActionHandler.Navigator, LoginInfoManager.LoginHandler, LoginInfoManager.AuthProvider,
        LoginTracker.Timer, Tracker, LoginNavigator {

    /**
     * Holds the shared preferences that the phone number and country code are written to, and the
     * login type that getLoginType reads. Like the other fields it is used without a null check.
     */
    public LoginTypeStore store;
    public LoginCompletion presenter;
    public VipMemberDataListener vipMemberDataListener;
    public LayoutNavigator layoutNavigator;
    public Integer requestCode;
    public String version;
    public CookieRefresher cookieRefresher;
    public Integer logoResId;
    public Boolean autoFinish;
    public TextProvider textProvider;
    public FacebookManager facebookManager;

    /** When this run of the login screens started, and when the member last acted on them. */
    private long startMillis;
    private long lastActionMillis;
    /**
     * Set only in navigateToRegister; it stays 0 until then.
     */
    private long registerStartMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are already set when the superclass
        // restores saved fragments.
        LoginModule.getInstance().loginComponent.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LoginResources.layout.login_main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitleRes(LoginResources.string.login_main_login_and_register);

        // Both clocks start from elapsedRealtime, which keeps counting through sleep and does not
        // move when the wall clock changes.
        startMillis = lastActionMillis = SystemClock.elapsedRealtime();
        // Registers before the first fragment is added, so calls the singletons make from then on
        // reach this activity.
        attachManagers();

        // On a restore, the fragment manager brings back the previous fragment itself; adding one
        // again here would put a duplicate on screen.
        if (savedInstanceState == null) {
            // With the shop's own accounts on, a second tab logs in with a shop account and password.
            Fragment first = ShopSettings.isThirdPartyLoginEnabled() ? new LoginTabActivity() : LoginMainFragment.newInstance();
            // There is no addToBackStack here: the first screen is the bottom of the stack, so
            // pressing back on it reaches the finish branch in onBackPressed.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, first)
                    .commit();
        }
    }

    /**
     * Registers this activity in every role the singletons expect. onDestroy clears the same
     * fields, so any role added here also needs to be set to null there.
     */
    private void attachManagers() {
        LoginInfoManager infoManager = LoginInfoManager.getInstance();
        infoManager.delegate = this;
        infoManager.flowView = this;
        infoManager.loginHandler = this;
        infoManager.authProvider = this;
        LoginActionHandler.getInstance().navigator = this;
        LoginTracker.getInstance().delegate = this;
        LoginTracker.getInstance().registerTimer = this;
        LoginFlowManager.getInstance().delegate = this;
        LoadingDialogs.getInstance().activity = this;
        LoginUiHandler.getInstance().imageLoader = ImageLoader.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed even when another login screen has taken over the delegates.
        LoadingDialogs.getInstance().dismiss();
        LoginInfoManager infoManager = LoginInfoManager.getInstance();
        // Only the registered owner clears the references. For example, screen A is open,
        // startLoginActivity opens screen B, then A is destroyed: the delegate is now B, so
        // nothing is set to null.
        if (infoManager.delegate == this) {
            infoManager.delegate = null;
            infoManager.flowView = null;
            infoManager.loginHandler = null;
            infoManager.authProvider = null;
            LoginActionHandler.getInstance().navigator = null;
            LoginTracker.getInstance().delegate = null;
            LoginTracker.getInstance().registerTimer = null;
            LoginFlowManager.getInstance().delegate = null;
            LoadingDialogs.getInstance().activity = null;
        }
    }

    /** Results of the Facebook sign-in go to its callbacks. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the Facebook login request code go to the callback manager; all other
        // results stop at the superclass.
        if (requestCode == FacebookSdkHelper.getLoginRequestCode()) {
            facebookManager.facebookSdk.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    // --- LoginFlowView (reached through LoginInfoManager under the manager's names) ---

    /** LoginInfoManager.initialize: (re)opens the login screens. */
    @Override
    public void startLoginActivity(Context context) {
        // Starts a new instance from the caller's context rather than from this activity.
        context.startActivity(new Intent(context, LoginMainActivity.class));
    }

    /** Member data, merge and trace list are done: the login screens hand over to the content. */
    @Override
    public void finishLogin() {
        LoadingDialogs.getInstance().dismiss();
        // Subscribers of ContentDirectToEvent take over from here; this method does not finish the
        // activity.
        EventBus.getDefault().post(new ContentDirectToEvent());
    }

    @Override
    public void showFragment(Fragment showFragment) {
        // Goes through addFragment, so the screen joins the back stack and restarts the idle
        // clock.
        addFragment(showFragment, null);
    }

    @Override
    public void showFragmentWithBack(Fragment showFragment) {
        // popFragment: the screen stops; it stays on the back stack.
    }

    /** LoginInfoManager.setAccessToken: the member's phone number. */
    @Override
    public void showMessage(String msg) {
        // apply writes to disk in the background, but reads in the same process see the new value
        // at once. Whoever reads the number must use this exact key.
        store.preferences.edit().putString("torlaNixCellPhone", msg).apply();
    }

    @Override
    public void showWarning(String msg) {
    }

    /** LoginInfoManager.setUserName: the country code of the member's phone. */
    @Override
    public void showErrorMessage(String msg) {
        // Written to the same preferences as the phone number, under its own key.
        store.preferences.edit().putString("com.torlanix.country.code", msg).apply();
    }

    /** LoginInfoManager.getAccessToken: the Facebook access token. */
    @Override
    public String getAccountName() {
        // If the SDK is not initialized yet, no token is requested and the result is null, the
        // same as when nobody is signed in to Facebook.
        AccessToken token = FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
        return token != null ? token.getToken() : null;
    }

    /** LoginInfoManager.endSession: a phone registration is complete. */
    @Override
    public void onRegisterSuccess() {
        AnalyticsTracker.trackRegistration(this);
    }

    @Override
    public void onMemberDataSaved(VipMemberDataRoot response) {
        // Passes the saved member data straight on; vipMemberDataListener must be set before this
        // is called.
        vipMemberDataListener.onVipMemberData(response);
    }

    @Override
    public void onTraceListLoaded(List<TraceSalePage> data) {
        // A null list leaves the favorites as they are, while an empty list still reaches
        // replaceFavorites.
        if (data != null) new com.torlanix.base.activitystack.FavoriteManager(this).replaceFavorites(data);
    }

    @Override
    public void onBackPressed() {
        // After two addFragment calls the count is 2, so back pops to the previous screen; at 0,
        // back closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /** LoginInfoManager.getUserName: the name of the Facebook profile. */
    @Override
    public String getPreviousPage() {
        // Returns an empty string, not null, when the SDK is not ready or no profile is loaded;
        // getAccountName returns null in those cases.
        com.facebook.Profile profile = FacebookSdk.isInitialized() ? com.facebook.Profile.getCurrentProfile() : null;
        return profile != null ? profile.getName() : "";
    }

    @Override
    public int getLoginType() {
        // Returns the int value of the stored login type.
        return store.getLoginType().value;
    }

    /** LoginInfoManager.register: a login screen starts listening to the login events. */
    @Override
    public void onLoginResult(Object response) {
        // Registers only fragments, and each one only once. EventBus throws if the same subscriber
        // registers twice, so the isRegistered check keeps a repeated call from failing.
        if (response instanceof Fragment && !EventBus.getDefault().isRegistered(response)) {
            EventBus.getDefault().register(response);
        }
    }

    @Override
    public void showLoading() {
        // Both show and hide go through the shared LoadingDialogs, whose activity field
        // attachManagers pointed at this activity.
        LoadingDialogs.getInstance().show();
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.getInstance().dismiss();
    }

    // --- LoginMainFragment.TemplateListener ---

    @Override
    public void onTemplateSelected(LayoutTemplateData templateData) {
        // Opens the template with the request code this activity was given.
        layoutNavigator.openLayoutTemplate(this, requestCode, templateData);
    }

    // --- LoginActionHandler.Navigator ---

    @Override
    public void addFragment(Fragment fragment, String tag) {
        // Every screen change counts as member activity and restarts the clock that
        // getDurationMillis and getIdleMillis read.
        lastActionMillis = SystemClock.elapsedRealtime();
        // commitAllowingStateLoss lets this run after onSaveInstanceState without an
        // IllegalStateException, but the change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void openMemberBenefits(String benefits) {
        ExternalLinks.openMemberBenefits(this, benefits, true);
    }

    @Override
    public void openPrivacy() {
        // Opens the privacy page by its fragment class name, with empty arguments.
        ExternalLinks.create("com.torlanix.web.PrivacyPolicyFragment", new Bundle(), false).init(this);
    }

    @Override
    public void completeLogin(Fragment fragment) {
        // onLoginSuccess is called first, then navigateAfterLogin with the fragment that finished
        // the login; both go to the injected LoginCompletion.
        presenter.onLoginSuccess(this);
        presenter.navigateAfterLogin(fragment);
    }

    // --- LoginInfoManager.LoginHandler / AuthProvider: the Facebook and shop-account sign-ins ---

    @Override
    public void startFacebookLogin() {
        FacebookSdkHelper sdk = facebookManager.facebookSdk;
        // Registers a new callback on every start, and release unregisters it. Only a success
        // posts NewLoginEvent; a cancel does nothing, and an error shows its message in a dialog.
        LoginManager.getInstance().registerCallback(sdk.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                EventBus.getDefault().post(new NewLoginEvent());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showErrorDialog(error.getMessage());
            }
        });
        // Opens the Facebook login. Its result comes back through onActivityResult to the callback
        // manager registered above.
        LoginManager.getInstance().logInWithReadPermissions(this, FacebookSdkHelper.readPermissions);
    }

    private void showErrorDialog(String message) {
        // The OK button has a null listener, so it only closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The shop's OAuth page, in the web view that catches its success redirect (ThirdPartyWebViewFragment). */
    @Override
    public void openThirdPartyAuth(String url) {
        // A null URL opens nothing. Otherwise the URL is passed to the fragment in its arguments
        // under a fixed key.
        if (url != null) {
            Bundle args = new Bundle();
            args.putString("com.torlanix.extra.url", url);
            layoutNavigator.openFragment(this, new ThirdPartyWebViewFragment(), args);
        }
    }

    @Override
    public void release() {
        // Undoes startFacebookLogin's registerCallback on the same callback manager.
        LoginManager.getInstance().unregisterCallback(facebookManager.facebookSdk.callbackManager);
    }

    // --- LoginTracker.Timer / Tracker ---

    @Override
    public long getElapsedMillis() {
        // Measures the time since navigateToRegister. Before that call registerStartMillis is 0,
        // so the result is the whole elapsedRealtime since boot.
        return SystemClock.elapsedRealtime() - registerStartMillis;
    }

    @Override
    public void sendPage(String path) {
        // Sends a screen view with only the path; the other two arguments are null.
        AnalyticsTracker.trackScreenView(path, null, null);
    }

    @Override
    public void sendEvent(String category, String action, String label) {
        // Every tracked event also counts as member activity, just like a screen change.
        lastActionMillis = SystemClock.elapsedRealtime();
        AnalyticsTracker.trackEvent(category, action, label);
    }

    @Override
    public void sendEventWithValue(String category, String action, String label, Long value) {
        // The value is sent as a timing, not as the value of an event.
        AnalyticsTracker.trackTiming(category, action, label, value);
    }

    @Override
    public long getDurationMillis() {
        // Returns the same value as getIdleMillis: the time since the last screen change or
        // tracked event. For example, a last event at 10000 ms and a current time of 13500 ms give
        // 3500.
        return SystemClock.elapsedRealtime() - lastActionMillis;
    }

    @Override
    public long getIdleMillis() {
        return SystemClock.elapsedRealtime() - lastActionMillis;
    }

    @Override
    public long getTotalMillis() {
        // The time since onCreate set startMillis, across every screen of this run; if the
        // activity is recreated, onCreate resets it and counting starts again.
        return SystemClock.elapsedRealtime() - startMillis;
    }

    @Override
    public void stop() {
    }

    // --- navigation.LoginNavigator (LoginFlowManager) ---

    @Override
    public void navigateToLogin() {
    }

    @Override
    public void navigateToRegister() {
        // Starts the registration clock that getElapsedMillis reads; calling this again restarts
        // it.
        registerStartMillis = SystemClock.elapsedRealtime();
    }
}
