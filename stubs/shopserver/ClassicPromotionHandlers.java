/*
 * Stand-in server handlers for the promotion list and classic detail: a classic
 * (v1) promotion's detail with its rules, target sale pages and their categories, and the member's
 * basket for a promotion (the cart's lines of its sale pages). Computed from the shop's promotions
 * (PromotionHandlers), stubs/shopserver/promotion.json's "freeGifts", the catalog's sale pages and
 * categories (ProductHandlers) and the cart; part of the stand-in for the shop's server.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ClassicPromotionHandlers {
    private ClassicPromotionHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // A classic promotion: its conditions, its target sale pages, and those pages grouped by
        // shop category; an optional category id keeps only that category's group.
        api.put("getPromotionDetail", (server, arguments) -> {
            JsonObject promotion = PromotionHandlers.promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return new JsonObject();
            }
            JsonElement categoryId = arguments.get("categoryId");
            return detail(server, promotion, categoryId == null || categoryId.isJsonNull() ? 0 : categoryId.getAsInt());
        });
        // The member's basket for the promotion: each cart line of its sale pages, with the sale page's
        // title, picture and price.
        api.put("getBasket", (server, arguments) -> {
            JsonObject promotion = PromotionHandlers.promotion(server, arguments.get("promotionId").getAsInt());
            JsonArray lines = new JsonArray();
            for (JsonElement element : server.cart()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject page = ProductHandlers.salePage(server, line.get("SalePageId").getAsInt());
                JsonObject sku = ProductHandlers.sku(page, line.get("SaleProductSKUId").getAsLong());
                if (sku == null || promotion == null || !PromotionHandlers.takesPart(promotion, line.get("SalePageId").getAsInt())) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("SalePageId", line.get("SalePageId"));
                item.add("SaleProductSKUId", line.get("SaleProductSKUId"));
                item.add("Qty", line.get("Qty"));
                item.add("Title", page.get("title"));
                item.add("PicUrl", page.get("picUrl"));
                item.add("Price", sku.get("price"));
                item.add("SkuProperty", sku.get("property"));
                lines.add(item);
            }
            JsonObject basket = new JsonObject();
            basket.add("SalePageList", lines);
            return basket;
        });
    }

    private static JsonObject detail(ShopServer server, JsonObject promotion, int onlyCategoryId) {
        long now = System.currentTimeMillis();
        JsonObject p = new JsonObject();
        p.add("Id", promotion.get("PromotionId"));
        p.add("Title", promotion.get("Name"));
        p.add("Name", promotion.get("Name"));
        p.add("Detail", promotion.get("Description"));
        p.add("Description", promotion.get("Description"));
        p.add("StartTime", PromotionHandlers.date(PromotionHandlers.start(promotion, now)));
        p.add("EndTime", PromotionHandlers.date(PromotionHandlers.end(promotion, now)));
        p.add("PromotionConditionType", promotion.get("TypeDef"));
        p.add("PromotionConditionDiscountType", promotion.get("DiscountTypeDef"));
        p.add("Rules", PromotionHandlers.ruleTexts(promotion));
        p.add("PromotionTargetList", promotion.get("CategoryIds"));
        JsonArray gifts = new JsonArray();
        if (promotion.has("FreeGiftSalePageIds")) {
            for (JsonElement id : promotion.getAsJsonArray("FreeGiftSalePageIds")) {
                for (JsonElement element : server.shop.getAsJsonArray("freeGifts")) {
                    JsonObject gift = element.getAsJsonObject();
                    if (gift.get("SalePageId").getAsInt() == id.getAsInt()) {
                        JsonObject item = new JsonObject();
                        item.add("Id", gift.get("SalePageId"));
                        item.add("SalePageId", gift.get("SalePageId"));
                        item.add("PicUrl", gift.getAsJsonArray("Images").get(0));
                        item.addProperty("TotalPrice", 0);
                        item.addProperty("IsSoldOut", false);
                        gifts.add(item);
                    }
                }
            }
        }
        p.add("FreeGifts", gifts);

        JsonArray targets = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonElement categoryId : promotion.getAsJsonArray("CategoryIds")) {
            if (onlyCategoryId != 0 && categoryId.getAsInt() != onlyCategoryId) {
                continue;
            }
            JsonArray pages = new JsonArray();
            for (JsonElement id : promotion.getAsJsonArray("SalePageIds")) {
                JsonObject page = ProductHandlers.salePage(server, id.getAsInt());
                if (page != null && page.get("categoryId").getAsInt() == categoryId.getAsInt()) {
                    pages.add(ProductHandlers.salePageShort(page));
                }
            }
            JsonObject category = new JsonObject();
            category.add("ParentCategoryId", categoryId);
            category.addProperty("Name", ProductHandlers.categoryName(server, categoryId.getAsInt()));
            category.addProperty("Listmode", "Grid");
            category.add("Data", pages);
            categories.add(category);
            targets.addAll(pages);
        }
        JsonObject detail = new JsonObject();
        detail.add("PromotionDetail", p);
        detail.add("TargetSalePageList", targets);
        detail.add("ShopCategorySalePageList", categories);
        return detail;
    }
}
