/*
 * Stand-in server handlers of the home part: the shop's CMS pages (home, custom and hidden pages,
 * stubs/shopserver/home.json) and the products their product modules show, taken from the shop's
 * sale pages.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // The CMS page named by pageName ("index", "custom", "hidden") and, for custom and hidden
        // pages, by its hash pageId; a page the shop does not have is an HTTP 404 with its ErrorCode.
        api.put("getCmsTheme", (server, arguments) -> {
            JsonObject pages = server.shop.getAsJsonObject("cmsPages");
            JsonObject named = pages.getAsJsonObject(arguments.get("pageName").getAsString());
            String pageId = arguments.has("pageId") && !arguments.get("pageId").isJsonNull()
                    ? arguments.get("pageId").getAsString() : "";
            if (named == null || !named.has(pageId)) {
                return new ShopServer.Failure(404, java.util.Collections.singletonMap("ErrorCode", "PageNotFound"));
            }
            JsonObject answer = new JsonObject();
            JsonObject page = named.getAsJsonObject(pageId);
            answer.add("imageRoutePath", server.shop.get("cmsImageRoutePath"));
            JsonObject content = new JsonObject();
            content.add("pageTitle", page.get("pageTitle"));
            JsonObject metaData = new JsonObject();
            metaData.add("pageContent", content);
            answer.add("pageMetaData", metaData);
            JsonObject construct = new JsonObject();
            construct.add("header", page.get("header"));
            construct.add("center", page.get("center"));
            answer.add("construct", construct);
            return answer;
        });
        // The sale pages asked for, in the order asked, skipping ids the shop does not sell.
        api.put("getComposeBySalePageIds", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : arguments.getAsJsonArray("salePageIds")) {
                JsonObject page = ProductHandlers.salePage(server, id.getAsInt());
                if (page != null) {
                    list.add(composeItem(page));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("SalePageList", list);
            return answer;
        });
    }

    /** A sale page as the compose answers list it; it is sold out when no SKU has stock left. */
    static JsonObject composeItem(JsonObject page) {
        int stock = ProductHandlers.stock(page);
        JsonObject item = new JsonObject();
        item.add("Id", page.get("id"));
        item.add("Title", page.get("title"));
        item.add("Price", page.get("price"));
        item.add("SuggestPrice", page.get("suggestPrice"));
        item.add("PicUrl", page.get("picUrl"));
        JsonArray pictures = new JsonArray();
        pictures.add(page.get("picUrl"));
        item.add("PicList", pictures);
        item.addProperty("IsDynamicPic", false);
        item.addProperty("SellingQty", stock);
        item.addProperty("IsSoldOut", stock == 0);
        // A hidden sale page opens by its code.
        item.addProperty("StatusDef", ProductHandlers.kind(page));
        item.add("SalePageCode", page.get("code"));
        return item;
    }
}
