/*
 * Stand-in server handlers for analytics: the app's own measurement hits (sendGaHit, sent
 * by analytics/GaHitSender), kept in the order they come under "gaHits". Part of the stand-in for
 * the shop's server (see ShopServer).
 */
package shopserver;

import java.util.Collections;
import java.util.Map;

/**
 * Appends each hit's params to gaHits as sent; always answers API0001.
 */
final class AnalyticsHandlers {
    private AnalyticsHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("sendGaHit", (server, arguments) -> {
            server.shop.getAsJsonArray("gaHits").add(arguments.getAsJsonObject("params"));
            return Collections.singletonMap("ReturnCode", "API0001");
        });
    }
}
