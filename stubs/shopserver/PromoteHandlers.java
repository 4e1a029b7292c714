/*
 * Stand-in server handlers for the promotion detail screens (promob part): a promotion's (v2)
 * detail and its sale pages by category, and the sale-page info of a promotion's sale pages (for
 * adding them to the promotion basket). Computed from stubs/shopserver/promob.json ("promotionsV2")
 * and promotion.json ("promotions", "promotionSalePages"); part of the stand-in for the shop's
 * server.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PromoteHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private PromoteHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getPromotionV2Detail", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return PromotionHandlers.returnCode("API0002", "This promotion does not exist.", null);
            }
            return PromotionHandlers.returnCode("API0001", "", detail(server, promotion));
        });
        api.put("getPromotionSalePages", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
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
                for (String field : new String[]{"SalePageId", "Title", "Price", "SuggestPrice", "SalePageImageUrl"}) {
                    item.add(field, page.get(field));
                }
                item.addProperty("IsSoldOut", sellable(page) == 0);
                salePages.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("SalePageList", salePages);
            data.addProperty("TotalCount", pages.size());
            return PromotionHandlers.returnCode("API0001", "", data);
        });
        // A promotion's sale page is answered from the promotion's data; any other goes on to the
        // product catalogue's answer.
        ShopServer.Handler salePageInfo = api.get("getSalePageV2Info");
        api.put("getSalePageV2Info", (server, arguments) -> {
            String id = arguments.get("salePageId").getAsString();
            JsonObject page = id.matches("\\d+") ? PromotionHandlers.salePage(server, Integer.parseInt(id)) : null;
            if (page == null) {
                return salePageInfo == null ? PromotionHandlers.returnCode("API0002", "", null) : salePageInfo.answer(server, arguments);
            }
            return PromotionHandlers.returnCode("API0001", "", salePageInfo(page));
        });
    }

    /** The promotion: a v2 one (promob.json) or one of the shop's other promotions. */
    private static JsonObject promotion(ShopServer server, int id) {
        JsonArray promotions = server.shop.getAsJsonArray("promotionsV2");
        for (JsonElement element : promotions == null ? new JsonArray() : promotions) {
            if (element.getAsJsonObject().get("PromotionId").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return PromotionHandlers.promotion(server, id);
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
        data.add("StartDateTime", PromotionHandlers.date(now - promotion.get("StartDaysAgo").getAsLong() * DAY));
        data.add("EndDateTime", PromotionHandlers.date(now + promotion.get("EndInDays").getAsLong() * DAY));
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
            category.addProperty("Name", categoryName(server, id.getAsInt()));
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
            JsonObject page = PromotionHandlers.salePage(server, id.getAsInt());
            if (page != null && (categoryId == 0 || page.get("CategoryId").getAsInt() == categoryId)) {
                pages.add(page);
            }
        }
        return pages;
    }

    private static String categoryName(ShopServer server, int id) {
        JsonArray categories = server.shop.getAsJsonArray("shopCategories");
        for (JsonElement category : categories == null ? new JsonArray() : categories) {
            if (category.getAsJsonObject().get("id").getAsInt() == id) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /**
     * A promotion sale page as the sale-page info reads it: its SKUs (one property level), their
     * prices and stock; a page of one SKU has no SKU to choose.
     */
    private static JsonObject salePageInfo(JsonObject page) {
        JsonArray properties = new JsonArray();
        JsonArray propertySets = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("Skus")) {
            JsonObject sku = element.getAsJsonObject();
            properties.add(ShopServer.typed("SKUProperty", "Name", sku.get("Title"), "PropertyNameSet", sku.get("Title")));
            propertySets.add(ShopServer.typed("SKUPropertySet", "SaleProductSKUId", sku.get("SaleProductSKUId"),
                    "GoodsSKUId", sku.get("SaleProductSKUId"), "PropertyNameSet", sku.get("Title"), "PropertySet", sku.get("Title"),
                    "Price", sku.get("Price"), "SuggestPrice", page.get("SuggestPrice"), "OnceQty", 0,
                    "SellingQty", sku.get("SellingQty"), "IsShow", true));
        }
        JsonArray skuList = new JsonArray();
        skuList.add(ShopServer.typed("SKUData", "Title", "Style", "PropertyList", properties));
        JsonArray majors = new JsonArray();
        majors.add(ShopServer.typed("SalePageMajor", "SKUList", skuList));
        JsonArray images = new JsonArray();
        images.add(ShopServer.typed("SalePageImage", "PicUrl", page.get("SalePageImageUrl")));
        JsonObject data = ShopServer.typed("Data", "ShopId", 1327, "ShopCategoryId", page.get("CategoryId"),
                "Id", page.get("SalePageId"), "Title", page.get("Title"), "ImageList", images,
                "HasSKU", propertySets.size() > 1, "MajorList", majors, "SKUPropertySetList", propertySets,
                "StatusDef", sellable(page) == 0 ? "SoldOut" : "Normal", "SalePageKindDef", "Normal",
                "Price", page.get("Price"), "MinPrice", page.get("Price"), "MaxPrice", page.get("Price"),
                "SuggestPrice", page.get("SuggestPrice"), "MinSuggestPrice", page.get("SuggestPrice"),
                "MaxSuggestPrice", page.get("SuggestPrice"));
        data.add("Promotions", new JsonArray());
        data.add("SalePageGiftList", new JsonArray());
        data.add("ECoupons", new JsonArray());
        data.remove("__typename");
        return data;
    }

    private static int sellable(JsonObject page) {
        int qty = 0;
        for (JsonElement sku : page.getAsJsonArray("Skus")) {
            qty += sku.getAsJsonObject().get("SellingQty").getAsInt();
        }
        return qty;
    }
}
