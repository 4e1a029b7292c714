/*
 * Stand-in server handlers of the navigation part: the trace (wish) list as a guest sees it, and the
 * guest's likes handed to the member who logs in. They wrap the handlers registered before them
 * (LoginHandlers' member-only trace list and merge).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class NavHandlers {
    private NavHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // The liked sale pages: a guest's from the likes kept for the guest, a member's as before.
        ShopServer.Handler memberTraces = api.get("getTraceSalePageList");
        api.put("getTraceSalePageList", (server, arguments) -> {
            if (server.member() != null) {
                return memberTraces.answer(server, arguments);
            }
            JsonArray traces = new JsonArray();
            for (JsonElement id : ProductHandlers.likes(server)) {
                JsonObject trace = new JsonObject();
                trace.add("SalePageId", id);
                traces.add(trace);
            }
            return MemberHandlers.reply("API0001", "", traces);
        });
        // After logging in, the guest's likes join the member's traces.
        ShopServer.Handler merge = api.get("merge");
        api.put("merge", (server, arguments) -> {
            Object answer = merge.answer(server, arguments);
            if (server.member() != null) {
                JsonArray guestLikes = server.shop.getAsJsonArray("likes");
                JsonArray traces = ProductHandlers.likes(server);
                for (JsonElement id : guestLikes) {
                    if (!traces.contains(id)) {
                        traces.add(id);
                    }
                }
                server.shop.add("likes", new JsonArray());
            }
            return answer;
        });
    }
}
