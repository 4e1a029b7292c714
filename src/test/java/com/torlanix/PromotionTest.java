/*
 * Checks promotion data and basket behaviour against the server, both through TorlaNixApiClient
 * calls and through basket layouts and screens hosted in Robolectric activities. API answers are
 * read with Screens.await, which runs the main looper until the first value; views are polled with
 * short sleeps and looper idles for at most ten seconds. The cart array in server.shop and the
 * paths in server.calls show what a click sent. The private calculate helper sends a
 * PromotionBasket's JSON through BasketApiHelper and waits for its callback, so rule progress is
 * tested without a screen.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlanix.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.list.PromotionListActivity;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode;
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.list.PromotionDiscountItemBuilder;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;
import com.torlanix.module.promotion.ui.list.model.TimedPromotionDiscount;
import com.torlanix.module.promotion.ui.v3.basket.BasketApiHelper;
import com.torlanix.module.promotion.ui.v3.basket.BasketReturnCodeCallback;
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout;
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasket;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Promotions on the stand-in server: the list's rows, a promotion-engine promotion's sale pages by
 * category, and a basket's progress against the promotion's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends ServerTest {

    @Test
    public void promotionListShowsRunningPromotionsSoonestEndFirst() throws Exception {
        // Asks for the ComingToEnd ordering, the order the rows below are checked in;
        // getPromotionCount is the server's own total.
        PromotionDiscount discount = await(TorlaNixApiClient.getPromotionDiscounts(1327, 1, "ComingToEnd", 0, 50, "All", "AndroidApp"));
        assertEquals(8, discount.getData().getPromotionCount());

        // The rows the list shows: running promotions only, the one ending soonest first.
        List<String> titles = new ArrayList<>();
        // PromotionDiscountItemBuilder turns the answer into the list's rows; each is cast to
        // TimedPromotionDiscount, so a row of any other kind would throw here.
        for (PromotionDiscountData row : new PromotionDiscountItemBuilder(discount).buildItems()) {
            titles.add(((TimedPromotionDiscount) row).promotion.getName());
        }
        // The first row ends soonest; eight rows match the reported count and the not-yet-started
        // preview is not among them.
        assertEquals("Coats and shirts: spend 3000, save 300", titles.get(0));
        assertEquals(8, titles.size());
        assertFalse(titles.contains("Next season preview"));
    }

    @Test
    public void promotionEngineListsSalePagesOfTheChosenCategory() throws Exception {
        // The two calls differ in promotion and one further argument and get separate lists: four
        // pages with the fourth sold out, against the shirt page alone.
        PromotionEngineSalePageList shoes = await(TorlaNixApiClient.getPromoteSalePageList(1327, 301, 12, 0, 100));
        assertEquals(4, shoes.getData().getSalePageList().size());
        assertTrue(shoes.getData().getSalePageList().get(3).isSoldOut());

        PromotionEngineSalePageList shirts = await(TorlaNixApiClient.getPromoteSalePageList(1327, 302, 14, 0, 100));
        assertEquals(1, shirts.getData().getSalePageList().size());
        assertEquals("Oxford shirt", shirts.getData().getSalePageList().get(0).getTitle());
    }

    @Test
    public void basketShowsItsProgressAgainstThePromotionRules() throws Exception {
        // The basket is built in memory; after each addItem the whole basket is sent for a server
        // calculation.
        PromotionBasket basket = new PromotionBasket(301, 1327);
        // One pair of trail shoes at 1200 is one item, short of the buy-2 rule, so the threshold
        // is not reached and the next rule offered is 10% off.
        basket.addItem(301, 2001, 50011, 1, 1200.0, "//img.store.example/sp/2001.png", "Size 41", "Trail running shoes", 5);
        PromotionEngineCalculateReturnCode one = calculate(basket);
        assertFalse(one.getData().isReachedDiscountThreshold());
        assertEquals("Add 1 more item(s) for 10% off", one.getData().getRecommendConditionTitle());

        // With the 800 sneakers the basket holds two items: original 1200 + 800 = 2000, 10% off
        // gives 2000 × 0.9 = 1800, and the recommendation moves on to the 20% rule.
        basket.addItem(301, 2002, 50021, 1, 800.0, "//img.store.example/sp/2002.png", "One size", "Canvas sneakers", 10);
        PromotionEngineCalculateReturnCode two = calculate(basket);
        assertTrue(two.getData().isReachedDiscountThreshold());
        assertEquals(2000.0, two.getData().getTotalOriginalPrice(), 0.001);
        assertEquals(1800.0, two.getData().getTotalPrice(), 0.001);
        assertEquals("Add 1 more item(s) for 20% off", two.getData().getRecommendConditionTitle());
    }

    @Test
    public void basketShowsItsRuleProgressAndGoesToTheCartWithItsItems() throws Exception {
        // The layout is given a FragmentActivity host; the activity is set up first and its
        // content then replaced by the basket.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionBasketLayout basket = new PromotionBasketLayout(activity, null);
        activity.setContentView(basket);
        // setup ties the basket to promotion 301 and wires its buttons, the go-to-cart button used
        // below among them.
        basket.setup(activity, 301, 1327, false);
        // Every callback is ignored; results are read from the basket's views and from the server.
        basket.setOnBasketItemClickListener(new PromotionBasketLayout.BasketItemListener() {
            public void onTrackEvent(String tag) { }
            public void onShoppingCartClick() { }
            public void onQuantityIncreased(long salePageId, long skuId, String skuSellingQty, int qty) { }
            public void onQuantityDecreased(long salePageId, long skuId, int qty, String skuTag) { }
            public void onAddItemClick(int salePageId, int skuId, String skuTag, double salePrice, String salePageImageUrl, String skuShortProperty, int qty) { }
            public void onItemClick(int salePageId, int skuId, String skuTag, double salePrice, String salePageImageUrl, String skuShortProperty, int qty) { }
            public void onSalePageClick(long salePageId) { }
            public void onBasketUpdated() { }
            public void onLoginClick() { }
            public void onShowMessage(String message) { }
        });

        // addItemToBasket takes the SKU's short property before the price, unlike
        // PromotionBasket.addItem.
        basket.addItemToBasket(301, 2001, 50011, 1, "Size 41", 1200.0, "//img.store.example/sp/2001.png", "Trail running shoes", 5);
        TextView condition = basket.findViewById(R.id.basket_promotion_condition_title);
        TextView recommend = basket.findViewById(R.id.basket_promotion_recommend_title);
        long end = System.currentTimeMillis() + 10_000;
        // The condition title stays empty until the calculation comes back, so its first text
        // marks the answer.
        while (condition.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One item at 1200 shows as NT$1,200 with a thousands separator, and the buy-2 rule still
        // needs one more item.
        assertEquals("1 item(s), NT$1,200", condition.getText().toString());
        assertEquals("Add 1 more item(s) for 10% off", recommend.getText().toString());

        // The go-to-cart button (wired by setup) puts the basket's items into the cart.
        basket.getMGoToShoppingCartBtn().performClick();
        // Waits for the click's server call to put a line in the cart.
        end = System.currentTimeMillis() + 10_000;
        while (server.shop.getAsJsonArray("cart").size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 50011 is the trail shoes' SKU, and the call went through api/addToBasket.
        assertEquals(50011, server.shop.getAsJsonArray("cart").get(0).getAsJsonObject().get("SaleProductSKUId").getAsInt());
        assertTrue(server.calls.contains("api/addToBasket"));
    }

    @Test
    public void addingMoreThanTheStockToTheCartIsRefused() throws Exception {
        // Asked for two of SKU 50031 the server answers API5102 and adds nothing; asked for one it
        // answers API0001.
        assertEquals("API5102", await(TorlaNixApiClient.addToBasket(1327, 2003, 50031, 2)).ReturnCode);
        assertEquals("API0001", await(TorlaNixApiClient.addToBasket(1327, 2003, 50031, 1)).ReturnCode);
        // Only the accepted call left a cart line.
        assertEquals(1, server.shop.getAsJsonArray("cart").size());
    }

    @Test
    public void sideMenuDiscountsOpenThePromotionListWithItsTabs() throws Exception {
        // The side menu's discount button (SidebarFragment.onDiscountClick) opens the list by its scheme.
        AppCompatActivity menu = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // init on the built scheme starts an intent from the menu activity; awaitNextActivity
        // hands it back so its target can be checked.
        SchemeNavigator.buildPromotionList().init(menu);
        Intent intent = AppStartTest.awaitNextActivity(menu);
        // resolveActivity asks the package manager which activity the intent reaches, so this
        // checks the scheme's manifest mapping.
        assertEquals(PromotionListActivity.class.getName(),
                menu.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // The list is started with that same intent, so it sees exactly what the scheme set.
        Activity list = Robolectric.buildActivity(PromotionListActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // texts lays RecyclerViews out 8000 pixels tall, so rows beyond the first screen are bound
        // and searched too.
        while (!texts(list.getWindow().getDecorView()).contains("Coats: spend 2000, 15% off") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppStartTest.show(list, "promotion-list");
        List<String> texts = texts(list.getWindow().getDecorView());
        // The newest tab first: the running promotions, the latest started first; one not started is left out.
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.promotion_discount_header_newest)));
        assertTrue(texts.toString(), texts.contains(list.getString(R.string.promotion_discount_header_coming_to_end)));
        // The coats promotion must come before the shoes one in the shown order.
        assertTrue(texts.toString(), texts.indexOf("Coats: spend 2000, 15% off") < texts.indexOf("Shoes: buy 2, 10% off; buy 3, 20% off"));
        assertFalse(texts.toString(), texts.contains("Next season preview"));
        // The count line shows 8, and the data came from api/getPromotionDiscounts.
        assertTrue(texts.toString(), texts.contains("8 promotion(s)"));
        assertTrue(server.calls.contains("api/getPromotionDiscounts"));

        // Tapping the classic promotion's row opens its detail by the promotion scheme.
        RecyclerView rows = list.findViewById(R.id.promotion_discount_recycler_view);
        // The holder at adapter position 0 exists because texts laid the list out; its navigate
        // layout takes the tap.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.promotion_discount_navigate_layout).performClick();
        Intent detail = AppStartTest.awaitNextActivity(list);
        // The detail is reached through a URI whose host is promotion.
        assertEquals("promotion", detail.getData().getHost());
    }

    @Test
    public void classicPromotionDetailShowsItsRulesAndSalePagesByCategory() throws Exception {
        // A classic promotion opens by the promotion scheme (as the list's rows open it); its host
        // picks the classic detail for its type.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // openPromotion only starts an intent here; the detail activity is then built from it by
        // hand.
        SchemeNavigator.openPromotion(from, 201, false);
        Activity activity = Robolectric.buildActivity(com.torlanix.module.promotion.ui.v2.PromoteActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();

        long end = System.currentTimeMillis() + 10_000;
        // Waits for the Rain jacket page to appear before reading all texts.
        while (!texts(activity.getWindow().getDecorView()).contains("Rain jacket") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppStartTest.show(activity, "promotion-v1-detail");
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Coats: spend 2000, 15% off"));
        assertTrue(texts.toString(), texts.contains("Wool coat"));
        assertTrue(texts.toString(), texts.contains("Rain jacket"));
        assertFalse(texts.toString(), texts.contains("Oxford shirt"));
        // The detail's data comes from api/getPromotionDetail.
        assertTrue(server.calls.contains("api/getPromotionDetail"));
    }

    @Test
    public void basketOfThePromotionDetailAddsItsItemsToTheCart() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasketLayout basket = new BasketLayout(activity, null);
        activity.setContentView(basket);
        // init ties this older basket to promotion 301 and wires its go-to-cart button.
        basket.init(activity, 301, 1327, false);
        // The sale page is parsed from lenient Gson JSON with unquoted keys, and the one
        // SalePageItem serves both adds.
        SalePageItem shoes = new SalePageItem(JsonHelper.gson.fromJson(
                "{SalePageId:2001,Title:'Trail running shoes',SalePageImageUrl:'//img.store.example/sp/2001.png',Price:1200}",
                PromoteSalePageList.class), true, 0);
        // The same SKU added twice counts as two items yet stays one line: the cart line below has
        // Qty 2.
        basket.addItem(shoes, 301, 50011, 1, "Size 41", 1200.0);
        basket.addItem(shoes, 301, 50011, 1, "Size 41", 1200.0);
        assertEquals("2 item(s)", ((TextView) basket.findViewById(R.id.basket_promotion_condition_title)).getText().toString());
        // getBasketMap is keyed by the sale page id as a long, hence 2001L.
        assertTrue(basket.getBasketMap().contains(2001L));

        basket.findViewById(R.id.basket_go_to_shopping_cart_btn).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (server.shop.getAsJsonArray("cart").size() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One cart line carries both units, so the two adds reached the server as a quantity of 2.
        assertEquals(2, server.shop.getAsJsonArray("cart").get(0).getAsJsonObject().get("Qty").getAsInt());
        // Once every line is in, the cart opens.
        assertTrue(AppStartTest.awaitNextActivity(activity).getData().toString().contains("shoppingcart"));
    }

    @Test
    public void basketLinesBeyondTheStockAreNotAddedAndTheUserIsTold() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasketLayout basket = new BasketLayout(activity, null);
        activity.setContentView(basket);
        basket.init(activity, 301, 1327, false);
        AtomicReference<String> message = new AtomicReference<>();
        // The listener keeps only the shown message; the other callbacks are ignored.
        basket.setOnBasketItemClickListener(new BasketLayout.OnBasketItemClickListener() {
            public void onItemRemoved(long salePageId, long saleProductSkuId, int itemPosition) { }
            public void onShowMessage(String shown) { message.set(shown); }
            public void onClickEvent(String key) { }
            public void onShowProgress() { }
            public void onHideProgress() { }
            public void onSalePageChanged(long salePageId) { }
        });
        SalePageItem boots = new SalePageItem(JsonHelper.gson.fromJson(
                "{SalePageId:2003,Title:'Leather boots',Price:2500}", PromoteSalePageList.class), true, 0);
        // Two of SKU 50031, the quantity the server refuses in the stock test above.
        basket.addItem(boots, 301, 50031, 2, "Size 42", 2500.0);

        basket.findViewById(R.id.basket_go_to_shopping_cart_btn).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Waits for the message rather than the cart, since a refused line leaves the cart empty.
        while (message.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message names the one left; nothing reached the cart and no cart screen was started.
        assertTrue(message.get(), message.get().contains("only 1 left"));
        assertEquals(0, server.shop.getAsJsonArray("cart").size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theListsMemberTabShowsTheMemberTierPromotions() throws Exception {
        // The welcome screen keeps the shop's CRM contract, which gives the list its member tab;
        // the side menu's discount button opens the list.
        Activity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        // MainActivity is built from the intent the welcome screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.awaitNextActivity(welcome)).setup().get();
        View drawer = main.findViewById(R.id.left_drawer);
        // The drawer is laid out 4000 pixels tall so its top area, with the discount button, is
        // measured and placed.
        Screens.await(() -> layout(drawer, 4000) && drawer.findViewById(com.torlanix.R.id.sidebar_top_area_discount) != null);
        // getNextStartedActivity removes the intent it returns, so this drains what main started
        // while opening and leaves the discount button's intent as the next one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        drawer.findViewById(com.torlanix.R.id.sidebar_top_area_discount).performClick();
        Activity list = CouponTest.open(AppStartTest.awaitNextActivity(main));
        View root = list.getWindow().getDecorView();
        // The tab's label is read from the same string resource the list uses, so the check
        // follows the resources' language.
        String tab = list.getString(R.string.promotion_discount_crm_loyalty);
        Screens.await(() -> layout(root, 1920) && find(root, tab) != null);
        // The member tab's title, wrapped in its 99dp tab, shows whole.
        TextView title = find(root, tab);
        // The text layout's height plus top and bottom padding fitting in the view's height means
        // no line of the label is cut off.
        assertTrue(title.getLayout().getHeight() + title.getTotalPaddingTop() + title.getTotalPaddingBottom() <= title.getHeight());
        // clickable climbs from the label to the first view with a click listener, which gets the
        // click.
        clickable(find(root, tab)).performClick();
        // The member tab's promotions load after the tap; their count line reads 1 promotion(s).
        Screens.await(() -> layout(root, 1920) && Screens.texts(root).contains("1 promotion(s)"));
        AppStartTest.show(list, "promotion-list-member");
        assertTrue(Screens.texts(root).toString(), Screens.texts(root).contains("1 promotion(s)"));
        assertTrue(Screens.texts(root).contains("Gold members: 10% off over 1000"));
    }

    @Test
    public void sideMenuCategoriesShowTheirPromotionBadges() throws Exception {
        // Here MainActivity is built directly, without the welcome screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        // The side list is laid out 5000 pixels tall so all its category rows bind.
        Screens.await(() -> layout(menu, 5000) && find(menu, "Shoes") != null);
        // Shoes: a discount and a free gift; Clothing: none (its badge stays hidden).
        assertEquals(Arrays.asList("Shoes", main.getString(com.torlanix.R.string.sidebar_badge_promote_and_freegift)),
                Screens.texts((View) find(menu, "Shoes").getParent()));
        // texts skips views that are not VISIBLE, so the Clothing row's hidden badge adds nothing.
        assertEquals(Arrays.asList("Clothing"), Screens.texts((View) find(menu, "Clothing").getParent()));
    }

    /**
     * Returns null if no answer came within ten seconds, so a caller's getData would then throw.
     */
    private static PromotionEngineCalculateReturnCode calculate(PromotionBasket basket) throws InterruptedException {
        AtomicReference<PromotionEngineCalculateReturnCode> answer = new AtomicReference<>();
        // BasketApiHelper gets a created but not set-up activity; the answer arrives on the
        // callback, not as a return value.
        new BasketApiHelper(Robolectric.buildActivity(Activity.class).get()).calculateBasket(new BasketReturnCodeCallback() {
            @Override
            public void onReturnCode(PromotionEngineCalculateReturnCode returnCode) {
                answer.set(returnCode);
            }
        }, basket.toJson());
        long end = System.currentTimeMillis() + 10_000;
        // Running the main looper each round delivers the callback.
        while (answer.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }
}
