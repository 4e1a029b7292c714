/*
 * Robolectric tests that start the app's first two screens against the test server kept by
 * ServerTest. They check what each screen shows or opens, and they cover the failure paths: no
 * network, a server reported offline, an unreachable address, a forced logout, a closed shop, a
 * close-app announcement and a lost connection on the main screen. Each test changes server.shop
 * or the device state before it builds its activity, because setup() makes the activity's first
 * requests at once. awaitNextActivity and dialog poll the paused main looper, since the screens'
 * callbacks run only when it is idled; show renders a screen to a PNG and prints its texts.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start, as a tap on its icon: the launcher intent, the welcome screen on the
 * stand-in server, then the screen it opens. Saves a screenshot of each screen under
 * target/screens and prints the texts it shows. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTest {

    /** Runs the main looper until the activity starts another one, or ten seconds pass. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // A deadline rather than a loop count, so slow answers get the full ten seconds. When it
        // passes, the method returns null and the caller's assertNotNull reports the failure.
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity and a second wait does not see the first one again.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling runs whatever the screen has posted to the main looper, including network
            // callbacks, which would otherwise never reach the activity.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /**
     * Renders the activity's decor view off-screen and saves it as target/screens/<name>.png, then
     * prints the texts found in it.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measure and layout must come before draw, or the views have zero size and the bitmap
        // stays empty. EXACTLY fixes the window at 1080 by 1920 pixels whatever the layout asks
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; that result is ignored, so a second
        // run writes into the same folder.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + " shows: " + texts);
    }

    @Test
    public void tapOnTheIconOpensTheWelcomeScreenThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent the launcher would send for the package. It is null if no activity is
        // declared for launching.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(WelcomePageActivity.class.getName(), launcher.getComponent().getClassName());

        // setup() runs create, start, post-create, resume and visible, so the welcome screen's
        // requests are already sent when this returns.
        ActivityController<WelcomePageActivity> welcome = Robolectric.buildActivity(WelcomePageActivity.class, launcher).setup();
        show(welcome.get(), "1-welcome");
        Intent next = awaitNextActivity(welcome.get());
        assertNotNull("the welcome screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // containsAll checks that all three GraphQL calls were made, in any order and possibly
        // with other calls between them.
        assertTrue(server.calls.containsAll(Arrays.asList("graphql/loginState", "graphql/welcomepageApi", "graphql/appState")));
        // The welcome data is kept where the app reads it.
        assertTrue(AppConfig.getInstance().officialUrl.isOfficialUrlAvailable());

        // The main screen: the home tab in the content frame, the bottom bar with its home tab selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Gives the main screen's startup work up to ten seconds of looper idling. Any activity it
        // starts is consumed here and not checked.
        awaitNextActivity(main);
        show(main, "2-main");
        // The installation's GUID, made at the start, has the main screen upgrade its push profile.
        Screens.await(() -> server.calls.contains("api/getProfile"));
        assertTrue(server.calls.contains("api/getProfile"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof com.torlanix.shopapp.ShopHomeFragment);
        View bar = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The selected state sits on the home tab's icon view, not on the tab itself.
        assertTrue(bar.findViewById(R.id.navigation_home).findViewById(R.id.bottom_navigation_view_item_icon).isSelected());
        // The home's product impressions reach Google Analytics through the proxy that the start wires.
        synchronized (com.google.android.gms.analytics.Tracker.sentHits) {
            // The hit list is read while holding its own lock. Any single hit with that key passes
            // the check.
            assertTrue(com.google.android.gms.analytics.Tracker.sentHits.stream().anyMatch(hit -> hit.get("&il1pi1id") != null));
        }
    }

    @Test
    public void withoutNetworkTheWelcomeScreenOffersToTryAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no network at all; this is set before the
        // activity is built, because the check runs during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        View offline = welcome.findViewById(R.id.welcome_offline_view);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // No member card is stored, so only "reconnect" is offered.
        assertEquals(View.GONE, offline.findViewById(R.id.welcome_show_membercard).getVisibility());
        // No request may leave while offline: the empty call list proves the welcome screen
        // waited.
        assertTrue(server.calls.isEmpty());

        // A connected Wi-Fi network is restored before the click, so the reconnect handler finds
        // the network up and goes on to start the next screen.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.findViewById(R.id.welcome_reconnect).performClick();
        assertNotNull(awaitNextActivity(welcome));
    }
    @Test
    public void offlineWithAStoredMemberCardTheWelcomeScreenShowsTheCard() throws Exception {
        // The card that the member's last login stored.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.login.member.barcode", "2000100100123").putString("com.login.member.barcodetype", "CODE_128").commit();
        // The barcode and its type go into the default shared preferences before the screen
        // starts, so the offline view can offer the card.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        View card = welcome.findViewById(R.id.welcome_offline_view).findViewById(R.id.welcome_show_membercard);
        assertEquals(View.VISIBLE, card.getVisibility());

        card.performClick();
        // The dialog and its barcode view are filled in asynchronously, so the test waits until
        // the latest dialog's window contains the stored number.
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2000100100123") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2000100100123"));
    }

    /** The dialog that shows this message, once the main looper has shown it (ten seconds at most). */
    private static Dialog dialog(String message) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable. It holds the
        // last matching dialog from the latest scan.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Only a showing AlertDialog whose message equals the text exactly is taken.
                // contentEquals compares the CharSequence message without converting it to a
                // String.
                if (shown.isShowing() && shown instanceof AlertDialog
                        && message.contentEquals(shadowOf((AlertDialog) shown).getMessage())) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        assertNotNull("no dialog says " + message, found[0]);
        return found[0];
    }

    @Test
    public void whenTheServerIsOfflineTheWelcomeScreenShowsItsMessageAndOkLeaves() throws Exception {
        // Both fields are changed before the activity exists, because the status request is made
        // during setup().
        server.shop.getAsJsonObject("webAPIStatus").addProperty("status", "Offline");
        server.shop.getAsJsonObject("webAPIStatus").addProperty("offlineMessage", "Back at 9 am");
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();

        ((AlertDialog) dialog("Back at 9 am")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler posts its work; idling runs it before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // OK on the offline message only closes the screen, so no next activity may have been
        // started.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void whenTheServerCannotBeReachedTheWelcomeScreenOffersToTryAgain() throws Exception {
        // Points the API client at port 1 on the local host, where the connection is expected to
        // be refused, so the welcome requests fail and the retry dialog appears.
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        AlertDialog offline = (AlertDialog) dialog(welcome.getString(R.string.offline_network_disable_msg));

        // The real test server address is restored before the retry, so the second attempt
        // succeeds and leads to the main screen.
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), awaitNextActivity(welcome).getComponent().getClassName());
    }

    @Test
    public void aVersionForcedToLogOutAsksTheMemberToLogInAgain() throws Exception {
        // An auth cookie is committed before the main screen starts, so the session counts as
        // logged in when the force-logout list is checked.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
        JsonObject version = new JsonObject();
        version.addProperty("Version", "2.42");
        version.addProperty("Message", "Please log in again");
        // The entry is appended to the server's forceLogoutVersions; its message is what the
        // dialog is expected to show.
        server.shop.getAsJsonArray("forceLogoutVersions").add(version);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((AlertDialog) dialog("Please log in again")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TorlaNixApp.getUserSession().isLoggedIn());
        Intent next;
        // Drains every activity the main screen started, in order, until it finds the login scheme
        // link. If none is left, next ends as null and the assertion below fails.
        while ((next = shadowOf(main).getNextStartedActivity()) != null && !"com.torlanix.scheme.module://login/".equals(next.getDataString())) {
            // what the main screen opened before
        }
        assertNotNull(next);
    }

    @Test
    public void aClosedShopSaysSoOnTheMainScreenAndOkLeaves() throws Exception {
        // Marks the shop disabled before the main screen loads its data, so the closed-shop dialog
        // is shown on startup.
        server.shop.getAsJsonObject("shop").addProperty("isEnable", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((AlertDialog) dialog(main.getString(R.string.close_shop_message))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's posted handler run so that finish() is called before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCloseAppNoticeEndsTheAppOnOk() throws Exception {
        // The announcement replaces the first element of the server's list, so that list must
        // already hold at least one entry, or set throws.
        JsonObject notice = new JsonObject();
        notice.addProperty("Code", 105);
        notice.addProperty("Message", "This app is retired");
        notice.addProperty("AnnouncementId", 9);
        notice.addProperty("Frequency", "always");
        server.shop.getAsJsonArray("announcements").set(0, notice);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog shown = (AlertDialog) dialog("This app is retired");
        // The title comes from the app's own string resource, while the message comes from the
        // server's notice.
        assertEquals(main.getString(R.string.announcement_closeapp), shadowOf(shown).getTitle().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void losingTheNetworkOnTheMainScreenShowsTheOfflineBannerUntilOk() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The window receives focus before the connectivity change, so the banner is shown over a
        // focused window.
        controller.windowFocusChanged(true);
        MainActivity main = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Sending the connectivity broadcast makes the registered receivers read the now-null
        // network info; idling delivers it.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The banner is added straight to the window manager, not to the activity's views, so it
        // is looked up among the window manager's views through its shadow.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        View banner = windows.getViews().stream().filter(view -> view.findViewById(R.id.network_snackbar_confirm) != null)
                .findFirst().orElse(null);
        assertNotNull(banner);
        assertTrue(texts(banner).contains(main.getString(R.string.offline_network_disable_msg)));
        banner.findViewById(R.id.network_snackbar_confirm).performClick();
        // Clicking the confirm button removes the banner's view from the window manager.
        assertFalse(windows.getViews().contains(banner));
    }
}
