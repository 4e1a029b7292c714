package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import shopserver.ShopServer;

/** The app asks the shop's server whether it is up, over GraphQL or REST, as the welcome screen does. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {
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

    /** Waits on the main looper, as the app's subscribers run there, for the one value of the stream. */
    static <T> T await(Flowable<T> flowable) throws InterruptedException {
        TestSubscriber<T> subscriber = flowable.test();
        long end = System.currentTimeMillis() + 10_000;
        while (subscriber.valueCount() == 0 && subscriber.errorCount() == 0 && System.currentTimeMillis() < end) {
            subscriber.await(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    @Test
    public void graphQlAndRestGiveTheServersStatus() throws Exception {
        JsonObject status = server.shop.getAsJsonObject("webAPIStatus");
        status.addProperty("status", "Offline");
        status.addProperty("offlineMessage", "Back at 9 am");

        AppNotificationData byGraphQl = await(new AppNotificationSource(true).getAppNotification());
        assertEquals("Offline", byGraphQl.Status);
        assertEquals("Back at 9 am", byGraphQl.OfflineMessage);

        AppNotificationData byRest = await(new AppNotificationSource(false).getAppNotification());
        assertEquals("Offline", byRest.Status);
        assertEquals("[graphql/appState, api/getAppNotification]", server.calls.toString());
    }
}
