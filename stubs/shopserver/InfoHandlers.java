/*
 * Stand-in server handlers of the info module: the shop's articles, albums and videos
 * (stubs/shopserver/info.json), its recommendation list, list pages and details, each detail with the
 * sale pages (stubs/shopserver/catalog.json) it shows.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class InfoHandlers {
    private static final String[] TYPES = {"Article", "Album", "Video"};

    private InfoHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getRecommendation", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement entry : info(server).getAsJsonArray("Recommendation")) {
                String type = entry.getAsJsonArray().get(0).getAsString();
                JsonObject found = find(server, type, entry.getAsJsonArray().get(1).getAsInt());
                if (found != null) {
                    JsonObject item = summary(found);
                    item.addProperty("Type", type);
                    list.add(item);
                }
            }
            return reply("API0001", "", list);
        });
        for (String type : TYPES) {
            api.put("get" + type + "List", (server, arguments) -> {
                JsonArray all = info(server).getAsJsonArray(type);
                int from = arguments.get("fromIndex").getAsInt();
                int to = Math.min(all.size(), from + arguments.get("count").getAsInt());
                JsonArray page = new JsonArray();
                for (int i = from; i < to; i++) {
                    page.add(summary(all.get(i).getAsJsonObject()));
                }
                JsonObject data = new JsonObject();
                data.add("List", page);
                return reply("API0001", "", data);
            });
            api.put("get" + type + "Detail", (server, arguments) -> {
                int id = arguments.get("id").getAsInt();
                JsonObject found = find(server, type, id);
                if (found == null) {
                    return reply("API0002", "This " + type.toLowerCase() + " is no longer available.", null);
                }
                JsonObject detail = found.deepCopy();
                detail.addProperty("ShareUrl", info(server).get("ShareUrl").getAsString()
                        .replace("{type}", type).replace("{id}", String.valueOf(id)));
                JsonArray items = new JsonArray();
                for (JsonElement salePageId : found.getAsJsonArray("ItemList")) {
                    JsonObject salePage = ProductHandlers.salePage(server, salePageId.getAsInt());
                    if (salePage != null) {
                        items.add(ProductHandlers.salePageShort(salePage));
                    }
                }
                detail.add("ItemList", items);
                return reply("API0001", "", detail);
            });
        }
    }

    private static JsonObject info(ShopServer server) {
        return server.shop.getAsJsonObject("infoModule");
    }

    private static JsonObject find(ShopServer server, String type, int id) {
        for (JsonElement entry : info(server).getAsJsonArray(type)) {
            if (entry.getAsJsonObject().get("Id").getAsInt() == id) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** An entry as the cards show it, without its gallery and products. */
    private static JsonObject summary(JsonObject entry) {
        JsonObject item = entry.deepCopy();
        item.remove("ItemList");
        item.remove("GalleryList");
        return item;
    }

    private static JsonObject reply(String returnCode, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", returnCode);
        reply.addProperty("Message", message);
        reply.add("Data", data);
        return reply;
    }
}
