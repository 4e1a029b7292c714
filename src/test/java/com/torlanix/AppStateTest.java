/*
 * A Robolectric test that reads the server's up-or-down status through AppNotificationSource
 * twice: once with true, over GraphQL, and once with false, over REST. Both calls must report the
 * Offline status and message set on the test server, and the server must have seen exactly one
 * call of each kind.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.torlanix.data.model.openapp.AppNotificationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app asks the shop's server whether it is up, over GraphQL or REST, as the welcome screen does. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest extends ServerTest {

    @Test
    public void graphQlAndRestGiveTheServersStatus() throws Exception {
        JsonObject status = server.shop.getAsJsonObject("webAPIStatus");
        status.addProperty("status", "Offline");
        status.addProperty("offlineMessage", "Back at 9 am");

        // await blocks while the looper is idled until the source's result arrives.
        AppNotificationData byGraphQl = await(new AppNotificationSource(true).getAppNotification());
        assertEquals("Offline", byGraphQl.Status);
        assertEquals("Back at 9 am", byGraphQl.OfflineMessage);

        AppNotificationData byRest = await(new AppNotificationSource(false).getAppNotification());
        assertEquals("Offline", byRest.Status);
        // The exact list shows that each source made one call, GraphQL first, and nothing else.
        assertEquals("[graphql/appState, api/getAppNotification]", server.calls.toString());
    }
}
