/*
 * Stand-in server handlers of the theme-template shop home: the home template (stubs/shopserver/theme.json
 * "homeTemplate"), the layout templates of its components ("homeLayoutTemplates", by AdCode), the sale
 * pages the shop recommends ("homeRecommendSalePageIds", from catalog.json), the official info modules
 * (info.json's recommendation list) and the e-coupons (coupon.json) and promotions (promotion.json) of
 * the home's promotion banner.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ThemeHandlers {
    private ThemeHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getShopHomeTemplate", (server, arguments) -> server.shop.getAsJsonArray("homeTemplate"));

        // The home's ad codes are answered here; every other target key as before.
        ShopServer.Handler layoutTemplates = api.get("getLayoutTemplateData");
        api.put("getLayoutTemplateData", (server, arguments) -> {
            JsonObject home = server.shop.getAsJsonObject("homeLayoutTemplates");
            String targetKey = arguments.get("targetKey").getAsString();
            if (home.has(targetKey)) {
                return home.getAsJsonArray(targetKey);
            }
            return layoutTemplates != null ? layoutTemplates.answer(server, arguments) : new JsonArray();
        });

        api.put("getRecommendSalePageList", (server, arguments) -> {
            JsonArray data = new JsonArray();
            for (JsonElement id : server.shop.getAsJsonArray("homeRecommendSalePageIds")) {
                JsonObject page = ProductHandlers.salePage(server, id.getAsInt());
                if (page != null) {
                    data.add(ProductHandlers.salePageShort(page));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("Data", data);
            return answer;
        });

        api.put("getInfoModuleOfficialList", (server, arguments) -> {
            JsonObject info = server.shop.getAsJsonObject("infoModule");
            JsonArray list = new JsonArray();
            for (JsonElement entry : info.getAsJsonArray("Recommendation")) {
                String type = entry.getAsJsonArray().get(0).getAsString();
                int id = entry.getAsJsonArray().get(1).getAsInt();
                for (JsonElement e : info.getAsJsonArray(type)) {
                    JsonObject module = e.getAsJsonObject();
                    if (module.get("Id").getAsInt() == id) {
                        JsonObject item = new JsonObject();
                        item.addProperty("ModuleId", id);
                        item.add("ModuleTitle", module.get("Title"));
                        item.addProperty("MainPicURL", picture(type, module));
                        item.addProperty("InfoModuleTypeDesc", type);
                        list.add(item);
                    }
                }
            }
            return list;
        });

        api.put("getDiscountEventList", (server, arguments) -> {
            JsonObject labels = server.shop.getAsJsonObject("homeBannerLabels");
            JsonArray coupons = new JsonArray();
            for (JsonElement e : server.shop.getAsJsonArray("ecoupons")) {
                JsonObject c = e.getAsJsonObject();
                if ("PointExchange".equals(c.get("TypeDef").getAsString())) {
                    continue;
                }
                JsonObject coupon = new JsonObject();
                coupon.add("ECouponId", c.get("Id"));
                coupon.add("Name", c.get("Name"));
                coupon.add("Label", labels.get("ECoupon"));
                coupon.add("StartDateTime", CouponHandlers.date(c.get("StartDateTime").getAsLong()));
                coupon.add("EndDateTime", CouponHandlers.date(c.get("EndDateTime").getAsLong()));
                coupons.add(coupon);
            }
            long now = System.currentTimeMillis();
            JsonArray promotions = new JsonArray();
            for (JsonElement e : server.shop.getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject promotion = new JsonObject();
                promotion.add("PromotionId", p.get("PromotionId"));
                promotion.add("Name", p.get("Name"));
                promotion.add("IsPromotionEngine", p.get("IsPromotionEngine"));
                promotion.add("Label", labels.get("Promotion"));
                promotion.add("PromotionConditionType", p.get("TypeDef"));
                promotion.add("PromotionConditionDiscountType", p.get("DiscountTypeDef"));
                promotion.add("StartDateTime", CouponHandlers.date(PromotionHandlers.start(p, now)));
                promotion.add("EndDateTime", CouponHandlers.date(PromotionHandlers.end(p, now)));
                promotions.add(promotion);
            }
            JsonObject data = new JsonObject();
            data.add("ECouponList", coupons);
            data.add("PromotionList", promotions);
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("Data", data);
            return answer;
        });
    }

    /** An article's or album's picture; a video's YouTube thumbnail, without a scheme. */
    private static String picture(String type, JsonObject module) {
        if ("Video".equals(type)) {
            String clip = module.get("ClipLink").getAsString();
            return "//img.youtube.com/vi/" + clip.substring(clip.indexOf("v=") + 2) + "/hqdefault.jpg";
        }
        return module.get("ImageUrl").getAsString();
    }
}
