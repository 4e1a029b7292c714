/*
 * Exercises the notification message list, the notification settings and push token registration
 * against the server data from ServerTest. Pages are reached the way the app reaches them: a
 * router or launcher target is started from a plain activity, and the started intent is replayed
 * into ContentFragmentHolderActivity, whose content frame holds the fragment under test. Login is
 * simulated by adding loggedInMember to the server data, plus auth cookies in AuthPreferences
 * where the app checks locally; the cookies are removed in finally blocks. The local texts and
 * find take precedence over the Screens methods of the same names, so the Screens versions are
 * named in full where they are wanted.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torlanix.notify.MessageType;
import com.torlanix.notify.NotifyFragment;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.notifysetting.NotifyDependencies;
import com.torlanix.notifysetting.NotifyPrefs;
import com.torlanix.notifysetting.NotifySettingPresenter;
import com.torlanix.notifysetting.NotifySettingsBuilder;
import com.torlanix.notifysettings.licenses.LicensesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification jobs on the stand-in server. The content-page holder is not built yet, so the pages are
 * hosted in a plain activity with the app's content frame, with the arguments ExternalLinks passes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest extends ServerTest {

    /**
     * Concatenates every TextView's text depth-first, each followed by a newline, so contains and
     * indexOf can search the whole screen. A TextView ends the descent.
     */
    private static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void memberMessagesOpenOnTheirTabNewestFirst() throws Exception {
        // Logs in the first member in the server data.
        JsonObject member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        server.shop.add("loggedInMember", member);
        // As the member zone's notification button opens it.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Called the way the member zone's button calls it; the returned target starts the content
        // holder on the given tab.
        com.torlanix.helper.ExternalLinks.openNotifyMessage(MessageType.MemberMessage).init(from);
        ContentFragmentHolderActivity activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Waits until the member's order message, identified by its trade number, is shown.
        await(() -> fragment.getView() != null && texts(fragment.getView()).contains("TG2612010001"));

        ViewPager pager = findPager(fragment.getView());
        // The current page equals the enum ordinal, so the tabs are ordered as MessageType
        // declares them.
        assertEquals(MessageType.MemberMessage.ordinal(), pager.getCurrentItem());
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("Your order TG2612010001 has been shipped"));
        // The announcement tab's title also shows, so the other tabs are still present.
        assertTrue(shown, shown.contains(activity.getString(R.string.notify_tab_announcement)));
    }

    @Test
    public void guestSeesNoMemberMessages() throws Exception {
        Fragment fragment = new NotifyFragment();
        // host from Screens attaches the fragment to an activity; no member is logged in.
        host(fragment);
        await(() -> fragment.getView() != null && texts(fragment.getView()).contains("coupon is waiting"));
        String shown = texts(fragment.getView());
        // A guest must not see the member's order message.
        assertTrue(shown, !shown.contains("TG2612010001"));
        // Newest first: the coupon (Dec 2026) above the sale announcement (Nov 2026).
        assertTrue(shown, shown.indexOf("coupon is waiting") < shown.indexOf("Winter sale starts"));
    }

    @Test
    public void aTappedMessageOpensWhatItPointsAt() throws Exception {
        Fragment fragment = new NotifyFragment();
        AppCompatActivity activity = host(fragment);
        await(() -> fragment.getView() != null && texts(fragment.getView()).contains("Winter sale starts"));

        // find is the local one, and the click goes through Screens.clickable on the matched text.
        clickable(find(fragment.getView(), "Winter sale starts today: 20% off all coats")).performClick();

        // The sale's activity page.
        assertEquals(501, AppStartTest.awaitNextActivity(activity).getIntExtra("activityId", 0));
    }

    @Test
    public void emailSwitchesAreReadFromAndSavedToTheServer() throws Exception {
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotifyPrefs prefs = new NotifyPrefs(activity);
        NotifyDependencies dependencies = new NotifyDependencies(activity, prefs);
        NotifySettingPresenter presenter = new NotifySettingPresenter(dependencies, new NotifySettingsBuilder(dependencies),
                new ApiRequestManager());
        // A one-element array lets the anonymous callback set a flag that the polling lambda can
        // read.
        boolean[] loaded = {false};
        presenter.fetchEmailNotification(new NotifySettingPresenter.ResultCallback() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        await(() -> loaded[0]);
        // fetchEmailNotification stores the server's switches in this preferences file.
        android.content.SharedPreferences saved = activity.getSharedPreferences("com.torlanix.shared.preference", 0);
        assertTrue(saved.getBoolean("pref_email_promotion", false));
        // The default of true makes the check fail if the key was never written.
        assertTrue(!saved.getBoolean("pref_sms_promote", true));

        // Changed elsewhere meanwhile: saving sends the switches this device holds.
        server.shop.getAsJsonObject("emailNotification").addProperty("IsEnableEdmSMS", true);
        // updateEmailNotification sends the switches this device holds, so the server's true is
        // overwritten with the device's false.
        presenter.updateEmailNotification(message -> { });
        // Polls until the server value has flipped back.
        await(() -> !server.shop.getAsJsonObject("emailNotification").get("IsEnableEdmSMS").getAsBoolean());
        assertTrue(!server.shop.getAsJsonObject("emailNotification").get("IsEnableEdmSMS").getAsBoolean());
    }

    @Test
    public void licencesScreenShowsTheLicenceText() throws Exception {
        // The row is found by its exact title; the returned fragment is the one in the next
        // holder's content frame.
        Fragment fragment = openFromSettings("Third-party software notices");
        assertTrue(String.valueOf(fragment), fragment instanceof LicensesFragment);
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("Apache License, Version 2.0"));
    }

    /** The check box of the settings row with this title. */
    private static android.widget.CheckBox checkBox(android.view.View root, String title) {
        // find must match the title exactly. The row is the nearest ancestor with a click
        // listener, and the check box is looked up inside that row by id.
        android.view.View row = find(root, title);
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        return (android.widget.CheckBox) row.findViewById(R.id.setting_item_checkbox);
    }

    private static android.view.View find(android.view.View view, String text) {
        // Only the top call lays out: a view with no parent, or the root view itself. Children
        // reached by recursion have parents and skip this step.
        if (view.getParent() == null || view.getRootView() == view) {
            // A tall window, so that every row of the list is laid out.
            view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 6000);
        }
        // contentEquals requires the whole text to match, not just a prefix.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Returns the first match in depth-first order, or null if nothing matches.
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The settings screen, as ExternalLinks opens content pages. */
    private static ContentFragmentHolderActivity openSettings() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // forTarget builds a content-page target for the settings fragment, and init starts it
        // from the plain activity.
        com.torlanix.navigation.ContentFragmentLauncher.forTarget(com.torlanix.notifysetting.NotifySettingFragment.class).init(from);
        return Robolectric.buildActivity(ContentFragmentHolderActivity.class, AppStartTest.awaitNextActivity(from)).setup().get();
    }

    /** The screen that the settings' row with this title opens. */
    private static Fragment openFromSettings(String row) throws Exception {
        ContentFragmentHolderActivity settings = openSettings();
        android.view.View root = settings.getWindow().getDecorView();
        // Waits for the row to load before tapping it.
        await(() -> find(root, row) != null);
        Screens.clickable(find(root, row)).performClick();
        // The tapped row starts another holder, and that holder's content-frame fragment is the
        // screen the row opens.
        return Robolectric.buildActivity(ContentFragmentHolderActivity.class, AppStartTest.awaitNextActivity(settings))
                .setup().get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The settings' version row opens the QA server settings, which keep the number and the switches saved. */
    @Test
    public void versionRowOpensTheQaSettingsThatSaveTheServerNumber() throws Exception {
        android.view.View form = openFromSettings("Version").getView();
        android.content.Context qa = form.getContext();
        ((android.widget.EditText) form.findViewById(R.id.qa_server_setting_server_number)).setText("3");
        // Reads the current flag so the switch is set to the opposite value, which makes the save
        // visible either way.
        boolean loyaltyPoints = new com.torlanix.preferences.LoyaltyPointPrefs(qa).isLoyaltyPointEnabled();
        ((android.widget.Switch) form.findViewById(R.id.loyalty_point_switch)).setChecked(!loyaltyPoints);
        form.findViewById(R.id.qa_server_setting_button).performClick();
        // Fresh prefs objects read what the button wrote.
        assertEquals(3, new com.torlanix.preferences.QaServerPrefs(qa).getQaServerNumber());
        assertEquals(!loyaltyPoints, new com.torlanix.preferences.LoyaltyPointPrefs(qa).isLoyaltyPointEnabled());
        assertEquals("Server number saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowTheServersSwitchesAndSaveATappedOne() throws Exception {
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
        com.torlanix.base.repo.preferences.AuthPreferences auth =
                com.torlanix.base.repo.preferences.AuthPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the cookie is in place before the settings open.
        auth.preferences.edit().putString("com.torlanix.cookie.auth", "member").commit();
        try {
            ContentFragmentHolderActivity settings = openSettings();
            android.view.View root = settings.getWindow().getDecorView();
            // Push switches from the device's profile, e-mail and SMS ones from the member's settings.
            await(() -> server.calls.contains("api/getEmailNotification") && find(root, "Third-party software notices") != null
                    && checkBox(root, "Price drops by e-mail").isChecked());
            // Push switches come from the device's profile: Promotions is on and Order progress is
            // off. The SMS switch comes from the member's settings and is off.
            assertTrue(checkBox(root, "Promotions").isChecked());
            assertTrue(!checkBox(root, "Order progress").isChecked());
            assertTrue(!checkBox(root, "Promotions by SMS").isChecked());

            ((android.view.View) checkBox(root, "Order progress").getParent()).performClick();
            ((android.view.View) checkBox(root, "Promotions by SMS").getParent()).performClick();
            // Waits for the SMS tap to reach the server.
            await(() -> server.shop.getAsJsonObject("emailNotification").get("IsEnableEdmSMS").getAsBoolean());
            assertTrue(checkBox(root, "Order progress").isChecked());
            // The Order progress tap is saved to the push profile as type TradesOrder with its
            // switch on.
            assertTrue(server.shop.get("pushProfiles").toString().contains("{\"type\":\"TradesOrder\",\"switchValue\":true}"));
        } finally {
            // Removed whatever the outcome, so the cookie does not outlive this test.
            auth.preferences.edit().remove("com.torlanix.cookie.auth").commit();
        }
    }

    @Test
    public void guestSettingsLeaveTheEmailSwitchesAlone() throws Exception {
        ContentFragmentHolderActivity settings = openSettings();
        android.view.View root = settings.getWindow().getDecorView();
        // Waits for the profile fetch and for the push switches to show.
        await(() -> server.calls.contains("api/getProfile") && checkBox(root, "Promotions").isChecked());
        // Logged out: the member's e-mail settings are neither read nor changed by a tap.
        boolean before = checkBox(root, "Promotions by e-mail").isChecked();
        ((android.view.View) checkBox(root, "Promotions by e-mail").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a guest, tapping an e-mail row leaves the check box unchanged.
        assertEquals(before, checkBox(root, "Promotions by e-mail").isChecked());
        assertTrue(!server.calls.contains("api/getEmailNotification"));
        assertTrue(!server.calls.contains("api/updateEmailNotification"));
    }

    /** Once a member has logged in, the next screen the app shows registers this device's push token with the server. */
    @Test
    public void pushTokenIsRegisteredOnceAMemberHasLoggedIn() throws Exception {
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
        // The member's cookies, as a login leaves them (LoginTest logs in).
        android.content.SharedPreferences prefs = com.torlanix.base.repo.preferences.AuthPreferences
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()).preferences;
        // Both cookies, as they are after a login.
        prefs.edit().putString("com.torlanix.cookie.auth", "member").putString("com.torlanix.cookie.uauth", "member").commit();
        // At process start FirebaseInitProvider sets up Firebase (Robolectric creates no providers); the
        // token is the one Play services gave the device, kept where the instance id library keeps it.
        com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication());
        // Writes a token record where the instance id library reads it; the key and fields are
        // used exactly as given.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|104857600123|*", "{\"token\":\"push-token-7\",\"appVersion\":\"1\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").commit();
        try {
            // Starting any activity with a member logged in leads to registration.
            Robolectric.buildActivity(AppCompatActivity.class).setup();
            AppSettings settings = new AppSettings();
            // Polls until the app has saved the token, which marks registration as done.
            await(() -> settings.contains("com.torlanix.gcm.token"));
            // pushDevices entries are keyed by the device guid from AppSettings.
            JsonObject device = server.shop.getAsJsonObject("pushDevices").getAsJsonObject(settings.getGuid());
            // The registration ties the device both to the logged-in member and to the token.
            assertEquals("TN0001001", device.get("member").getAsString());
            assertEquals("push-token-7", device.get("token").getAsString());
            assertEquals("push-token-7", settings.preferences.getString("com.torlanix.gcm.token", null));
        } finally {
            prefs.edit().remove("com.torlanix.cookie.auth").remove("com.torlanix.cookie.uauth").commit();
        }
    }

    /** The side menu's last row opens the notification settings in the main screen. */
    @Test
    public void sideMenuOpensTheNotificationSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView menu = main.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        // Screens.layout with a height of 8000 makes the last rows exist; calling it inside await
        // lays the menu out again on every poll.
        Screens.await(() -> Screens.layout(menu, 8000) && Screens.find(menu, "Notification settings") != null);
        assertTrue(Screens.texts(menu).toString(), Screens.texts(menu).contains("Facebook page"));

        Screens.clickable(Screens.find(menu, "Notification settings")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings open in the main screen's content frame, not in a new activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof com.torlanix.notifysetting.NotifySettingFragment);
        // The opened settings fetch the profile from the server.
        Screens.await(() -> server.calls.contains("api/getProfile"));
        assertTrue(server.calls.contains("api/getProfile"));
    }

    private static ViewPager findPager(android.view.View view) {
        // Searches depth-first and returns the first ViewPager, or null if there is none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
