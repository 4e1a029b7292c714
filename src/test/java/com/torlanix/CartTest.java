/*
 * Robolectric tests of the shopping cart against the test server's shop data. Each test writes the
 * member's cart lines into server.shop, then loads the cart either through CartLoader and
 * ShoppingCartStore or through the cart screen and the activities it opens. It then checks the
 * totals, screens and stored server state. ShoppingCartStore is a singleton that holds the cart
 * last loaded or recalculated; recalculate, submitCheckout and the screens all read it, so a test
 * must load the cart before it changes or submits it. Every wait polls the paused main looper with
 * a ten-second limit.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseActivity;
import com.torlanix.module.coupon.ui.use.online.item.UsableCouponItemView;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity;
import com.torlanix.navigation.LinkRouter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.cart.checkout.CartLoader;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShippingSalePageItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The cart: what the member sees in it, changing and removing its lines, and the rules the stand-in
 * server's totals rest on (promotions, free shipping, stock, limits, login).
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ServerTest {

    /** The demo shop's first member, logged in. */
    @Before
    public void setUp() throws Exception {
        // Copies the first entry of members into loggedInMember, so every request runs as that
        // member. theCartBelongsToALoggedInMember replaces it with JSON null.
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
    }

    /**
     * Appends a line to the stored cart without merging: calling it twice with the same SKU gives
     * two lines.
     */
    private void putInCart(int salePageId, int skuId, int qty) {
        JsonObject line = new JsonObject();
        line.addProperty("SalePageId", salePageId);
        line.addProperty("SaleProductSKUId", skuId);
        line.addProperty("Qty", qty);
        serverCart().add(line);
    }

    private JsonArray serverCart() {
        // the member's cart as the server keeps it (made on first use)
        JsonObject carts = server.shop.getAsJsonObject("cartShop").getAsJsonObject("memberCarts");
        // The entry under key 1001 is created with empty lines and periods arrays on first use, so
        // later reads never find it missing.
        if (!carts.has("1001")) {
            JsonObject state = new JsonObject();
            state.add("lines", new JsonArray());
            state.add("periods", new JsonArray());
            carts.add("1001", state);
        }
        return carts.getAsJsonObject("1001").getAsJsonArray("lines");
    }

    /**
     * Polls until a callback has filled the reference, idling the main looper so that callbacks
     * posted there can run. It returns null after ten seconds.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /** The cart as the cart screen loads it: through CartLoader, kept in ShoppingCartStore. */
    private ShoppingCartV4 loadCart() throws InterruptedException {
        AtomicReference<ShoppingCartV4> cart = new AtomicReference<>();
        // The loaded cart is passed to cart::set, which ends the wait in await.
        new CartLoader(new ApiRequestManager(), null).loadCart(cart::set);
        return await(cart);
    }

    /** The server recalculating the stored cart, as the cart screen has it after each change. */
    private ShoppingCartV4 recalculate() throws InterruptedException {
        AtomicReference<String> json = new AtomicReference<>();
        // Posts the store's current cart JSON to the server and puts the answer back into the
        // store. The returned cart is the store's view of that answer, not the raw JSON.
        TorlaNixApiClient.getShoppingCart(ShoppingCartStore.getInstance().toJsonString(), "1.0").subscribe(json::set);
        ShoppingCartStore.getInstance().updateJson(await(json));
        return ShoppingCartStore.getInstance().getCartV4();
    }

    /** Opens the cart the way the toolbar icon and the bottom bar do, and waits for its list. */
    private ShoppingCartActivity openCart() throws Exception {
        return openCart("Cotton T-shirt");
    }

    /**
     * Opens the cart through SchemeNavigator from a blank activity, then builds the activity from
     * the intent it started, as the app's own entry points do.
     */
    private ShoppingCartActivity openCart(String firstLine) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        Intent intent = AppStartTest.awaitNextActivity(from);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        // The list fills in after the cart request returns, so the screen is not ready until the
        // first line's name appears.
        awaitText(cart, firstLine);
        return cart;
    }

    /** Idles the main looper until some text on screen contains the given text, or ten seconds pass. */
    private static String awaitText(Activity activity, String part) throws InterruptedException {
        // The looper is idled before each check, so text posted after the previous check is laid
        // out by then.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String text : texts(activity.getWindow().getDecorView())) {
                if (text.contains(part)) {
                    return text;
                }
            }
            Thread.sleep(20);
        }
        // The failure message lists every text on screen, to show what was there instead.
        throw new AssertionError("no \"" + part + "\" in " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void theCartShowsTheMembersLinesAndTotals() throws Exception {
        putInCart(101, 1011, 2);

        ShoppingCartActivity cart = openCart();

        // the line with its SKU, quantity, payment and the promotion it takes part in
        List<String> shown = texts(cart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("White / M"));
        // "2" is the quantity shown for the line; contains needs an exact match with one whole
        // text on screen.
        assertTrue(shown.toString(), shown.contains("2"));
        // NT$780 is the line's payment: two T-shirts at 390.
        assertTrue(shown.toString(), shown.contains("NT$780"));
        assertTrue(shown.toString(), shown.contains("Any 3 tops for NT$1,000"));
        assertTrue(server.calls.contains("api/getShoppingCart"));
        // the order's promotions, under whether it reaches them
        scrollToText(cart, "Promotions not reached yet");
        scrollToText(cart, "Add 1 more");
    }

    @Test
    public void aLinesGiftAndTheOrdersTotalAreShown() throws Exception {
        putInCart(101, 1011, 1);
        putInCart(102, 1021, 1);
        ShoppingCartActivity cart = openCart();

        // The tote bag is the gift shown under one of the lines.
        scrollToText(cart, "Canvas tote bag");
        // 390 + 890, two tops short of the three-tops price
        scrollToText(cart, "NT$1,280");
    }

    @Test
    public void plusButtonChangesTheQuantityAndTheServerRecalculates() throws Exception {
        putInCart(101, 1011, 1);
        ShoppingCartActivity cart = openCart();

        cart.findViewById(com.torlanix.R.id.btn_sku_increase).performClick();
        long end = System.currentTimeMillis() + 10_000;
        TextView qty = cart.findViewById(com.torlanix.R.id.item_qty_number);
        // Waits for both the recalculation call and the quantity view showing 2. The view is
        // looked up again on each pass, because the list can replace the view when it rebinds the
        // line.
        while (!(server.calls.contains("api/calculateShoppingCart") && "2".contentEquals(qty.getText()))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            qty = cart.findViewById(com.torlanix.R.id.item_qty_number);
        }

        assertTrue(server.calls.contains("api/updateShoppingCartQty"));
        // The server's stored line must hold the new quantity, not only the screen.
        assertEquals(2, serverCart().get(0).getAsJsonObject().get("Qty").getAsInt());
        assertEquals("2", ((TextView) cart.findViewById(com.torlanix.R.id.item_qty_number)).getText().toString());
    }

    @Test
    public void aRegularOrderLineTakesTheDeliveryPeriodPicked() throws Exception {
        putInCart(103, 1031, 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        // 1L is text from the regular-order line, which shows once the list is bound.
        awaitText(cart, "1L");

        cart.findViewById(com.torlanix.R.id.shoppingcart_regular_purchase_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
                // The period picker is the latest dialog shown after the click.
                View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> periods = texts(dialog);
        assertTrue(periods.toString(), periods.contains("Every two weeks"));
        clickText(dialog, "Every two weeks");
        shadowOf(Looper.getMainLooper()).idle();

        // The store keeps the picked period by SKU 1031; picking "Every two weeks" stores a period
        // value of 2.
        assertEquals(2, (int) ShoppingCartStore.getInstance().findDeliveryPeriod(1031).getPeriodValue());
        // With the only regular-order line given a period, the store reports the delivery periods
        // as complete.
        assertTrue(ShoppingCartStore.getInstance().isDeliveryPeriodComplete());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly. The search goes
     * on past a match whose performClick returns false, as it does for a view with no click
     * listener, and true means some view handled the click.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void reachQuantityPromotionPricesEveryFullSetAndTheFeeFollowsTheDiscountedOrder() throws Exception {
        putInCart(101, 1011, 2);
        putInCart(102, 1021, 1);

        ShoppingCartData data = loadCart().getShoppingCartData();

        // 2 x 390 + 890 = 1670; "any 3 tops for 1000" takes 670 off, then the Gold member's 10% over
        // 1000 takes 100 more, and 900 is short of free delivery
        assertEquals(1670, data.getTotalPrice().doubleValue(), 0.001);
        // The -670 is 1670 less the 1000 that the three tops cost together.
        assertEquals(-670, data.getNormalPromotionDiscount(), 0.001);
        assertEquals(-100, data.getMemberTierPromotionDiscount(), 0.001);
        assertEquals(80, data.getTotalFee(), 0.001);
        assertEquals(980, data.getTotalPayment(), 0.001);
        // The first reach-quantity promotion's first condition is met by the three tops.
        assertTrue(data.getReachQtyPromotionList().get(0).getCalculatedConditions().get(0).getIsMatched());
    }

    @Test
    public void aPromotionsItemsWhoseConditionIsMetGetItsDiscountAndTheirLinesNameIt() throws Exception {
        putInCart(2001, 50011, 1);
        putInCart(2002, 50021, 1);

        ShoppingCartActivity cart = openCart("Trail running shoes");

        // NT$2,000 of shoes: two shoes of "buy 2, 10% off" take 200 off, the Gold member's 10% over 1000
        // takes 180 off the 1800 left, and the order's NT$100 off over 1500 ends it at 1520
        scrollToText(cart, "NT$1,520");
        ShoppingCartV4 shown = ShoppingCartStore.getInstance().getCartV4();
        // The -300 is the 200 from "buy 2, 10% off" plus the order's 100 off over 1500. The
        // member-tier 180 is counted apart below.
        assertEquals(-300, shown.getShoppingCartData().getNormalPromotionDiscount(), 0.001);
        assertEquals(-180, shown.getShoppingCartData().getMemberTierPromotionDiscount(), 0.001);
        assertEquals(1520, shown.getShoppingCartData().getTotalPayment(), 0.001);
        for (com.torlanix.data.model.shoppingcart.v4.SalePageList line : shown.getSalePageList()) {
            List<String> reached = new java.util.ArrayList<>();
            // Keeps the titles of the line's promotions whose condition is matched, in the list's
            // order. Each line of the order must list the same four.
            line.getPromotionList().stream().filter(p -> p.getIsConditionMatched()).forEach(p -> reached.add(p.getTitle()));
            assertEquals(java.util.Arrays.asList("Shoes: buy 2, 10% off; buy 3, 20% off", "Shoes over NT$1,000: a free shoe care kit",
                    "Gold members: 10% off over 1000", "NT$100 off orders over NT$1,500"), reached);
        }
        scrollToText(cart, "Free gift: Shoe care kit");
    }

    @Test
    public void quantityChangeAndRemovalAreRecalculatedByTheServer() throws Exception {
        putInCart(101, 1011, 2);
        putInCart(102, 1021, 1);
        ShoppingCartV4 cart = loadCart();

        // removing the shirt: 780 is under the free-delivery 1000, so the NT$80 fee comes back
        ShippingSalePageItem shirt = new ShippingSalePageItem(cart.getSalePageList().get(1), 1, null);
        ShoppingCartStore.getInstance().removeSalePage(shirt);
        ShoppingCartData data = recalculate().getShoppingCartData();
        assertEquals(80, data.getTotalFee(), 0.001);
        // The 860 is the two T-shirts' 780 plus the 80 fee.
        assertEquals(860, data.getTotalPayment(), 0.001);
        // The removal reaches the server's stored cart too, which keeps one line.
        assertEquals(1, serverCart().size());

        // three T-shirts make a set again: NT$1,000, less the Gold member's 10%, and the fee
        ShippingSalePageItem tshirt = new ShippingSalePageItem(recalculate().getSalePageList().get(0), 0, null);
        tshirt.setQty(3);
        AtomicReference<ReturnCode> answer = new AtomicReference<>();
        // The update is sent as hand-written JSON for SalePage 101, SKU 1011 in shop 1327, with
        // the line's group sequence.
        TorlaNixApiClient.updateShoppingCartQty("{\"SalePageId\":101,\"ShopId\":1327,\"SaleProductSKUId\":1011,"
                + "\"SalePageGroupSeq\":" + tshirt.getSalePageGroupSeq() + ",\"Qty\":3}").subscribe(answer::set);
        assertEquals("API0001", await(answer).ReturnCode);
        // Three T-shirts cost 1000 as a set, the member's 10% takes 100 off, and 900 is under free
        // delivery, so 80 is added: 980.
        assertEquals(980, loadCart().getShoppingCartData().getTotalPayment(), 0.001);
    }

    @Test
    public void aQuantityOverTheStockIsRefusedAndTheLineKeepsTheServersQuantity() throws Exception {
        putInCart(101, 1011, 1);
        ShoppingCartActivity cart = openCart();
        // the last T-shirt of the size is sold while the cart is open
        for (com.google.gson.JsonElement page : server.shop.getAsJsonArray("salePages")) {
            if (page.getAsJsonObject().get("id").getAsInt() == 101) {
                page.getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("sellingQty", 1);
            }
        }

        cart.findViewById(com.torlanix.R.id.btn_sku_increase).performClick();
        // Waits for the refusal toast; its text is checked below.
        Screens.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        assertEquals("You can buy from 1 to 1 of Cotton T-shirt.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) cart.findViewById(com.torlanix.R.id.item_qty_number)).getText().toString());
        // The refused change leaves the server's stored quantity at 1.
        assertEquals(1, serverCart().get(0).getAsJsonObject().get("Qty").getAsInt());
    }

    @Test
    public void soldOutLinesAndUnreachedAddOnsStayOutOfTheTotals() throws Exception {
        // SKU 1012 of the same page is expected to be the sold-out line.
        putInCart(101, 1012, 1);
        putInCart(101, 1011, 1);
        putInCart(105, 1051, 1);

        ShoppingCartData data = loadCart().getShoppingCartData();

        assertEquals(1, data.getSoldoutSalePageList().size());
        // the socks need NT$1,000 of other goods first
        assertEquals(1, data.getUnReachPurchaseExtraAmountThresholdSalePageList().size());
        // Only the 390 T-shirt is counted: the sold-out line and the socks are left out, and 390
        // is under free delivery, so the 80 fee is added.
        assertEquals(390 + 80, data.getTotalPayment(), 0.001);
    }

    @Test
    public void recalculatingRefusesAQuantityOverTheStock() throws Exception {
        putInCart(102, 1021, 1);
        loadCart();

        // The linen shirt's quantity posted back as 9: 8 are left, and one order takes 3 at most.
        AtomicReference<String> json = new AtomicReference<>();
        // The stored cart's JSON is posted with every occurrence of "Qty":1 changed to "Qty":9,
        // bypassing the screen's own check.
        TorlaNixApiClient.getShoppingCart(ShoppingCartStore.getInstance().toJsonString().replace("\"Qty\":1", "\"Qty\":9"), "1.0")
                .subscribe(json::set);

        // The whole response serves as the failure message; API5012 is the return code expected
        // for the refused quantity.
        assertTrue(await(json), await(json).contains("\"ReturnCode\":\"API5012\""));
        // The refused recalculation does not change the server's stored quantity.
        assertEquals(1, serverCart().get(0).getAsJsonObject().get("Qty").getAsInt());
    }

    @Test
    public void theCartBelongsToALoggedInMember() throws Exception {
        server.shop.add("loggedInMember", com.google.gson.JsonNull.INSTANCE);

        AtomicReference<String> json = new AtomicReference<>();
        // Asks for shop 1327's cart directly by shop id, with no member logged in.
        TorlaNixApiClient.getShoppingCart(1327, "1.0").subscribe(json::set);

        assertTrue(await(json).contains("\"ReturnCode\":\"API0002\""));
    }

    @Test
    public void anOverseaCartTakesTheAreaPicked() throws Exception {
        putInCart(101, 1011, 1);
        // The member's cart state switches to the Oversea profile before the cart opens, so the
        // area row is shown.
        memberState().addProperty("profile", "Oversea");
        ShoppingCartActivity cart = openCart();
        scrollToText(cart, "Hong Kong");

        ((View) cart.findViewById(com.torlanix.R.id.oversea_dropdown_text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(dialog, "Malaysia");
        scrollToText(cart, "Malaysia");

        // Picking Malaysia is stored on the server as areaId 2 in the member's cart state.
        assertEquals(2, memberState().get("areaId").getAsInt());
    }

    @Test
    public void theMembersOwnPointsTickedAreTakenOffTheOrderAndFromTheMember() throws Exception {
        putInCart(101, 1011, 1);
        ShoppingCartActivity cart = openCart();
        // the demo member's 350 points, of which an order takes up to 10% of its amount: the row
        // shows what they take off before its box is ticked
        scrollToText(cart, "Use 39 of your 350 points");
        // The -39 is 10% of the 390 order.
        scrollToText(cart, "-39");

        cart.findViewById(com.torlanix.R.id.shoppingcart_loyalty_point_checkbox).performClick();
        // The summary's row of the points taken off says what it is.
        scrollToText(cart, "-NT$39");
        // The parent row of "-NT$39" must also hold the summary's loyalty point label.
        assertTrue(texts((View) find(cart.getWindow().getDecorView(), "-NT$39").getParent())
                .contains(cart.getString(com.torlanix.R.string.shopping_cart_summary_loyalty_point)));

        assertTrue(memberState().get("usePoints").getAsBoolean());
        // The 431 is 390 less the 39 points, plus the 80 fee, since the order stays under free
        // delivery.
        assertEquals(390 - 39 + 80, ShoppingCartStore.getInstance().getCartV4().getShoppingCartData().getTotalPayment(), 0.001);
        // the order placed takes them from the member
        assertEquals("API0001", ((ReturnCode) submitCheckout().get()).ReturnCode);
        // Checking out takes the 39 points from the 350: 311 are left.
        assertEquals(350 - 39, server.shop.getAsJsonObject("memberPoints").getAsJsonObject("1001").get("TotalBalancePoint").getAsInt());
    }

    @Test
    public void anECouponPickedOnTheCouponScreenIsTakenOffTheOrder() throws Exception {
        putInCart(102, 1021, 1);
        // The member's "Store day NT$50 off", taken and not used yet.
        JsonArray held = new JsonArray();
        // The coupon's Id (9001) is what the server stores once it is picked; 503 is its
        // ECouponId.
        held.add(com.google.gson.JsonParser.parseString("{\"Id\": 9001, \"ECouponId\": 503, \"IsUsing\": false}"));
        server.shop.getAsJsonObject("memberECoupons").add("1001", held);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        ActivityController<ShoppingCartActivity> controller =
                Robolectric.buildActivity(ShoppingCartActivity.class, AppStartTest.awaitNextActivity(from)).setup();
        ShoppingCartActivity cart = controller.get();
        awaitText(cart, "Linen shirt");
        scrollToText(cart, "Choose an e-coupon");

        cart.findViewById(com.torlanix.R.id.ecoupon_root_layout).performClick();
        // The cart is paused and stopped, as it would be when the coupon screen covers it; its
        // controller resumes it later.
        controller.pause().stop();
        // The coupon screen is built from the intent the cart started on the coupon row's click.
        Activity coupons = Robolectric.buildActivity(CouponOnlineUseActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first usable coupon item view on the screen.
        find(coupons.getWindow().getDecorView(), UsableCouponItemView.class).performClick();
        coupons.findViewById(com.torlanix.R.id.coupon_online_use_submit_button).performClick();
        // Submitting the pick finishes the coupon screen.
        assertTrue(coupons.isFinishing());

        // Back in the cart, the order is recalculated with the coupon: 890 - 50.
        controller.restart().resume();
        scrollToText(cart, "NT$840");
        // The member's cart state on the server now holds the coupon's Id, 9001.
        assertEquals(9001, memberState().get("couponId").getAsLong());
    }

    @Test
    public void theBuyExtraStripsOfferAddOnsAndWhatReachesFreeDelivery() throws Exception {
        putInCart(101, 1011, 1);
        ShoppingCartActivity cart = openCart();

        scrollToText(cart, "Add-ons for your order");
        scrollToText(cart, "Ankle socks");
        // The 610 is 1000 for free delivery less the 390 in the cart.
        scrollToText(cart, "Add NT$610 more for free delivery");
        assertTrue(server.calls.contains("api/getRecommendedBuyExtra"));
    }

    @Test
    public void theFreeDeliveryRowOpensTheShopsShippingPageInTheCartsHtmlPage() throws Exception {
        putInCart(101, 1011, 1);
        ShoppingCartActivity cart = openCart();
        scrollToText(cart, "NT$610 more for free Home delivery");

        clickable(find(cart.getWindow().getDecorView(), "NT$610 more for free Home delivery")).performClick();
        Activity page = Robolectric.buildActivity(ShoppingCartProductPlusWebActivity.class,
                AppStartTest.awaitNextActivity(cart)).setup().get();

        WebView webView = page.findViewById(com.torlanix.R.id.id_web_content);
        // The page is loaded as HTML data with a base URL, not by URL, so the shadow's last
        // loadDataWithBaseURL holds its content.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Shipping and return policy of the Demo Shop."));
        assertTrue(server.calls.contains("api/getContent"));
    }

    /** Scrolls the cart list down until some text on screen contains the given text. */
    private static void scrollToText(Activity activity, String part) throws InterruptedException {
        // Uses the cart's own list.
        scrollToText(activity, com.torlanix.R.id.shoppingcart_recyclerview, part);
    }

    /**
     * Starts from the top of the list and, up to 20 times, checks the texts and scrolls 300
     * pixels. That covers 6000 pixels, after which awaitText waits ten more seconds and throws if
     * the text never appears.
     */
    private static void scrollToText(Activity activity, int listId, String part) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(0);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String text : texts(activity.getWindow().getDecorView())) {
                if (text.contains(part)) {
                    return;
                }
            }
            list.scrollBy(0, 300);
            Thread.sleep(20);
        }
        awaitText(activity, part);
    }

    private JsonObject memberState() {
        // Called first to make sure the member's entry exists; its return value is not used.
        serverCart();
        return server.shop.getAsJsonObject("cartShop").getAsJsonObject("memberCarts").getAsJsonObject("1001");
    }

    @Test
    public void aReachQuantityPromotionOpensItsPageAndRulePage() throws Exception {
        putInCart(101, 1011, 2);
        ShoppingCartActivity cart = openCart();

        // the line's promotion tag opens the promotion's page
        clickable(find(cart.getWindow().getDecorView(), "Any 3 tops for NT$1,000")).performClick();
        Activity page = Robolectric.buildActivity(
                com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyActivity.class,
                AppStartTest.awaitNextActivity(cart)).setup().get();
        // the cart's two T-shirts in the promotion, not yet a full set
        awaitText(page, "2 item(s)");
        awaitText(page, "NT$780");
        scrollToText(page, com.torlanix.R.id.shoppingcart_reach_qty_list, "Linen shirt");
        // Back to the top, so the promotion's heading is on screen again after scrolling to the
        // linen shirt.
        page.<androidx.recyclerview.widget.RecyclerView>findViewById(com.torlanix.R.id.shoppingcart_reach_qty_list).scrollToPosition(0);
        awaitText(page, "Any 3 tops for NT$1,000");

        page.findViewById(com.torlanix.R.id.shoppingcart_pomote_notice).performClick();
        Activity rules = Robolectric.buildActivity(
                com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyPromoteRuleActivity.class,
                AppStartTest.awaitNextActivity(page)).setup().get();
        awaitText(rules, "Buy 3 items, all for NT$1000");
    }

    /** Step 2's "next": the checkout the helper submits for the stored cart. */
    private AtomicReference<Object> submitCheckout() throws InterruptedException {
        // Holds "success" on success and the ReturnCode on failure, alert or warning. It stays
        // null if no listener method is called within ten seconds.
        AtomicReference<Object> result = new AtomicReference<>();
        new com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutHelper(ShoppingCartStore.getInstance())
                .submitCheckout(new com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutHelper.CheckoutResultListener() {
                    @Override
                    public void onSuccess() {
                        result.set("success");
                    }

                    @Override
                    public void onFailure(ReturnCode returnCode) {
                        result.set(returnCode);
                    }

                    @Override
                    public void onAlert(ReturnCode returnCode, String statisticsTypeDef) {
                        result.set(returnCode);
                    }

                    @Override
                    public void onWarning(ReturnCode returnCode, String statisticsTypeDef) {
                        result.set(returnCode);
                    }
                });
        await(result);
        return result;
    }

    @Test
    public void checkoutPlacesTheOrderWithThePayTypePickedAndEmptiesTheCart() throws Exception {
        putInCart(102, 1021, 1);
        loadCart();
        // Pay type 2 is expected to come back as ATM in the placed order.
        ShoppingCartStore.getInstance().selectPayType(2);

        ReturnCode answer = (ReturnCode) submitCheckout().get();

        assertEquals("API0001", answer.ReturnCode);
        // Data holds the pay page link for the new order; the test uses the response as the
        // failure message.
        assertTrue(answer.Data, answer.Data.contains("/GlobalPay?k=TG"));
        JsonObject order = server.shop.getAsJsonObject("cartShop").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("ATM", order.get("PayType").getAsString());
        // The 970 is the linen shirt's 890 plus the 80 fee.
        assertEquals(890 + 80, order.get("TotalPayment").getAsDouble(), 0.001);
        // Placing the order empties the member's stored cart on the server.
        assertEquals(0, serverCart().size());
        // the points not ticked stay the member's
        assertEquals(350, server.shop.getAsJsonObject("memberPoints").getAsJsonObject("1001").get("TotalBalancePoint").getAsInt());
    }

    @Test
    public void aRegularOrderLineWithoutItsPeriodCannotBeCheckedOut() throws Exception {
        putInCart(103, 1031, 1);
        loadCart();

        ReturnCode answer = (ReturnCode) submitCheckout().get();

        // API0007 is the return code expected when a regular-order line has no period; the cart is
        // kept.
        assertEquals("API0007", answer.ReturnCode);
        assertEquals(1, serverCart().size());
    }

    // --- checkout step 2 and the pay step ---

    /** The cart's checkout button, and step 2 shown over the cart once its pay types are on screen. */
    private ActivityController<ShoppingCartActivity> openStep2() throws Exception {
        putInCart(101, 1011, 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        ActivityController<ShoppingCartActivity> controller =
                Robolectric.buildActivity(ShoppingCartActivity.class, AppStartTest.awaitNextActivity(from)).setup();
        awaitText(controller.get(), "Cotton T-shirt");
        // The checkout button shows step 2 inside the same activity, not as a new one.
        controller.get().findViewById(com.torlanix.R.id.shoppingcart_checkout_button).performClick();
        // ATM transfer is one of the pay types listed, so its text shows that step 2 has its data.
        awaitText(controller.get(), "ATM transfer");
        return controller;
    }

    @Test
    public void checkoutShowsThePayTypesAndDeliveryOfStep2() throws Exception {
        ShoppingCartActivity cart = openStep2().get();

        List<String> shown = texts(cart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Credit card"));
        assertTrue(shown.toString(), shown.contains("Cash on delivery"));
        assertTrue(shown.toString(), shown.contains("Other delivery options"));
        // NT$80 is the delivery fee for the 390 T-shirt order.
        assertTrue(shown.toString(), shown.contains("NT$80"));
    }

    @Test
    public void step2GoesToThePayPageWhoseReturnShowsTheOrderPaid() throws Exception {
        ShoppingCartActivity cart = openStep2().get();

        cart.findViewById(com.torlanix.R.id.shoppingcart_shipping_bottom).performClick();
        WebView webView = null;
        long end = System.currentTimeMillis() + 10_000;
        // The web view is created once the order is placed, so it is looked up again on each pass
        // until it exists and has loaded a URL.
        while ((webView == null || shadowOf(webView).getLastLoadedUrl() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            webView = cart.findViewById(com.torlanix.R.id.webview_wv);
        }
        String payPage = shadowOf(webView).getLastLoadedUrl();
        // The pay page is served by the test server under /Pay/GlobalPay with the order's code.
        assertTrue(payPage, payPage.startsWith(server.url() + "/Pay/GlobalPay?k=TG"));
        assertEquals(View.VISIBLE, cart.findViewById(com.torlanix.R.id.cl_shoppingcart_step_tab).getVisibility());
        String html = fetch(payPage);
        // The 470 is the T-shirt's 390 plus the 80 fee.
        assertTrue(html, html.contains("Pay NT$470"));

        // The pay link goes back to the shop's return URL, which the web view loads itself.
        String returnUrl = html.replaceAll("(?s).*href=\"([^\"]*Pay/Finish[^\"]*)\".*", "$1");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false means the web view loads the return URL itself instead of handing it to the app.
        assertTrue(!client.shouldOverrideUrlLoading(webView, returnUrl));
        // Starting to load the return URL hides the step tab, which the next assertion checks.
        client.onPageStarted(webView, returnUrl, null);
        assertEquals(View.GONE, cart.findViewById(com.torlanix.R.id.cl_shoppingcart_step_tab).getVisibility());
        // The return URL goes through TorlaNixApiClient.toServer before the test fetches it.
        String result = fetch(TorlaNixApiClient.toServer(returnUrl));
        assertTrue(result, result.contains("paid by CreditCardOnce"));
        JsonObject order = server.shop.getAsJsonObject("cartShop").getAsJsonArray("orders").get(0).getAsJsonObject();
        // Fetching the return page marks the order Paid on the server.
        assertTrue(order.get("Paid").getAsBoolean());
    }

    @Test
    public void theInstallmentPayTypesBanksOpenItsBankList() throws Exception {
        ShoppingCartActivity cart = openStep2().get();

        // The installment pay type's bank count text opens the bank list when clicked.
        find(cart.getWindow().getDecorView(), "2 banks").performClick();
        Activity bankList = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(cart)).setup().get();

        awaitText(bankList, "2 banks, 3 installments, interest-free");
        awaitText(bankList, "Sample Bank");
    }

    @Test
    public void otherDeliveryOptionPickedIsRecalculatedOnStep2() throws Exception {
        ActivityController<ShoppingCartActivity> step2 = openStep2();
        ShoppingCartActivity cart = step2.get();

        clickText(cart.getWindow().getDecorView(), "Other delivery options");
        // Step 2 is paused and stopped, as it would be when the options screen covers it; resuming
        // it later triggers the recalculation.
        step2.pause().stop();
        Intent intent = AppStartTest.awaitNextActivity(cart);
        ActivityController<?> options = Robolectric.buildActivity(
                ShoppingCartDeliveryOtherOptionActivity.class, intent).setup();
        awaitText((Activity) options.get(), "Evening home delivery");
        clickable(find(((Activity) options.get()).getWindow().getDecorView(), "Evening home delivery")).performClick();
        // Picking an option finishes the options screen.
        assertTrue(((Activity) options.get()).isFinishing());

        // Back on step 2, the cart is recalculated with the delivery type picked.
        step2.restart().resume();
        // NT$120 is expected on step 2 once the picked delivery type is recalculated.
        awaitText(cart, "NT$120");
        assertTrue(server.calls.contains("api/calculateShoppingCart"));
    }

    @Test
    public void aPayAppsReturnOpensPayReadyWithTheOrdersResult() throws Exception {
        putInCart(102, 1021, 1);
        loadCart();
        ReturnCode placed = (ReturnCode) submitCheckout().get();
        // Takes everything after "k=" in the pay link as the order code. If "k=" is missing,
        // indexOf gives -1 and the substring starts at index 1.
        String code = placed.Data.substring(placed.Data.indexOf("k=") + 2);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The LinePayConfirm deep link carries the order code. The handler's init starts the
        // pay-ready screen from the blank activity.
        LinkRouter.getLinkHandler(from)
                .getAppConfig("torlanix://LinePayConfirm?transactionId=9&orderId=" + code).init(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity payReady = Robolectric.buildActivity(PayReadyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf((WebView) payReady.findViewById(com.torlanix.R.id.webview_wv)).getLastLoadedUrl();
        // The pay-ready screen loads the same path and query on the test server.
        assertEquals(server.url() + "/Pay/LinePayConfirm?transactionId=9&orderId=" + code, loaded);
        assertTrue(fetch(loaded).contains("Order " + code + " paid"));
    }

    @Test
    public void aCancelledPayAppReturnLeavesTheOrderUnpaid() throws Exception {
        putInCart(102, 1021, 1);
        loadCart();
        ReturnCode placed = (ReturnCode) submitCheckout().get();
        String code = placed.Data.substring(placed.Data.indexOf("k=") + 2);

        // The cancel link is fetched directly from the test server; no screen is involved.
        String result = fetch(server.url() + "/Pay/LinePayCancel?orderId=" + code);

        assertTrue(result, result.contains("not paid"));
        JsonObject order = server.shop.getAsJsonObject("cartShop").getAsJsonArray("orders").get(0).getAsJsonObject();
        // A cancelled payment never sets the Paid property on the order.
        assertTrue(!order.has("Paid"));
    }
}
