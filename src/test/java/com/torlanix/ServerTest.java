package com.torlanix;

import com.google.firebase.FirebaseApp;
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
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        // Once, as FirebaseInitProvider does at process start (Robolectric creates no providers), on a device
        // that has the push token Play services gave it, kept where the instance id library keeps it.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0).edit()
                    .putString("|T|104857600123|*", "{\"token\":\"push-token-7\",\"appVersion\":\"1\",\"timestamp\":"
                            + System.currentTimeMillis() + "}").commit();
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
        // The member's uAUTH cookie outlives a logout; the next test starts without it.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().remove("com.torlanix.cookie.uauth").commit();
    }
}
