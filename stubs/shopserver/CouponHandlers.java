/*
 * Stand-in server: the e-coupon and coupon calls. The shop's e-coupons are in coupon.json
 * ("ecoupons", dates as epoch milliseconds); what each member has taken and used is kept under
 * "memberECoupons" (the member's MemberId -> list of {Id (slave id), ECouponId, IsUsing, UsingDateTime,
 * UsingSource, UsingChannelType}), and offered to the cart (usableOnline); the member's points under
 * "memberPoints"; the beacons of the shop's stores under "storeBeacons".
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CouponHandlers {
    private CouponHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getECouponList", (server, arguments) -> {
            JsonArray data = new JsonArray();
            JsonArray details = new JsonArray();
            for (JsonElement e : ecoupons(server)) {
                JsonObject c = e.getAsJsonObject();
                if ("PointExchange".equals(c.get("TypeDef").getAsString())) {
                    continue;
                }
                data.add(listItem(server, c));
                details.add(detail(c));
            }
            JsonObject shopList = new JsonObject();
            shopList.add("ECouponList", details);
            JsonArray shopLists = new JsonArray();
            shopLists.add(shopList);
            JsonObject answer = ok();
            answer.add("Data", data);
            answer.add("ShopECouponList", shopLists);
            return answer;
        });
        api.put("getECouponStatusList", (server, arguments) -> {
            Set<Integer> ids = new HashSet<>();
            String idText = arguments.getAsJsonObject("body").get("ECouponIds").getAsString();
            for (String id : idText.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            JsonArray statuses = new JsonArray();
            Map<Integer, JsonObject> held = new HashMap<>();
            for (JsonElement e : memberCoupons(server)) {
                JsonObject m = e.getAsJsonObject();
                held.put(m.get("ECouponId").getAsInt(), m);
            }
            for (Integer id : ids) {
                JsonObject m = held.get(id);
                if (m != null) {
                    JsonObject status = new JsonObject();
                    status.addProperty("ECouponId", id);
                    status.addProperty("HasNormalCoupon", true);
                    status.add("IsUsing", m.get("IsUsing"));
                    status.addProperty("CouponCode", "EC" + m.get("Id").getAsInt());
                    statuses.add(status);
                }
            }
            JsonObject answer = ok();
            answer.add("MemberECouponStatusList", statuses);
            return answer;
        });
        api.put("getECouponDetail", (server, arguments) -> {
            JsonObject c = find(server, arguments.get("couponId").getAsInt());
            if (c == null) {
                return code("API0009", "The coupon does not exist");
            }
            JsonObject answer = ok();
            answer.add("ECouponDetail", detail(c));
            return answer;
        });
        api.put("getMemberECouponList", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : memberCoupons(server)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject c = find(server, m.get("ECouponId").getAsInt());
                if (!m.get("IsUsing").getAsBoolean() && c != null
                        && c.get("UsingEndDateTime").getAsLong() >= System.currentTimeMillis()) {
                    list.add(memberCoupon(c, m));
                }
            }
            JsonObject group = new JsonObject();
            group.add("ECouponList", list);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject answer = ok();
            answer.add("ECouponList", groups);
            return answer;
        });
        api.put("getECouponUsingList", (server, arguments) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : memberCoupons(server)) {
                JsonObject m = e.getAsJsonObject();
                JsonObject c = find(server, m.get("ECouponId").getAsInt());
                boolean used = m.get("IsUsing").getAsBoolean();
                if (c == null || (!used && c.get("UsingEndDateTime").getAsLong() >= System.currentTimeMillis())) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("ECouponId", c.get("Id"));
                row.add("ECouponName", c.get("Name"));
                row.add("ECouponSlaveId", m.get("Id"));
                row.addProperty("IsUsing", used);
                if (used) {
                    row.add("UsingDateTime", date(m.get("UsingDateTime").getAsLong()));
                    row.add("UsingSource", m.get("UsingSource"));
                    row.add("UsingChannelType", m.get("UsingChannelType"));
                }
                row.add("UsingEndDateTime", date(c.get("UsingEndDateTime").getAsLong()));
                rows.add(row);
            }
            JsonObject answer = ok();
            answer.add("Data", rows);
            return answer;
        });
        api.put("getECouponPointList", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ecoupons(server)) {
                JsonObject c = e.getAsJsonObject();
                if ("PointExchange".equals(c.get("TypeDef").getAsString())) {
                    JsonObject item = detail(c);
                    item.add("ECouponCountWarningText", c.get("CouponTotalCount").getAsInt() > 0
                            ? null : new com.google.gson.JsonPrimitive("Sold out"));
                    list.add(item);
                }
            }
            JsonObject answer = ok();
            answer.add("ShopECouponList", list);
            return answer;
        });
        api.put("getTotalBalancePoint", (server, arguments) -> {
            if (server.member() == null) {
                return code("API0002", "Please log in");
            }
            JsonObject points = points(server);
            JsonObject expiring = new JsonObject();
            expiring.add("BalancePoint", points.get("ExpiringPoint"));
            expiring.add("ExpireDate", date(points.get("ExpireDate").getAsLong()));
            JsonObject data = new JsonObject();
            data.add("TotalBalancePoint", points.get("TotalBalancePoint"));
            data.add("EarliestExpirationPoint", expiring);
            JsonObject answer = ok();
            answer.add("Data", data);
            return answer;
        });
        api.put("collectECoupon", (server, arguments) -> collect(server, find(server, arguments.get("couponId").getAsInt())));
        api.put("collectFirstDownloadECoupon", (server, arguments) -> {
            JsonObject c = find(server, arguments.get("couponId").getAsInt());
            if (c == null || !"FirstDownload".equals(c.get("TypeDef").getAsString())) {
                return code("API0003", "This coupon is not a first-download gift");
            }
            return collect(server, c);
        });
        api.put("collectECouponByCode", (server, arguments) -> {
            String code = arguments.get("code").getAsString().trim();
            for (JsonElement e : ecoupons(server)) {
                JsonObject c = e.getAsJsonObject();
                if ("Code".equals(c.get("TypeDef").getAsString()) && code.equalsIgnoreCase(c.get("Code").getAsString())) {
                    return collect(server, c);
                }
            }
            return code("API0002", "The coupon code is not valid");
        });
        api.put("exchangePointECoupon", (server, arguments) -> {
            if (server.member() == null) {
                return code("API0002", "Please log in");
            }
            JsonObject c = find(server, arguments.get("couponId").getAsInt());
            if (c == null || !"PointExchange".equals(c.get("TypeDef").getAsString())) {
                return code("API0009", "The coupon does not exist");
            }
            JsonObject points = points(server);
            int cost = c.get("ExchangePointCost").getAsInt();
            int balance = points.get("TotalBalancePoint").getAsInt();
            if (balance < cost) {
                return code("API0002", "Not enough points");
            }
            JsonObject answer = collect(server, c);
            if ("API0001".equals(answer.get("ReturnCode").getAsString())) {
                points.addProperty("TotalBalancePoint", balance - cost);
            }
            return answer;
        });
        api.put("useECouponOffline", (server, arguments) -> {
            // The member's coupon of this id that is not used yet.
            JsonObject m = null;
            for (JsonElement e : memberCoupons(server)) {
                JsonObject held = e.getAsJsonObject();
                if (m == null && held.get("ECouponId").getAsInt() == arguments.get("couponId").getAsInt()
                        && !held.get("IsUsing").getAsBoolean()) {
                    m = held;
                }
            }
            if (m == null) {
                return code("API0002", "The coupon is not yours");
            }
            JsonObject c = find(server, m.get("ECouponId").getAsInt());
            if (c == null || !c.get("IsOffline").getAsBoolean()) {
                return code("API0002", "The coupon cannot be used in a store");
            }
            long now = System.currentTimeMillis();
            if (m.get("IsUsing").getAsBoolean()
                    || now < c.get("UsingStartDateTime").getAsLong() || now > c.get("UsingEndDateTime").getAsLong()) {
                return code("API5104", "The coupon can no longer be used");
            }
            use(m, "Store", "Offline");
            m.addProperty("StoreName", "Demo Shop Main Street");
            return offlineUse(server, m);
        });
        api.put("getECouponOfflineUse", (server, arguments) -> {
            JsonObject m = memberCoupon(server, arguments.get("couponSlaveId").getAsInt());
            if (m == null || m.get("ECouponId").getAsInt() != arguments.get("couponId").getAsInt()
                    || !m.get("IsUsing").getAsBoolean()) {
                return code("API0002", "No such use of the coupon");
            }
            return offlineUse(server, m);
        });
        registerPhp(api);
        api.put("couponList", (server, arguments) -> {
            // Each coupon with whether the member has taken and used it.
            JsonArray feed = new JsonArray();
            for (JsonElement e : server.shop.getAsJsonArray("phpCoupons")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject held = phpRecord(server, e.getAsJsonObject());
                item.getAsJsonObject("coupon").addProperty("user_take_status", held != null);
                item.getAsJsonObject("coupon").addProperty("user_usage_status",
                        held != null && held.get("used").getAsBoolean());
                feed.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("feed", feed);
            return answer;
        });
    }

    /** The shop's (PHP) coupons: detail, take, use (the member's record in "memberPhpCoupons"). */
    static void registerPhp(Map<String, ShopServer.Handler> api) {
        api.put("getCouponDetail", (server, arguments) -> {
            JsonArray feed = new JsonArray();
            JsonObject c = phpCoupon(server, arguments.get("couponId").getAsInt());
            if (c != null) {
                JsonObject item = c.deepCopy();
                JsonObject held = phpRecord(server, c);
                item.getAsJsonObject("coupon").addProperty("user_take_status", held != null);
                item.getAsJsonObject("coupon").addProperty("user_usage_status",
                        held != null && held.get("used").getAsBoolean());
                feed.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("feed", feed);
            return answer;
        });
        api.put("takeCoupon", (server, arguments) -> {
            JsonObject answer = new JsonObject();
            JsonObject c = phpCoupon(server, arguments.get("couponId").getAsInt());
            if (server.member() == null || c == null) {
                answer.addProperty("status", "fail");
                answer.addProperty("msg", server.member() == null ? "Please log in" : "The coupon does not exist");
                return answer;
            }
            if (phpRecord(server, c) != null) {
                answer.addProperty("status", "fail");
                answer.addProperty("ReturnCode", "APIC2001");
                answer.addProperty("msg", "You have already taken this coupon");
                return answer;
            }
            JsonObject record = new JsonObject();
            record.add("couponId", c.get("id"));
            record.addProperty("used", false);
            phpRecords(server).add(record);
            answer.addProperty("status", "success");
            answer.addProperty("msg", "");
            return answer;
        });
        ShopServer.Handler use = (server, arguments) -> {
            JsonObject answer = new JsonObject();
            JsonObject c = phpCoupon(server, arguments.get("couponId").getAsInt());
            JsonObject record = c == null ? null : phpRecord(server, c);
            if (record == null) {
                answer.addProperty("status", "fail");
                answer.addProperty("msg", "Take the coupon first");
                return answer;
            }
            record.addProperty("used", true);
            JsonObject coupon = new JsonObject();
            JsonObject data = c.getAsJsonObject("coupon");
            coupon.add("id", c.get("id"));
            coupon.add("title", c.getAsJsonObject("content").get("title"));
            coupon.add("serial_number1", data.get("serial_number1"));
            coupon.addProperty("serial_number_limit", 1);
            coupon.add("serial_number_barcode_type", data.get("serial_number_barcode_type"));
            coupon.add("serial_number_origin_type", data.get("serial_number_origin_type"));
            answer.addProperty("status", "success");
            answer.addProperty("msg", "");
            answer.add("code", data.get("serial_number1"));
            answer.add("coupon", coupon);
            return answer;
        };
        api.put("useCoupon", use);
        api.put("checkUsedCoupon", use);
        // In-store redemption by beacon: the beacon seen must be one of the shop's stores', the member the one
        // logged in, and the coupon one the member has taken and not used; it is then used at that store.
        api.put("verifyLocationWizardBeacon", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null || !member.has("MemberCode")
                    || !member.get("MemberCode").getAsString().equals(arguments.get("memberId").getAsString())) {
                return code("API0002", "Please log in");
            }
            JsonObject store = null;
            for (JsonElement e : server.shop.getAsJsonArray("storeBeacons")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("uuid").getAsString().equalsIgnoreCase(arguments.get("uuid").getAsString())
                        && b.get("major").getAsString().equals(arguments.get("major").getAsString())
                        && b.get("minor").getAsString().equals(arguments.get("minor").getAsString())) {
                    store = b;
                }
            }
            if (store == null) {
                return code("API0003", "This beacon is not at one of the shop's stores");
            }
            JsonObject c = phpCoupon(server, arguments.get("couponId").getAsInt());
            JsonObject record = c == null ? null : phpRecord(server, c);
            if (record == null || record.get("used").getAsBoolean()) {
                return code("API0003", "The coupon is not yours to use");
            }
            record.addProperty("used", true);
            record.add("store", store.get("StoreName"));
            return code("API0001", "");
        });
    }

    private static JsonObject phpCoupon(ShopServer server, int id) {
        for (JsonElement e : server.shop.getAsJsonArray("phpCoupons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray phpRecords(ShopServer server) {
        JsonObject all = server.shop.getAsJsonObject("memberPhpCoupons");
        String key = memberKey(server);
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    private static JsonObject phpRecord(ShopServer server, JsonObject c) {
        if (server.member() == null) {
            return null;
        }
        for (JsonElement e : phpRecords(server)) {
            if (e.getAsJsonObject().get("couponId").getAsInt() == c.get("id").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray ecoupons(ShopServer server) {
        return server.shop.getAsJsonArray("ecoupons");
    }

    private static JsonObject find(ShopServer server, int id) {
        for (JsonElement e : ecoupons(server)) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The key of the logged-in member's records (its MemberId), or null when nobody is logged in. */
    static String memberKey(ShopServer server) {
        JsonObject member = server.member();
        return member == null ? null : member.get("MemberId").getAsString();
    }

    /** The logged-in member's e-coupons (taken and used); empty when nobody is logged in. */
    static JsonArray memberCoupons(ShopServer server) {
        String key = memberKey(server);
        if (key == null) {
            return new JsonArray();
        }
        JsonObject all = server.shop.getAsJsonObject("memberECoupons");
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    static JsonObject points(ShopServer server) {
        JsonObject all = server.shop.getAsJsonObject("memberPoints");
        String key = memberKey(server);
        if (!all.has(key)) {
            all.add(key, all.getAsJsonObject("default").deepCopy());
        }
        return all.getAsJsonObject(key);
    }

    /** Gives the logged-in member one of the coupon, if any is left and the member has none yet. */
    private static JsonObject collect(ShopServer server, JsonObject c) {
        if (server.member() == null) {
            return code("API0002", "Please log in");
        }
        if (c == null) {
            return code("API0009", "The coupon does not exist");
        }
        JsonArray held = memberCoupons(server);
        for (JsonElement e : held) {
            if (e.getAsJsonObject().get("ECouponId").getAsInt() == c.get("Id").getAsInt()) {
                return code("FirstDownload".equals(c.get("TypeDef").getAsString()) ? "API2001" : "API0002",
                        "You have already taken this coupon");
            }
        }
        long now = System.currentTimeMillis();
        if (now < c.get("StartDateTime").getAsLong() || now > c.get("EndDateTime").getAsLong()) {
            return code("API0002", "The coupon cannot be taken now");
        }
        int left = c.get("CouponTotalCount").getAsInt();
        if (left <= 0) {
            return code("API0002", "No more coupons");
        }
        c.addProperty("CouponTotalCount", left - 1);
        int slaveId = server.shop.get("nextECouponSlaveId").getAsInt();
        server.shop.addProperty("nextECouponSlaveId", slaveId + 1);
        JsonObject m = new JsonObject();
        m.addProperty("Id", slaveId);
        m.add("ECouponId", c.get("Id"));
        m.addProperty("IsUsing", false);
        held.add(m);
        return ok();
    }

    /** The logged-in member's coupons not used yet that can be used online now, as the cart lists them. */
    static List<JsonObject> usableOnline(ShopServer server) {
        List<JsonObject> usable = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : memberCoupons(server)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject c = find(server, m.get("ECouponId").getAsInt());
            if (c != null && !m.get("IsUsing").getAsBoolean() && c.get("IsOnline").getAsBoolean()
                    && c.get("UsingStartDateTime").getAsLong() <= now && now <= c.get("UsingEndDateTime").getAsLong()) {
                usable.add(memberCoupon(c, m));
            }
        }
        return usable;
    }

    /** Marks the member's coupon used now: in a store, or in an order (the cart's checkout). */
    static void use(JsonObject m, String source, String channel) {
        m.addProperty("IsUsing", true);
        m.addProperty("UsingDateTime", System.currentTimeMillis());
        m.addProperty("UsingSource", source);
        m.addProperty("UsingChannelType", channel);
    }

    /** The logged-in member's coupon with this slave id, or null. */
    static JsonObject memberCoupon(ShopServer server, int slaveId) {
        for (JsonElement e : memberCoupons(server)) {
            if (e.getAsJsonObject().get("Id").getAsInt() == slaveId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's barcode and the coupon's code, as ECouponOfflineUse reads them. */
    private static JsonObject offlineUse(ShopServer server, JsonObject m) {
        JsonObject memberBarCode = new JsonObject();
        memberBarCode.addProperty("BarCode", "M" + memberKey(server));
        memberBarCode.addProperty("BarCodeTypeDef", "CODE_128");
        JsonObject data = new JsonObject();
        data.add("VipMemberBarCode", memberBarCode);
        data.addProperty("BarCodeTypeDef", "CODE_128");
        data.addProperty("IsMultipleCode", false);
        data.addProperty("Code", "EC" + m.get("Id").getAsInt());
        data.add("StoreName", m.get("StoreName"));
        data.add("UsingDateTime", date(m.get("UsingDateTime").getAsLong()));
        JsonObject answer = ok();
        answer.add("Data", data);
        return answer;
    }

    static JsonObject ok() {
        return code("API0001", "");
    }

    static JsonObject code(String returnCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", returnCode);
        answer.addProperty("Message", message);
        return answer;
    }

    /** A TorlanixDate as the app's models read it. */
    static JsonObject date(long millis) {
        JsonObject date = new JsonObject();
        date.addProperty("raw", "/Date(" + millis + ")/");
        date.addProperty("time", String.valueOf(millis));
        date.addProperty("timezone", "+0800");
        return date;
    }

    private static final String[] DATES = {"StartDateTime", "EndDateTime", "UsingStartDateTime", "UsingEndDateTime"};

    /** An e-coupon as ECouponDetail / ECouponPointListItem read it. */
    static JsonObject detail(JsonObject c) {
        JsonObject d = c.deepCopy();
        for (String field : DATES) {
            d.add(field, date(c.get(field).getAsLong()));
        }
        d.addProperty("ShopId", 1327);
        d.addProperty("ShopName", "Demo Shop");
        d.addProperty("EcouponWording", c.get("Description").getAsString());
        d.addProperty("TotalQty", c.get("CouponTotalCount").getAsInt());
        d.addProperty("QtyLimit", 1);
        d.addProperty("IsSingleCode", !c.get("Code").getAsString().isEmpty());
        return d;
    }

    /** An e-coupon as a row of the shop's list (ECouponListItem), with whether any is left to take. */
    private static JsonObject listItem(ShopServer server, JsonObject c) {
        JsonObject d = detail(c);
        d.add("ECouponId", c.get("Id"));
        d.add("ECouponTypeDef", c.get("TypeDef"));
        d.addProperty("IsAppDrawOut", true);
        d.addProperty("IsWebDrawOut", true);
        d.addProperty("HasRemainedECoupon", c.get("CouponTotalCount").getAsInt() > 0);
        return d;
    }

    /** A member's coupon as ECouponCouponDetail reads it. */
    static JsonObject memberCoupon(JsonObject c, JsonObject m) {
        JsonObject d = detail(c);
        d.add("Id", m.get("Id"));
        d.add("ECouponId", c.get("Id"));
        d.add("ECouponTypeDef", c.get("TypeDef"));
        d.add("IsUsing", m.get("IsUsing"));
        d.addProperty("Code", "EC" + m.get("Id").getAsInt());
        d.addProperty("IsTake", true);
        return d;
    }
}
