/*
 * Stand-in server handlers of the category part: a shop category's sale pages (REST and the
 * GetSalePageInit/GetSalePagePaging GraphQL operations), sorted by the order asked and paged from the
 * start index asked; the category's running promotions (REST and getShopCategoryPromotion); layout
 * templates by target key (a category's header, a sale page's ads). Computed from the catalog's
 * categories (with their list mode) and sale pages (catalog.json, through ProductHandlers), promotion.json's
 * "promotions", and the page views and templates of category.json.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CategoryHandlers {
    private CategoryHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getSalePageList", (server, arguments) -> {
            JsonObject list = salePageList(server, arguments.get("categoryId").getAsInt(),
                    arguments.get("orderBy").getAsString(), arguments.get("startIndex").getAsInt(),
                    arguments.get("maxCount").getAsInt(), arguments.get("isCuratorable").getAsBoolean());
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", list == null ? "API0002" : "API0001");
            answer.add("Data", list == null ? null : legacy(list));
            return answer;
        });
        graphql.put("GetSalePageInit", (server, variables) -> {
            JsonObject data = new JsonObject();
            JsonArray templates = new JsonArray();
            for (JsonElement template : templates(server, "SpCatAd_ShopCategory_" + variables.get("templateTargetId").getAsString())) {
                templates.add(bffTemplate(template.getAsJsonObject()));
            }
            data.add("layoutTemplate", templates);
            data.add("shopCategory", bffCategory(server, variables));
            return data;
        });
        graphql.put("GetSalePagePaging", (server, variables) -> {
            JsonObject data = new JsonObject();
            data.add("shopCategory", bffCategory(server, variables));
            return data;
        });
        api.put("getLayoutTemplateData", (server, arguments) -> templates(server, arguments.get("targetKey").getAsString()));
        api.put("getPromotionList", (server, arguments) -> {
            long now = System.currentTimeMillis();
            JsonArray data = new JsonArray();
            for (JsonObject promotion : promotions(server, arguments.get("categoryId").getAsInt())) {
                JsonObject item = new JsonObject();
                item.add("Id", promotion.get("PromotionId"));
                item.add("Name", promotion.get("Name"));
                item.add("Title", promotion.get("Name"));
                item.add("Description", promotion.get("Description"));
                item.add("StartTime", CouponHandlers.date(PromotionHandlers.start(promotion, now)));
                item.add("EndTime", CouponHandlers.date(PromotionHandlers.end(promotion, now)));
                item.add("PromotionConditionType", promotion.get("TypeDef"));
                item.add("PromotionConditionDiscountType", promotion.get("DiscountTypeDef"));
                item.add("Rules", PromotionHandlers.ruleTexts(promotion));
                item.add("PromotionTargetList", promotion.get("CategoryIds"));
                data.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("Data", data);
            return answer;
        });
        graphql.put("getShopCategoryPromotion", (server, variables) -> {
            long now = System.currentTimeMillis();
            JsonArray list = new JsonArray();
            for (JsonObject promotion : promotions(server, variables.get("categoryId").getAsInt())) {
                list.add(ShopServer.typed("Promotion",
                        "id", promotion.get("PromotionId"),
                        "name", promotion.get("Name"),
                        "description", promotion.get("Description"),
                        "startTime", PromotionHandlers.start(promotion, now),
                        "endTime", PromotionHandlers.end(promotion, now),
                        "promotionConditionType", promotion.get("TypeDef"),
                        "promotionConditionDiscountType", promotion.get("DiscountTypeDef"),
                        "rules", PromotionHandlers.ruleTexts(promotion)));
            }
            JsonObject data = new JsonObject();
            data.add("shopCategory", ShopServer.typed("ShopCategory", "promotionList", list));
            return data;
        });
    }

    /**
     * One page of the category's sale pages (its own and its sub-categories'), or null for a
     * category the shop does not have: sorted by orderBy ("" keeps the shop's order, as does
     * "Curator" for a category that is not curatorable), then from startIndex, at most maxCount.
     */
    private static JsonObject salePageList(ShopServer server, int categoryId, String orderBy, int startIndex, int maxCount,
                                           boolean isCuratorable) {
        JsonObject category = ProductHandlers.category(server, categoryId);
        if (category == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        ids.add(categoryId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonElement c : server.shop.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("parentId").getAsInt() == ids.get(i)) {
                    ids.add(c.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        List<JsonObject> pages = new ArrayList<>();
        for (JsonObject page : ProductHandlers.salePages(server)) {
            if (ids.contains(page.get("categoryId").getAsInt())) {
                JsonObject item = ProductHandlers.salePageShort(page);
                item.addProperty("IsDynamicPic", false);
                item.add("soldQty", page.get("soldQty"));
                item.add("listingStartDate", page.get("listingStartDate"));
                pages.add(item);
            }
        }
        JsonObject views = server.shop.getAsJsonObject("categoryPageViews");
        Comparator<JsonObject> order = null;
        if ("PriceHighToLow".equals(orderBy)) {
            order = Comparator.comparingDouble((JsonObject p) -> p.get("Price").getAsDouble()).reversed();
        } else if ("PriceLowToHigh".equals(orderBy)) {
            order = Comparator.comparingDouble((JsonObject p) -> p.get("Price").getAsDouble());
        } else if ("Newest".equals(orderBy)) {
            order = Comparator.comparing((JsonObject p) -> p.get("listingStartDate").getAsString()).reversed();
        } else if ("Sales".equals(orderBy)) {
            order = Comparator.comparingInt((JsonObject p) -> p.get("soldQty").getAsInt()).reversed();
        } else if ("PageView".equals(orderBy)) {
            order = Comparator.comparingInt((JsonObject p) -> views.has(p.get("SalePageId").getAsString())
                    ? views.get(p.get("SalePageId").getAsString()).getAsInt() : 0).reversed();
        } else if ("Curator".equals(orderBy) && isCuratorable) {
            // The curator's order: sale pages picked by id, the most recently picked first.
            order = Comparator.comparingInt((JsonObject p) -> p.get("SalePageId").getAsInt()).reversed();
        }
        if (order != null) {
            pages.sort(order);
        }
        JsonArray list = new JsonArray();
        for (int i = startIndex; i < pages.size() && i < startIndex + maxCount; i++) {
            JsonObject page = pages.get(i).deepCopy();
            page.remove("soldQty");
            page.remove("listingStartDate");
            list.add(page);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dataSource", "ShopCategory");
        answer.addProperty("listModeDef", category.has("listMode") ? category.get("listMode").getAsString() : "s");
        answer.addProperty("orderByDef", orderBy);
        answer.add("salePageList", list);
        answer.addProperty("shopCategoryId", categoryId);
        answer.add("shopCategoryName", category.get("name"));
        answer.addProperty("statusDef", "Normal");
        answer.addProperty("totalSize", pages.size());
        return answer;
    }

    /** The list in the REST answer's field names. */
    private static JsonObject legacy(JsonObject list) {
        JsonObject data = new JsonObject();
        data.add("DataSource", list.get("dataSource"));
        data.add("ListModeDef", list.get("listModeDef"));
        data.add("OrderByDef", list.get("orderByDef"));
        data.add("SalePageList", list.get("salePageList"));
        data.add("ShopCategoryId", list.get("shopCategoryId"));
        data.add("ShopCategoryName", list.get("shopCategoryName"));
        data.add("StatusDef", list.get("statusDef"));
        data.add("TotalSize", list.get("totalSize"));
        return data;
    }

    /** The GraphQL shopCategory with the sale page list the variables ask for. */
    private static JsonObject bffCategory(ShopServer server, JsonObject variables) {
        JsonObject list = salePageList(server, variables.get("categoryId").getAsInt(),
                variables.get("salePageListOrderBy").getAsString(), variables.get("salePageListStartIndex").getAsInt(), 40,
                variables.get("salePageListIsCuratorable").getAsBoolean());
        if (list == null) {
            return null;
        }
        JsonArray pages = new JsonArray();
        for (JsonElement e : list.getAsJsonArray("salePageList")) {
            JsonObject page = e.getAsJsonObject();
            pages.add(ShopServer.typed("SalePage", "salePageId", page.get("SalePageId"), "title", page.get("Title"),
                    "price", page.get("Price"), "isDynamicPic", false, "dynamicPicUrl", null, "picList", page.get("PicList"),
                    "picUrl", page.get("PicUrl"), "suggestPrice", page.get("SuggestPrice"), "isSoldOut", page.get("IsSoldOut")));
        }
        list.add("salePageList", pages);
        return ShopServer.typed("ShopCategory", "salePageList", ShopServer.typed("SalePageListResponse", list));
    }

    private static JsonObject bffTemplate(JsonObject template) {
        JsonObject picture = template.getAsJsonObject("PicturePath");
        JsonObject target = template.getAsJsonObject("TargetInfo");
        return ShopServer.typed("LayoutTemplateData", "act", template.get("Act"), "color", template.get("Color"),
                "displayDef", template.get("DisplayDef"), "link", template.get("Link"), "order", template.get("Order"),
                "picHeight", template.get("PicHeight"), "picWidth", template.get("PicWidth"),
                "picturePath", ShopServer.typed("LayoutPicturePath", "fullUrl", picture.get("FullUrl"),
                        "imagePath", picture.get("ImagePath"), "lastUpdatedTime", picture.get("LastUpdatedTime"),
                        "rootUrl", picture.get("RootUrl")),
                "price", 0, "salePageId", null, "slaveTitle", template.get("SlaveTitle"), "suggestPrice", 0,
                "targetInfo", ShopServer.typed("LayoutTargetInfo", "targetAct", target.get("TargetAct"),
                        "targetId", target.get("TargetId"), "targetPosition", target.get("TargetPosition"),
                        "targetProperty", target.get("TargetProperty"), "targetType", target.get("TargetType")),
                "title", template.get("Title"));
    }

    private static JsonArray templates(ShopServer server, String targetKey) {
        JsonObject all = server.shop.getAsJsonObject("layoutTemplates");
        return all.has(targetKey) ? all.getAsJsonArray(targetKey) : new JsonArray();
    }

    /** The promotions running now that target the category. */
    private static List<JsonObject> promotions(ShopServer server, int categoryId) {
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject promotion : PromotionHandlers.shopPromotions(server)) {
            if (PromotionHandlers.isRunning(promotion) && PromotionHandlers.contains(promotion.getAsJsonArray("CategoryIds"), categoryId)) {
                running.add(promotion);
            }
        }
        return running;
    }
}
