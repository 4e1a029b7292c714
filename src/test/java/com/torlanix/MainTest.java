package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The main screen and its bottom bar, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MainTest {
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

    @Test
    public void theMainScreenShowsTheHomeTabAndTheBottomBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStartTest.awaitNextActivity(main);
        AppStartTest.show(main, "main");
        View bar = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        System.out.println(server.calls);
    }

    @Test
    public void theMemberTabOpensTheMemberZone() throws Exception {
        com.google.gson.JsonObject member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        server.shop.add("loggedInMember", member);
        com.torlanix.base.repo.preferences.AuthPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .preferences.edit().putString("com.torlanix.cookie.auth", "member").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_memberzone).performClick();
        Intent next = AppStartTest.awaitNextActivity(main);
        assertNotNull(next);
        System.out.println(next + " " + next.getExtras());
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idle(); }
        AppStartTest.show(holder, "memberzone");
        System.out.println(server.calls);
    }
}
