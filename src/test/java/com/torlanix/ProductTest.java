/*
 * Robolectric tests that drive the product screens against a test server, then check the server's
 * shop state (cart, likes), its list of calls, views and shared preferences. Each screen is built
 * from the intent its predecessor launched, which AppStartTest.awaitNextActivity returns, so one
 * activity hands control to the next much as the app would. Loading is asynchronous, so every test
 * first polls with await until the views or data it needs exist, and only then clicks. Assertions
 * come after a second await on the effect, such as the server's cart size, the dialog closing or a
 * recorded call.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.ui.AddShoppingCartButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Product jobs on the stand-in server: picking a SKU and adding it to the cart from an add-to-cart
 * button, and liking and unliking a sale page with its heart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends ServerTest {
    /**
     * Rebuilt before every test; it starts links, navigators and the notification lookup, and is
     * never shown as a product screen itself.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so the activity it launches
        // next can be captured with awaitNextActivity.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first Button whose text matches exactly, or null; views
     * other than buttons never match, even if their text does. contentEquals compares the
     * characters, so spanned text still matches a plain String.
     */
    private static View findByText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order and the search returns on the first hit, so
            // among buttons with equal labels the earliest in tree order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The product page that a sale page's link opens. */
    private com.torlanix.product.ProductPageActivity openSalePage(int salePageId) throws Exception {
        // The link is started from the plain host activity, and the product page is then built
        // from the intent it launched. setup() only creates the page; its data comes later, so
        // every caller awaits isDataLoaded or a specific view before touching it.
        com.torlanix.helper.ExternalLinks.openSalePage(activity, salePageId);
        return Robolectric.buildActivity(com.torlanix.product.ProductPageActivity.class, AppStartTest.awaitNextActivity(activity)).setup().get();
    }

    @Test
    public void pickingASkuAndConfirmingPutsItInTheServersCartAndRefreshesTheCount() throws Exception {
        // The product page's "Add to cart" button.
        com.torlanix.product.ProductPageActivity page = openSalePage(101);
        // Polls until the page reports its data loaded; the button is never clicked before that.
        await(page::isDataLoaded);
        AddShoppingCartButton button = page.findViewById(R.id.product_salepage_add_shoppingcart_btn);

        button.performClick();
        // A dialog alone is not enough to wait for: the SKU labels must be rendered too, or
        // findByText below would return null and throw.
        await(() -> ShadowDialog.getLatestDialog() != null
                && findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "White / M") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the SKU picker did not open", dialog);
        View root = dialog.getWindow().getDecorView();
        // The sold-out SKU cannot be picked.
        assertFalse(findByText(root, "Black / L").isEnabled());

        // Picks the "White / M" SKU and confirms. The cart assertions below expect this to produce
        // one line with SKU 1011 and quantity 1.
        findByText(root, "White / M").performClick();
        root.findViewById(R.id.layout_product_sku_confirm_btn).performClick();
        // Waits for both the count refresh call and the dialog closing, so the checks that follow
        // don't race the confirm handler.
        await(() -> server.calls.contains("api/getCount") && !dialog.isShowing());

        // The server's shop is a JsonObject whose "cart" array holds one object per line, with
        // SalePageId, SaleProductSKUId and Qty.
        JsonArray cart = server.shop.getAsJsonArray("cart");
        assertEquals(1, cart.size());
        JsonObject line = cart.get(0).getAsJsonObject();
        assertEquals(101, line.get("SalePageId").getAsInt());
        assertEquals(1011, line.get("SaleProductSKUId").getAsInt());
        assertEquals(1, line.get("Qty").getAsInt());
        assertTrue(server.calls.contains("api/getCount"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buyNowPutsThePickedSkuInTheCartAndOpensTheCart() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(101);
        await(page::isDataLoaded);

        // Buy now opens the same SKU picker as add to cart. After confirm, though, the page
        // launches the cart instead of staying put.
        page.findViewById(R.id.product_salepage_buynow_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "White / M") != null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findByText(root, "White / M").performClick();
        root.findViewById(R.id.layout_product_sku_confirm_btn).performClick();
        // The intent the page starts after confirm; its data string must be the shopping cart
        // module URI.
        android.content.Intent cart = AppStartTest.awaitNextActivity(page);

        assertEquals("com.torlanix.scheme.module://shoppingcart/", cart.getDataString());
        assertEquals(1011, server.shop.getAsJsonArray("cart").get(0).getAsJsonObject().get("SaleProductSKUId").getAsInt());
    }

    /** A sale page that a promotion lists (the rain jacket) is sold like any other: its one SKU goes into the cart. */
    @Test
    public void aPromotionsSalePageGoesIntoTheCart() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(2102);
        await(page::isDataLoaded);

        // No dialog step: the wait is on the server's cart reaching one line, with SKU 51021 for
        // sale page 2102.
        page.findViewById(R.id.product_salepage_add_shoppingcart_btn).performClick();
        await(() -> server.shop.getAsJsonArray("cart").size() == 1);

        assertEquals(51021, server.shop.getAsJsonArray("cart").get(0).getAsJsonObject().get("SaleProductSKUId").getAsInt());
    }

    @Test
    public void theHeartLikesASalePageAndAgainUnlikesIt() throws Exception {
        // The heart on the product page's picture.
        com.torlanix.product.ProductPageActivity page = openSalePage(102);
        // The heart lives in the picture pager's view holder, so its existence is the readiness
        // signal here rather than isDataLoaded.
        await(() -> page.findViewById(R.id.viewholder_product_pager_FavoritePopBox) != null);
        FavoritePopBox heart = page.findViewById(R.id.viewholder_product_pager_FavoritePopBox);

        heart.performClick();
        // "likes" holds plain sale page ids; the first tap adds 102 and the second tap removes it.
        // The unlike is checked through the recorded api/deleteItemLike call.
        await(() -> server.shop.getAsJsonArray("likes").size() == 1);
        assertEquals(102, server.shop.getAsJsonArray("likes").get(0).getAsInt());

        heart.performClick();
        await(() -> server.shop.getAsJsonArray("likes").size() == 0);
        assertEquals(0, server.shop.getAsJsonArray("likes").size());
        assertTrue(server.calls.contains("api/deleteItemLike"));
    }
    @Test
    public void aSalePageLinkOpensTheProductPageWithItsDetailsAndRecordsItInTheHistory() throws Exception {
        com.torlanix.helper.ExternalLinks.openSalePage(activity, 101);
        android.content.Intent intent = AppStartTest.awaitNextActivity(activity);
        // Fails with a message if the link launched nothing, instead of letting buildActivity run
        // on a null intent.
        assertNotNull("the sale page link opened nothing", intent);
        com.torlanix.product.ProductPageActivity page = Robolectric.buildActivity(
                com.torlanix.product.ProductPageActivity.class, intent).setup().get();
        // Both the title in the picture pager and the second screen's list must exist before the
        // texts and the hot list call are checked.
        await(() -> page.findViewById(R.id.viewholder_product_pager_title_textview) != null
                && page.findViewById(R.id.fragment_product_second_screen_recyclerview) != null);
        AppStartTest.show(page, "product-101");

        android.widget.TextView title = page.findViewById(R.id.viewholder_product_pager_title_textview);
        assertEquals("Cotton T-shirt", title.getText().toString());
        // Its price and suggested price, and the category's sale page ads as the tags under the title.
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("NT$390", "NT$490")));
        // Only the tag layout is searched here, so these two labels must be its tags; the prices
        // above may be anywhere in the window.
        assertTrue(texts(page.findViewById(R.id.viewholder_product_pager_tag_linearlayout))
                .containsAll(java.util.Arrays.asList("Free shipping over NT$1000", "Members earn 2x points")));
        assertTrue(page.findViewById(R.id.product_salepage_add_shoppingcart_btn).isShown());
        // The second screen lists the category's other sale pages, and the page joins the history.
        assertTrue(server.calls.contains("api/getSalePageHotList"));
        // The history is a single string in shared preferences; after viewing sale page 101 once
        // it is exactly "101".
        assertEquals("101", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getString("com.torlanix.browse.record", null));
    }

    /** The second screen's Details/Info/Recommended bar lights the one tab its list has reached. */
    @Test
    public void theSecondScreensTabBarLightsOneTabAtATime() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(101);
        await(() -> page.findViewById(R.id.fragment_product_second_screen_tablayout) != null);
        com.torlanix.product.secondscreen.ui.ProductTabLayout tabs = page.findViewById(R.id.fragment_product_second_screen_tablayout);
        // As the list's scroll listener calls it, passing Info on its way to Recommended.
        tabs.selectTab(1);
        // Selecting Recommended right after Info must clear Info's selection, so exactly one of
        // the three tab labels is selected.
        tabs.selectTab(2);
        assertFalse(page.findViewById(R.id.layout_product_tab_left_tab_textview).isSelected());
        assertFalse(page.findViewById(R.id.layout_product_tab_middle_tab_textview).isSelected());
        assertTrue(page.findViewById(R.id.layout_product_tab_right_tab_textview).isSelected());
    }

    /** The beach sandals, sold out: a page of the shoe promotion's, which opens as any other. */
    @Test
    public void aSoldOutSalePageOffersNoAddToCart() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(2004);
        // The status button's text changes once the sale page loads; its sold-out label is the
        // readiness signal.
        Button status = page.findViewById(R.id.product_salepage_allstatus_btn);
        await(() -> page.getString(R.string.btn_label_soldout).contentEquals(status.getText()));

        assertFalse(status.isEnabled());
        assertEquals(page.getString(R.string.btn_label_soldout), status.getText().toString());
        // The add-to-cart button must be hidden rather than merely disabled, since isShown is
        // checked.
        assertFalse(page.findViewById(R.id.product_salepage_add_shoppingcart_btn).isShown());
    }

    @Test
    public void theBrowsingHistoryListsTheRecordedSalePagesNewestFirst() throws Exception {
        // Two product pages were seen, the milk last.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .edit().putString("com.torlanix.browse.record", "101,103").commit();
        // The side menu's "Recently viewed" opens the history in the content holder activity.
        com.torlanix.MainActivity main = Robolectric.buildActivity(com.torlanix.MainActivity.class).setup().get();
        // The history entry is reached from the sidebar list inside the left drawer.
        View menu = main.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        // Lays the menu out at a height of 1920 and repeats until the history entry exists; the
        // entry is only looked up after layout.
        await(() -> layout(menu, 1920) && main.findViewById(R.id.sidebar_top_area_history) != null);
        main.findViewById(R.id.sidebar_top_area_history).performClick();
        android.content.Intent intent = AppStartTest.awaitNextActivity(main);
        android.app.Activity history = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.recyclerview);
        // At least two rows are needed for the ordering check; the history page fetches them with
        // api/getSalePageListByIds.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        AppStartTest.show(history, "history");

        assertTrue(server.calls.contains("api/getSalePageListByIds"));
        java.util.List<String> texts = texts(list);
        // Stored "101,103" lists 103 last, yet its row (Fresh milk 1L) must come before 101's
        // (Cotton T-shirt): the newest id shows first.
        assertTrue(texts.toString(), texts.indexOf("Fresh milk 1L") >= 0
                && texts.indexOf("Fresh milk 1L") < texts.indexOf("Cotton T-shirt"));
    }

    @Test
    public void theHotSaleRankingListsSalePagesBestSellingFirstAndOpensTheTappedOne() throws Exception {
        // The navigator is called directly from the host activity, and the ranking activity is
        // built from the intent it started.
        com.torlanix.base.utils.navigator.SchemeNavigator.openHotSale(activity);
        android.app.Activity ranking = Robolectric.buildActivity(
                com.torlanix.module.hotsale.HotSaleRankingActivity.class, AppStartTest.awaitNextActivity(activity)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = ranking.findViewById(R.id.hot_sale_ranking_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppStartTest.show(ranking, "hotsale");

        java.util.List<String> texts = texts(list);
        // Sold quantities 300, 120, 60, 45; the socks, never sold, are left out.
        assertTrue(texts.toString(), texts.indexOf("Fresh milk 1L") < texts.indexOf("Cotton T-shirt"));
        // A sale page with no sales is left out of the ranking altogether, not placed last.
        assertFalse(texts.contains("Ankle socks"));

        // The first child is the top seller, sold quantity 300. Tapping it must start a product
        // page whose SalePageId extra is 103.
        list.getChildAt(0).performClick();
        android.content.Intent page = AppStartTest.awaitNextActivity(ranking);
        assertEquals(103, page.getExtras().getInt(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId"));
    }

    @Test
    public void thePictureOpensTheFullScreenGalleryAndTheDescriptionTheProductPlusPage() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(102);
        await(() -> page.findViewById(R.id.gallery_item_image) != null);
        AppStartTest.show(page, "product-102");

        ((View) page.findViewById(R.id.gallery_item_image).getParent()).performClick();
        // The click on the picture's parent must launch the gallery; its intent builds
        // LargePicturePagerActivity.
        android.content.Intent intent = AppStartTest.awaitNextActivity(page);
        android.app.Activity gallery = Robolectric.buildActivity(
                com.torlanix.product.LargePicturePagerActivity.class, intent).setup().get();
        // Runs the gallery's posted main-thread work, so the page counter is set before it is
        // read; "1/1" means sale page 102 has one picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", ((android.widget.TextView) gallery.findViewById(R.id.page_text)).getText().toString());

        // The description's zoom button shows it in the product-plus page.
        page.findViewById(R.id.fragment_product_second_screen_webview_zoom_image).performClick();
        android.content.Intent plus = AppStartTest.awaitNextActivity(page);
        Robolectric.buildActivity(com.torlanix.product.productplus.ProductPlusWebActivity.class, plus).setup();
        // The product-plus intent carries the description as a string extra, which must contain
        // the description text.
        assertTrue(plus.getStringExtra("com.torlanix.product.productplus.webviewContent").contains("Washed linen."));
    }

    @Test
    public void theProductPagesPicturesFollowThePageLeftInTheGallery() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(101);
        await(() -> page.findViewById(R.id.gallery_item_image) != null);
        // The picture shown (the first) opens the gallery.
        androidx.viewpager.widget.ViewPager pictures = page.findViewById(R.id.viewholder_product_pager_pager);
        // Gives the pager children real positions; the loop then clicks only the child whose left
        // edge equals the pager's scroll offset, which is the picture on screen.
        layout(page.getWindow().getDecorView(), 1920);
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (pictures.getChildAt(i).getLeft() == pictures.getScrollX()) {
                ((View) pictures.getChildAt(i).findViewById(R.id.gallery_item_image).getParent()).performClick();
            }
        }
        android.content.Intent intent = AppStartTest.awaitNextActivity(page);
        com.torlanix.product.LargePicturePagerActivity gallery = Robolectric.buildActivity(
                com.torlanix.product.LargePicturePagerActivity.class, intent).setup().get();
        // "1/2": sale page 101 has two pictures, and the gallery opens on the one tapped.
        assertEquals("1/2", ((android.widget.TextView) gallery.findViewById(R.id.page_text)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) gallery.findViewById(R.id.large_picture_pager)).setCurrentItem(1);
        // Back sets the gallery's result. Robolectric doesn't deliver it to the page, so the next
        // line hands over the result code and intent.
        gallery.onBackPressed();
        shadowOf(page).receiveResult(intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The page's pager must follow the gallery to index 1, the picture left on screen.
        assertEquals(1, pictures.getCurrentItem());
    }

    @Test
    public void aTappedSalePagePushMessageOpensItsProductPage() throws Exception {
        // The payload the messaging service reads. The test only expects it to end on sale page
        // 103's product page, titled "Fresh milk 1L".
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("t", "Back in stock");
        data.put("message", "Fresh milk 1L is back");
        data.put("o", "p");
        data.put("c", "103");
        data.put("cbd", "{\"campaign\":\"restock\"}");
        // setupService creates the service, and the message is delivered by calling
        // onMessageReceived directly.
        Robolectric.setupService(com.torlanix.firebase.TorlaNixFirebaseListenerService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("shop").setData(data).build());

        android.app.NotificationManager manager = (android.app.NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A tap is simulated by reading the intent saved in the first notification's content
        // PendingIntent.
        android.content.Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The tap lands on the welcome page, which must forward to ProductPageActivity rather than
        // opening it itself.
        com.torlanix.WelcomePageActivity welcome = Robolectric.buildActivity(com.torlanix.WelcomePageActivity.class, tap).setup().get();
        android.content.Intent intent = AppStartTest.awaitNextActivity(welcome);
        assertEquals(com.torlanix.product.ProductPageActivity.class.getName(), intent.getComponent().getClassName());
        com.torlanix.product.ProductPageActivity page = Robolectric.buildActivity(
                com.torlanix.product.ProductPageActivity.class, intent).setup().get();
        await(() -> page.findViewById(R.id.viewholder_product_pager_title_textview) != null);
        assertEquals("Fresh milk 1L", ((android.widget.TextView) page.findViewById(R.id.viewholder_product_pager_title_textview)).getText().toString());
    }

    @Test
    public void aGuestsThirdProductPageAsksToBecomeAMemberAndJoinOpensTheMemberZone() throws Exception {
        com.torlanix.helper.ExternalLinks.openSalePage(activity, 102);
        android.content.Intent intent = AppStartTest.awaitNextActivity(activity);
        com.torlanix.product.ProductPageActivity page = null;
        // The same intent builds the product page three times. The alert check runs before each
        // build, so the first two pages must show no alert and only the third may.
        for (int i = 1; i <= 3; i++) {
            assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
            page = Robolectric.buildActivity(com.torlanix.product.ProductPageActivity.class, intent).setup().get();
        }
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.product_member_alert_message), shadowOf(alert).getMessage().toString());

        // Confirming the alert must launch some activity; only the fact that an intent was started
        // is checked.
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(AppStartTest.awaitNextActivity(page));
    }

    /** The product page's promotions and coupons row shows its title; a tap lists them. */
    @Test
    public void thePromotionsRowListsTheSalePagesPromotionsAndCoupons() throws Exception {
        com.torlanix.product.ProductPageActivity page = openSalePage(101);
        String title = page.getString(R.string.product_applicable_activity_title);
        // The row can only be found once the window has been laid out and the row is showing its
        // title, so both are retried together.
        await(() -> layout(page.getWindow().getDecorView(), 1920) && findShowing(page.getWindow().getDecorView(), title) != null);

        clickable(findShowing(page.getWindow().getDecorView(), title)).performClick();
        // The list dialog must be both created and showing before its texts are read.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> listed = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(listed.toString(), listed.contains("Any 3 tops for NT$1,000"));
    }
}
