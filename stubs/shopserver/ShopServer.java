/*
 * Stand-in for the shop's server (the web API and the GraphQL "BFF"), for tests and the start command.
 * A JDK HTTP server on a free 127.0.0.1 port: POST /api/<method> with the call's named arguments as a
 * JSON object, and POST /graphql with {operationName, variables}. Each answer is computed from the demo
 * shop (stubs/shopserver/*.json: demo-shop.json and one file of data for each part of the app) and from
 * what earlier calls changed, kept in memory. Each part's handlers stand in a class of their own beside this.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShopServer {
    /** Computes one answer from the call's arguments (or GraphQL variables) and the server's state. */
    interface Handler {
        Object answer(ShopServer server, JsonObject arguments);
    }

    private static final Gson gson = new Gson();
    private static final Map<String, Handler> api = new HashMap<>();
    private static final Map<String, Handler> graphql = new HashMap<>();

    static {
        api.put("getCount", (server, arguments) -> server.cart().size());
        api.put("getAppNotification", (server, arguments) -> {
            JsonObject status = server.shop.getAsJsonObject("webAPIStatus");
            JsonObject answer = new JsonObject();
            answer.add("Status", status.get("status"));
            answer.add("OfflineMessage", status.get("offlineMessage"));
            return answer;
        });
        graphql.put("loginState", (server, variables) -> typed("Query", "welcomePage", typed("WelcomePage",
                "loginMemberStatus", typed("LoginMemberStatus", "status", server.member() == null ? "Logout" : "Login"))));
        graphql.put("welcomepageApi", (server, variables) -> {
            JsonObject settings = server.shop.getAsJsonObject("settings");
            return typed("Query",
                    "appState", typed("AppState",
                            "mobileAppSettings", typed("MobileAppSettings",
                                    "cdnDomain", settings.get("cdnDomain").getAsString(),
                                    "officialShopAvailable", settings.get("officialShopAvailable").getAsBoolean(),
                                    "officialShopDomain", settings.get("officialShopDomain").getAsString(),
                                    "isFBFanPageWebView", settings.get("isFBFanPageWebView").getAsBoolean()),
                            "cmsState", typed("CmsState",
                                    "result", settings.get("cms").getAsBoolean(),
                                    "themeColorInfo", settings.get("themeColors"),
                                    "errorMessage", null)),
                    "welcomePage", typed("WelcomePage",
                            "shopStaticSetting", typed("ShopStaticSetting",
                                    "isThirdPartyBasedAuthEnabled", settings.get("thirdPartyAuth").getAsBoolean()),
                            "shopContractSetting", typed("ShopContractSetting",
                                    "isCRMEnabled", settings.get("crm").getAsBoolean())));
        });
        graphql.put("appState", (server, variables) -> typed("Query", "appState",
                typed("AppState", "webAPIStatus", typed("WebAPIStatus", server.shop.getAsJsonObject("webAPIStatus")))));
        // Each part of the app has its handlers in a class of its own beside this one.
        CartHandlers.register(api, graphql);
    }

    /** An answer sent with an HTTP error status and the body given, as the shop's server fails some calls. */
    static final class Failure {
        final int status;
        final Object body;

        Failure(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A GraphQL object of the given type: the fields given (name, value, ...) with its __typename. */
    static JsonObject typed(String typename, Object... namesAndValues) {
        JsonObject object = new JsonObject();
        object.addProperty("__typename", typename);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            object.add((String) namesAndValues[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return object;
    }

    /** A copy of a data object with its __typename added. */
    static JsonObject typed(String typename, JsonObject fields) {
        JsonObject object = fields.deepCopy();
        object.addProperty("__typename", typename);
        return object;
    }

    /** The demo shop as loaded; calls change its state in place. */
    public final JsonObject shop;
    /** The name of every call received, in order ("api/getCount", "graphql/appState"). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    /** Cookies (one a line) that a handler sets with its answer (a login's member and session cookies, the pay page's order), or null. */
    String setCookie;

    private ShopServer(JsonObject shop) throws IOException {
        this.shop = shop;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the demo shop from the data files under the project's stubs/ folder. */
    public static ShopServer start() throws IOException {
        JsonObject shop = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs", "shopserver"), "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> shop.add(entry.getKey(), entry.getValue()));
                }
            }
        }
        return new ShopServer(shop);
    }

    /** The base URL to give the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The member logged in on this server, or null. */
    JsonObject member() {
        JsonElement member = shop.get("loggedInMember");
        return member == null || member.isJsonNull() ? null : member.getAsJsonObject();
    }

    com.google.gson.JsonArray cart() {
        return CartHandlers.lines(this);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        Handler handler = null;
        JsonObject arguments = body;
        String name = null;
        if (path.startsWith("/api/")) {
            name = "api/" + path.substring(5);
            handler = api.get(path.substring(5));
        } else if (path.equals("/graphql") && body.has("operationName")) {
            name = "graphql/" + body.get("operationName").getAsString();
            handler = graphql.get(body.get("operationName").getAsString());
            arguments = body.has("variables") ? body.getAsJsonObject("variables") : new JsonObject();
        } else {
            // A page (GET, as a WebView or the Graph client asks): the handler registered under the
            // longest "/..." prefix of the path, with the query's parameters and the path as arguments.
            String prefix = null;
            for (Map.Entry<String, Handler> page : api.entrySet()) {
                if (page.getKey().startsWith("/") && path.startsWith(page.getKey())
                        && (prefix == null || page.getKey().length() > prefix.length())) {
                    prefix = page.getKey();
                    handler = page.getValue();
                }
            }
            name = prefix == null ? null : "page" + path;
            arguments = new JsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                arguments.addProperty(java.net.URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? java.net.URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            arguments.addProperty("path", path);
        }
        if (name != null) {
            calls.add(name);
        }
        byte[] answer;
        int status;
        if (handler == null) {
            status = 404;
            answer = ("no handler for " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            Object result;
            String cookie;
            synchronized (this) {
                LoginHandlers.checkSession(this, exchange.getRequestHeaders().getFirst("Cookie"));
                result = handler.answer(this, arguments);
                // Taken with the answer it belongs to, so a call answered at the same time cannot carry it off.
                cookie = setCookie;
                setCookie = null;
            }
            if (result instanceof Failure) {
                status = ((Failure) result).status;
                result = ((Failure) result).body;
            }
            if (result instanceof String && ((String) result).startsWith("<")) {
                answer = ((String) result).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            } else {
                answer = gson.toJson(path.equals("/graphql") ? Collections.singletonMap("data", result) : result)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            }
            if (cookie != null) {
                for (String each : cookie.split("\n")) {
                    exchange.getResponseHeaders().add("Set-Cookie", each);
                }
            }
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static {
        // Main screen: announcements, versions forced to log out, shop open or closed.
        api.put("getAnnouncement", (server, arguments) -> Collections.singletonMap("actions",
                server.shop.get("announcements")));
        api.put("getForceLogoutVersion", (server, arguments) -> typed("ForceLogout", "ReturnCode", "API0001",
                "Data", server.shop.get("forceLogoutVersions")));
        graphql.put("appAnnouncement", (server, arguments) -> {
            com.google.gson.JsonArray actions = new com.google.gson.JsonArray();
            for (JsonElement a : server.shop.getAsJsonArray("announcements")) {
                JsonObject action = a.getAsJsonObject();
                actions.add(typed("AppAnnouncementAction", "code", action.get("Code").getAsString(),
                        "message", action.get("Message"), "announcementId", action.get("AnnouncementId"),
                        "frequency", action.get("Frequency")));
            }
            return Collections.singletonMap("welcomePage", typed("WelcomePage", "appAnnouncementList",
                    typed("AppAnnouncementList", "actions", actions)));
        });
        graphql.put("appForcedLogoutVersionList", (server, arguments) -> {
            com.google.gson.JsonArray versions = new com.google.gson.JsonArray();
            for (JsonElement v : server.shop.getAsJsonArray("forceLogoutVersions")) {
                versions.add(typed("ForcedLogoutVersion", "message", v.getAsJsonObject().get("Message"),
                        "version", v.getAsJsonObject().get("Version")));
            }
            return Collections.singletonMap("welcomePage", typed("WelcomePage", "forcedLogoutVersionList",
                    typed("ForcedLogoutVersionList", "versionList", versions)));
        });
        graphql.put("appEnableStatus", (server, arguments) -> Collections.singletonMap("appState", typed("AppState",
                "appEnableStatus", typed("AppEnableStatus", "isEnable", server.shop.getAsJsonObject("shop").get("isEnable")))));
        // Push profile of the device: read, and replaced by what the app sends back.
        api.put("getProfile", (server, arguments) -> typed("NotifyProfileReturnCode", "ReturnCode", "API0001",
                "Data", Collections.singletonMap("APPPushProfileList", server.shop.get("pushProfiles"))));
        api.put("updateProfile", (server, arguments) -> {
            server.shop.add("pushProfiles", arguments.getAsJsonObject("profile").getAsJsonObject("Data")
                    .get("APPPushProfileList"));
            return Collections.singletonMap("ReturnCode", "API0001");
        });
        CouponHandlers.register(api, graphql);
        SidebarHandlers.register(api, graphql);
        HomeHandlers.register(api, graphql);
        MemberHandlers.register(api, graphql);
        PromotionHandlers.register(api, graphql);
        NotifyHandlers.register(api, graphql);
        InfoHandlers.register(api, graphql);
        ProductHandlers.register(api, graphql);
        CategoryHandlers.register(api, graphql);
        WebHandlers.register(api, graphql);
        SearchHandlers.register(api, graphql);
        LoginHandlers.register(api, graphql);
        PromoteHandlers.register(api, graphql);
        ThemeHandlers.register(api, graphql);
        PaymentHandlers.register(api, graphql);
        NavHandlers.register(api, graphql);
        ClassicPromotionHandlers.register(api, graphql);
        SalePageActivityHandlers.register(api, graphql);
        AnalyticsHandlers.register(api, graphql);
        StoresHandlers.register(api, graphql);
    }
}
