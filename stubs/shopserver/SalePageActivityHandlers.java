/*
 * Stand-in server handlers for a sale page's activities: the sale page reply (getSalePageV2Info) gains
 * what the product page's activity list (SalePageActivityBuilder) sorts by: the periods and types of the
 * sale page's promotions (promotion.json) and the shop's e-coupons a member can claim (coupon.json).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlanix.promotion.DiscountType;
import com.torlanix.promotion.ThresholdType;

import java.util.Map;

final class SalePageActivityHandlers {
    private SalePageActivityHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        ShopServer.Handler salePage = api.get("getSalePageV2Info");
        api.put("getSalePageV2Info", (server, arguments) -> {
            Object answer = salePage.answer(server, arguments);
            Object data = answer instanceof Map ? ((Map<?, ?>) answer).get("Data") : null;
            if (data instanceof JsonObject) {
                addActivities(server, (JsonObject) data);
            }
            return answer;
        });
    }

    private static void addActivities(ShopServer server, JsonObject data) {
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("Promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            for (JsonElement p : server.shop.getAsJsonArray("promotions")) {
                JsonObject source = p.getAsJsonObject();
                if (source.get("PromotionId").equals(promotion.get("PromotionId"))) {
                    promotion.add("StartDateTime", CouponHandlers.date(PromotionHandlers.start(source, now)));
                    promotion.add("EndDateTime", CouponHandlers.date(PromotionHandlers.end(source, now)));
                    // The reply carries the threshold and discount types as their numeric codes.
                    promotion.addProperty("TypeDef", ThresholdType.valueOf(source.get("TypeDef").getAsString()).code);
                    promotion.addProperty("DiscountTypeDef", DiscountType.valueOf(source.get("DiscountTypeDef").getAsString()).code);
                }
            }
        }
        JsonArray eCouponList = new JsonArray();
        for (JsonElement e : server.shop.getAsJsonArray("ecoupons")) {
            JsonObject c = e.getAsJsonObject();
            if ("PointExchange".equals(c.get("TypeDef").getAsString())) {
                continue;
            }
            JsonObject coupon = new JsonObject();
            coupon.add("Id", c.get("Id"));
            coupon.add("Name", c.get("Name"));
            coupon.add("EcouponWording", c.get("Name"));
            coupon.add("TypeDef", c.get("TypeDef"));
            coupon.add("StartDateTime", CouponHandlers.date(c.get("StartDateTime").getAsLong()));
            coupon.add("EndDateTime", CouponHandlers.date(c.get("EndDateTime").getAsLong()));
            eCouponList.add(coupon);
        }
        JsonObject shopECoupons = new JsonObject();
        shopECoupons.add("ECouponList", eCouponList);
        JsonArray eCoupons = new JsonArray();
        eCoupons.add(shopECoupons);
        data.add("ECoupons", eCoupons);
    }
}
