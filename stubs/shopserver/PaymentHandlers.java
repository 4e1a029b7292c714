/*
 * Stand-in server handlers for the cart's pay step: the payment gateway's plain pages.
 * The order placed by checkoutShoppingCart (CartHandlers) is paid on its payment page, whose pay link
 * returns to the shop's return URL (/Pay/Finish); the pay apps' returns (LINE Pay, JKOPay, PXPay)
 * confirm or cancel the order they name. Each answers with the order's result. No real payment.
 * The member's order list, an order's page and its invoice are the shop site's pages of the same orders.
 * Part of the stand-in for the shop's server (see ShopServer); pages answer GET by path prefix.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PaymentHandlers {
    /** The shop's app service site (AppConfig.getAppServiceHost), where the pay pages live. */
    static final String PAY_SITE = "https://appservice.store.example";

    private PaymentHandlers() {
    }

    static void register(Map<String, ShopServer.Handler> api, Map<String, ShopServer.Handler> graphql) {
        api.put("/Pay/", (server, arguments) -> {
            String step = arguments.get("path").getAsString().substring("/Pay/".length());
            switch (step) {
                case "GlobalPay":
                    return payPage(server, text(arguments, "k"));
                case "Finish":
                    return result(server, text(arguments, "TradesOrderCode"), true);
                case "LinePayConfirm":
                case "JKOPay":
                case "PXPayConfirm":
                    return result(server, text(arguments, "orderId"), true);
                case "LinePayCancel":
                case "PXPayCancel":
                    return result(server, text(arguments, "orderId"), false);
                default:
                    return page("Not found", "<p>No such page.</p>");
            }
        });
        // The member's orders on the shop's site: the list, an order by its code, and its invoice.
        api.put("/V2/TradesOrder/TradesOrderList", (server, arguments) -> {
            StringBuilder body = new StringBuilder();
            for (JsonObject order : orders(server)) {
                String code = WebHandlers.escape(order.get("TradesOrderCode").getAsString());
                body.append("<p><a href=\"/V2/TradesOrder/TradesOrderDetail/").append(code).append("\">Order ").append(code)
                        .append("</a>: NT$").append(amount(order)).append(isPaid(order) ? ", paid" : ", not paid").append("</p>");
            }
            return page("My orders", server.member() == null ? "<p>Please log in to see your orders.</p>"
                    : body.length() == 0 ? "<p>No orders yet.</p>" : body.toString());
        });
        api.put("/V2/TradesOrder/TradesOrderDetail/", (server, arguments) -> {
            JsonObject order = order(server, code(arguments));
            if (order == null) {
                return page("Not found", "<p>No order " + WebHandlers.escape(code(arguments)) + ".</p>");
            }
            StringBuilder body = new StringBuilder();
            for (JsonElement e : order.getAsJsonArray("Lines")) {
                body.append("<p>").append(WebHandlers.escape(e.getAsJsonObject().get("Title").getAsString())).append(" x ")
                        .append(e.getAsJsonObject().get("Qty").getAsInt()).append("</p>");
            }
            return page("Order " + code(arguments), body + "<p>Total NT$" + amount(order) + (isPaid(order) ? ", paid" : ", not paid") + "</p>");
        });
        api.put("/V2/Invoice/InvoiceDetail/", (server, arguments) -> {
            JsonObject order = order(server, code(arguments));
            return order == null ? page("Not found", "<p>No invoice for order " + WebHandlers.escape(code(arguments)) + ".</p>")
                    : page("Invoice of order " + code(arguments), "<p>NT$" + amount(order) + (isPaid(order) ? "" : ", not issued until paid") + "</p>");
        });
    }

    /** The order code at the end of a page's path. */
    private static String code(JsonObject arguments) {
        String path = arguments.get("path").getAsString();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The gateway's page for an unpaid order: what is paid, how, and the pay link back to the shop. */
    private static String payPage(ShopServer server, String code) {
        JsonObject order = order(server, code);
        if (order == null) {
            return page("Not found", "<p>No order " + WebHandlers.escape(code) + ".</p>");
        }
        if (isPaid(order)) {
            return result(server, code, true);
        }
        // The shop's site keeps the order being paid in a cookie, which its return page (/Pay/Finish) is read with.
        server.setCookie = "TradesOrderCode=" + code + "; Path=/";
        return page("Payment", "<p>Order " + WebHandlers.escape(code) + "</p><p>" + WebHandlers.escape(order.get("PayType").getAsString())
                + ": NT$" + amount(order) + "</p><p><a id=\"pay\" href=\"" + PAY_SITE + "/Pay/Finish?TradesOrderCode="
                + WebHandlers.escape(code) + "\">Pay NT$" + amount(order) + "</a></p>");
    }

    /** Confirms (pays) or cancels the order, and shows what became of it. */
    private static String result(ShopServer server, String code, boolean confirm) {
        JsonObject order = order(server, code);
        if (order == null) {
            return page("Not found", "<p>No order " + WebHandlers.escape(code) + ".</p>");
        }
        if (confirm && !isPaid(order)) {
            order.addProperty("Paid", true);
        }
        if (isPaid(order)) {
            return page("Order " + code + " paid", "<p>NT$" + amount(order) + " paid by "
                    + WebHandlers.escape(order.get("PayType").getAsString()) + ".</p><p><a href=\"" + PAY_SITE
                    + "/?ref=home\">Back to the shop</a></p>");
        }
        return page("Order " + code + " not paid", "<p>The payment was cancelled.</p>");
    }

    /** The logged-in member's order of that code, or null. */
    private static JsonObject order(ShopServer server, String code) {
        for (JsonObject order : orders(server)) {
            if (order.get("TradesOrderCode").getAsString().equals(code)) {
                return order;
            }
        }
        return null;
    }

    /** The logged-in member's orders, oldest first; none when nobody is logged in. */
    private static List<JsonObject> orders(ShopServer server) {
        JsonObject member = server.member();
        JsonArray orders = server.shop.getAsJsonObject("cartShop").getAsJsonArray("orders");
        List<JsonObject> mine = new ArrayList<>();
        if (member != null && orders != null) {
            for (JsonElement e : orders) {
                if (e.getAsJsonObject().get("MemberId").equals(member.get("MemberId"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        return mine;
    }

    private static boolean isPaid(JsonObject order) {
        return order.has("Paid") && order.get("Paid").getAsBoolean();
    }

    private static String amount(JsonObject order) {
        return String.format("%,.0f", order.get("TotalPayment").getAsDouble());
    }

    private static String text(JsonObject arguments, String name) {
        return arguments.has(name) ? arguments.get(name).getAsString() : "";
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + WebHandlers.escape(title) + "</title></head><body><h1>" + WebHandlers.escape(title) + "</h1>"
                + body + "</body></html>";
    }
}
