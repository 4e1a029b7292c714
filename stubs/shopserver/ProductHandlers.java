/*
 * Stand-in server handlers of the product and category part: sale pages, SKUs and stock, adding to the
 * cart, likes, browsing history, the hot-sale ranking, the category tree and category sale-page lists,
 * and search. Answers are computed from the demo shop's "categories" and "salePages" (catalog.json).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProductHandlers {
    private ProductHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // Hot-sale ranking: sale pages by quantity sold, most first; the sold-out-of-sales (0) left out.
        api.put("getSaleRanking", (server, arguments) -> {
            List<JsonObject> pages = salePages(server);
            pages.removeIf(page -> page.get("soldQty").getAsInt() <= 0);
            pages.sort(Comparator.comparingInt((JsonObject page) -> page.get("soldQty").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject page : pages) {
                data.add(ShopServer.typed("SaleRankingData",
                        "HotSaleRanking_SalePageId", page.get("id"),
                        "HotSaleRanking_SalePageTitle", page.get("title"),
                        "HotSaleRanking_PicUrl", page.get("picUrl"),
                        "HotSaleRanking_Price", page.get("price"),
                        "HotSaleRanking_SuggestPrice", page.get("suggestPrice")));
            }
            return Collections.singletonMap("data", data);
        });
    }

    static List<JsonObject> salePages(ShopServer server) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement page : server.shop.getAsJsonArray("salePages")) {
            pages.add(page.getAsJsonObject());
        }
        return pages;
    }

    static JsonObject salePage(ShopServer server, int id) {
        for (JsonObject page : salePages(server)) {
            if (page.get("id").getAsInt() == id) {
                return page;
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject page, int skuId) {
        for (JsonElement sku : page.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("id").getAsInt() == skuId) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, Object> returnCode(String code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ReturnCode", code);
        answer.put("Data", data);
        return answer;
    }
}
