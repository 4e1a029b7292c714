/*
 * Base for every server-backed test. JUnit runs startServer before and stopServer after each test
 * method, so each test gets a fresh ShopServer, and the API client finds it through a system
 * property.
 */
package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** A test against the stand-in shop server: started before each test with the app pointed at it, stopped after. */
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        // Set in @Before, so the address is in place before any activity in the test body makes a
        // request.
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() throws InterruptedException {
        // Cleared before stopping, so later code does not read the address of a stopped server.
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
        // An answer still on its way reaches this test's main looper, not the next test's set-up.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // The member's uAUTH cookie outlives a logout; the next test starts without it.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().remove("com.torlanix.cookie.uauth").commit();
    }
}
