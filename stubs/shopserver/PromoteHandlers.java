/*
 * Stand-in server handlers for the promotion detail screens: a promotion's (v2)
 * detail and its sale pages by category. Computed from the shop's promotions (PromotionHandlers) and the
 * catalog's sale pages (ProductHandlers); part of the stand-in for the shop's server.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PromoteHandlers {
    private PromoteHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getPromotionV2Detail", (server, arguments) -> {
            JsonObject promotion = PromotionHandlers.promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return PromotionHandlers.returnCode("API0002", "This promotion does not exist.", null);
            }
            return PromotionHandlers.returnCode("API0001", "", detail(server, promotion));
        });
        api.put("getPromotionSalePages", (server, arguments) -> {
            JsonObject promotion = PromotionHandlers.promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return PromotionHandlers.returnCode("API0002", "This promotion does not exist.", null);
            }
            List<JsonObject> pages = salePages(server, promotion, arguments.get("categoryId").getAsInt());
            int offset = arguments.get("offset").getAsInt();
            int count = arguments.get("count").getAsInt();
            JsonArray salePages = new JsonArray();
            for (int i = offset; i < Math.min(pages.size(), offset + count); i++) {
                JsonObject page = pages.get(i);
                JsonObject item = new JsonObject();
                item.add("SalePageId", page.get("id"));
                item.add("Title", page.get("title"));
                item.add("Price", page.get("price"));
                item.add("SuggestPrice", page.get("suggestPrice"));
                item.add("SalePageImageUrl", page.get("picUrl"));
                item.addProperty("IsSoldOut", ProductHandlers.stock(page) == 0);
                salePages.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("SalePageList", salePages);
            data.addProperty("TotalCount", pages.size());
            return PromotionHandlers.returnCode("API0001", "", data);
        });
    }

    private static JsonObject detail(ShopServer server, JsonObject promotion) {
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        for (String field : new String[]{"PromotionId", "Name", "Description", "TypeDef", "DiscountTypeDef",
                "IsRegular", "PromotionImageUrl"}) {
            data.add(field, promotion.get(field));
        }
        data.addProperty("TargetTypeDef", promotion.has("TargetTypeDef") ? promotion.get("TargetTypeDef").getAsString() : "PromotionSalePage");
        data.addProperty("HasExcludedSalePage", promotion.has("HasExcludedSalePage") && promotion.get("HasExcludedSalePage").getAsBoolean());
        String imageUrl = promotion.get("PromotionImageUrl").getAsString();
        data.addProperty("HasPromotionImage", !imageUrl.isEmpty());
        data.add("StartDateTime", PromotionHandlers.date(PromotionHandlers.start(promotion, now)));
        data.add("EndDateTime", PromotionHandlers.date(PromotionHandlers.end(promotion, now)));
        // Each rule as a condition: the quantity or amount to reach, and the price off or the rate to pay.
        JsonArray conditions = new JsonArray();
        for (JsonElement element : promotion.getAsJsonArray("Rules")) {
            JsonObject rule = element.getAsJsonObject();
            JsonObject condition = new JsonObject();
            condition.addProperty("TotalQty", rule.has("Qty") ? rule.get("Qty").getAsInt() : 0);
            condition.addProperty("TotalPrice", rule.has("Amount") ? rule.get("Amount").getAsDouble() : 0);
            condition.addProperty("DiscountPrice", rule.has("Discount") ? rule.get("Discount").getAsDouble() : 0);
            condition.addProperty("DiscountRate", rule.has("Rate") ? rule.get("Rate").getAsDouble() : 0);
            conditions.add(condition);
        }
        data.add("ConditionList", conditions);
        data.add("PromotionTargetMemberTierList", promotion.get("MemberTiers"));
        // Each category the promotion's sale pages are in, with how many of them it holds.
        JsonArray categories = new JsonArray();
        for (JsonElement id : promotion.getAsJsonArray("CategoryIds")) {
            JsonObject category = new JsonObject();
            category.add("CategoryId", id);
            category.addProperty("Name", ProductHandlers.categoryName(server, id.getAsInt()));
            category.addProperty("Count", salePages(server, promotion, id.getAsInt()).size());
            categories.add(category);
        }
        data.add("CategoryList", categories);
        data.addProperty("TotalSalePageCountForAllCategory", salePages(server, promotion, 0).size());
        return data;
    }

    /** The promotion's sale pages in a shop category, or all of them for category 0. */
    private static List<JsonObject> salePages(ShopServer server, JsonObject promotion, int categoryId) {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement id : promotion.getAsJsonArray("SalePageIds")) {
            JsonObject page = ProductHandlers.salePage(server, id.getAsInt());
            if (page != null && (categoryId == 0 || page.get("categoryId").getAsInt() == categoryId)) {
                pages.add(page);
            }
        }
        return pages;
    }
}
