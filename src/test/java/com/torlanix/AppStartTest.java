package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torlanix.base.config.AppConfig;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/**
 * The program's start, as a tap on its icon: the launcher intent, the welcome screen on the
 * stand-in server, then the screen it opens. Saves a screenshot of each screen under
 * target/screens and prints the texts it shows. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the activity starts another one, or ten seconds pass. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + " shows: " + texts);
    }

    @Test
    public void tapOnTheIconOpensTheWelcomeScreenThenTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(WelcomePageActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<WelcomePageActivity> welcome = Robolectric.buildActivity(WelcomePageActivity.class, launcher).setup();
        show(welcome.get(), "1-welcome");
        Intent next = awaitNextActivity(welcome.get());
        assertNotNull("the welcome screen opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.calls.containsAll(Arrays.asList("graphql/loginState", "graphql/welcomepageApi", "graphql/appState")));
        // The welcome data is kept where the app reads it.
        assertTrue(AppConfig.getInstance().officialUrl.isOfficialUrlAvailable());

        // The main screen: the home tab in the content frame, the bottom bar with its home tab selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        awaitNextActivity(main);
        show(main, "2-main");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof com.torlanix.shopapp.ShopHomeFragment);
        View bar = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.findViewById(R.id.navigation_home).findViewById(R.id.bottom_navigation_view_item_icon).isSelected());
        // The home's product impressions reach Google Analytics through the proxy that the start wires.
        synchronized (com.google.android.gms.analytics.Tracker.sentHits) {
            assertTrue(com.google.android.gms.analytics.Tracker.sentHits.stream().anyMatch(hit -> hit.get("&il1pi1id") != null));
        }
    }

    @Test
    public void withoutNetworkTheWelcomeScreenOffersToTryAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        View offline = welcome.findViewById(R.id.welcome_offline_view);
        assertEquals(View.VISIBLE, offline.getVisibility());
        // No member card is stored, so only "reconnect" is offered.
        assertEquals(View.GONE, offline.findViewById(R.id.welcome_show_membercard).getVisibility());
        assertTrue(server.calls.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.findViewById(R.id.welcome_reconnect).performClick();
        assertNotNull(awaitNextActivity(welcome));
    }
}
