/*
 * Stand-in server, login part: checking a phone, the SMS codes the server sends (kept in
 * sentSmsCodes, where a test reads them), logging in with a password, registering and setting or
 * resetting the password, binding a phone. Members are member.json's; a login makes the member
 * server.member() and sets the "auth" session cookie the app keeps. Facebook sign-ins arrive as
 * facebookAccounts' access tokens; shop accounts (the shop's own, OAuth or account and password)
 * are shopAccounts, each bound to a member by MemberCode once a phone is bound.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class LoginHandlers {

    private static final Random random = new Random();

    private LoginHandlers() {
    }

    static LoginReply reply(String code, String message) {
        return new LoginReply(code, message);
    }

    /** The app's LoginReturnCode. */
    static final class LoginReply {
        final String ReturnCode;
        final String Message;

        LoginReply(String returnCode, String message) {
            ReturnCode = returnCode;
            Message = message;
        }
    }

    /** The number without a leading trunk 0, as members are kept. */
    static String phone(JsonObject arguments) {
        String phone = arguments.get("cellPhone").getAsString().trim();
        return phone.startsWith("0") ? phone.substring(1) : phone;
    }

    static String key(JsonObject arguments) {
        return arguments.get("countryCode").getAsString() + "-" + phone(arguments);
    }

    static JsonObject memberByPhone(ShopServer server, JsonObject arguments) {
        String phone = phone(arguments);
        String countryCode = arguments.get("countryCode").getAsString();
        for (JsonElement m : server.shop.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            if (phone.equals(member.get("CellPhone").getAsString())
                    && countryCode.equals(member.get("CountryCode").getAsString())) {
                return member;
            }
        }
        return null;
    }

    static JsonObject settings(ShopServer server) {
        return server.shop.getAsJsonObject("loginSettings");
    }

    /** Sends the phone a new code, unless it was sent the limit already: false then. */
    static boolean sendCode(ShopServer server, JsonObject arguments) {
        JsonObject sent = server.shop.getAsJsonObject("sentSmsCodes");
        String key = key(arguments);
        int times = sent.has(key) ? sent.getAsJsonObject(key).get("times").getAsInt() : 0;
        if (times >= settings(server).get("smsSendLimit").getAsInt()) {
            return false;
        }
        int length = settings(server).get("smsCodeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code.toString());
        entry.addProperty("times", times + 1);
        sent.add(key, entry);
        server.shop.getAsJsonObject("verifiedPhones").remove(key);
        return true;
    }

    /** Makes the member the logged-in one and gives the app its member (uAUTH) and session cookies. */
    static void logIn(ShopServer server, JsonObject member) {
        server.shop.add("loggedInMember", member);
        server.setCookie = "uAUTH=u" + member.get("MemberCode").getAsString() + "; Path=/\nauth=" + member.get("MemberCode").getAsString() + "; Path=/";
        JsonObject session = new JsonObject();
        session.add("auth", member.get("MemberCode"));
        session.addProperty("seen", false);
        server.shop.add("session", session);
    }

    /**
     * The app's Cookie header on a call. Once the app has sent back the session cookie a login set,
     * a call from the app without it means the app logged out (its logout drops the cookie): the
     * server ends that session, and the old cookie logs no one in again.
     */
    static void checkSession(ShopServer server, String cookie) {
        JsonElement session = server.shop.get("session");
        if (cookie == null || session == null || !session.isJsonObject()) {
            return;
        }
        String auth = "AUTH=" + session.getAsJsonObject().get("auth").getAsString();
        boolean carried = false;
        for (String pair : cookie.split(";")) {
            carried |= pair.trim().equals(auth);
        }
        if (carried) {
            session.getAsJsonObject().addProperty("seen", true);
        } else if (session.getAsJsonObject().get("seen").getAsBoolean()) {
            server.shop.remove("session");
            server.shop.add("loggedInMember", com.google.gson.JsonNull.INSTANCE);
        }
    }

    static JsonObject memberByCode(ShopServer server, JsonElement code) {
        if (code == null || code.isJsonNull()) {
            return null;
        }
        for (JsonElement m : server.shop.getAsJsonArray("members")) {
            if (code.getAsString().equals(m.getAsJsonObject().get("MemberCode").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entry of the array whose field has the value, or null. */
    static JsonObject find(ShopServer server, String array, String field, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        for (JsonElement e : server.shop.getAsJsonArray(array)) {
            if (value.getAsString().equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** LoginThirdPartyReturnCode: a code, a message and the token of the shop account's login. */
    static JsonObject tokenReply(String code, String message, String token) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", code);
        reply.addProperty("Message", message);
        if (token != null) {
            JsonObject data = new JsonObject();
            data.addProperty("Token", token);
            reply.add("Data", data);
        }
        return reply;
    }

    /** A new one-time token for a shop account's login (kept in shopAccountTokens). */
    static String issueToken(ShopServer server, JsonObject account) {
        String token = "sa-" + Long.toHexString(random.nextLong());
        server.shop.getAsJsonObject("shopAccountTokens").addProperty(token, account.get("Account").getAsString());
        return token;
    }

    static JsonObject accountByToken(ShopServer server, JsonObject arguments) {
        JsonElement account = server.shop.getAsJsonObject("shopAccountTokens").get(arguments.get("token").getAsString());
        return find(server, "shopAccounts", "Account", account);
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("getCountryProfileList", (server, arguments) ->
                MemberHandlers.reply("API0001", "", server.shop.get("loginCountries")));
        api.put("getThirdPartyAuthInfo", (server, arguments) ->
                MemberHandlers.reply("API0001", "", settings(server).get("thirdPartyAuth")));
        api.put("getLayoutTemplates", (server, arguments) -> {
            JsonArray templates = new JsonArray();
            String name = arguments.get("name").getAsString();
            for (JsonElement t : server.shop.getAsJsonArray("loginLayoutTemplates")) {
                if (t.getAsJsonObject().get("Name").getAsString().startsWith(name)) {
                    templates.add(t);
                }
            }
            return templates;
        });

        // Phone screen: a member with a password logs in with it; a new phone registers by SMS code.
        api.put("checkCellPhone", (server, arguments) -> {
            JsonObject member = memberByPhone(server, arguments);
            if (member == null) {
                return reply("API3022", "This number is not a member yet. Register it with an SMS code?");
            }
            if (!member.has("Password") || member.get("Password").isJsonNull()
                    || member.get("Password").getAsString().isEmpty()) {
                return reply("API3023", "This number has no password yet. Set one with an SMS code?");
            }
            return reply("API3021", "");
        });
        api.put("loginWithAccount", (server, arguments) -> {
            JsonObject member = memberByPhone(server, arguments);
            if (member != null && "Facebook".equals(member.get("LoginType").getAsString())) {
                return reply("API3033", "This number is bound to a Facebook account.");
            }
            return sendCode(server, arguments) ? reply("API3031", "")
                    : reply("API3034", "The code was sent too many times; use the last one.");
        });
        api.put("forgetPassword", (server, arguments) -> {
            if (memberByPhone(server, arguments) == null) {
                return reply(ResetCodes.ERROR, "This number is not a member.");
            }
            return sendCode(server, arguments) ? reply(ResetCodes.SENT, "")
                    : reply(ResetCodes.OUT_OF_LIMIT, "The code was sent too many times; use the last one.");
        });

        // The SMS code screen: check the code, send it again, verify by a call.
        api.put("loginWithEmbeddedChannel", (server, arguments) -> {
            JsonObject sent = server.shop.getAsJsonObject("sentSmsCodes").getAsJsonObject(key(arguments));
            if (sent == null || !sent.get("code").getAsString().equals(arguments.get("verifyCode").getAsString())) {
                return reply("API3262", "The code is not right.");
            }
            server.shop.getAsJsonObject("verifiedPhones").addProperty(key(arguments), arguments.get("flowType").getAsString());
            return reply("API3261", "");
        });
        api.put("loginWithType", (server, arguments) -> {
            boolean reset = "ResetPassword".equals(arguments.get("verifyType").getAsString());
            if (sendCode(server, arguments)) {
                return reply(reset ? ResetCodes.SENT : "API3231", "");
            }
            return reply(reset ? ResetCodes.OUT_OF_LIMIT : "API3234", "The code was sent too many times today.");
        });
        api.put("loginWithCode", (server, arguments) -> {
            if (!server.shop.getAsJsonObject("sentSmsCodes").has(key(arguments))) {
                return reply("API0009", "Ask for an SMS code first.");
            }
            server.shop.getAsJsonObject("verifiedPhones").addProperty(key(arguments), arguments.get("flowType").getAsString());
            return reply("API0001", "");
        });
        api.put("getDialVerifyNumber", (server, arguments) ->
                reply("API0001", settings(server).get("dialVerifyNumber").getAsString()));

        // Password: log in with it, or set it once the phone is verified (registering a new member).
        api.put("loginWithPassword", (server, arguments) -> {
            JsonObject member = memberByPhone(server, arguments);
            if (member == null) {
                return reply("API3209", "This number is not a member.");
            }
            if (!member.get("Password").getAsString().equals(arguments.get("password").getAsString())) {
                return reply("API3203", "The password is not right.");
            }
            logIn(server, member);
            return reply("API3201", "");
        });
        api.put("setPassword", (server, arguments) -> {
            String key = key(arguments);
            if (!server.shop.getAsJsonObject("verifiedPhones").has(key)) {
                return reply("API3259", "Verify the phone first.");
            }
            JsonObject member = memberByPhone(server, arguments);
            if (member == null) {
                JsonArray members = server.shop.getAsJsonArray("members");
                int id = 0;
                for (JsonElement m : members) {
                    id = Math.max(id, m.getAsJsonObject().get("MemberId").getAsInt());
                }
                member = server.shop.getAsJsonObject("newMember").deepCopy();
                member.addProperty("MemberId", id + 1);
                member.addProperty("CellPhone", phone(arguments));
                member.addProperty("CountryCode", arguments.get("countryCode").getAsString());
                member.addProperty("MemberCode", String.format("TN%07d", id + 1));
                members.add(member);
            }
            JsonObject account = find(server, "shopAccounts", "Account", server.shop.getAsJsonObject("shopAccountPhones").remove(key));
            if (account != null) {
                account.add("MemberCode", member.get("MemberCode"));
            }
            JsonObject facebook = find(server, "facebookAccounts", "AccessToken",
                    server.shop.getAsJsonObject("facebookAccountPhones").remove(key));
            if (facebook != null) {
                facebook.add("MemberCode", member.get("MemberCode"));
            }
            member.addProperty("Password", arguments.get("password").getAsString());
            server.shop.getAsJsonObject("verifiedPhones").remove(key);
            server.shop.getAsJsonObject("sentSmsCodes").remove(key);
            logIn(server, member);
            return reply("API3251", "");
        });

        // Facebook: a token of an account bound to a member logs in; an unbound one registers a phone.
        api.put("checkFacebookMember", (server, arguments) -> {
            JsonObject account = find(server, "facebookAccounts", "AccessToken", arguments.get("accessToken"));
            if (account == null) {
                return reply("API3109", "The Facebook sign-in could not be verified.");
            }
            return memberByCode(server, account.get("MemberCode")) != null ? reply("API3101", "") : reply("API3103", "");
        });
        api.put("loginFacebookMember", (server, arguments) -> {
            JsonObject account = find(server, "facebookAccounts", "AccessToken", arguments.get("accessToken"));
            JsonObject member = account == null ? null : memberByCode(server, account.get("MemberCode"));
            if (member == null) {
                return reply("API3149", "This Facebook account is not a member.");
            }
            logIn(server, member);
            return reply("API3141", "");
        });

        // Shop accounts: the OAuth page's user id, or account and password, give a one-time token;
        // a token of an account bound to a member logs it in, an unbound one binds a phone first.
        api.put("loginThirdParty", (server, arguments) -> {
            JsonObject account = find(server, "shopAccounts", "UserId", arguments.get("userId"));
            if (account == null) {
                return tokenReply("API3119", "The shop account could not be verified.", null);
            }
            boolean bound = memberByCode(server, account.get("MemberCode")) != null;
            return tokenReply(bound ? "API3111" : "API3112", "", issueToken(server, account));
        });
        api.put("loginThirdPartyMember", (server, arguments) -> {
            JsonObject account = accountByToken(server, arguments);
            JsonObject member = account == null ? null : memberByCode(server, account.get("MemberCode"));
            if (member == null) {
                return reply("API3129", "The shop account is not a member.");
            }
            server.shop.getAsJsonObject("shopAccountTokens").remove(arguments.get("token").getAsString());
            logIn(server, member);
            return reply("API3121", "");
        });
        api.put("getThirdpartyMemberRegisterStatus", (server, arguments) -> {
            JsonObject account = find(server, "shopAccounts", "Account", arguments.get("account"));
            if (account == null) {
                return tokenReply("API3209", "There is no shop account with this name.", null);
            }
            if (!account.get("Password").getAsString().equals(arguments.get("password").getAsString())) {
                return tokenReply("API3203", "The password is not right.", null);
            }
            JsonObject member = memberByCode(server, account.get("MemberCode"));
            if (member == null) {
                return tokenReply("API3202", "", issueToken(server, account));
            }
            logIn(server, member);
            return tokenReply("API3201", "", null);
        });
        api.put("createThirdpartyMemberRegisterRequest", (server, arguments) -> {
            JsonObject account = accountByToken(server, arguments);
            if (account == null) {
                return reply("API3219", "The shop account's sign-in has expired; log in again.");
            }
            JsonObject member = memberByPhone(server, arguments);
            if (member != null && find(server, "shopAccounts", "MemberCode", member.get("MemberCode")) != null) {
                return reply("API3212", "This number is bound to another shop account.");
            }
            return sendCode(server, arguments) ? reply("API3211", "")
                    : reply("API3214", "The code was sent too many times; use the last one.");
        });

        // Facebook without a member: the phone gets an SMS code; the code binds the phone to the
        // Facebook account (at once to a member of that phone, else to the member setting the password makes).
        api.put("loginWithChannel", (server, arguments) -> {
            if (find(server, "facebookAccounts", "AccessToken", arguments.get("accessToken")) == null) {
                return reply("API3039", "The Facebook sign-in could not be verified.");
            }
            JsonObject member = memberByPhone(server, arguments);
            if (member != null && find(server, "facebookAccounts", "MemberCode", member.get("MemberCode")) != null) {
                return reply("API3032", "This number is bound to another Facebook account.");
            }
            return sendCode(server, arguments) ? reply("API3031", "")
                    : reply("API3034", "The code was sent too many times; use the last one.");
        });
        api.put("loginWithEmbeddedChannelAndDevice", (server, arguments) -> {
            JsonObject account = find(server, "facebookAccounts", "AccessToken", arguments.get("accessToken"));
            JsonObject sent = server.shop.getAsJsonObject("sentSmsCodes").getAsJsonObject(key(arguments));
            if (account == null) {
                return reply("API3269", "The Facebook sign-in has expired; sign in again.");
            }
            if (sent == null || !sent.get("code").getAsString().equals(arguments.get("verifyCode").getAsString())) {
                return reply("API3262", "The code is not right.");
            }
            server.shop.getAsJsonObject("verifiedPhones").addProperty(key(arguments), arguments.get("flowType").getAsString());
            server.shop.getAsJsonObject("facebookAccountPhones").add(key(arguments), account.get("AccessToken"));
            JsonObject member = memberByPhone(server, arguments);
            if (member != null) {
                account.add("MemberCode", member.get("MemberCode"));
            }
            return reply("API3261", "");
        });

        // The SMS code of a shop account's phone: the phone is verified and bound to the account
        // (at once to a member of that phone, else to the member that setting the password makes).
        api.put("thirdPartyTokenLogin", (server, arguments) -> {
            JsonObject account = accountByToken(server, arguments);
            JsonObject sent = server.shop.getAsJsonObject("sentSmsCodes").getAsJsonObject(key(arguments));
            if (account == null) {
                return reply("API3269", "The shop account's sign-in has expired; log in again.");
            }
            if (sent == null || !sent.get("code").getAsString().equals(arguments.get("verifyCode").getAsString())) {
                return reply("API3262", "The code is not right.");
            }
            server.shop.getAsJsonObject("verifiedPhones").addProperty(key(arguments), arguments.get("flowType").getAsString());
            server.shop.getAsJsonObject("shopAccountPhones").add(key(arguments), account.get("Account"));
            JsonObject member = memberByPhone(server, arguments);
            if (member != null) {
                account.add("MemberCode", member.get("MemberCode"));
            }
            return reply("API3261", "");
        });

        // After logging in: the guest's cart and traces are the member's now; the member's traces.
        api.put("merge", (server, arguments) -> MemberHandlers.reply(
                server.member() == null ? "API0002" : "API0001", "", null));
        api.put("getTraceSalePageList", (server, arguments) -> {
            JsonObject member = server.member();
            if (member == null) {
                return MemberHandlers.notLoggedIn();
            }
            JsonArray traces = new JsonArray();
            if (member.has("TraceSalePageIds")) {
                for (JsonElement id : member.getAsJsonArray("TraceSalePageIds")) {
                    JsonObject trace = new JsonObject();
                    trace.add("SalePageId", id);
                    traces.add(trace);
                }
            }
            return MemberHandlers.reply("API0001", "", traces);
        });
    }

    /** The reset-password flow's codes. */
    static final class ResetCodes {
        static final String SENT = "API3221";
        static final String OUT_OF_LIMIT = "API3224";
        static final String ERROR = "API3229";
    }
}
