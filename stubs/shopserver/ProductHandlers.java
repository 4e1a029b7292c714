/*
 * Stand-in server handlers of the product part: sale pages, SKUs and stock, adding to the cart, likes,
 * browsing history and the hot-sale ranking. The demo shop's one catalog is catalog.json: its
 * "categories", its listed "salePages" and its "hiddenSalePages" (opened by code); every handler reads
 * sale pages and categories through the helpers here.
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
        // Hot-sale ranking: the ten sale pages sold most, most first; those never sold (0) left out.
        api.put("getSaleRanking", (server, arguments) -> {
            List<JsonObject> pages = salePages(server);
            pages.removeIf(page -> page.get("soldQty").getAsInt() <= 0);
            pages.sort(Comparator.comparingInt((JsonObject page) -> page.get("soldQty").getAsInt()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject page : pages.subList(0, Math.min(10, pages.size()))) {
                data.add(ShopServer.typed("SaleRankingData",
                        "HotSaleRanking_SalePageId", page.get("id"),
                        "HotSaleRanking_SalePageTitle", page.get("title"),
                        "HotSaleRanking_PicUrl", page.get("picUrl"),
                        "HotSaleRanking_Price", page.get("price"),
                        "HotSaleRanking_SuggestPrice", page.get("suggestPrice")));
            }
            return Collections.singletonMap("data", data);
        });
        // A sale page's info: its SKUs as one property level ("property"), stock as SellingQty; a page of one
        // SKU has no SKU to choose.
        api.put("getSalePageV2Info", (server, arguments) -> {
            JsonObject page = salePage(server, arguments.get("salePageId").getAsString());
            if (page == null) {
                return returnCode("API0002", null);
            }
            JsonArray properties = new JsonArray();
            JsonArray propertySets = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                properties.add(ShopServer.typed("SKUProperty", "Name", sku.get("property"), "PropertyNameSet", sku.get("property")));
                propertySets.add(ShopServer.typed("SKUPropertySet", "SaleProductSKUId", sku.get("id"), "GoodsSKUId", sku.get("id"),
                        "PropertyNameSet", sku.get("property"), "PropertySet", sku.get("property"), "Price", sku.get("price"),
                        "SuggestPrice", page.get("suggestPrice"), "OnceQty", 0, "SellingQty", sku.get("sellingQty"), "IsShow", true));
            }
            JsonArray skuList = new JsonArray();
            skuList.add(ShopServer.typed("SKUData", "Title", "Style", "PropertyList", properties));
            JsonArray majors = new JsonArray();
            majors.add(ShopServer.typed("SalePageMajor", "SKUList", skuList));
            // The page's pictures ("images"), else its one picture.
            JsonArray images = new JsonArray();
            JsonArray pictures = page.has("images") ? page.getAsJsonArray("images") : new JsonArray();
            if (pictures.isEmpty()) {
                pictures.add(page.get("picUrl"));
            }
            pictures.forEach(picture -> images.add(ShopServer.typed("SalePageImage", "PicUrl", picture)));
            JsonObject data = ShopServer.typed("Data", "ShopId", 1327, "ShopCategoryId", page.get("categoryId"),
                    "Id", page.get("id"), "Title", page.get("title"), "ImageList", images,
                    "HasSKU", propertySets.size() > 1, "MajorList", majors, "SKUPropertySetList", propertySets,
                    "StatusDef", stock(page) == 0 ? "SoldOut" : "Normal", "SoldQty", page.get("soldQty"),
                    "SalePageKindDef", kind(page),
                    "Price", page.get("price"), "MinPrice", page.get("price"), "MaxPrice", page.get("price"),
                    "SuggestPrice", page.get("suggestPrice"), "MinSuggestPrice", page.get("suggestPrice"),
                    "MaxSuggestPrice", page.get("suggestPrice"));
            // The ad text (SubDescript) and the feature lines (ShortDescription), one a line.
            data.add("SubDescript", page.get("adText"));
            if (page.has("features")) {
                List<String> features = new ArrayList<>();
                page.getAsJsonArray("features").forEach(feature -> features.add(feature.getAsString()));
                data.addProperty("ShortDescription", String.join("\n", features));
            }
            // The shop's promotions the sale page takes part in, and no gifts or e-coupons.
            JsonArray promotions = new JsonArray();
            for (JsonObject promotion : PromotionHandlers.shopPromotions(server)) {
                if (PromotionHandlers.takesPart(promotion, page.get("id").getAsInt())) {
                    JsonObject p = new JsonObject();
                    p.add("PromotionId", promotion.get("PromotionId"));
                    p.add("Name", promotion.get("Name"));
                    p.add("IsPromotionEngine", promotion.get("IsPromotionEngine"));
                    promotions.add(p);
                }
            }
            data.add("Promotions", promotions);
            data.add("PayProfileTypeDefList", types(server, page, "pay"));
            data.add("ShippingTypeList", new JsonArray());
            data.add("InstallmentList", new JsonArray());
            data.addProperty("PurchaseExtra", false);
            data.addProperty("PurchaseExtraAmountThreshold", 0);
            data.add("SalePageGiftList", new JsonArray());
            data.add("ECoupons", new JsonArray());
            data.remove("__typename");
            return returnCode("API0001", data);
        });
        api.put("getSalePageRealTimeData", (server, arguments) -> {
            JsonObject page = salePage(server, arguments.get("salePageId").getAsInt());
            Map<String, Object> answer = new LinkedHashMap<>();
            if (page != null) {
                int left = stock(page);
                answer.put("Price", page.get("price"));
                answer.put("MinPrice", page.get("price"));
                answer.put("MaxPrice", page.get("price"));
                answer.put("SuggestPrice", page.get("suggestPrice"));
                answer.put("StatusDef", left > 0 ? "Normal" : "SoldOut");
            }
            return answer;
        });
        // What is left of each SKU asked for.
        api.put("getSellingQtyList", (server, arguments) -> {
            JsonArray answer = new JsonArray();
            for (JsonElement skuId : arguments.getAsJsonArray("skuIds")) {
                for (JsonObject page : salePages(server)) {
                    JsonObject sku = sku(page, skuId.getAsLong());
                    if (sku != null) {
                        answer.add(ShopServer.typed("SellingQty", "SaleProductSKUId", sku.get("id"), "SellingQty", sku.get("sellingQty")));
                    }
                }
            }
            return answer;
        });
        // Adds the quantity to the SKU's cart line, up to what is left of the SKU.
        api.put("addShoppingCart", (server, arguments) -> {
            int salePageId = arguments.get("salePageId").getAsInt();
            int skuId = arguments.get("skuId").getAsInt();
            int qty = arguments.get("qty").getAsInt();
            JsonObject page = salePage(server, salePageId);
            JsonObject sku = page == null ? null : sku(page, skuId);
            if (sku == null) {
                return message("API5105", "This product is no longer sold.");
            }
            JsonArray lines = CartHandlers.lines(server);
            JsonObject line = null;
            for (JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("SalePageId").getAsInt() == salePageId && l.get("SaleProductSKUId").getAsInt() == skuId) {
                    line = l;
                }
            }
            int inCart = line == null ? 0 : line.get("Qty").getAsInt();
            if (inCart + qty > sku.get("sellingQty").getAsInt()) {
                return message("API5102", page.get("title").getAsString() + " " + sku.get("property").getAsString()
                        + ": only " + sku.get("sellingQty").getAsInt() + " left.");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("SalePageId", salePageId);
                line.addProperty("SaleProductSKUId", skuId);
                line.addProperty("SalePageGroupSeq", 0);
                lines.add(line);
            }
            line.addProperty("Qty", inCart + qty);
            return message("API5101", "Added to the cart.");
        });
        // Likes (the trace list): a sale page id is added once and taken out again.
        api.put("insertItemLike", (server, arguments) -> {
            JsonArray likes = likes(server);
            if (!likes.contains(arguments.get("itemId"))) {
                likes.add(arguments.get("itemId"));
            }
            return message("API0001", "");
        });
        api.put("deleteItemLike", (server, arguments) -> {
            likes(server).remove(arguments.get("itemId"));
            return message("API0001", "");
        });
        // The browsing history's sale pages, in the order of the ids given; unknown ids left out.
        api.put("getSalePageListByIds", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : arguments.getAsJsonArray("salePageIds")) {
                JsonObject page = salePage(server, id.getAsInt());
                if (page != null) {
                    list.add(salePageShort(page));
                }
            }
            return Collections.singletonMap("SalepageList", list);
        });
        // The product page's second stage: the description and spec table of a sale page.
        api.put("getSalePageAdditionalInfo", (server, arguments) -> {
            JsonObject page = salePage(server, arguments.get("saleProdId").getAsInt());
            if (page == null) {
                return returnCode("API0002", null);
            }
            JsonObject moreInfo = new JsonObject();
            moreInfo.add("SaleProductDesc_Content", page.get("description"));
            JsonArray specs = new JsonArray();
            if (page.has("specs")) {
                for (Map.Entry<String, JsonElement> spec : page.getAsJsonObject("specs").entrySet()) {
                    JsonObject property = new JsonObject();
                    property.addProperty("Title", spec.getKey());
                    JsonArray content = new JsonArray();
                    content.add(spec.getValue());
                    property.add("ContentList", content);
                    specs.add(property);
                }
            }
            JsonObject data = new JsonObject();
            data.add("MoreInfo", moreInfo);
            data.add("NotKeyPropertyList", specs);
            return returnCode("API0001", data);
        });
        // The category's other sale pages, best-selling first, as one group.
        api.put("getSalePageHotList", (server, arguments) -> {
            int categoryId = arguments.get("shopCategoryId").getAsInt();
            int exceptId = arguments.get("saleProdId").getAsInt();
            List<JsonObject> pages = salePages(server);
            pages.removeIf(page -> page.get("categoryId").getAsInt() != categoryId || page.get("id").getAsInt() == exceptId);
            pages.sort(Comparator.comparingInt((JsonObject page) -> page.get("soldQty").getAsInt()).reversed());
            JsonArray group = new JsonArray();
            for (JsonObject page : pages) {
                group.add(salePageShort(page));
            }
            JsonArray data = new JsonArray();
            data.add(group);
            return Collections.singletonMap("Data", data);
        });
    }

    /** The catalog's listed sale pages, in the shop's order. */
    static List<JsonObject> salePages(ShopServer server) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement page : server.shop.getAsJsonArray("salePages")) {
            pages.add(page.getAsJsonObject());
        }
        return pages;
    }

    /** The sale page with the id, listed or hidden (hidden pages are in no list, but sold all the same). */
    static JsonObject salePage(ShopServer server, int id) {
        return salePage(server, String.valueOf(id));
    }

    /** The sale page with the id, or the hidden sale page with the code. */
    static JsonObject salePage(ShopServer server, String idOrCode) {
        List<JsonObject> pages = salePages(server);
        server.shop.getAsJsonArray("hiddenSalePages").forEach(page -> pages.add(page.getAsJsonObject()));
        for (JsonObject page : pages) {
            if (page.get("id").getAsString().equals(idOrCode) || (page.has("code") && page.get("code").getAsString().equals(idOrCode))) {
                return page;
            }
        }
        return null;
    }

    /** Hidden (opened by its code) or Normal. */
    static String kind(JsonObject page) {
        return page.has("code") ? "Hidden" : "Normal";
    }

    /** The page's pay or shipping types, else the shop's ("defaultPay", "defaultShipping"). */
    static JsonArray types(ShopServer server, JsonObject page, String field) {
        return page.has(field) ? page.getAsJsonArray(field)
                : server.shop.getAsJsonArray("default" + Character.toUpperCase(field.charAt(0)) + field.substring(1));
    }

    /** The category with the id, or null. */
    static JsonObject category(ShopServer server, int id) {
        for (JsonElement category : server.shop.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("id").getAsInt() == id) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    static String categoryName(ShopServer server, int id) {
        JsonObject category = category(server, id);
        return category == null ? "" : category.get("name").getAsString();
    }

    /** The liked sale page ids: the logged-in member's traces, else the guest's likes. */
    static JsonArray likes(ShopServer server) {
        JsonObject member = server.member();
        if (member == null) {
            return server.shop.getAsJsonArray("likes");
        }
        if (!member.has("TraceSalePageIds")) {
            member.add("TraceSalePageIds", new JsonArray());
        }
        return member.getAsJsonArray("TraceSalePageIds");
    }

    static JsonObject sku(JsonObject page, long skuId) {
        if (page == null) {
            return null;
        }
        for (JsonElement sku : page.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("id").getAsLong() == skuId) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    /** What is left of all the page's SKUs. */
    static int stock(JsonObject page) {
        int left = 0;
        for (JsonElement sku : page.getAsJsonArray("skus")) {
            left += sku.getAsJsonObject().get("sellingQty").getAsInt();
        }
        return left;
    }

    /** A sale page as the lists read it (SalePageShort): prices, pictures, sold out when no SKU is left. */
    static JsonObject salePageShort(JsonObject page) {
        JsonObject s = new JsonObject();
        s.add("SalePageId", page.get("id"));
        s.add("Title", page.get("title"));
        s.add("Price", page.get("price"));
        s.add("SuggestPrice", page.get("suggestPrice"));
        s.add("PicUrl", page.get("picUrl"));
        JsonArray pictures = new JsonArray();
        pictures.add(page.get("picUrl"));
        s.add("PicList", pictures);
        s.addProperty("IsSoldOut", stock(page) == 0);
        return s;
    }

    static Map<String, Object> message(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ReturnCode", code);
        answer.put("Message", message);
        return answer;
    }

    static Map<String, Object> returnCode(String code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ReturnCode", code);
        answer.put("Data", data);
        return answer;
    }
}
