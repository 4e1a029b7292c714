/*
 * Stand-in server, member part: the logged-in member's zone (VIP data, CRM tier and cards, points,
 * order counts, presents, full-cost gift) and changing the password. Answers are computed from
 * member.json and from the member held as server.member().
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

final class MemberHandlers {

    private MemberHandlers() {
    }

    /** A reply with the result code, its message and data. */
    static JsonObject reply(String code, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", code);
        answer.addProperty("Message", message);
        answer.add("Data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : new com.google.gson.Gson().toJsonTree(data));
        return answer;
    }

    /** The reply for a call that needs a member when nobody is logged in. */
    static JsonObject notLoggedIn() {
        return reply("API0002", "Please log in", null);
    }

    static double tradesSum(JsonObject member, String channel) {
        double sum = 0;
        for (JsonElement trade : member.getAsJsonArray("Trades")) {
            JsonObject t = trade.getAsJsonObject();
            if (channel == null || channel.equals(t.get("Channel").getAsString())) {
                sum += t.get("Amount").getAsDouble();
            }
        }
        return sum;
    }

    static JsonObject crmCard(ShopServer server, int cardId) {
        for (JsonElement card : server.shop.getAsJsonObject("crmShopMemberCards").getAsJsonArray("MemberCardList")) {
            if (card.getAsJsonObject().get("Id").getAsInt() == cardId) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject present(JsonObject member, String kind) {
        JsonElement present = member.getAsJsonObject("Presents").get(kind);
        if (present == null || present.isJsonNull()) {
            return reply("API0001", "NoPresent", null);
        }
        return reply("API0001", "Success", present);
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getPhantomMember", (server, arguments) -> {
            JsonObject member = server.member();
            return member == null ? notLoggedIn()
                    : reply("API0001", "This account can no longer be used. Please log in again.", member.get("Phantom"));
        });
        api.put("getVipMemberData", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject data = new JsonObject();
            data.add("VipMember", member.get("VipMember"));
            data.add("VipMemberInfo", member.get("VipMemberInfo"));
            data.add("VipShopMemberCard", member.get("VipShopMemberCard"));
            data.add("MemberCode", member.get("MemberCode"));
            JsonObject trades = new JsonObject();
            trades.addProperty("LocationTradesSum", tradesSum(member, "Location"));
            trades.addProperty("MobileTradesSum", tradesSum(member, "Mobile"));
            trades.add("LastTradesDataUpdatedDateTime", member.get("LastTradesDataUpdatedDateTime"));
            data.add("TradesInfo", trades);
            data.add("VipMemberCustomRuleList", member.get("VipMemberCustomRuleList"));
            JsonArray channels = new JsonArray();
            for (JsonElement trade : member.getAsJsonArray("Trades")) {
                JsonObject t = trade.getAsJsonObject();
                JsonObject channel = new JsonObject();
                channel.add("ChannelName", t.get("ChannelName"));
                channel.addProperty("ChannelValue", "NT$" + t.get("Amount").getAsLong());
                channel.add("ChannelType", t.get("Channel"));
                channels.add(channel);
            }
            data.add("VipMemberChannelList", channels);
            return reply("API0001", "", data);
        });
        api.put("getCrmMemberTier", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject card = crmCard(server, member.get("CrmMemberCardId").getAsInt());
            if (card == null) {
                return reply("API0003", "No member card", null);
            }
            JsonObject tier = new JsonObject();
            tier.add("MemberCardId", card.get("Id"));
            tier.add("MemberCardLevel", card.get("Level"));
            tier.add("MemberCardName", card.get("Name"));
            tier.add("MemberCardImagePath", card.get("ImagePath"));
            tier.add("EndDateTime", member.get("CrmTierEndDateTime"));
            tier.add("TradesSumEndDateTime", member.get("CrmTierEndDateTime"));
            JsonObject summary = new JsonObject();
            summary.addProperty("TradesSum", tradesSum(member, null));
            summary.add("UpdatedDate", member.get("LastTradesDataUpdatedDateTime"));
            tier.add("DailySummary", summary);
            return reply("API0001", "", tier);
        });
        api.put("getPromotionPoints", (server, arguments) -> reply("API0001", "", server.shop.get("memberDisplaySettings")));
        api.put("getCrmPromotionPoints", (server, arguments) -> reply("API0001", "", server.shop.get("memberBenefits")));
        api.put("getVipMemberBenefits", (server, arguments) -> reply("API0001", "", server.shop.get("memberBenefits")));
        api.put("getVipActivityList", (server, arguments) -> reply("API0001", "", server.shop.get("memberzoneSettings")));
        api.put("getPromotionDiscount", (server, arguments) -> {
            int cardId = arguments.get("memberCardId").getAsInt();
            long now = System.currentTimeMillis();
            JsonArray promotions = new JsonArray();
            // The running member-tier promotions of the shop's one list that name this card's tier.
            for (JsonObject promotion : PromotionHandlers.shopPromotions(server)) {
                boolean forCard = false;
                for (JsonElement tier : promotion.getAsJsonArray("MemberTiers")) {
                    forCard |= tier.getAsJsonObject().get("CrmShopMemberCardId").getAsInt() == cardId;
                }
                if (forCard && "CrmMemberTierTotalPrice".equals(promotion.get("TypeDef").getAsString())
                        && PromotionHandlers.isRunning(promotion)) {
                    JsonObject item = promotion.deepCopy();
                    item.add("MemberTierList", promotion.get("MemberTiers"));
                    item.add("StartDateTime", PromotionHandlers.date(PromotionHandlers.start(promotion, now)));
                    item.add("EndDateTime", PromotionHandlers.date(PromotionHandlers.end(promotion, now)));
                    promotions.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("PromotionList", promotions);
            return reply("API0001", "", data);
        });
        api.put("getVipMemberDisplayLink", (server, arguments) -> reply("API0001", "", server.shop.get("memberDisplayLinks")));
        api.put("getNonVipOpenCardPresentStatus", (server, arguments) ->
                server.member() == null ? notLoggedIn() : present(server.member(), "NonVipOpenCard"));
        api.put("getOpenCardPresentStatus", (server, arguments) ->
                server.member() == null ? notLoggedIn() : present(server.member(), "OpenCard"));
        api.put("getBirthdayPresentStatus", (server, arguments) ->
                server.member() == null ? notLoggedIn() : present(server.member(), "Birthday"));
        api.put("getCrmShopMemberCard", (server, arguments) -> reply("API0001", "", server.shop.get("crmShopMemberCards")));
        api.put("getShippingStatus", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            int waiting = 0;
            int shipped = 0;
            int arrived = 0;
            boolean partial = false;
            for (JsonElement o : member.getAsJsonArray("Orders")) {
                String status = o.getAsJsonObject().get("ShippingStatus").getAsString();
                if (status.equals("WaitingToShipping")) {
                    waiting++;
                } else if (status.equals("ShippingFinish")) {
                    shipped++;
                } else if (status.equals("ShippingArrived")) {
                    arrived++;
                } else if (status.equals("PartialShippingFinish")) {
                    partial = true;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("WaitingToShippingCount", waiting);
            data.addProperty("ShippingFinishCount", shipped);
            data.addProperty("ShippingArrivedCount", arrived);
            data.addProperty("HasPartialShippingFinish", partial);
            return reply("API0001", "", data);
        });
        api.put("getFullCostGift", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonElement gift = member.get("FullCostGift");
            if (gift == null || gift.isJsonNull()) {
                return reply("API0001", "", null);
            }
            JsonObject campaign = gift.getAsJsonObject();
            JsonObject data = new JsonObject();
            data.add("EndDateTime", campaign.get("EndDateTime"));
            data.addProperty("StillNeedCost", Math.max(0, campaign.get("Threshold").getAsDouble() - tradesSum(member, null)));
            data.add("WillGetPresents", campaign.get("WillGetPresents"));
            return reply("API0001", "", data);
        });
        api.put("changePassword", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            if (!member.get("Password").getAsString().equals(arguments.get("originalPassword").getAsString())) {
                return reply("API3172", "The current password is wrong", null);
            }
            String newPassword = arguments.get("newPassword").getAsString();
            if (!newPassword.matches("[A-Za-z0-9]{6,20}")) {
                return reply("API3173", "The new password must be 6 to 20 letters or digits", null);
            }
            member.addProperty("Password", newPassword);
            return reply("API3171", "Password changed", null);
        });
        registerRewardPoints(api);
        registerReferee(api);
        registerProfile(api);
    }

    /** The member's profile form: the shop's columns with this member's values, and storing them. */
    static void registerProfile(Map<String, ShopServer.Handler> api) {
        api.put("getVipMemberItemData", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject profile = member.getAsJsonObject("Profile");
            JsonArray items = new JsonArray();
            for (JsonElement column : server.shop.getAsJsonArray("memberProfileColumns")) {
                JsonObject item = column.getAsJsonObject().deepCopy();
                String name = item.get("ColumnName").getAsString();
                JsonElement value = "CellPhone".equals(name) || "CountryCode".equals(name) ? member.get(name) : profile.get(name);
                item.add("Value", value == null ? JsonNull.INSTANCE : value);
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("ItemList", items);
            data.add("CityList", server.shop.get("memberProfileCities"));
            return reply("API0001", "", data);
        });
        api.put("updateVipMemberItemData", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject profile = member.getAsJsonObject("Profile");
            JsonObject values = arguments.getAsJsonObject("values");
            for (JsonElement column : server.shop.getAsJsonArray("memberProfileColumns")) {
                JsonObject c = column.getAsJsonObject();
                String name = c.get("ColumnName").getAsString();
                JsonElement stored = profile.get(name);
                boolean locked = c.get("IsReadOnly").getAsBoolean() && stored != null && !stored.getAsString().isEmpty();
                if (values.has(name) && !locked && !"CellPhone".equals(name) && !"CountryCode".equals(name)) {
                    profile.add(name, values.get(name));
                }
            }
            return reply("API0001", "Saved", null);
        });
    }

    static JsonObject rewardActivity(ShopServer server, int id) {
        for (JsonElement a : server.shop.getAsJsonArray("rewardPointActivities")) {
            if (a.getAsJsonObject().get("Id").getAsInt() == id) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Reward point activities: the list, one activity with its gifts, the member's points in it. */
    static void registerRewardPoints(Map<String, ShopServer.Handler> api) {
        api.put("getRewardPointList", (server, arguments) -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : server.shop.getAsJsonArray("rewardPointActivities")) {
                JsonObject item = a.getAsJsonObject().deepCopy();
                item.remove("RewardPointGiftList");
                item.remove("RewardPointStoreList");
                item.remove("ExchangeStartDate");
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("RewardPointList", list);
            return reply("API0001", "", data);
        });
        api.put("getRewardPointDetail", (server, arguments) -> {
            JsonObject activity = rewardActivity(server, arguments.get("activityId").getAsInt());
            return activity == null ? reply("API0003", "This activity has ended", null) : reply("API0001", "", activity);
        });
        api.put("getMemberRewardPoint", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonElement points = member.getAsJsonObject("RewardPoints").get(arguments.get("activityId").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("MemberRewardPoint", points == null ? 0 : points.getAsInt());
            return reply("API0001", "", data);
        });
        api.put("getLocationWizardMemberInfo", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject data = new JsonObject();
            data.add("MemberCode", member.get("MemberCode"));
            data.addProperty("MemberCellPhone", "0" + member.get("CellPhone").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("CrmMemberInfo", data);
            return answer;
        });
    }

    /** The referee picker: stores, a store's employees, and the member's chosen referee. */
    static void registerReferee(Map<String, ShopServer.Handler> api) {
        api.put("getRefereeLocationList", (server, arguments) -> {
            JsonArray stores = new JsonArray();
            for (JsonElement l : server.shop.getAsJsonArray("refereeLocations")) {
                JsonObject store = l.getAsJsonObject().deepCopy();
                store.remove("Employees");
                stores.add(store);
            }
            return reply("API0001", "", stores);
        });
        api.put("getRefereeEmployeeList", (server, arguments) -> {
            for (JsonElement l : server.shop.getAsJsonArray("refereeLocations")) {
                if (l.getAsJsonObject().get("Id").getAsInt() == arguments.get("locationId").getAsInt()) {
                    return reply("API0001", "", l.getAsJsonObject().get("Employees"));
                }
            }
            return reply("API0003", "No such store", null);
        });
        api.put("setMemberReferee", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return notLoggedIn();
            }
            JsonObject referee = new JsonObject();
            referee.add("LocationId", arguments.get("locationId"));
            referee.add("EmployeeId", arguments.get("employeeId"));
            member.add("Referee", referee);
            return reply("API0001", "", null);
        });
    }
}
