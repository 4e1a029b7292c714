/*
 * Stand-in for the shop server's cart calls: each logged-in member's cart is kept in
 * memory (cartShop.memberCarts), and every answer's totals, promotions, gifts, shipping fees, points
 * and e-coupon discount are computed from the catalog's sale pages (their temperature, shipping type,
 * quantity limit, weight, gifts and add-on threshold; ProductHandlers), the shop's promotions and their
 * rules (PromotionHandlers), the member's e-coupons and points (CouponHandlers) and the cart's shop data
 * in cart.json. An order takes the points it uses from the member.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Answers the cart calls from one per-member state object, which state() makes on first use under
 * CouponHandlers.memberKey and which holds the lines, the delivery periods and the choices take()
 * copies from a posted cart. take() swaps the whole line list for the posted one, so a line the
 * app leaves out is gone from the cart. compute() is the only place totals come from, since
 * answer, buyExtra and checkout all call it, and it renumbers SalePageGroupSeq in cart order on
 * each stored line whose SKU it finds. checkout relies on running take and then compute, because
 * it finds the ordered lines again by those renumbered sequences before dropping them from the
 * cart.
 */
final class CartHandlers {
    private static final List<String> TEMPERATURES = Arrays.asList("Normal", "Refrigerator", "Freezer");

    private CartHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getShoppingCart", (server, arguments) -> answer(server));
        api.put("calculateShoppingCart", (server, arguments) -> {
            JsonObject state = state(server);
            if (state == null) {
                return answer(server);
            }
            // A cart recalculated with the member's choices answers API5011 (what step 2 waits for); one
            // that asks for more than can be bought is refused with the cart as it was (API5012).
            String refused = take(server, state, arguments.getAsJsonObject("cart"));
            JsonObject answer = answer(server);
            answer.addProperty("ReturnCode", refused == null ? "API5011" : "API5012");
            answer.addProperty("Message", refused == null ? "" : refused);
            return answer;
        });
        api.put("updateShoppingCartQty", (server, arguments) -> {
            JsonObject state = state(server);
            if (state == null) {
                return returnCode("API0002", "Please log in first.");
            }
            JsonObject value = arguments.getAsJsonObject("value");
            JsonObject line = findLine(state, value.get("SalePageId").getAsInt(), value.get("SaleProductSKUId").getAsInt(),
                    value.get("SalePageGroupSeq").getAsInt());
            if (line == null) {
                return returnCode("API0002", "This item is no longer in your cart.");
            }
            int qty = value.get("Qty").getAsInt();
            String refused = refusal(server, line.get("SalePageId").getAsInt(), line.get("SaleProductSKUId").getAsLong(), qty);
            if (refused != null) {
                return returnCode("API0002", refused);
            }
            line.addProperty("Qty", qty);
            return returnCode("API0001", "");
        });
        api.put("removeShoppingCartItem", (server, arguments) -> {
            JsonObject state = state(server);
            if (state == null) {
                return returnCode("API0002", "Please log in first.");
            }
            JsonObject line = findLine(state, arguments.get("salePageId").getAsInt(), arguments.get("skuId").getAsInt(),
                    arguments.get("groupSeq").getAsInt());
            state.getAsJsonArray("lines").remove(line);
            return returnCode(line == null ? "API0002" : "API0001", "");
        });
        api.put("removeSalePage", (server, arguments) -> {
            JsonObject state = state(server);
            if (state != null) {
                JsonArray lines = state.getAsJsonArray("lines");
                for (int i = lines.size() - 1; i >= 0; i--) {
                    if (lines.get(i).getAsJsonObject().get("SalePageId").getAsInt() == arguments.get("salePageId").getAsInt()) {
                        lines.remove(i);
                    }
                }
            }
            return answer(server);
        });
        api.put("getShopShipping", (server, arguments) -> {
            JsonArray details = new JsonArray();
            for (JsonElement p : data(server).getAsJsonArray("shippingProfiles")) {
                JsonObject detail = new JsonObject();
                detail.add("ShippingProfileTypeDef", p.getAsJsonObject().get("profile"));
                detail.add("DisplayText", new JsonArray());
                details.add(detail);
            }
            JsonObject answer = returnCode("API0001", "");
            answer.add("Data", details);
            return answer;
        });
        api.put("getBuyExtra", (server, arguments) -> buyExtra(server, false));
        api.put("getRecommendedBuyExtra", (server, arguments) -> buyExtra(server, true));
        api.put("getReachQtyPromotionDetail", (server, arguments) -> reachQtyPromotion(server, arguments.get("promotionId").getAsInt()));
        api.put("checkoutShoppingCart", (server, arguments) -> checkout(server, arguments.getAsJsonObject("cart")));
        api.put("getContent", (server, arguments) ->
                data(server).getAsJsonObject("contents").get(arguments.get("contentId").getAsString()));
    }

    /**
     * Sale pages not yet in the cart: the add-ons, or (recommended) those that take the cart's normal
     * goods to their free home delivery, with the amount still missing as the threshold.
     */
    private static JsonObject buyExtra(ShopServer server, boolean recommended) {
        JsonObject state = state(server);
        if (state == null) {
            return returnCode("API0002", "Please log in first.");
        }
        JsonObject cart = compute(server, state);
        double normalTotal = 0;
        for (JsonElement g : cart.getAsJsonArray("SalePageGroupList")) {
            if ("Normal".equals(g.getAsJsonObject().get("TemperatureTypeDef").getAsString())) {
                normalTotal = g.getAsJsonObject().get("TotalPayment").getAsDouble();
            }
        }
        double threshold = data(server).getAsJsonArray("shippingProfiles").get(0).getAsJsonObject()
                .getAsJsonArray("deliveryTypes").get(0).getAsJsonObject().get("OverPrice").getAsDouble();
        double missing = threshold - normalTotal;
        JsonArray salePages = new JsonArray();
        for (JsonObject salePage : ProductHandlers.salePages(server)) {
            boolean inCart = false;
            for (JsonElement l : state.getAsJsonArray("lines")) {
                inCart |= l.getAsJsonObject().get("SalePageId").getAsInt() == salePage.get("id").getAsInt();
            }
            JsonObject sku = salePage.getAsJsonArray("skus").get(0).getAsJsonObject();
            boolean offered = recommended
                    ? missing > 0 && "Normal".equals(normalUnless(salePage, "temperature")) && !salePage.has("isPurchaseExtra")
                    : salePage.has("isPurchaseExtra");
            if (!inCart && offered && ProductHandlers.stock(salePage) > 0) {
                JsonObject page = new JsonObject();
                page.add("Id", salePage.get("id"));
                page.add("Title", salePage.get("title"));
                page.addProperty("Code", "SP" + salePage.get("id").getAsInt());
                page.addProperty("SalePageKindDef", ProductHandlers.kind(salePage));
                page.add("Price", sku.get("price"));
                page.add("SuggestPrice", sku.get("price"));
                page.add("PicUrl", salePage.get("picUrl"));
                salePages.add(page);
            }
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("Title", recommended ? "Add NT$" + (int) Math.ceil(Math.max(0, missing)) + " more for free delivery"
                : "Add-ons for your order");
        extra.addProperty("AmountThreshold", recommended ? threshold : 0);
        extra.add("SalePageList", salePages);
        JsonObject answer = returnCode("API0001", "");
        answer.add("Data", extra);
        return answer;
    }

    private static JsonObject data(ShopServer server) {
        return server.shop.getAsJsonObject("cartShop");
    }

    /** The logged-in member's cart state, made empty on first use; null when nobody is logged in. */
    static JsonObject state(ShopServer server) {
        JsonObject member = server.member();
        if (member == null) {
            return null;
        }
        String key = CouponHandlers.memberKey(server);
        JsonObject carts = data(server).getAsJsonObject("memberCarts");
        if (!carts.has(key)) {
            JsonObject state = new JsonObject();
            state.add("lines", new JsonArray());
            state.add("periods", new JsonArray());
            carts.add(key, state);
        }
        return carts.getAsJsonObject(key);
    }

    /** The logged-in member's cart lines ({SalePageId, SaleProductSKUId, Qty, SalePageGroupSeq}), or the shop's plain cart. */
    static JsonArray lines(ShopServer server) {
        JsonObject state = state(server);
        return state == null ? server.shop.getAsJsonArray("cart") : state.getAsJsonArray("lines");
    }

    private static JsonObject returnCode(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", code);
        answer.addProperty("Message", message);
        return answer;
    }

    private static JsonObject findLine(JsonObject state, int salePageId, int skuId, int groupSeq) {
        for (JsonElement e : state.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("SalePageId").getAsInt() == salePageId && line.get("SaleProductSKUId").getAsInt() == skuId
                    && (!line.has("SalePageGroupSeq") || line.get("SalePageGroupSeq").getAsInt() == groupSeq)) {
                return line;
            }
        }
        return null;
    }

    /** The page's temperature or shipping type ("temperature", "shippingType"): Normal unless it says otherwise. */
    private static String normalUnless(JsonObject salePage, String field) {
        return salePage.has(field) ? salePage.get(field).getAsString() : "Normal";
    }

    /** How many of the SKU one order can take: the page's limit ("qtyLimit"), and no more than is left. */
    private static int qtyLimit(JsonObject salePage, JsonObject sku) {
        int left = sku.get("sellingQty").getAsInt();
        return salePage.has("qtyLimit") ? Math.min(salePage.get("qtyLimit").getAsInt(), left) : left;
    }

    /** Why the quantity of the SKU cannot be bought (1 to its limit), or null when it can. */
    private static String refusal(ShopServer server, int salePageId, long skuId, int qty) {
        JsonObject salePage = ProductHandlers.salePage(server, salePageId);
        JsonObject sku = ProductHandlers.sku(salePage, skuId);
        if (sku == null) {
            return "This product is no longer sold.";
        }
        int limit = qtyLimit(salePage, sku);
        return qty < 1 || qty > limit ? "You can buy from 1 to " + limit + " of " + salePage.get("title").getAsString() + "." : null;
    }

    private static boolean isNull(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull();
    }

    /**
     * Takes the lines and choices of a cart the app posted back (its "Data") into the member's state,
     * unless a line that can be bought asks for more than its limit: then nothing is taken, and the
     * reason is returned.
     */
    private static String take(ShopServer server, JsonObject state, JsonObject cart) {
        JsonArray lines = new JsonArray();
        List<JsonElement> posted = new ArrayList<>();
        if (!isNull(cart, "SalePageGroupList")) {
            for (JsonElement g : cart.getAsJsonArray("SalePageGroupList")) {
                g.getAsJsonObject().getAsJsonArray("SalePageList").forEach(posted::add);
            }
        }
        for (String list : new String[]{"SoldoutSalePageList", "UnMappingCheckoutSalePageList",
                "UnReachPurchaseExtraAmountThresholdSalePageList"}) {
            if (!isNull(cart, list)) {
                cart.getAsJsonArray(list).forEach(posted::add);
            }
        }
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject();
            JsonObject sku = ProductHandlers.sku(ProductHandlers.salePage(server, p.get("SalePageId").getAsInt()),
                    p.get("SaleProductSKUId").getAsLong());
            String refused = sku == null || sku.get("sellingQty").getAsInt() == 0 ? null
                    : refusal(server, p.get("SalePageId").getAsInt(), p.get("SaleProductSKUId").getAsLong(), p.get("Qty").getAsInt());
            if (refused != null) {
                return refused;
            }
            JsonObject line = new JsonObject();
            line.add("SalePageId", p.get("SalePageId"));
            line.add("SaleProductSKUId", p.get("SaleProductSKUId"));
            line.add("Qty", p.get("Qty"));
            line.add("SalePageGroupSeq", p.get("SalePageGroupSeq"));
            lines.add(line);
        }
        state.add("lines", lines);
        if (!isNull(cart, "SelectedCheckoutPayTypeGroup")) {
            state.add("payType", cart.getAsJsonObject("SelectedCheckoutPayTypeGroup").get("StatisticsTypeDef"));
        }
        if (!isNull(cart, "SelectedCheckoutShippingTypeGroup")) {
            JsonObject group = cart.getAsJsonObject("SelectedCheckoutShippingTypeGroup");
            state.add("profile", group.get("ShippingProfileTypeDef"));
            JsonArray chosen = new JsonArray();
            if (!isNull(group, "DeliveryTypeList")) {
                for (JsonElement t : group.getAsJsonArray("DeliveryTypeList")) {
                    if (!isNull(t.getAsJsonObject(), "IsSelected") && t.getAsJsonObject().get("IsSelected").getAsBoolean()) {
                        chosen.add(t.getAsJsonObject().get("Id"));
                    }
                }
            }
            state.add("deliveryTypeIds", chosen);
        }
        if (!isNull(cart, "SelectedShippingArea")) {
            state.add("areaId", cart.getAsJsonObject("SelectedShippingArea").get("Id"));
        }
        if (!isNull(cart, "LoyaltyPoint")) {
            state.add("usePoints", cart.getAsJsonObject("LoyaltyPoint").get("IsUsing"));
        }
        if (!isNull(cart, "SelectedECouponSlaveId")) {
            state.add("couponId", cart.get("SelectedECouponSlaveId"));
        }
        if (!isNull(cart, "SelectedDeliveryPeriodList")) {
            state.add("periods", cart.get("SelectedDeliveryPeriodList"));
        }
        return null;
    }

    /** The member's cart as the app reads it: {ReturnCode, Message, Data}. */
    static JsonObject answer(ShopServer server) {
        JsonObject state = state(server);
        if (state == null) {
            return returnCode("API0002", "Please log in to see your cart.");
        }
        JsonObject answer = returnCode("API0001", "");
        answer.add("Data", compute(server, state));
        return answer;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static JsonObject compute(ShopServer server, JsonObject state) {
        JsonObject shop = data(server);
        JsonArray profiles = shop.getAsJsonArray("shippingProfiles");
        JsonObject profile = profiles.get(0).getAsJsonObject();
        for (JsonElement p : profiles) {
            if (!isNull(state, "profile") && p.getAsJsonObject().get("profile").getAsString().equals(state.get("profile").getAsString())) {
                profile = p.getAsJsonObject();
            }
        }
        List<String> mappedTemperatures = new ArrayList<>();
        for (JsonElement t : profile.getAsJsonArray("deliveryTypes")) {
            mappedTemperatures.add(t.getAsJsonObject().get("TemperatureTypeDef").getAsString());
        }

        // Sort the lines: sold out, not deliverable by the chosen shipping, add-ons under their threshold, the rest.
        JsonArray soldOut = new JsonArray();
        JsonArray unmapped = new JsonArray();
        JsonArray underThreshold = new JsonArray();
        List<JsonObject> checkout = new ArrayList<>();
        double basePrice = 0;
        int seq = 0;
        for (JsonElement e : state.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject salePage = ProductHandlers.salePage(server, line.get("SalePageId").getAsInt());
            JsonObject sku = salePage == null ? null : ProductHandlers.sku(salePage, line.get("SaleProductSKUId").getAsInt());
            if (sku == null) {
                // a sale page the shop doesn't sell
                continue;
            }
            line.addProperty("SalePageGroupSeq", seq++);
            JsonObject item = lineOf(salePage, sku, line, state);
            if (sku.get("sellingQty").getAsInt() == 0) {
                soldOut.add(item);
            } else if (!mappedTemperatures.contains(normalUnless(salePage, "temperature"))) {
                unmapped.add(item);
            } else {
                checkout.add(item);
                if (!salePage.has("isPurchaseExtra")) {
                    basePrice += item.get("TotalPayment").getAsDouble();
                }
            }
        }
        for (int i = checkout.size() - 1; i >= 0; i--) {
            JsonObject salePage = ProductHandlers.salePage(server, checkout.get(i).get("SalePageId").getAsInt());
            if (salePage.has("isPurchaseExtra") && basePrice < salePage.get("purchaseExtraThreshold").getAsDouble()) {
                underThreshold.add(checkout.remove(i));
            }
        }

        // Promotions: the shop's running ones in their list's order, each on what its lines come to after
        // those before it. For a member it is for, the highest rule its lines reach takes its discount off
        // them (a member-tier promotion's as the member's discount); each line names the promotion.
        double totalPrice = 0;
        int totalQty = 0;
        for (JsonObject item : checkout) {
            totalPrice += item.get("TotalPayment").getAsDouble();
            totalQty += item.get("Qty").getAsInt();
        }
        double promotionDiscount = 0;
        double tierDiscount = 0;
        JsonArray reachQtyList = new JsonArray();
        for (JsonObject promotion : PromotionHandlers.shopPromotions(server)) {
            List<JsonObject> members = new ArrayList<>();
            int qty = 0;
            double price = 0;
            for (JsonObject item : checkout) {
                if (PromotionHandlers.takesPart(promotion, item.get("SalePageId").getAsInt())) {
                    members.add(item);
                    qty += item.get("Qty").getAsInt();
                    price += item.get("TotalPayment").getAsDouble();
                }
            }
            if (members.isEmpty() || !PromotionHandlers.isRunning(promotion)) {
                continue;
            }
            boolean forMember = PromotionHandlers.isForMember(server, promotion);
            JsonObject rule = forMember ? PromotionHandlers.reached(promotion, qty, price) : null;
            double discount = rule == null ? 0 : PromotionHandlers.discount(promotion, rule, qty, price);
            JsonObject entry = entry(server, promotion, rule, discount, forMember, qty, price);
            double left = discount;
            for (JsonObject item : members) {
                // Whole NT$ shares, as the app shows them; the last line takes what is left.
                double share = item == members.get(members.size() - 1) ? left : Math.round(discount * item.get("TotalPayment").getAsDouble() / price);
                left -= share;
                item.addProperty("TotalDiscount", round(item.get("TotalDiscount").getAsDouble() - share));
                item.addProperty("TotalPayment", round(item.get("TotalPayment").getAsDouble() - share));
                item.getAsJsonArray("PromotionList").add(entry);
            }
            if (promotion.getAsJsonArray("MemberTiers").size() > 0) {
                tierDiscount += discount;
            } else {
                promotionDiscount += discount;
            }
            if ("ReachQty".equals(promotion.get("TypeDef").getAsString())) {
                JsonObject condition = promotion.getAsJsonArray("Rules").get(0).getAsJsonObject();
                JsonObject reach = new JsonObject();
                reach.add("PromotionId", promotion.get("PromotionId"));
                JsonArray ids = new JsonArray();
                members.forEach(m -> ids.add(m.get("SalePageId")));
                reach.add("SalePageIdList", ids);
                reach.addProperty("TotalQty", qty);
                reach.addProperty("TotalPayment", round(price - discount));
                JsonObject calculated = new JsonObject();
                calculated.addProperty("Id", 1);
                calculated.addProperty("IsMatched", rule != null);
                calculated.add("SalePageTotalQty", condition.get("Qty"));
                calculated.add("TotalPayment", condition.get("Price"));
                JsonArray conditions = new JsonArray();
                conditions.add(calculated);
                reach.add("CalculatedConditions", conditions);
                reachQtyList.add(reach);
            }
        }

        double afterPromotion = round(totalPrice - promotionDiscount - tierDiscount);
        // The member's e-coupons usable online (CouponHandlers), each saying whether the order reaches its
        // minimum; the one chosen (by its slave id) takes its price or percentage off when it does.
        double couponDiscount = 0;
        long couponId = isNull(state, "couponId") ? 0 : state.get("couponId").getAsLong();
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : CouponHandlers.usableOnline(server)) {
            double minPrice = coupon.get("HasECouponUsingMinPrice").getAsBoolean() ? coupon.get("ECouponUsingMinPrice").getAsDouble() : 0;
            coupon.addProperty("IsAchieveUsingMinPrice", afterPromotion >= minPrice);
            coupons.add(coupon);
            if (coupon.get("Id").getAsLong() == couponId && afterPromotion >= minPrice) {
                couponDiscount = "ByPercent".equals(coupon.get("DiscountTypeDef").getAsString())
                        ? Math.round(afterPromotion * (1 - coupon.get("DiscountPercent").getAsDouble())) : coupon.get("DiscountPrice").getAsDouble();
                double limit = coupon.get("ECouponMaxDiscountLimit").getAsDouble();
                couponDiscount = limit > 0 ? Math.min(couponDiscount, limit) : couponDiscount;
            }
        }
        // Points: the member's own, one point NT$1 off, up to a share of the order.
        JsonObject points = shop.getAsJsonObject("loyaltyPoints");
        int pointCount = CouponHandlers.points(server).get("TotalBalancePoint").getAsInt();
        boolean usePoints = !isNull(state, "usePoints") && state.get("usePoints").getAsBoolean();
        double pointValue = Math.min(pointCount, Math.floor((afterPromotion - couponDiscount) * points.get("maxRate").getAsDouble()));
        double pointDiscount = usePoints ? pointValue : 0;
        double subTotal = round(afterPromotion - couponDiscount - pointDiscount);

        // Shipping: the chosen profile's delivery type for each temperature in the cart.
        JsonArray groups = new JsonArray();
        double weight = 0;
        for (String temperature : TEMPERATURES) {
            JsonArray lines = new JsonArray();
            double groupTotal = 0;
            for (JsonObject item : checkout) {
                JsonObject salePage = ProductHandlers.salePage(server, item.get("SalePageId").getAsInt());
                if (temperature.equals(normalUnless(salePage, "temperature"))) {
                    lines.add(item);
                    groupTotal += item.get("TotalPayment").getAsDouble();
                    weight += (salePage.has("weight") ? salePage.get("weight").getAsDouble() : 0) * item.get("Qty").getAsInt();
                }
            }
            if (lines.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("TemperatureTypeDef", temperature);
                group.addProperty("TotalPayment", round(groupTotal));
                group.add("SalePageList", lines);
                groups.add(group);
            }
        }
        JsonArray shippingList = new JsonArray();
        JsonObject selectedShipping = null;
        double fee = 0;
        for (JsonElement pe : profiles) {
            JsonObject p = pe.getAsJsonObject();
            boolean selected = p == profile;
            JsonArray types = new JsonArray();
            for (JsonElement te : p.getAsJsonArray("deliveryTypes")) {
                JsonObject type = te.getAsJsonObject().deepCopy();
                boolean chosen = isChosen(state, p, type);
                double groupTotal = -1;
                for (JsonElement g : groups) {
                    if (g.getAsJsonObject().get("TemperatureTypeDef").getAsString().equals(type.get("TemperatureTypeDef").getAsString())) {
                        groupTotal = g.getAsJsonObject().get("TotalPayment").getAsDouble();
                    }
                }
                if (groupTotal < 0) {
                    continue;
                }
                double typeFee = type.get("Fee").getAsDouble();
                boolean free = false;
                switch (type.get("FeeTypeDef").getAsString()) {
                    case "OverPrice":
                        free = groupTotal >= type.get("OverPrice").getAsDouble();
                        break;
                    case "Free":
                        free = true;
                        break;
                    case "WeightBilling":
                        typeFee = typeFee * Math.max(1, Math.ceil(weight));
                        break;
                    default:
                        break;
                }
                type.addProperty("Fee", free ? 0 : typeFee);
                type.addProperty("IsReachFreeFee", free);
                type.addProperty("IsSelected", chosen && (selected || !"Oversea".equals(p.get("profile").getAsString())));
                type.addProperty("ShippingProfileTypeDef", p.get("profile").getAsString());
                if (selected && chosen) {
                    fee += free ? 0 : typeFee;
                }
                types.add(type);
            }
            JsonObject group = new JsonObject();
            group.add("ShippingProfileTypeDef", p.get("profile"));
            group.add("DeliveryTypeList", types);
            if ("Oversea".equals(p.get("profile").getAsString())) {
                group.add("ShippingAreaId", isNull(state, "areaId") ? JsonNull.INSTANCE : state.get("areaId"));
            }
            shippingList.add(group);
            if (selected) {
                selectedShipping = group;
            }
        }
        double totalPayment = round(subTotal + fee);

        JsonArray payTypes = new JsonArray();
        JsonObject selectedPayType = null;
        for (JsonElement pe : shop.getAsJsonArray("payTypes")) {
            JsonObject payType = pe.getAsJsonObject().deepCopy();
            if (payType.has("InstallmentType")) {
                JsonObject installment = payType.getAsJsonObject("InstallmentType");
                installment.addProperty("EachInstallmentPrice", Math.ceil(totalPayment / installment.get("Id").getAsInt()));
            }
            payTypes.add(payType);
            if (selectedPayType == null || (!isNull(state, "payType")
                    && state.get("payType").getAsString().equals(payType.get("StatisticsTypeDef").getAsString()))) {
                selectedPayType = payType;
            }
        }
        JsonObject checkoutType = new JsonObject();
        checkoutType.addProperty("DisplayMessage", "");
        checkoutType.add("DisplayPayTypeList", payTypes);
        checkoutType.add("DisplayShippingTypeList", shippingList);

        JsonObject data = new JsonObject();
        data.add("SalePageGroupList", groups);
        data.add("SoldoutSalePageList", soldOut);
        data.add("UnMappingCheckoutSalePageList", unmapped);
        data.add("UnReachPurchaseExtraAmountThresholdSalePageList", underThreshold);
        data.addProperty("TotalQty", totalQty);
        data.addProperty("SalePageCount", checkout.size());
        data.addProperty("TotalPrice", round(totalPrice));
        data.addProperty("NormalPromotionDiscount", -round(promotionDiscount));
        data.addProperty("MemberTierPromotionDiscount", -round(tierDiscount));
        data.addProperty("ECouponDiscount", -couponDiscount);
        data.addProperty("SubTotalPayment", subTotal);
        data.addProperty("TotalFee", fee);
        data.addProperty("TotalPayment", totalPayment);
        data.addProperty("TotalWeight", round(weight));
        data.add("CheckoutType", checkoutType);
        data.add("SelectedCheckoutPayTypeGroup", selectedPayType);
        data.add("SelectedCheckoutShippingTypeGroup", selectedShipping);
        data.add("ShippingAreaList", shop.get("shippingAreas"));
        JsonArray areas = shop.getAsJsonArray("shippingAreas");
        JsonElement area = areas.get(0);
        for (JsonElement a : areas) {
            if (!isNull(state, "areaId") && a.getAsJsonObject().get("Id").getAsLong() == state.get("areaId").getAsLong()) {
                area = a;
            }
        }
        data.add("SelectedShippingArea", area);
        data.add("ReachQtyPromotionList", reachQtyList);
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("IsEnableOption", pointCount > 0);
        loyalty.addProperty("IsUsing", usePoints);
        loyalty.addProperty("RuleDescription", "One point is NT$1 off, up to " + Math.round(points.get("maxRate").getAsDouble() * 100) + "% of the order.");
        // What the points take off, ticked or not: the row shows it beside its box.
        loyalty.addProperty("DiscountPrice", -pointValue);
        loyalty.addProperty("Description", "Use " + (int) pointValue + " of your " + pointCount + " points");
        data.add("LoyaltyPoint", loyalty);
        data.addProperty("HasActiveEcouponCode", false);
        data.add("ECouponCouponDetailList", coupons);
        data.addProperty("SelectedECouponSlaveId", couponId);
        data.addProperty("HasCrmShopContract", false);
        data.add("SelectedDeliveryPeriodList", state.get("periods"));
        return data;
    }

    /** A promotion as the cart's lines name it: whether they meet it, its rule, and what it takes off or still needs. */
    private static JsonObject entry(ShopServer server, JsonObject promotion, JsonObject rule, double discount,
            boolean forMember, int qty, double price) {
        JsonObject next = PromotionHandlers.next(promotion, qty, price);
        JsonObject shown = rule != null ? rule : next != null ? next : promotion.getAsJsonArray("Rules").get(0).getAsJsonObject();
        boolean gift = "FreeGift".equals(promotion.get("DiscountTypeDef").getAsString());
        String title;
        if (rule != null && gift) {
            title = "Free gift:";
            for (JsonElement id : promotion.getAsJsonArray("FreeGiftSalePageIds")) {
                for (JsonElement g : server.shop.getAsJsonArray("freeGifts")) {
                    if (g.getAsJsonObject().get("SalePageId").equals(id)) {
                        title += " " + g.getAsJsonObject().get("Title").getAsString();
                    }
                }
            }
        } else if (rule != null) {
            title = "NT$" + Math.round(discount) + " off";
        } else if (!forMember) {
            List<String> tiers = new ArrayList<>();
            promotion.getAsJsonArray("MemberTiers").forEach(t -> tiers.add(t.getAsJsonObject().get("CrmShopMemberCardName").getAsString()));
            title = "For " + String.join(", ", tiers) + " members";
        } else {
            title = shown.has("Qty") ? "Add " + (shown.get("Qty").getAsInt() - qty) + " more"
                    : "Add NT$" + Math.round(shown.get("Amount").getAsDouble() - price) + " more";
        }
        JsonObject entry = new JsonObject();
        entry.add("PromotionId", promotion.get("PromotionId"));
        entry.add("Title", promotion.get("Name"));
        entry.addProperty("IsConditionMatched", rule != null);
        entry.add("PromotionConditionTypeDef", promotion.get("TypeDef"));
        entry.add("PromotionConditionDiscountTypeDef", promotion.get("DiscountTypeDef"));
        entry.addProperty("PromotionConditionTitle", PromotionHandlers.ruleText(shown));
        entry.addProperty("IsPromotionEngine", PromotionHandlers.is(promotion, "IsPromotionEngine"));
        entry.addProperty("PromotionTypeTitle", gift ? "Free gift" : promotion.getAsJsonArray("MemberTiers").size() > 0 ? "Member deal"
                : shown.has("Qty") ? "Quantity deal" : "Spend and save");
        entry.addProperty("PromotionDiscountTitle", title);
        return entry;
    }

    /** A reach-quantity promotion of the shop: its rules, its dates, and its sale pages. */
    private static JsonElement reachQtyPromotion(ShopServer server, int promotionId) {
        JsonObject promotion = PromotionHandlers.promotion(server, promotionId);
        if (promotion == null) {
            return JsonNull.INSTANCE;
        }
        long now = System.currentTimeMillis();
        JsonObject detail = new JsonObject();
        detail.add("Id", promotion.get("PromotionId"));
        detail.add("Title", promotion.get("Name"));
        detail.add("PromotionConditionType", promotion.get("TypeDef"));
        detail.add("Rules", PromotionHandlers.ruleTexts(promotion));
        detail.add("StartTime", PromotionHandlers.date(PromotionHandlers.start(promotion, now)));
        detail.add("EndTime", PromotionHandlers.date(PromotionHandlers.end(promotion, now)));
        JsonArray salePages = new JsonArray();
        for (JsonElement id : promotion.getAsJsonArray("SalePageIds")) {
            salePages.add(ProductHandlers.salePageShort(ProductHandlers.salePage(server, id.getAsInt())));
        }
        JsonObject answer = new JsonObject();
        answer.add("PromotionDetail", detail);
        answer.add("TargetSalePageList", salePages);
        return answer;
    }

    /**
     * Whether the delivery type is the one its profile uses for its temperature: the member's pick
     * (kept for the chosen profile) or else the profile's first type of that temperature.
     */
    private static boolean isChosen(JsonObject state, JsonObject profile, JsonObject type) {
        String temperature = type.get("TemperatureTypeDef").getAsString();
        boolean picked = !isNull(state, "profile") && state.get("profile").getAsString().equals(profile.get("profile").getAsString())
                && !isNull(state, "deliveryTypeIds");
        JsonElement first = null;
        for (JsonElement t : profile.getAsJsonArray("deliveryTypes")) {
            JsonObject other = t.getAsJsonObject();
            if (!temperature.equals(other.get("TemperatureTypeDef").getAsString())) {
                continue;
            }
            if (first == null) {
                first = other.get("Id");
            }
            if (picked && state.getAsJsonArray("deliveryTypeIds").contains(other.get("Id"))) {
                return other.get("Id").equals(type.get("Id"));
            }
        }
        return type.get("Id").equals(first);
    }

    /**
     * Places the member's order from the cart posted: the lines that can be checked out, with the
     * totals, pay type and shipping computed from them; those lines leave the cart. Answers with
     * the order's payment page.
     */
    private static JsonObject checkout(ShopServer server, JsonObject cart) {
        JsonObject state = state(server);
        if (state == null) {
            return returnCode("API0002", "Please log in first.");
        }
        String refused = take(server, state, cart);
        if (refused != null) {
            return returnCode("API0007", refused);
        }
        JsonObject data = compute(server, state);
        JsonArray lines = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("SalePageGroupList")) {
            g.getAsJsonObject().getAsJsonArray("SalePageList").forEach(lines::add);
        }
        if (lines.size() == 0) {
            return returnCode("API0007", "There is nothing in your cart to check out.");
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if ("RegularOrder".equals(line.get("SaleProductShippingTypeDef").getAsString())) {
                boolean hasPeriod = false;
                for (JsonElement pe : state.getAsJsonArray("periods")) {
                    hasPeriod |= pe.getAsJsonObject().get("SaleProductSKUId").getAsLong() == line.get("SaleProductSKUId").getAsLong();
                }
                if (!hasPeriod) {
                    return returnCode("API0007", "Please pick a delivery period for " + line.get("Title").getAsString() + ".");
                }
            }
        }
        JsonObject shop = data(server);
        if (!shop.has("orders")) {
            shop.add("orders", new JsonArray());
        }
        JsonArray orders = shop.getAsJsonArray("orders");
        String code = "TG" + (20261214001L + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("TradesOrderCode", code);
        order.add("MemberId", server.member().get("MemberId"));
        order.add("Lines", lines);
        order.add("TotalPayment", data.get("TotalPayment"));
        order.add("TotalFee", data.get("TotalFee"));
        order.add("PayType", data.getAsJsonObject("SelectedCheckoutPayTypeGroup").get("StatisticsTypeDef"));
        order.add("ShippingProfileTypeDef", data.getAsJsonObject("SelectedCheckoutShippingTypeGroup").get("ShippingProfileTypeDef"));
        order.add("ECouponSlaveId", data.get("SelectedECouponSlaveId"));
        JsonObject loyalty = data.getAsJsonObject("LoyaltyPoint");
        int usedPoints = loyalty.get("IsUsing").getAsBoolean() ? loyalty.get("DiscountPrice").getAsInt() : 0;
        order.addProperty("LoyaltyPointDiscount", usedPoints);
        orders.add(order);
        if (data.get("ECouponDiscount").getAsDouble() != 0) {
            CouponHandlers.use(CouponHandlers.memberCoupon(server, data.get("SelectedECouponSlaveId").getAsInt()), "App", "Online");
        }
        // The points the order uses leave the member's balance.
        JsonObject points = CouponHandlers.points(server);
        points.addProperty("TotalBalancePoint", points.get("TotalBalancePoint").getAsInt() + usedPoints);

        JsonArray left = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("lines")) {
            boolean ordered = false;
            for (JsonElement l : lines) {
                ordered |= l.getAsJsonObject().get("SalePageGroupSeq").getAsInt() == e.getAsJsonObject().get("SalePageGroupSeq").getAsInt();
            }
            if (!ordered) {
                left.add(e);
            }
        }
        state.add("lines", left);
        state.remove("couponId");
        state.remove("usePoints");
        JsonObject answer = returnCode("API0001", "");
        answer.addProperty("Data", PaymentHandlers.PAY_SITE + "/Pay/GlobalPay?k=" + code);
        return answer;
    }

    /** One cart line as the app reads it, before promotions. */
    private static JsonObject lineOf(JsonObject salePage, JsonObject sku, JsonObject line, JsonObject state) {
        JsonObject item = new JsonObject();
        int qty = line.get("Qty").getAsInt();
        double price = sku.get("price").getAsDouble();
        item.add("SalePageId", salePage.get("id"));
        item.add("Title", salePage.get("title"));
        item.add("SaleProductSKUId", sku.get("id"));
        item.add("SKUPropertyDisplay", sku.get("property"));
        item.addProperty("Qty", qty);
        item.addProperty("TotalPayment", price * qty);
        item.addProperty("AveragePayment", price);
        item.add("SourceShopCategoryId", salePage.get("categoryId"));
        item.addProperty("TotalDiscount", 0);
        item.add("PicUrl", salePage.get("picUrl"));
        item.addProperty("QtyLimit", qtyLimit(salePage, sku));
        item.add("SalePageGroupSeq", line.get("SalePageGroupSeq"));
        item.addProperty("IsExcludeECouponDiscount", salePage.has("isPurchaseExtra"));
        item.addProperty("SalePageKindDef", ProductHandlers.kind(salePage));
        item.addProperty("Code", "SP" + salePage.get("id").getAsInt());
        item.addProperty("IsPurchaseExtra", salePage.has("isPurchaseExtra"));
        item.addProperty("PurchaseExtraAmountThreshold", salePage.has("purchaseExtraThreshold")
                ? salePage.get("purchaseExtraThreshold").getAsDouble() : 0);
        item.addProperty("SaleProductShippingTypeDef", normalUnless(salePage, "shippingType"));
        item.addProperty("AppOnlyPromotion", false);
        JsonArray periods = new JsonArray();
        if (salePage.has("periods")) {
            for (JsonElement pe : salePage.getAsJsonArray("periods")) {
                JsonObject period = new JsonObject();
                period.add("PeriodName", pe.getAsJsonObject().get("name"));
                period.add("PeriodTypeDef", pe.getAsJsonObject().get("type"));
                period.add("PeriodValue", pe.getAsJsonObject().get("value"));
                periods.add(period);
            }
        }
        item.add("DeliveryPeriodList", periods);
        JsonArray gifts = new JsonArray();
        for (JsonElement ge : salePage.has("gifts") ? salePage.getAsJsonArray("gifts") : new JsonArray()) {
            JsonObject gift = new JsonObject();
            gift.add("Title", ge.getAsJsonObject().get("title"));
            gift.add("SellingQty", ge.getAsJsonObject().get("sellingQty"));
            gifts.add(gift);
        }
        item.add("SalePageGiftList", gifts);
        item.add("PromotionList", new JsonArray());
        return item;
    }
}
