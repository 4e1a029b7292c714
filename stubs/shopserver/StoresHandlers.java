/*
 * Stand-in server handlers for the physical stores' list: the city/area picker's tree and the stores of
 * the picker's choice, both worked out from the demo shop's stores (the "stores" of web.json, which
 * getLocationDetail answers from too). Part of the stand-in for the shop's server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class StoresHandlers {
    private StoresHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // The cities of the domestic stores in the order they first come, each with its areas; whether
        // any store is abroad.
        api.put("getCityAreaList", (server, arguments) -> {
            Map<Integer, JsonObject> cities = new LinkedHashMap<>();
            boolean oversea = false;
            for (JsonElement e : stores(server, arguments)) {
                JsonObject store = e.getAsJsonObject();
                if (store.get("Domestic").getAsInt() == 0) {
                    oversea = true;
                    continue;
                }
                JsonObject city = cities.computeIfAbsent(store.get("CityId").getAsInt(), id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("Id", id);
                    c.add("Title", store.get("CityName"));
                    c.addProperty("Type", 1);
                    c.add("AreaList", new JsonArray());
                    return c;
                });
                JsonArray areas = city.getAsJsonArray("AreaList");
                boolean known = false;
                for (JsonElement a : areas) {
                    known |= a.getAsJsonObject().get("Id").getAsInt() == store.get("AreaId").getAsInt();
                }
                if (!known) {
                    JsonObject area = new JsonObject();
                    area.add("Id", store.get("AreaId"));
                    area.add("Title", store.get("AreaName"));
                    area.addProperty("Type", 2);
                    areas.add(area);
                }
            }
            JsonArray list = new JsonArray();
            cities.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("List", list);
            data.addProperty("IsOverseaLocationExist", oversea);
            return MemberHandlers.reply("API0001", null, data);
        });
        // The stores of the picker's choice: type 0 all, 1 the city with the id, 2 the area with the
        // id, 3 those abroad.
        api.put("getLocationList", (server, arguments) -> {
            int id = arguments.get("id").getAsInt();
            int type = arguments.get("type").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : stores(server, arguments)) {
                JsonObject store = e.getAsJsonObject();
                boolean domestic = store.get("Domestic").getAsInt() != 0;
                if (type == 0
                        || type == 1 && domestic && store.get("CityId").getAsInt() == id
                        || type == 2 && domestic && store.get("AreaId").getAsInt() == id
                        || type == 3 && !domestic) {
                    list.add(store);
                }
            }
            JsonObject data = new JsonObject();
            data.add("List", list);
            return MemberHandlers.reply("API0001", null, data);
        });
    }

    /** The demo shop's stores, or none for another shop. */
    private static JsonArray stores(ShopServer server, JsonObject arguments) {
        return arguments.get("shopId").getAsInt() == server.shop.getAsJsonObject("shop").get("id").getAsInt()
                ? server.shop.getAsJsonArray("stores") : new JsonArray();
    }
}
