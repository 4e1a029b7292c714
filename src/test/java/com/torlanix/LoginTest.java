/*
 * Runs the login module's flows under Robolectric: phone and password, SMS registration and reset,
 * Facebook and shop-account sign-in, binding a phone, logout and pages kept until after login. It
 * asserts both on the app session and on `server.shop`. Every flow starts from `openLogin` or an
 * intent built the same way and reads the current step from the fragment in `content_frame`. It
 * fills fields with `type`, then waits for the next fragment or for the activity to finish.
 * `setUp` and `tearDown` both reset the default EventBus and log the shared session out, because
 * both outlive a single test. Helpers such as `passwordScreen`, `logIn`, `bindPhone` and `confirm`
 * share this fragment-by-fragment waiting and must be called on a freshly opened login activity.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.CustomizeBrandSetting;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.R;
import com.torlanix.module.login.checksum.ChecksumFragment;
import com.torlanix.module.login.checksum.LoginPasswordFragment;
import com.torlanix.module.login.checksum.SetPasswordFragment;
import com.torlanix.module.login.checksum.ThirdPartyWebViewFragment;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;
import com.torlanix.web.WebViewContentActivity;
import com.torlanix.ui.ShopBrandO2OViewPx;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in and registering with a phone, as a member reaches the login screens: the app opens
 * them by the login scheme, and they talk to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * Runs before every test, so each flow begins with a new event bus and as a guest.
     */
    @Before
    public void setUp() throws Exception {
        // Once logged in, the next screen registers the push token with Firebase, which FirebaseInitProvider
        // sets up at process start (Robolectric creates no providers).
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
        }
        freshEventBus();
        // The session outlives a test in the login module's singletons: each test starts as a guest.
        if (session().isLoggedIn()) {
            session().logout();
        }
    }

    /**
     * Login screens stay registered on the default event bus after their test and would answer the
     * next test's login events: each test starts, and leaves, a fresh one.
     */
    private static void freshEventBus() throws Exception {
        // Reaches EventBus's static default instance through reflection, because the library
        // offers no public way to replace it.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, the next `EventBus.getDefault()` creates a new bus, so
        // subscribers registered on the old one stop receiving posts.
        bus.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        freshEventBus();
        // ... and ends as one, for the test classes after it.
        if (session().isLoggedIn()) {
            session().logout();
        }
    }

    /** Opens the login screens the way the app does (ExternalLinks.openLogin → the login scheme). */
    private static LoginMainActivity openLogin() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExternalLinks.openLogin(caller);
        // The login scheme intent is read back from the caller rather than built by hand, so the
        // test sees the same data the app passes.
        Intent intent = AppStartTest.awaitNextActivity(caller);
        assertNotNull(intent);
        // Building the activity from that intent gives it the scheme data it would have in the
        // app.
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, intent).setup().get();
        return login;
    }

    private static Fragment current(LoginMainActivity activity) {
        // The login steps replace each other in `content_frame`, so this returns the step
        // currently shown, or null before the first is attached.
        return activity.getSupportFragmentManager().findFragmentById(com.torlanix.R.id.content_frame);
    }

    /**
     * Writes straight into the input layout's EditText field, which fires its text listeners as
     * typing would.
     */
    private static void type(View root, int id, String text) {
        ((AnimationInputLayout) root.findViewById(id)).editText.setText(text);
    }

    private static LoginState session() {
        // The session lives in the app object, which is why it carries over between tests unless
        // logged out.
        return TorlaNixApp.getUserSession();
    }

    /** Phone and password of member.json's first member: the password screen, then logged in. */
    @Test
    public void memberLogsInWithPhoneAndPassword() throws Exception {
        LoginMainActivity login = openLogin();
        View main = current(login).getView();
        // The country code is filled in after the screen loads, so the phone is typed only once
        // that has happened.
        await(() -> main.findViewById(R.id.id_tv_country_code) != null
                && ((android.widget.TextView) main.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        type(main, R.id.id_et_phone, "0912345678");
        main.findViewById(R.id.id_btn_login).performClick();
        // A known phone leads to the password step. The fragment's view is waited for too, because
        // its fields are only found once it exists.
        await(() -> current(login) instanceof LoginPasswordFragment && current(login).getView() != null);
        AppStartTest.show(login, "login-password");

        View password = current(login).getView();
        type(password, R.id.id_et_passwd, "abc123");
        password.findViewById(R.id.id_btn_input_passwd).performClick();
        // The login activity finishes itself on success, which is the signal that the session has
        // been set.
        await(login::isFinishing);

        assertTrue(login.isFinishing());
        assertTrue(session().isLoggedIn());
        assertEquals("0912345678", session().getPhoneNumber());
        // Reads the member the server now considers logged in, so the assert also checks that the
        // server side of the login happened.
        assertEquals("TN0001001", server.shop.getAsJsonObject("loggedInMember").get("MemberCode").getAsString());
    }

    /** Once logged in, the home offers the shop's first-download gift: the login kept the member's uAUTH cookie. */
    @Test
    public void homeOffersTheFirstDownloadGiftOnceLoggedIn() throws Exception {
        logIn(openLogin());
        // Starting the main screen after login is what makes it ask the server for the home's
        // dialogs.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Among the dialogs shown: another may come after the gift's.
        java.util.function.Supplier<android.widget.TextView> gift = () -> ShadowDialog.getShownDialogs().stream()
                .map(d -> (android.widget.TextView) d.findViewById(com.torlanix.R.id.shop_home_dialog_title))
                .filter(java.util.Objects::nonNull).findFirst().orElse(null);
        await(() -> gift.get() != null);
        String title = gift.get().getText().toString();
        assertTrue(title, title.contains("welcome gift"));
    }

    /** Back on the first login screen closes the login screens: there is no screen before it. */
    @Test
    public void backOnTheFirstScreenClosesTheLogin() throws Exception {
        LoginMainActivity login = openLogin();
        assertNotNull(current(login));

        // The first step is the only one shown, so back has nowhere to go and closes the activity.
        login.onBackPressed();
        await(login::isFinishing);

        assertTrue(login.isFinishing());
    }

    /** The connection is lost after the login screen has loaded: the phone check fails, and its loading dialog closes. */
    @Test
    public void failedPhoneCheckClosesTheLoadingDialog() throws Exception {
        LoginMainActivity login = openLogin();
        View main = current(login).getView();
        await(() -> ((android.widget.TextView) main.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        // The screen's own loads have reached the server, so only the phone check meets the lost connection.
        await(() -> server.calls.contains("api/getVipMemberBenefits") && server.calls.contains("api/getLayoutTemplates"));
        // The server property is changed only after those loads are done, so only requests made
        // from here on use the new address.
        System.setProperty(com.torlanix.retrofit.TorlaNixApiClient.SERVER_PROPERTY, "http://127.0.0.1:1");

        type(main, R.id.id_et_phone, "0912345678");
        main.findViewById(R.id.id_btn_login).performClick();
        // Clicking login opens a ProgressDialog. The condition holds once that dialog is the
        // latest and has been dismissed after the failure.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** A new phone: confirm, the SMS code the server sent, a password, and the new member is logged in. */
    @Test
    public void newPhoneRegistersWithTheSmsCode() throws Exception {
        LoginMainActivity login = openLogin();
        View main = current(login).getView();
        await(() -> ((android.widget.TextView) main.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        type(main, R.id.id_et_phone, "0955123456");
        main.findViewById(R.id.id_btn_login).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the loading dialog is excluded to wait
        // for the confirmation dialog itself.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which moves the login to the SMS step.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> current(login) instanceof ChecksumFragment && current(login).getView() != null);
        AppStartTest.show(login, "login-sms-code");

        // The server keeps sent codes under a key of the prefix "886-" joined to the phone without
        // its leading zero. The typed 0955123456 becomes 886-955123456.
        JsonObject sent = server.shop.getAsJsonObject("sentSmsCodes").getAsJsonObject("886-955123456");
        View checksum = current(login).getView();
        type(checksum, R.id.id_et_checksum, sent.get("code").getAsString());
        // Lets the main-thread tasks queued by the typed code run before Next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        checksum.findViewById(R.id.id_btn_next).performClick();
        await(() -> current(login) instanceof SetPasswordFragment && current(login).getView() != null);

        View setPassword = current(login).getView();
        type(setPassword, R.id.id_et_passwd, "pass5678");
        setPassword.findViewById(R.id.id_btn_finish).performClick();
        await(login::isFinishing);

        assertTrue(session().isLoggedIn());
        JsonObject member = server.shop.getAsJsonObject("loggedInMember");
        // The server stores the phone without the leading zero typed on screen.
        assertEquals("955123456", member.get("CellPhone").getAsString());
        assertEquals("pass5678", member.get("Password").getAsString());
    }

    /**
     * The Facebook button starts the Facebook SDK's sign-in; when it signs the user in (a token of
     * login.json's facebookAccounts, set here as the SDK would) the bound member is logged in.
     */
    @Test
    public void facebookSignInLogsTheBoundMemberIn() throws Exception {
        LoginMainActivity login = openLogin();
        View main = current(login).getView();
        main.findViewById(R.id.id_btn_fb_login).performClick();
        // The button hands over to the Facebook SDK's own sign-in activity. That activity is not
        // run here, only checked by class.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(com.facebook.FacebookActivity.class.getName(), signIn.getComponent().getClassName());

        // Sets the current token as a finished SDK sign-in would. Its token string must match an
        // entry in the server's Facebook accounts.
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("fb-token-1001",
                com.facebook.FacebookSdk.getApplicationId(), "fb-user-1", null, null, null, null, null, null, null));
        // Posting NewLoginEvent on the fresh default bus reaches the login screen registered on
        // it, which then logs in with the current token.
        EventBus.getDefault().post(new NewLoginEvent());
        await(login::isFinishing);

        assertTrue(session().isLoggedIn());
        assertEquals("TN0001001", server.shop.getAsJsonObject("loggedInMember").get("MemberCode").getAsString());
    }

    /**
     * The shop-account button (on when the shop turns shop accounts on) opens the shop's OAuth page;
     * its success redirect carries the account's user id, and that account's member is logged in.
     */
    @Test
    public void shopAccountWebLoginLogsTheBoundMemberIn() throws Exception {
        shopAccountsOn();
        LoginMainActivity login = openLogin();
        View main = current(login).getView();
        View shopAccount = main.findViewById(R.id.id_btn_thirdparty_login);
        // The button is shown only when the shop-account preference is on, which `shopAccountsOn`
        // sets before the activity is built.
        await(() -> shopAccount.getVisibility() == View.VISIBLE);
        shopAccount.performClick();

        Intent page = AppStartTest.awaitNextActivity(login);
        WebViewContentActivity web = Robolectric.buildActivity(WebViewContentActivity.class, page).setup().get();
        Fragment oauth = null;
        // Keeps the last ThirdPartyWebViewFragment among the activity's fragments, and null if
        // there is none.
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            oauth = f instanceof ThirdPartyWebViewFragment ? f : oauth;
        }
        assertNotNull(web.getSupportFragmentManager().getFragments().toString(), oauth);
        android.webkit.WebView webView = ((ThirdPartyWebViewFragment) oauth).getWebView();
        // Feeding the success redirect to the WebViewClient does what the OAuth page's redirect
        // would. The access token in its query picks the shop account.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://shop.store.example/v2/Login/ThirdpartyOAuthSuccess?shopId=1327&access_token=oauth-1001");
        await(login::isFinishing);

        // The success redirect closes both the web page and the login screens.
        assertTrue(web.isFinishing());
        assertTrue(session().isLoggedIn());
        assertEquals("TN0001001", server.shop.getAsJsonObject("loggedInMember").get("MemberCode").getAsString());
    }

    /** The shop turns its own accounts on (the switch the welcome screen keeps from the shop settings). */
    private static void shopAccountsOn() {
        // `commit` writes synchronously, so the login activity built next already reads the switch
        // as on.
        TorlaNixApp.getContext().getSharedPreferences("com.torlanix.shared.preference", android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("com.torlanix.shop.thirdPartyLogin", true).commit();
    }

    /** With shop accounts on, the login screen's second tab logs in with a shop account and password. */
    @Test
    public void shopOwnerAccountLogsIn() throws Exception {
        shopAccountsOn();
        LoginMainActivity login = openLogin();
        Fragment tabs = current(login);
        // The shop-account tab is a child fragment of the tab container and is attached later, so
        // both the tab and its view are waited for.
        await(() -> ownTab(tabs) != null && ownTab(tabs).getView() != null);
        View own = ownTab(tabs).getView();
        type(own, R.id.login_ownshop_account, "demo.member");
        type(own, R.id.login_ownshop_password, "wrong");
        own.findViewById(R.id.login_ownshop_loginbtn).performClick();
        // A wrong password ends with an alert rather than a new step. The session stays a guest,
        // and the same fields are reused below.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(!session().isLoggedIn());

        type(own, R.id.login_ownshop_password, "shop1001");
        own.findViewById(R.id.login_ownshop_loginbtn).performClick();
        await(login::isFinishing);

        assertTrue(session().isLoggedIn());
        assertEquals("TN0001001", server.shop.getAsJsonObject("loggedInMember").get("MemberCode").getAsString());
    }

    /**
     * Looks only among the tab container's child fragments and returns null while the shop-account
     * tab is not attached.
     */
    private static Fragment ownTab(Fragment tabs) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof com.torlanix.module.login.checksum.LoginShopOwnFragment) {
                return f;
            }
        }
        return null;
    }

    /** The server has ended the member's session: the next start (the welcome screen) logs the app out too. */
    @Test
    public void sessionEndedByTheServerLogsTheAppOutAtStart() throws Exception {
        logIn(openLogin());
        assertTrue(session().isLoggedIn());

        // Clearing the logged-in member on the server is what the welcome screen's start-up check
        // sees as an ended session.
        server.shop.add("loggedInMember", com.google.gson.JsonNull.INSTANCE);
        Activity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        // The welcome screen moves on to another activity after its check, and by then the logout
        // has happened.
        assertNotNull(AppStartTest.awaitNextActivity(welcome));

        assertTrue(!session().isLoggedIn());
    }

    /**
     * The PX brand block: a member link tapped before login is kept, the login screens open, and once
     * the member has logged in the block (onBrandClick) opens that link.
     */
    @Test
    public void brandBlockLinkOpensAfterLogin() throws Exception {
        Activity home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The brand view is built in code, so the activity gets the app theme first for the view's
        // styled attributes.
        home.setTheme(com.torlanix.R.style.AppTheme);
        ShopBrandO2OViewPx brand = new ShopBrandO2OViewPx(home, null);
        CustomizeBrandData data = new CustomizeBrandData();
        data.VipMemberCustomLinkGroup01 = new CustomizeBrandSetting();
        data.VipMemberCustomLinkGroup01.DisplayText = "Member prices";
        data.VipMemberCustomLinkGroup01.Url = "https://shop.store.example/v2/member/prices";
        // Fills the block from `data`, and group 1's text then shows the member link set above.
        brand.openOuterPoint(home, data, null);

        // As a guest, tapping the link opens the login screens instead of the link, and the block
        // keeps the link for later.
        brand.findViewById(com.torlanix.R.id.brand_o2o_layout_group1_text).performClick();
        Intent loginIntent = shadowOf(home).getNextStartedActivity();
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, loginIntent).setup().get();
        View main = current(login).getView();
        await(() -> ((android.widget.TextView) main.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        type(main, R.id.id_et_phone, "0912345678");
        main.findViewById(R.id.id_btn_login).performClick();
        await(() -> current(login) instanceof LoginPasswordFragment && current(login).getView() != null);
        type(current(login).getView(), R.id.id_et_passwd, "abc123");
        current(login).getView().findViewById(R.id.id_btn_input_passwd).performClick();
        await(login::isFinishing);

        // After login, `onBrandClick` opens the kept link with ACTION_VIEW rather than asking for
        // login again.
        brand.onBrandClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.store.example/v2/member/prices", opened.getDataString());
    }

    /**
     * A shop account with no member yet binds a phone: the SMS code the server sent, a password, and
     * the new member is logged in with the account bound to it.
     */
    @Test
    public void shopAccountWithoutMemberBindsAPhone() throws Exception {
        shopAccountsOn();
        LoginMainActivity login = openLogin();
        Fragment tabs = current(login);
        await(() -> ownTab(tabs) != null && ownTab(tabs).getView() != null);
        View own = ownTab(tabs).getView();
        type(own, R.id.login_ownshop_account, "new.owner");
        type(own, R.id.login_ownshop_password, "owner456");
        own.findViewById(R.id.login_ownshop_loginbtn).performClick();
        await(() -> current(login) instanceof com.torlanix.module.login.checksum.ThirdPartyPhoneVerifyFragment
                && current(login).getView() != null);

        JsonObject member = bindPhone(login, R.id.login_thirdparty_phoneverify_nextstep, "966111222", "pass4321");
        // Index 1 of `shopAccounts` is the account that had no member. Its MemberCode now matches
        // the member just created.
        JsonObject account = server.shop.getAsJsonArray("shopAccounts").get(1).getAsJsonObject();
        assertEquals(member.get("MemberCode").getAsString(), account.get("MemberCode").getAsString());
    }

    /**
     * A Facebook sign-in with no member yet binds a phone: the SMS code the server sent, a password,
     * and the new member is logged in with the Facebook account bound to it.
     */
    @Test
    public void facebookSignInWithoutMemberBindsAPhone() throws Exception {
        LoginMainActivity login = openLogin();
        current(login).getView().findViewById(R.id.id_btn_fb_login).performClick();
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("fb-token-new",
                com.facebook.FacebookSdk.getApplicationId(), "fb-user-2", null, null, null, null, null, null, null));
        EventBus.getDefault().post(new NewLoginEvent());
        await(() -> current(login) instanceof com.torlanix.module.login.checksum.PhoneCheckFragment
                && current(login).getView() != null);

        JsonObject member = bindPhone(login, R.id.id_btn_next, "933444555", "pass8765");
        // Index 1 of `facebookAccounts` holds the token used above, and it is now bound to the new
        // member.
        JsonObject account = server.shop.getAsJsonArray("facebookAccounts").get(1).getAsJsonObject();
        assertEquals(member.get("MemberCode").getAsString(), account.get("MemberCode").getAsString());
    }

    /**
     * On a bind-phone screen: the phone (and its confirm), the SMS code the server sent, a password;
     * the new member with that phone is logged in and returned.
     */
    private JsonObject bindPhone(LoginMainActivity login, int next, String phone, String password) throws Exception {
        // `next` is the id of the bind screen's continue button, which differs between the
        // shop-account and Facebook bind screens.
        View bind = current(login).getView();
        await(() -> ((android.widget.TextView) bind.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        // The phone is typed with a leading zero, and `phone` without it is the form the server
        // uses in its code key and CellPhone field.
        type(bind, R.id.id_et_phone, "0" + phone);
        bind.findViewById(next).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No idle is needed after the positive click here because the wait itself lasts until the
        // SMS step is attached.
        await(() -> current(login) instanceof ChecksumFragment && current(login).getView() != null);

        View checksum = current(login).getView();
        type(checksum, R.id.id_et_checksum, server.shop.getAsJsonObject("sentSmsCodes")
                .getAsJsonObject("886-" + phone).get("code").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        checksum.findViewById(R.id.id_btn_next).performClick();
        await(() -> current(login) instanceof SetPasswordFragment && current(login).getView() != null);
        type(current(login).getView(), R.id.id_et_passwd, password);
        current(login).getView().findViewById(R.id.id_btn_finish).performClick();
        await(login::isFinishing);

        assertTrue(session().isLoggedIn());
        JsonObject member = server.shop.getAsJsonObject("loggedInMember");
        // Returns the server's logged-in member so callers can compare its MemberCode with the
        // bound account.
        assertEquals(phone, member.get("CellPhone").getAsString());
        return member;
    }

    /** The login screens' password screen for member.json's first member's phone. */
    private static LoginMainActivity passwordScreen(LoginMainActivity login) throws Exception {
        // Stops on the password step and returns the same activity, so calls can chain as in
        // `passwordScreen(openLogin())`.
        View main = current(login).getView();
        await(() -> ((android.widget.TextView) main.findViewById(R.id.id_tv_country_code)).getText().length() > 0);
        type(main, R.id.id_et_phone, "0912345678");
        main.findViewById(R.id.id_btn_login).performClick();
        await(() -> current(login) instanceof LoginPasswordFragment && current(login).getView() != null);
        return login;
    }

    /** Logs member.json's first member in with phone and password. */
    private static void logIn(LoginMainActivity login) throws Exception {
        // Ends only when the login activity is finishing, so the session is set by the time the
        // caller continues.
        passwordScreen(login);
        type(current(login).getView(), R.id.id_et_passwd, "abc123");
        current(login).getView().findViewById(R.id.id_btn_input_passwd).performClick();
        await(login::isFinishing);
    }

    /** The member zone, as the home's bottom navigation opens it, once it shows the text. */
    private static ContentFragmentHolderActivity memberZone(int text) throws Exception {
        // The member zone is opened by clicking the bottom navigation, and the intent it starts is
        // built into the holder activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.torlanix.R.id.navigation_memberzone).performClick();
        ContentFragmentHolderActivity zone = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(main)).setup().get();
        View decor = zone.getWindow().getDecorView();
        // `text` is a string resource id. The wait lasts until that string appears in the laid-out
        // zone, which shows its content has loaded.
        await(() -> layout(decor, 6000) && find(decor, zone.getString(text)) != null);
        return zone;
    }

    /** Taps "yes" on the dialog the tap before it opened. */
    private static void confirm() throws InterruptedException {
        // Idling first lets the tap before this call show its dialog. The ProgressDialog is
        // excluded because it is also an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the caller sees the dialog's result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Forgot password": the SMS code the server sent, a new password, and the member is logged in with it. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginMainActivity login = passwordScreen(openLogin());
        current(login).getView().findViewById(R.id.id_tv_forget_passwd).performClick();
        // The forgot-password tap asks for confirmation before the code is sent.
        confirm();
        await(() -> current(login) instanceof ChecksumFragment && current(login).getView() != null);

        View checksum = current(login).getView();
        type(checksum, R.id.id_et_checksum, server.shop.getAsJsonObject("sentSmsCodes")
                .getAsJsonObject("886-912345678").get("code").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        checksum.findViewById(R.id.id_btn_next).performClick();
        await(() -> current(login) instanceof SetPasswordFragment && current(login).getView() != null);
        type(current(login).getView(), R.id.id_et_passwd, "reset789");
        current(login).getView().findViewById(R.id.id_btn_finish).performClick();
        await(login::isFinishing);

        assertTrue(session().isLoggedIn());
        // The server keeps the new password, so logging in with it would succeed.
        assertEquals("reset789", server.shop.getAsJsonObject("loggedInMember").get("Password").getAsString());
    }

    /**
     * The member card in the member zone opens the member's barcode, kept at login (VipMemberPrefs);
     * logging out from the member zone makes the app a guest, and the server ends the session: the
     * old session cookie is refused.
     */
    @Test
    public void barcodeFromTheLoginAndLoggingOutEndsTheSession() throws Exception {
        logIn(openLogin());
        ContentFragmentHolderActivity zone = memberZone(com.torlanix.R.string.action_logout);
        View decor = zone.getWindow().getDecorView();
        // The member card's front layout takes the tap and shows the barcode kept at login in a
        // dialog.
        find(decor, com.torlanix.ui.MemberCardView.class).findViewById(com.torlanix.R.id.membercard_card_front_layout).performClick();
        android.app.Dialog barcode = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(find(barcode.getWindow().getDecorView(), "2000100100123"));
        // Dismisses the barcode dialog, so the logout confirmation is the next dialog `confirm`
        // finds.
        barcode.dismiss();

        clickable(find(decor, zone.getString(com.torlanix.R.string.action_logout))).performClick();
        confirm();

        // Logging out starts another activity from the member zone, and the test builds the main
        // screen from it.
        Intent next = AppStartTest.awaitNextActivity(zone);
        assertTrue(!session().isLoggedIn());
        // Logout clears the barcode stored in VipMemberPrefs.
        assertEquals("", new VipMemberPrefs(zone).getBarcode());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The wait lasts until the server has cleared its logged-in member, which happens only
        // once the main screen is started.
        await(() -> server.shop.get("loggedInMember").isJsonNull());
        assertTrue(server.shop.get("loggedInMember").isJsonNull());

        // A raw POST with the old session cookie, outside the app's client, checks that the server
        // refuses a session it has ended.
        java.net.HttpURLConnection old = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/api/getVipMemberData").openConnection();
        old.setRequestMethod("POST");
        old.setDoOutput(true);
        old.setRequestProperty("Cookie", "AUTH=TN0001001;");
        old.getOutputStream().write("{}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(old.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The response body must carry the code API0002.
        assertTrue(answer, answer.contains("API0002"));
    }

    /**
     * A page that needs a member first opens the login screens with the page's scheme
     * (ExternalLinks.openScheme, as the promotion page does); once the member has logged in, that page opens.
     */
    @Test
    public void pageAskedForBeforeLoginOpensOnceLoggedIn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String cart = caller.getString(com.torlanix.R.string.scheme_shoppingcart);
        // The cart scheme is passed with an empty bundle and false. The caller then starts the
        // login screens, which keep the requested scheme.
        ExternalLinks.openScheme(caller, cart, new android.os.Bundle(), false);
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, AppStartTest.awaitNextActivity(caller)).setup().get();
        logIn(login);

        // After login the kept page is opened: the host of the started intent's URI equals the
        // cart scheme string.
        assertEquals(cart, shadowOf(login).getNextStartedActivity().getData().getHost());
    }
}
