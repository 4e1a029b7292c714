/*
 * Stand-in server handlers for the side menu: the shop's introduction, the CMS side-menu
 * settings, the running activities, the category tree and the member's referee. Part of the stand-in for
 * the shop's server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SidebarHandlers {
    private SidebarHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getShopIntroduction", (server, arguments) -> {
            JsonObject entity = new JsonObject();
            entity.add("ShopName", server.shop.getAsJsonObject("shop").get("name"));
            entity.add("PromotionList", new JsonArray());
            JsonObject answer = new JsonObject();
            answer.add("ShopIntroduceEntity", entity);
            return answer;
        });
        api.put("getCmsSidebarInfo", (server, arguments) -> {
            JsonObject cms = server.shop.getAsJsonObject("cmsSidebar");
            JsonObject attributes = new JsonObject();
            attributes.add("activityMenu", cms.get("activityMenu"));
            attributes.add("activityMenuSwitch", turnOn(cms.get("activityMenuSwitch")));
            attributes.add("categoryMenuSwitch", turnOn(cms.get("categoryMenuSwitch")));
            attributes.add("customLinkListMenuSwitch", turnOn(cms.get("customLinkListMenuSwitch")));
            JsonObject links = cms.getAsJsonObject("customLinkListMenu");
            JsonObject menu = new JsonObject();
            JsonObject title = new JsonObject();
            title.add("text", links.get("title"));
            menu.add("title", title);
            menu.add("listLevel1", links.get("links"));
            attributes.add("customLinkListMenu", menu);
            JsonObject header = new JsonObject();
            header.add("attributes", attributes);
            JsonArray headers = new JsonArray();
            headers.add(header);
            JsonObject construct = new JsonObject();
            construct.add("header", headers);
            JsonObject answer = new JsonObject();
            answer.add("construct", construct);
            return answer;
        });
        // Only the activities running today, in the order they are listed.
        api.put("getActivityList", (server, arguments) -> {
            LocalDate today = LocalDate.now();
            JsonArray running = new JsonArray();
            for (JsonElement element : server.shop.getAsJsonArray("activities")) {
                JsonObject activity = element.getAsJsonObject();
                if (!today.isBefore(LocalDate.parse(activity.get("startDate").getAsString()))
                        && !today.isAfter(LocalDate.parse(activity.get("endDate").getAsString()))) {
                    JsonObject item = new JsonObject();
                    item.add("ActivityId", activity.get("activityId"));
                    item.add("Title", activity.get("title"));
                    running.add(item);
                }
            }
            return answer(running);
        });
        // The catalog's category tree built from its flat list: children under their parent, each level by
        // sort, each counting its listed sale pages and its children's.
        api.put("getShopCategoryList", (server, arguments) -> answer(children(server, 0)));
        api.put("getIsHasRefereeInfo", (server, arguments) -> {
            JsonElement referee = server.shop.getAsJsonObject("referees").get(arguments.get("guid").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("IsHasRefereeMan", referee != null);
            if (referee != null) {
                data.add("Name", referee.getAsJsonObject().get("name"));
                data.add("LocationName", referee.getAsJsonObject().get("locationName"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("Data", data);
            return answer;
        });
    }

    private static JsonObject sidebar(ShopServer server) {
        return server.shop;
    }

    private static JsonObject turnOn(JsonElement value) {
        JsonObject sw = new JsonObject();
        sw.add("isTurnOn", value);
        return sw;
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", "API0001");
        answer.add("Data", data);
        return answer;
    }

    private static JsonArray children(ShopServer server, int parentId) {
        List<JsonObject> level = new ArrayList<>();
        for (JsonElement element : server.shop.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("parentId").getAsInt() == parentId) {
                level.add(element.getAsJsonObject());
            }
        }
        level.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
        JsonArray result = new JsonArray();
        for (JsonObject category : level) {
            JsonArray childList = children(server, category.get("id").getAsInt());
            int count = 0;
            for (JsonObject page : ProductHandlers.salePages(server)) {
                count += page.get("categoryId").equals(category.get("id")) ? 1 : 0;
            }
            for (JsonElement child : childList) {
                count += child.getAsJsonObject().get("Count").getAsInt();
            }
            JsonObject item = new JsonObject();
            item.add("CategoryId", category.get("id"));
            item.add("Name", category.get("name"));
            item.add("Sort", category.get("sort"));
            item.addProperty("Count", count);
            item.addProperty("IsParent", childList.size() > 0);
            if (childList.size() > 0) {
                item.add("ChildList", childList);
            }
            result.add(item);
        }
        return result;
    }
}
