/*
 * Stand-in server handlers for the web part: the small HTML pages the app's web screens open (shop
 * introduction, FAQ, return policy, privacy, customer service, the member's web pages, activity pages),
 * the activity and store details, and the Facebook Graph API calls of the fan page (token, posts, a post's
 * photos). Part of the stand-in for the shop's server (see ShopServer); pages answer GET by path prefix.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

final class WebHandlers {
    private WebHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        // The shop's site root (JsonHelper.getDefaultUrl).
        api.put("/", (server, arguments) -> page(shopName(server),
                "<p>" + escape(pages(server).get("introduction").getAsString()) + "</p>"));
        // /Shop/Introduce/<shopId>: the introduction, t=1 the FAQ, t=2 the return policy.
        api.put("/Shop/Introduce/", (server, arguments) -> {
            if (!isShop(server, arguments)) {
                return page("Not found", "<p>No such shop.</p>");
            }
            String t = arguments.has("t") ? arguments.get("t").getAsString() : "";
            if ("1".equals(t)) {
                StringBuilder body = new StringBuilder("<dl>");
                for (JsonElement e : pages(server).getAsJsonArray("faq")) {
                    body.append("<dt>").append(escape(e.getAsJsonObject().get("question").getAsString()))
                            .append("</dt><dd>").append(escape(e.getAsJsonObject().get("answer").getAsString())).append("</dd>");
                }
                return page("FAQ", body.append("</dl>").toString());
            } else if ("2".equals(t)) {
                return page("Returns", "<p>" + escape(pages(server).get("returnPolicy").getAsString()) + "</p>");
            }
            return page("About " + shopName(server), "<p>" + escape(pages(server).get("introduction").getAsString()) + "</p>");
        });
        api.put("/Shop/Privacy/", (server, arguments) -> {
            if (!isShop(server, arguments)) {
                return page("Not found", "<p>No such shop.</p>");
            }
            StringBuilder body = new StringBuilder();
            for (JsonElement e : pages(server).getAsJsonArray("privacy")) {
                body.append("<p>").append(escape(e.getAsString())).append("</p>");
            }
            return page("Privacy policy of " + shopName(server), body.toString());
        });
        api.put("/V2/CustomerServiceCenter/", (server, arguments) -> {
            JsonObject center = pages(server).getAsJsonObject("serviceCenter");
            String shopId = arguments.has("shopId") ? arguments.get("shopId").getAsString() : "";
            return page("Customer service", "<p>" + escape(shopName(server)) + " (shop " + escape(shopId) + ")</p><p>Phone "
                    + escape(center.get("phone").getAsString()) + ", " + escape(center.get("hours").getAsString()) + "</p>");
        });
        // The member's own pages (orders, invoices, stores, questions, regular orders): a log-in prompt
        // when nobody is logged in.
        api.put("/V2/", (server, arguments) -> {
            String path = arguments.get("path").getAsString();
            String title = path.substring("/V2/".length()).replace('/', ' ');
            JsonObject member = server.member();
            if (member == null) {
                return page(title, "<p>Please log in to see this page.</p>");
            }
            return page(title, "<p>" + escape(memberName(member)) + ": nothing here yet.</p>");
        });
        // Activities: closed ones (ended before today) answer API0003.
        api.put("getActivityDetail", (server, arguments) -> {
            JsonObject activity = activity(server, arguments.get("activityId").getAsInt());
            JsonObject answer = new JsonObject();
            if (activity == null) {
                answer.addProperty("ReturnCode", "API0002");
            } else if (LocalDate.parse(activity.get("endDate").getAsString()).isBefore(LocalDate.now())) {
                answer.addProperty("ReturnCode", "API0003");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("ActivityId", activity.get("activityId").getAsString());
                data.add("ActivityName", activity.get("title"));
                data.addProperty("ActivityUrl", server.url() + "/Activity/Detail/" + activity.get("activityId").getAsInt());
                answer.addProperty("ReturnCode", "API0001");
                answer.add("Data", data);
            }
            return answer;
        });
        api.put("/Activity/Detail/", (server, arguments) -> {
            String path = arguments.get("path").getAsString();
            JsonObject activity = activity(server, Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            return activity == null ? page("Not found", "<p>No such activity.</p>")
                    : page(activity.get("title").getAsString(), "<p>From " + activity.get("startDate").getAsString()
                    + " to " + activity.get("endDate").getAsString() + "</p>");
        });
        // Physical stores.
        api.put("getLocationDetail", (server, arguments) -> {
            JsonObject answer = new JsonObject();
            for (JsonElement e : server.shop.getAsJsonArray("stores")) {
                if (e.getAsJsonObject().get("Id").getAsInt() == arguments.get("locationId").getAsInt()) {
                    answer.addProperty("ReturnCode", "API0001");
                    answer.add("Data", e);
                    return answer;
                }
            }
            answer.addProperty("ReturnCode", "API0002");
            return answer;
        });
        // The Graph API (FacebookManager.getGraphApiUrl()): an app token for the app's id and secret,
        // the page's posts and a post's photos, read with that token.
        api.put("/v3.3/", (server, arguments) -> {
            JsonObject fanPage = server.shop.getAsJsonObject("fanPage");
            String path = arguments.get("path").getAsString().substring("/v3.3/".length());
            JsonObject answer = new JsonObject();
            // The Graph API's oauth/access_token call also needs grant_type=client_credentials,
            // but this stub ignores grant_type and checks only client_id and client_secret against
            // the fan page's app id and secret.
            if (path.equals("oauth/access_token")) {
                if (!fanPage.get("appId").getAsString().equals(text(arguments, "client_id"))
                        || !fanPage.get("appSecret").getAsString().equals(text(arguments, "client_secret"))) {
                    return graphError("Invalid client_id or client_secret.");
                }
                answer.addProperty("access_token", token(fanPage));
                answer.addProperty("token_type", "bearer");
                return answer;
            }
            if (!token(fanPage).equals(text(arguments, "access_token"))) {
                return graphError("Invalid OAuth access token.");
            }
            String[] parts = path.split("/");
            JsonArray data = new JsonArray();
            // The Graph API's posts edge answers only for an existing page id and pages its result
            // with a paging object of cursors. This stub ignores parts[0], so any id gets the fan
            // page's posts, and it returns every post in one data array with no paging.
            if (parts.length == 2 && parts[1].equals("posts")) {
                for (JsonElement e : fanPage.getAsJsonArray("posts")) {
                    JsonObject post = e.getAsJsonObject().deepCopy();
                    post.remove("photos");
                    data.add(post);
                }
            } else if (parts.length == 2 && parts[1].equals("attachments")) {
                for (JsonElement e : fanPage.getAsJsonArray("posts")) {
                    JsonObject post = e.getAsJsonObject();
                    // The Graph API's attachment also carries fields such as type, url and target,
                    // and its media.image has height and width beside src. This stub builds only
                    // subattachments.data[].media.image.src, one entry per photo URL, and gives no
                    // attachment for a post without photos.
                    if (post.get("id").getAsString().equals(parts[0]) && post.has("photos")) {
                        JsonArray photos = new JsonArray();
                        for (JsonElement src : post.getAsJsonArray("photos")) {
                            JsonObject image = new JsonObject();
                            image.add("src", src);
                            JsonObject media = new JsonObject();
                            media.add("image", image);
                            JsonObject photo = new JsonObject();
                            photo.add("media", media);
                            photos.add(photo);
                        }
                        JsonObject sub = new JsonObject();
                        sub.add("data", photos);
                        JsonObject attachment = new JsonObject();
                        attachment.add("subattachments", sub);
                        data.add(attachment);
                    }
                }
            } else {
                return graphError("Unknown path " + path);
            }
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonObject pages(ShopServer server) {
        return server.shop.getAsJsonObject("shopPages");
    }

    private static String shopName(ShopServer server) {
        return server.shop.getAsJsonObject("shop").get("name").getAsString();
    }

    /** Whether the path's last segment is the demo shop's id. */
    private static boolean isShop(ShopServer server, JsonObject arguments) {
        String path = arguments.get("path").getAsString();
        return path.substring(path.lastIndexOf('/') + 1)
                .equals(server.shop.getAsJsonObject("shop").get("id").getAsString());
    }

    private static String memberName(JsonObject member) {
        for (Map.Entry<String, JsonElement> e : member.entrySet()) {
            if (e.getKey().equals("FullName") && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        return "Member";
    }

    private static JsonObject activity(ShopServer server, int activityId) {
        for (JsonElement e : server.shop.getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("activityId").getAsInt() == activityId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String token(JsonObject fanPage) {
        return fanPage.get("appId").getAsString() + "|app-token";
    }

    private static String text(JsonObject arguments, String name) {
        return arguments.has(name) ? arguments.get(name).getAsString() : "";
    }

    /**
     * The Graph API's error object also carries type, code and fbtrace_id and comes with an HTTP
     * error status. This stub sets only message.
     */
    private static JsonObject graphError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
