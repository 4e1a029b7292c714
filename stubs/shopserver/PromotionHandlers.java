/*
 * Stand-in server handlers for promotions: the promotion list, the promotion engine's
 * detail, sale pages, member scope, the basket's calculation against the promotion's rules, selling
 * quantities, adding to the cart and to favourites. Computed from the shop's one list of promotions
 * (stubs/shopserver/promotion.json "promotions", which the product page and the cart read too), the
 * catalog's sale pages (ProductHandlers) and the cart; part of the stand-in for the shop's server.
 * The rules that the cart and the baskets both apply are here: which pages and members a promotion
 * takes, the rule a quantity and amount reach, and what that rule takes off.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PromotionHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private PromotionHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // The shop's introduction lists its running promotions with the categories they target,
        // which the side menu marks with promotion badges.
        ShopServer.Handler introduction = api.get("getShopIntroduction");
        if (introduction != null) {
            api.put("getShopIntroduction", (server, arguments) -> {
                JsonObject answer = (JsonObject) introduction.answer(server, arguments);
                long now = System.currentTimeMillis();
                JsonArray promotions = new JsonArray();
                for (JsonObject promotion : shopPromotions(server)) {
                    if (isRunning(promotion)) {
                        JsonObject item = new JsonObject();
                        item.add("Id", promotion.get("PromotionId"));
                        item.add("Title", promotion.get("Name"));
                        item.add("PromotionConditionType", promotion.get("TypeDef"));
                        item.add("PromotionConditionDiscountType", promotion.get("DiscountTypeDef"));
                        item.add("PromotionTargetList", promotion.get("CategoryIds"));
                        item.add("StartTime", date(start(promotion, now)));
                        item.add("EndTime", date(end(promotion, now)));
                        promotions.add(item);
                    }
                }
                answer.getAsJsonObject("ShopIntroduceEntity").add("PromotionList", promotions);
                return answer;
            });
        }
        ShopServer.Handler list = (server, arguments) -> discounts(server, arguments);
        api.put("getPromotionDiscountList", list);
        api.put("getPromotionDiscounts", list);
        api.put("getPromotionEngineDetail", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return returnCode("API0002", "This promotion does not exist.", null);
            }
            return returnCode("API0001", "", engineDetail(server, promotion));
        });
        api.put("getPromoteSalePageList", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
            if (promotion == null) {
                return returnCode("API0002", "This promotion does not exist.", null);
            }
            int categoryId = arguments.get("categoryId").getAsInt();
            List<JsonObject> pages = new ArrayList<>();
            for (JsonElement id : promotion.getAsJsonArray("SalePageIds")) {
                JsonObject page = ProductHandlers.salePage(server, id.getAsInt());
                if (categoryId == 0 || page.get("categoryId").getAsInt() == categoryId) {
                    pages.add(page);
                }
            }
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
                item.addProperty("Rank", page.has("rank") ? page.get("rank").getAsInt() : 0);
                item.addProperty("IsSoldOut", ProductHandlers.stock(page) == 0);
                item.addProperty("IsAppOnly", false);
                salePages.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("SalePageList", salePages);
            data.addProperty("TotalCount", pages.size());
            return returnCode("API0001", "", data);
        });
        // The cart's lines of this promotion's sale pages, as the basket holds them.
        api.put("getMatchedCartSalePageList", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
            JsonArray lines = new JsonArray();
            for (JsonElement element : server.cart()) {
                JsonObject line = element.getAsJsonObject();
                int salePageId = line.get("SalePageId").getAsInt();
                if (promotion != null && contains(promotion.getAsJsonArray("SalePageIds"), salePageId)) {
                    JsonObject page = ProductHandlers.salePage(server, salePageId);
                    JsonObject sku = ProductHandlers.sku(page, line.get("SaleProductSKUId").getAsLong());
                    JsonObject item = new JsonObject();
                    item.add("price", sku.get("price"));
                    item.add("qty", line.get("Qty"));
                    item.addProperty("salePageId", salePageId);
                    item.add("saleProductSKUId", sku.get("id"));
                    item.add("salePageImageUrl", page.get("picUrl"));
                    item.add("skuDisplayTitle", sku.get("property"));
                    item.add("saleProductTitle", page.get("title"));
                    item.add("maxQty", sku.get("sellingQty"));
                    lines.add(item);
                }
            }
            return returnCode("API0001", "", lines);
        });
        // A member-tier promotion matches only a logged-in member of one of its tiers.
        api.put("isMatchedUserScopes", (server, arguments) -> {
            JsonObject promotion = promotion(server, arguments.get("promotionId").getAsInt());
            JsonArray tiers = promotion == null ? new JsonArray() : promotion.getAsJsonArray("MemberTiers");
            JsonObject data = new JsonObject();
            data.addProperty("IsMatchedUserScopes", promotion == null || isForMember(server, promotion));
            data.addProperty("MemberCardId", tiers.size() == 0 ? 0 : tiers.get(0).getAsJsonObject().get("CrmShopMemberCardId").getAsInt());
            return returnCode("API0001", "", data);
        });
        api.put("calculatePromotionEngine", (server, arguments) -> calculate(server, arguments.getAsJsonObject("basket")));
        // A SKU's stock; the quantity given replaces that of the SKU's cart line (0 takes the line
        // out), as the basket sends for lines it no longer holds.
        api.put("getSellingQty", (server, arguments) -> {
            int salePageId = arguments.get("salePageId").getAsInt();
            long skuId = arguments.get("skuId").getAsLong();
            JsonObject line = cartLine(server, salePageId, skuId);
            if (line != null) {
                int qty = arguments.get("qty").getAsInt();
                if (qty == 0) {
                    server.cart().remove(line);
                } else {
                    line.addProperty("Qty", qty);
                }
            }
            JsonObject sku = ProductHandlers.sku(ProductHandlers.salePage(server, salePageId), skuId);
            return sku == null ? "0" : sku.get("sellingQty").getAsString();
        });
        // Sets the SKU's quantity in the cart (the basket sends its whole quantity), up to what is
        // left of the SKU.
        api.put("addToBasket", (server, arguments) -> {
            int salePageId = arguments.get("salePageId").getAsInt();
            long skuId = arguments.get("skuId").getAsLong();
            int qty = arguments.get("qty").getAsInt();
            JsonObject page = ProductHandlers.salePage(server, salePageId);
            JsonObject sku = ProductHandlers.sku(page, skuId);
            if (sku == null) {
                return returnCode("API5105", "This product is no longer sold.", null);
            }
            JsonObject line = cartLine(server, salePageId, skuId);
            int left = sku.get("sellingQty").getAsInt();
            if (qty > left) {
                return returnCode("API5102", page.get("title").getAsString() + " " + sku.get("property").getAsString()
                        + ": only " + left + " left.", null);
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("SalePageId", salePageId);
                line.addProperty("SaleProductSKUId", skuId);
                line.addProperty("Qty", 0);
                server.cart().add(line);
            }
            line.addProperty("Qty", qty);
            return returnCode("API0001", "", null);
        });
        api.put("getFreeGiftSalePage", (server, arguments) -> {
            int id = arguments.get("freeGiftSalePageId").getAsInt();
            for (JsonElement element : server.shop.getAsJsonArray("freeGifts")) {
                JsonObject gift = element.getAsJsonObject();
                if (gift.get("SalePageId").getAsInt() == id) {
                    JsonObject data = new JsonObject();
                    data.add("SalePageId", gift.get("SalePageId"));
                    data.add("Title", gift.get("Title"));
                    data.add("ShortDescription", gift.get("ShortDescription"));
                    JsonArray images = new JsonArray();
                    for (JsonElement url : gift.getAsJsonArray("Images")) {
                        JsonObject image = new JsonObject();
                        image.add("PicUrl", url);
                        images.add(image);
                    }
                    data.add("ImageList", images);
                    return returnCode("API0001", "", data);
                }
            }
            return returnCode("API0002", "This gift does not exist.", null);
        });
        api.put("addToFavorite", (server, arguments) -> {
            JsonArray favorites = server.shop.getAsJsonArray("favorites");
            if (!contains(favorites, arguments.get("salePageId").getAsInt())) {
                favorites.add(arguments.get("salePageId"));
            }
            return "API0001";
        });
    }

    /**
     * The running promotions of the threshold kind asked ("All": every kind), sorted (Newest: latest
     * start first; ComingToEnd: soonest end first) and paged.
     */
    private static JsonObject discounts(ShopServer server, JsonObject arguments) {
        long now = System.currentTimeMillis();
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject promotion : shopPromotions(server)) {
            String threshold = arguments.get("thresholdTypes").getAsString();
            if (isRunning(promotion)
                    && ("All".equals(threshold) || threshold.equals(promotion.get("TypeDef").getAsString()))) {
                running.add(promotion);
            }
        }
        String sort = arguments.get("sort").getAsString();
        running.sort("ComingToEnd".equals(sort)
                ? Comparator.comparingLong(p -> end(p, now))
                : Comparator.comparingLong((JsonObject p) -> start(p, now)).reversed());
        int offset = arguments.get("offset").getAsInt();
        int count = arguments.get("count").getAsInt();
        JsonArray promotions = new JsonArray();
        for (int i = offset; i < Math.min(running.size(), offset + count); i++) {
            JsonObject promotion = running.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"PromotionId", "Name", "TypeDef", "DiscountTypeDef", "IsPromotionEngine",
                    "PromotionTopLabel", "PromotionLabelList"}) {
                item.add(field, promotion.get(field));
            }
            item.add("StartDateTime", date(start(promotion, now)));
            item.add("EndDateTime", date(end(promotion, now)));
            JsonArray salePages = new JsonArray();
            for (JsonElement id : promotion.getAsJsonArray("SalePageIds")) {
                JsonObject salePage = new JsonObject();
                salePage.add("SalePageId", id);
                salePage.add("SalePageImageUrl", ProductHandlers.salePage(server, id.getAsInt()).get("picUrl"));
                salePages.add(salePage);
            }
            item.add("SalePageList", salePages);
            promotions.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("PromotionCount", running.size());
        data.add("PromotionList", promotions);
        return returnCode("API0001", "", data);
    }

    private static JsonObject engineDetail(ShopServer server, JsonObject promotion) {
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        for (String field : new String[]{"PromotionId", "Name", "Description", "DiscountDescription", "NoteList",
                "PromotionTopLabel", "PromotionImageUrl", "IsRegular", "IsCyclable"}) {
            data.add(field, promotion.get(field));
        }
        data.addProperty("PromotionEngineType", promotion.get("TypeDef").getAsString() + promotion.get("DiscountTypeDef").getAsString());
        data.addProperty("IsAPPOnlyPromotion", false);
        data.add("StartDateTime", date(start(promotion, now)));
        data.add("EndDateTime", date(end(promotion, now)));
        data.add("RuleList", ruleTexts(promotion));
        // Category 0 (all) first, then each category the promotion's sale pages are in, with their count.
        JsonArray categories = new JsonArray();
        categories.add(category(0, "All", promotion.getAsJsonArray("SalePageIds").size()));
        for (JsonElement id : promotion.getAsJsonArray("CategoryIds")) {
            int count = 0;
            for (JsonElement salePageId : promotion.getAsJsonArray("SalePageIds")) {
                if (ProductHandlers.salePage(server, salePageId.getAsInt()).get("categoryId").getAsInt() == id.getAsInt()) {
                    count++;
                }
            }
            categories.add(category(id.getAsInt(), ProductHandlers.categoryName(server, id.getAsInt()), count));
        }
        data.add("CategoryList", categories);
        JsonArray tiers = new JsonArray();
        for (JsonElement tier : promotion.getAsJsonArray("MemberTiers")) {
            JsonObject item = tier.getAsJsonObject().deepCopy();
            item.add("Id", tier.getAsJsonObject().get("CrmShopMemberCardId"));
            tiers.add(item);
        }
        data.add("PromotionEngineMemberTierList", tiers);
        data.addProperty("IsMatchedUserScopes", tiers.size() == 0);
        return data;
    }

    /**
     * The basket's progress: its items and total, the best rule it reaches (and the discount it
     * gives), and what the next rule asks for.
     */
    private static JsonObject calculate(ShopServer server, JsonObject basket) {
        JsonObject promotion = promotion(server, basket.get("PromotionId").getAsInt());
        if (promotion == null) {
            return returnCode("API0009", "This promotion has ended.", null);
        }
        int qty = 0;
        double total = 0;
        JsonArray lines = basket.has("SalePageList") && basket.get("SalePageList").isJsonArray()
                ? basket.getAsJsonArray("SalePageList") : new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            qty += line.get("qty").getAsInt();
            total += line.get("qty").getAsInt() * line.get("price").getAsDouble();
        }
        JsonObject reached = reached(promotion, qty, total);
        JsonObject next = next(promotion, qty, total);
        double discounted = total;
        String discountTitle = "";
        if (reached != null) {
            discounted = total - discount(promotion, reached, qty, total);
            discountTitle = reached.has("Rate") ? "you get " + percentOff(reached) + "% off"
                    : "you save NT$" + reached.get("Discount").getAsInt();
        }
        String recommend = "";
        if (next != null) {
            String gain = next.has("Rate") ? percentOff(next) + "% off" : "to save NT$" + next.get("Discount").getAsInt();
            recommend = next.has("Qty")
                    ? "Add " + (next.get("Qty").getAsInt() - qty) + " more item(s) for " + gain
                    : "Add NT$" + String.format("%,d", Math.round(next.get("Amount").getAsDouble() - total)) + " more " + gain;
        }
        JsonObject data = new JsonObject();
        data.addProperty("PromotionConditionTitle", qty + " item(s), NT$" + String.format("%,d", Math.round(total)) + (reached != null ? ": " : ""));
        data.addProperty("PromotionDiscountTitle", discountTitle);
        data.addProperty("RecommendConditionTitle", recommend);
        data.addProperty("Tags", reached != null ? ruleText(reached) : "");
        data.addProperty("IsReachedDiscountThreshold", reached != null);
        data.addProperty("TotalPrice", discounted);
        data.addProperty("TotalOriginalPrice", total);
        return returnCode("API0001", "", data);
    }

    /** The texts of the promotion's rules, in order. */
    static JsonArray ruleTexts(JsonObject promotion) {
        JsonArray rules = new JsonArray();
        for (JsonElement rule : promotion.getAsJsonArray("Rules")) {
            rules.add(ruleText(rule.getAsJsonObject()));
        }
        return rules;
    }

    /** A rule in words: "Buy 2 items, 10% off", "Spend NT$3000, save NT$300", "Buy 3 items, all for NT$1000". */
    static String ruleText(JsonObject rule) {
        String condition = rule.has("Qty") ? "Buy " + rule.get("Qty").getAsInt() + " items" : "Spend NT$" + rule.get("Amount").getAsInt();
        String discount = rule.has("Rate") ? percentOff(rule) + "% off"
                : rule.has("Discount") ? "save NT$" + rule.get("Discount").getAsInt()
                : rule.has("Price") ? "all for NT$" + rule.get("Price").getAsInt() : "get a free gift";
        return condition + ", " + discount;
    }

    /** Whether items of that quantity and amount meet the rule's condition. */
    private static boolean meets(JsonObject rule, int qty, double amount) {
        return rule.has("Qty") ? qty >= rule.get("Qty").getAsInt() : amount >= rule.get("Amount").getAsDouble();
    }

    /** The promotion's highest rule that items of that quantity and amount meet, or null. */
    static JsonObject reached(JsonObject promotion, int qty, double amount) {
        JsonObject reached = null;
        for (JsonElement rule : promotion.getAsJsonArray("Rules")) {
            if (meets(rule.getAsJsonObject(), qty, amount)) {
                reached = rule.getAsJsonObject();
            }
        }
        return reached;
    }

    /** The promotion's first rule that items of that quantity and amount do not meet yet, or null. */
    static JsonObject next(JsonObject promotion, int qty, double amount) {
        for (JsonElement rule : promotion.getAsJsonArray("Rules")) {
            if (!meets(rule.getAsJsonObject(), qty, amount)) {
                return rule.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * What the rule takes off items of that quantity and amount: its rate of the amount; its money
     * off (once for each time the condition is met, when the promotion is cyclable); the amount over
     * its price for each full set; a free gift takes nothing off.
     */
    static double discount(JsonObject promotion, JsonObject rule, int qty, double amount) {
        if (rule.has("Rate")) {
            return Math.round(amount * (1 - rule.get("Rate").getAsDouble()));
        }
        int times = rule.has("Qty") ? qty / rule.get("Qty").getAsInt() : (int) (amount / rule.get("Amount").getAsDouble());
        if (rule.has("Discount")) {
            return rule.get("Discount").getAsDouble() * (is(promotion, "IsCyclable") ? times : 1);
        }
        if (rule.has("Price")) {
            return Math.max(0, Math.round(times * rule.get("Qty").getAsInt() * amount / qty - times * rule.get("Price").getAsDouble()));
        }
        return 0;
    }

    /** Whether the promotion is running now. */
    static boolean isRunning(JsonObject promotion) {
        long now = System.currentTimeMillis();
        return start(promotion, now) <= now && end(promotion, now) > now;
    }

    /** Whether the sale page takes part in the promotion: one of its sale pages, or any page of a shop-wide one. */
    static boolean takesPart(JsonObject promotion, int salePageId) {
        return promotion.has("TargetTypeDef") && "Shop".equals(promotion.get("TargetTypeDef").getAsString())
                || contains(promotion.getAsJsonArray("SalePageIds"), salePageId);
    }

    /** Whether the promotion is for the logged-in member: for anyone when it names no member tiers, else for the member of one of them. */
    static boolean isForMember(ShopServer server, JsonObject promotion) {
        JsonObject member = server.member();
        boolean matched = promotion.getAsJsonArray("MemberTiers").size() == 0;
        for (JsonElement tier : promotion.getAsJsonArray("MemberTiers")) {
            matched |= member != null && member.has("CrmMemberCardId")
                    && member.get("CrmMemberCardId").getAsInt() == tier.getAsJsonObject().get("CrmShopMemberCardId").getAsInt();
        }
        return matched;
    }

    /** A true flag of the promotion's ("IsPromotionEngine", "IsCyclable"); false when it has none. */
    static boolean is(JsonObject promotion, String flag) {
        return promotion.has(flag) && promotion.get(flag).getAsBoolean();
    }

    private static long percentOff(JsonObject rule) {
        return Math.round((1 - rule.get("Rate").getAsDouble()) * 100);
    }

    private static JsonObject category(int id, String name, int count) {
        JsonObject category = new JsonObject();
        category.addProperty("CategoryId", id);
        category.addProperty("Name", name);
        category.addProperty("Count", count);
        return category;
    }

    static long start(JsonObject promotion, long now) {
        return now - promotion.get("StartDaysAgo").getAsLong() * DAY;
    }

    static long end(JsonObject promotion, long now) {
        return now + promotion.get("EndInDays").getAsLong() * DAY;
    }

    /** A date as the app's TorlanixDate reads it. */
    static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("raw", "/Date(" + millis + "+0800)/");
        date.addProperty("time", String.valueOf(millis));
        date.addProperty("timezone", "+0800");
        return date;
    }

    /** The shop's promotions, one list of every kind (classic, v2, engine), in the order the cart applies them. */
    static List<JsonObject> shopPromotions(ShopServer server) {
        List<JsonObject> promotions = new ArrayList<>();
        for (JsonElement element : server.shop.getAsJsonArray("promotions")) {
            promotions.add(element.getAsJsonObject());
        }
        return promotions;
    }

    static JsonObject promotion(ShopServer server, int id) {
        for (JsonObject promotion : shopPromotions(server)) {
            if (promotion.get("PromotionId").getAsInt() == id) {
                return promotion;
            }
        }
        return null;
    }

    private static JsonObject cartLine(ShopServer server, int salePageId, long skuId) {
        for (JsonElement element : server.cart()) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("SalePageId").getAsInt() == salePageId && line.get("SaleProductSKUId").getAsLong() == skuId) {
                return line;
            }
        }
        return null;
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement element : ids) {
            if (element.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    static JsonObject returnCode(String code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", code);
        answer.addProperty("Message", message);
        if (data != null) {
            answer.add("Data", data);
        }
        return answer;
    }
}
