/*
 * Stand-in server handlers for the notifications: the shop's and the logged-in member's
 * notification messages, newest first, and the shop's announcement. Part of the stand-in for the shop's
 * server (see ShopServer).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NotifyHandlers {
    private NotifyHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // Member messages only for a logged-in member; each list newest first.
        api.put("getNotifyMessageList", (server, arguments) -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement element : server.shop.getAsJsonArray("notifyMessages")) {
                messages.add(element.getAsJsonObject());
            }
            messages.sort(Comparator.comparingLong((JsonObject message) ->
                    Long.parseLong(message.getAsJsonObject("DateTime").get("time").getAsString())).reversed());
            JsonArray normal = new JsonArray();
            JsonArray member = new JsonArray();
            for (JsonObject message : messages) {
                if (!message.get("Member").getAsBoolean()) {
                    normal.add(message);
                } else if (server.member() != null) {
                    member.add(message);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("NormalMessageList", normal);
            answer.add("MemberMessageList", member);
            answer.add("Announcement", server.shop.get("notifyAnnouncement"));
            return answer;
        });
        // The member's e-mail/SMS switches; a guest gets an error code.
        api.put("getEmailNotification", (server, arguments) -> {
            if (server.member() == null) {
                return MemberHandlers.notLoggedIn();
            }
            return MemberHandlers.reply("API0001", "", server.shop.get("emailNotification"));
        });
        api.put("updateEmailNotification", (server, arguments) -> {
            if (server.member() == null) {
                return MemberHandlers.notLoggedIn();
            }
            server.shop.add("emailNotification", arguments.getAsJsonObject("data"));
            return MemberHandlers.reply("API0001", "", null);
        });
        // A device's push token, kept under the logged-in member; a guest gets an error code.
        api.put("registerDevice", (server, arguments) -> {
            if (server.member() == null) {
                return MemberHandlers.notLoggedIn();
            }
            JsonObject devices = server.shop.has("pushDevices") ? server.shop.getAsJsonObject("pushDevices") : new JsonObject();
            JsonObject device = new JsonObject();
            device.add("member", server.member().get("MemberCode"));
            device.add("token", arguments.get("device"));
            device.add("version", arguments.get("versionName"));
            devices.add(arguments.get("codeId").getAsString(), device);
            server.shop.add("pushDevices", devices);
            return MemberHandlers.reply("API0001", "", null);
        });
    }
}
