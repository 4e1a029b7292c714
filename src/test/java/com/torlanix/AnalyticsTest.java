/*
 * Each test drives real app screens in Robolectric against the server that ServerTest provides. It
 * then looks for the expected hit among the recorded tracker hits, AppsFlyer events, Crashlytics
 * logs or the server's stored hits. The recorders are static, so setUp empties them first. Helpers
 * open the product page and its SKU picker. The pay test also seeds the server's data with a
 * logged-in member and a one-line cart, then walks from the cart to payment.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.product.ProductPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.function.Predicate;

/**
 * What the trackers that the app's start wires send on the shopper's route, as the stand-ins for Google
 * Analytics, AppsFlyer and Crashlytics and the stand-in server (the app's own hits) keep it: the product
 * page's view, adding to the cart, paying.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // The recorded hits, events and logs live in static lists that outlast a test; without
        // clearing them, an earlier test's hits could satisfy this test's checks.
        Tracker.sentHits.clear();
        com.appsflyer.e.trackedEvents.clear();
        Crashlytics.logs.clear();
    }

    private static boolean sent(Predicate<Map<String, String>> hit) {
        // Streams under the list's lock, so no hit is added mid-scan.
        synchronized (Tracker.sentHits) {
            return Tracker.sentHits.stream().anyMatch(hit);
        }
    }

    /** The product page of sale page 101, opened as a sale page link opens it. */
    private static ProductPageActivity openProductPage() throws Exception {
        // A bare activity to launch from. awaitNextActivity returns the intent that openSalePage
        // started, and the product page is built from that intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ExternalLinks.openSalePage(from, 101);
        ProductPageActivity page = Robolectric.buildActivity(ProductPageActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        // Waits for the pager title view before returning, so callers get a built page.
        await(() -> page.findViewById(R.id.viewholder_product_pager_title_textview) != null);
        return page;
    }

    /** Taps the page's add-to-cart button; the SKU picker it opens, once it shows the SKUs. */
    private static View openSkuPicker(ProductPageActivity page) throws Exception {
        page.findViewById(R.id.product_salepage_add_shoppingcart_btn).performClick();
        // Waits until a dialog exists and shows the White / M SKU, so the picker's SKUs have
        // arrived before it is returned.
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "White / M") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void viewingAProductPageReportsTheProductAndItsSkuPickersScreen() throws Exception {
        ProductPageActivity page = openProductPage();

        // &pa detail is the product-detail action, and &pr1id is the first product's id.
        assertTrue(Tracker.sentHits.toString(), sent(hit -> "detail".equals(hit.get("&pa")) && "101".equals(hit.get("&pr1id"))));
        String contentView = page.getString(R.string.appflyer_event_name_af_content_view);
        // Integer.valueOf(101).equals requires af_content_id to be a boxed Integer; a String "101"
        // would not match.
        assertTrue(com.appsflyer.e.trackedEvents.toString(), com.appsflyer.e.trackedEvents.stream()
                .anyMatch(e -> e.getKey().equals(contentView) && Integer.valueOf(101).equals(e.getValue().get("af_content_id"))));

        openSkuPicker(page);
        String screen = page.getString(R.string.ga_screen_name_product_sku_relay_page);
        // Looks for a screenview hit whose &cd carries the SKU relay page's screen name.
        assertTrue(sent(hit -> "screenview".equals(hit.get("&t")) && screen.equals(hit.get("&cd"))));
    }

    @Test
    public void addingToTheCartReportsTheCartEvent() throws Exception {
        View picker = openSkuPicker(openProductPage());
        find(picker, "White / M").performClick();
        picker.findViewById(R.id.layout_product_sku_confirm_btn).performClick();
        // The api/getCount call is awaited as the sign that adding has finished, before any hit is
        // checked.
        await(() -> server.calls.contains("api/getCount"));

        assertTrue(Tracker.sentHits.toString(), sent(hit -> "add".equals(hit.get("&pa"))
                && "101".equals(hit.get("&pr1id")) && "1".equals(hit.get("&pr1qt"))));
        // The log line reads add_to_cart: followed by the sale page id and the name, joined by an
        // underscore.
        assertTrue(Crashlytics.logs.toString(), Crashlytics.logs.contains("add_to_cart: 101_Cotton T-shirt"));
    }

    @Test
    public void payingReportsThePurchaseWithTheOrderCode() throws Exception {
        // Logs in the server's first member before the cart is opened.
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
        JsonObject line = new JsonObject();
        line.addProperty("SalePageId", 101);
        line.addProperty("SaleProductSKUId", 1011);
        line.addProperty("Qty", 1);
        JsonObject cart = new JsonObject();
        cart.add("lines", new JsonArray());
        cart.add("periods", new JsonArray());
        cart.getAsJsonArray("lines").add(line);
        // One cart line, sale page 101 with SKU 1011 and quantity 1, with no periods, stored under
        // memberCarts key 1001.
        server.shop.getAsJsonObject("cartShop").getAsJsonObject("memberCarts").add("1001", cart);

        // The cart, its checkout to step 2, and step 2's "next" to the pay page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        await(() -> find(screen.getWindow().getDecorView(), "Cotton T-shirt") != null);
        screen.findViewById(R.id.shoppingcart_checkout_button).performClick();
        await(() -> find(screen.getWindow().getDecorView(), "ATM transfer") != null);
        screen.findViewById(R.id.shoppingcart_shipping_bottom).performClick();
        await(() -> screen.findViewById(R.id.webview_wv) != null
                && shadowOf((WebView) screen.findViewById(R.id.webview_wv)).getLastLoadedUrl() != null);
        WebView webView = screen.findViewById(R.id.webview_wv);

        // Robolectric's WebView loads nothing: the pay page is fetched here, and the cookie the shop's
        // site sets with it is kept for that site, as the WebView keeps it.
        HttpURLConnection payPage = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        String html = new String(payPage.getInputStream().readAllBytes(), "UTF-8");
        // The greedy leading .* keeps the last href containing Pay/Finish; if there is none,
        // replaceAll returns the whole page unchanged.
        String returnUrl = html.replaceAll("(?s).*href=\"([^\"]*Pay/Finish[^\"]*)\".*", "$1");
        CookieManager.getInstance().setCookie(returnUrl, payPage.getHeaderField("Set-Cookie"));
        // Takes everything after the parameter name, so a return URL ending in
        // TradesOrderCode=TG01 gives TG01.
        String code = returnUrl.substring(returnUrl.indexOf("TradesOrderCode=") + "TradesOrderCode=".length());

        // The pay link returns to the shop's finish page.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, returnUrl, null);

        // &ti is the transaction id, which must equal the order code taken from the return URL.
        assertTrue(Tracker.sentHits.toString(), sent(hit -> "purchase".equals(hit.get("&pa"))
                && code.equals(hit.get("&ti")) && "101".equals(hit.get("&pr1id"))));
        // The app's own measurement hit of it reaches the shop's server.
        await(() -> purchaseHit(code));
        assertTrue(purchaseHit(code));
    }

    /** Whether the server has the app's own ecommerce_purchase hit for the order, with its cart line. */
    private boolean purchaseHit(String code) {
        // Scans the stored hits while holding the server's lock.
        synchronized (server) {
            for (JsonElement hit : server.shop.getAsJsonArray("gaHits")) {
                JsonObject params = hit.getAsJsonObject();
                // The order code is matched against every parameter value, so the check does not
                // depend on which parameter carries it.
                if (params.has("evtn") && params.get("evtn").getAsString().equals("ecommerce_purchase")
                        && params.has("item_id_1") && params.get("item_id_1").getAsString().equals("101")
                        && params.entrySet().stream().anyMatch(e -> e.getValue().getAsString().equals(code))) {
                    return true;
                }
            }
            return false;
        }
    }
}
