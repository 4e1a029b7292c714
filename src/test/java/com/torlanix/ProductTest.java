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
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.AddShoppingCartButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * Product jobs on the stand-in server: picking a SKU and adding it to the cart from an add-to-cart
 * button, and liking and unliking a sale page with its heart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private ShopServer server;
    private AppCompatActivity activity;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        // The app's start does not set up analytics yet: the Facebook SDK, the trackers, and a proxy that
        // drops what it is sent.
        com.facebook.FacebookSdk.setApplicationId("0");
        com.torlanix.base.facebook.FacebookSdkHelper.initialize(RuntimeEnvironment.getApplication());
        com.torlanix.analytics.AnalyticsTracker.initTrackers(RuntimeEnvironment.getApplication());
        AnalyticsProxy.getInstance().delegate = new com.torlanix.base.analytics.AnalyticsTracker() {
            public void init(Context context) { }
            public void trackScreen(String screenName) { }
            public void trackEvent(String category, String action, String label) { }
            public void trackAction(String category, String action) { }
            public void trackEventWithValue(String category, String action, String label, Long value) { }
            public void flush() { }
            public void start(Context context) { }
            public void trackTransaction(String id, String name, Double revenue, String currency) { }
            public void trackPurchase(String id, String name, Double price) { }
        };
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    private static View findByText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingASkuAndConfirmingPutsItInTheServersCartAndRefreshesTheCount() throws Exception {
        AddShoppingCartButton button = new AddShoppingCartButton(activity, null);
        button.setSalePageId(101);
        activity.setContentView(button);

        button.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "White / M") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the SKU picker did not open", dialog);
        View root = dialog.getWindow().getDecorView();
        // The sold-out SKU cannot be picked.
        assertFalse(findByText(root, "Black / L").isEnabled());

        findByText(root, "White / M").performClick();
        root.findViewById(R.id.layout_product_sku_confirm_btn).performClick();
        await(() -> server.calls.contains("api/getCount") && !dialog.isShowing());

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
    public void theHeartLikesASalePageAndAgainUnlikesIt() throws Exception {
        FavoritePopBox heart = new FavoritePopBox(activity, null);
        activity.setContentView(heart);
        heart.bindItem(102, false);

        heart.performClick();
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
        assertNotNull("the sale page link opened nothing", intent);
        com.torlanix.product.ProductPageActivity page = Robolectric.buildActivity(
                com.torlanix.product.ProductPageActivity.class, intent).setup().get();
        await(() -> page.findViewById(R.id.viewholder_product_pager_title_textview) != null
                && page.findViewById(R.id.fragment_product_second_screen_recyclerview) != null);
        AppStartTest.show(page, "product-101");

        android.widget.TextView title = page.findViewById(R.id.viewholder_product_pager_title_textview);
        assertEquals("Cotton T-shirt", title.getText().toString());
        assertTrue(page.findViewById(R.id.product_salepage_add_shoppingcart_btn).isShown());
        // The second screen lists the category's other sale pages, and the page joins the history.
        assertTrue(server.calls.contains("api/getSalePageHotList"));
        assertEquals("101", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getString("com.torlanix.browse.record", null));
    }

    @Test
    public void aSoldOutSalePageOffersNoAddToCart() throws Exception {
        com.torlanix.helper.ExternalLinks.openSalePage(activity, 105);
        com.torlanix.product.ProductPageActivity page = Robolectric.buildActivity(
                com.torlanix.product.ProductPageActivity.class, AppStartTest.awaitNextActivity(activity)).setup().get();
        Button status = page.findViewById(R.id.product_salepage_allstatus_btn);
        await(() -> page.getString(R.string.btn_label_soldout).contentEquals(status.getText()));

        assertFalse(status.isEnabled());
        assertEquals(page.getString(R.string.btn_label_soldout), status.getText().toString());
        assertFalse(page.findViewById(R.id.product_salepage_add_shoppingcart_btn).isShown());
    }

    @Test
    public void theBrowsingHistoryListsTheRecordedSalePagesNewestFirst() throws Exception {
        // Two product pages were seen, the milk last.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .edit().putString("com.torlanix.browse.record", "101,103").commit();
        // The content holder activity that ExternalLinks.openBrowsingHistory names does not build yet:
        // the fragment is shown with the arguments that link gives it.
        com.torlanix.category.HistoryFragment fragment = new com.torlanix.category.HistoryFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("com.torlanix.extra.listMode", com.torlanix.data.option.LoadMode.b);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.app.Activity history = activity;
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        AppStartTest.show(history, "history");

        assertTrue(server.calls.contains("api/getSalePageListByIds"));
        java.util.List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.indexOf("Fresh milk 1L") >= 0
                && texts.indexOf("Fresh milk 1L") < texts.indexOf("Cotton T-shirt"));
    }

    @Test
    public void theHotSaleRankingListsSalePagesBestSellingFirstAndOpensTheTappedOne() throws Exception {
        com.torlanix.base.utils.navigator.SchemeNavigator.openHotSale(activity);
        android.app.Activity ranking = Robolectric.buildActivity(
                com.torlanix.module.hotsale.HotSaleRankingActivity.class, AppStartTest.awaitNextActivity(activity)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = ranking.findViewById(R.id.hot_sale_ranking_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppStartTest.show(ranking, "hotsale");

        java.util.List<String> texts = texts(list);
        // Sold quantities 300, 120, 60, 45; the socks, never sold, are left out.
        assertTrue(texts.toString(), texts.indexOf("Fresh milk 1L") < texts.indexOf("Cotton T-shirt"));
        assertFalse(texts.contains("Ankle socks"));

        list.getChildAt(0).performClick();
        android.content.Intent page = AppStartTest.awaitNextActivity(ranking);
        assertEquals(103, page.getExtras().getInt(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId"));
    }

    @Test
    public void thePictureOpensTheFullScreenGalleryAndTheDescriptionTheProductPlusPage() throws Exception {
        com.torlanix.helper.ExternalLinks.openSalePage(activity, 102);
        com.torlanix.product.ProductPageActivity page = Robolectric.buildActivity(
                com.torlanix.product.ProductPageActivity.class, AppStartTest.awaitNextActivity(activity)).setup().get();
        await(() -> page.findViewById(R.id.gallery_item_image) != null);
        AppStartTest.show(page, "product-102");

        ((View) page.findViewById(R.id.gallery_item_image).getParent()).performClick();
        android.content.Intent intent = AppStartTest.awaitNextActivity(page);
        android.app.Activity gallery = Robolectric.buildActivity(
                com.torlanix.product.LargePicturePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", ((android.widget.TextView) gallery.findViewById(R.id.page_text)).getText().toString());

        // The description's zoom button shows it in the product-plus page.
        page.findViewById(R.id.fragment_product_second_screen_webview_zoom_image).performClick();
        android.content.Intent plus = AppStartTest.awaitNextActivity(page);
        Robolectric.buildActivity(com.torlanix.product.productplus.ProductPlusWebActivity.class, plus).setup();
        assertTrue(plus.getStringExtra("com.torlanix.product.productplus.webviewContent").contains("Washed linen."));
    }

}
