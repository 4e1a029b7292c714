/*
 * Drives promotion detail screens through their scheme navigation and checks what they show and
 * what they send to the server. Each test opens a screen with CouponTest.follow, then polls with
 * the private await and idle helpers for up to ten seconds before asserting. Server effects are
 * read back from the cart array in server.shop and from server.calls, so a click's result is
 * awaited by polling those rather than a view. AppStartTest.show is called once a screen has its
 * content.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlanix.Screens.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.promotion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A promotion's detail as the app opens it by its scheme: the promotion engine's (v3) screen with
 * its basket and info screen, and the v2 host with the v2 detail and info screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoteTest extends ServerTest {

    @Test
    public void promotionEngineDetailAddsToItsBasketAndGoesToTheCart() throws Exception {
        // Opens promotion 301 through the new-promotion scheme; the waits on its title and tile go
        // on until the detail has loaded, so the tile found next is a bound row.
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openNewPromotion(a, 301, false));
        await(screen, "Shoes: buy 2, 10% off; buy 3, 20% off");
        // The parent of the title's text view is the tile, and its own add button is clicked
        // below; searching the whole screen for that id could reach another tile.
        View tile = (View) await(screen, "Canvas sneakers").getParent();
        AppStartTest.show(screen, "promote-engine-detail");

        // Adding the 800 sneakers once gives one item at NT$800, one short of the buy-2 rule, so
        // the basket recommends one more item for 10% off.
        tile.findViewById(R.id.promote_salepage_add_wording).performClick();
        await(screen, "1 item(s), NT$800");
        assertNotNull(await(screen, "Add 1 more item(s) for 10% off"));

        // The cart is filled by a server call after this click, so the loop below polls it rather
        // than the screen.
        screen.findViewById(R.id.basket_go_to_shopping_cart_btn).performClick();
        // Polls the cart in server.shop for at most ten seconds, idling the screen so callbacks
        // run; if nothing arrives, the get(0) below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (server.shop.getAsJsonArray("cart").size() == 0 && System.currentTimeMillis() < end) {
            idle(screen);
        }
        // 50021 is the SKU of the sneakers added above, so the one cart line is the basket's item.
        assertEquals(50021, server.shop.getAsJsonArray("cart").get(0).getAsJsonObject().get("SaleProductSKUId").getAsInt());
    }

    @Test
    public void promotionEngineInfoShowsRulesAndNotes() throws Exception {
        Activity detail = CouponTest.follow(a -> SchemeNavigator.openNewPromotion(a, 301, false));
        ((View) await(detail, "Promotion details")).performClick();
        // The info screen is a separate activity: awaitNextActivity takes the intent the click
        // started and CouponTest.open starts it.
        Activity info = CouponTest.open(AppStartTest.awaitNextActivity(detail));

        // The rule, combining note and discount-order text are matched as parts of shown text
        // views, not as whole texts.
        assertNotNull(await(info, "Buy 2 items, 10% off / Buy 3 items, 20% off (once per order)"));
        assertNotNull(await(info, "Not combinable with other promotions."));
        assertNotNull(await(info, "How the discount is worked out: Cheapest items are discounted first."));
        AppStartTest.show(info, "promote-engine-info");
    }

    @Test
    public void promotionDetailShowsItsConditionAndSalePagesByCategoryAndAddsToItsBasket() throws Exception {
        // Promotion 401 through the older scheme lands on the v2 host, checked by its class name.
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openPromotion(a, 401, false));
        assertEquals("com.torlanix.module.promotion.ui.v2.PromoteActivity", screen.getClass().getName());
        await(screen, "Coats and shirts: spend 1500, 20% off");
        assertNotNull(await(screen, "Spend NT$1,500, get 20% off"));
        await(screen, "Oxford shirt");
        assertNotNull(await(screen, "Wool coat"));
        AppStartTest.show(screen, "promote-detail");

        // The category header opens the category dialog; picking "Shirts" leaves its one sale page.
        ((View) await(screen, "All categories").getParent()).performClick();
        // The picker needs a looper run and a layout before its rows exist.
        idle(screen);
        // The picker shows as a dialog, so its rows are searched in the latest dialog's window
        // rather than the screen's.
        View shirts = findShowing(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Shirts (1)");
        // Climbs from the label to the RecyclerView's direct child, the item view that takes the
        // click.
        while (!(shirts.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            shirts = (View) shirts.getParent();
        }
        shirts.performClick();
        // Picking a category reloads the sale pages, so the loop waits, at most ten seconds, until
        // the coat has gone.
        long end = System.currentTimeMillis() + 10_000;
        while (findShowing(screen.getWindow().getDecorView(), "Wool coat") != null && System.currentTimeMillis() < end) {
            idle(screen);
        }
        assertNotNull(await(screen, "Oxford shirt"));
        assertEquals(null, findShowing(screen.getWindow().getDecorView(), "Wool coat"));
        ((View) await(screen, "Oxford shirt").getParent()).findViewById(R.id.promote_salepage_add_wording).performClick();
        // The basket's count (the category header reads "1 item(s)" too).
        TextView basket = screen.findViewById(R.id.basket_promotion_condition_title);
        // Polls the basket's own text view, because a text search over the screen would find the
        // header's text first and pass early.
        Screens.await(() -> "1 item(s)".contentEquals(basket.getText()));
        assertEquals("1 item(s)", basket.getText().toString());
        // The filtered pages come from api/getSalePageV2Info, which server.calls records.
        assertTrue(server.calls.contains("api/getSalePageV2Info"));
    }

    @Test
    public void promotionInfoShowsPeriodRulesAndMemberTier() throws Exception {
        // Promotion 402 opens the same way as 401, and its details link then leads to the info
        // activity.
        Activity detail = CouponTest.follow(a -> SchemeNavigator.openPromotion(a, 402, false));
        ((View) await(detail, "Promotion details")).performClick();
        Activity info = CouponTest.open(AppStartTest.awaitNextActivity(detail));

        // Title, threshold rule, member-tier limit and exclusion note must each appear on the info
        // screen.
        assertNotNull(await(info, "Gold members: 10% off over 1000"));
        assertNotNull(await(info, "Spend NT$1,000, get 10% off"));
        assertNotNull(await(info, "For Gold members only"));
        assertNotNull(await(info, "Some products are not part of this promotion"));
        AppStartTest.show(info, "promote-info");
    }

    @Test
    public void aSimplePromotionOpensTheFirstDetailScreen() throws Exception {
        // Promotion 201 places its content as a fragment, which may attach after the activity
        // starts, so the loop waits for one in content_frame.
        FragmentActivity screen = (FragmentActivity) CouponTest.follow(a -> SchemeNavigator.openPromotion(a, 201, false));
        long end = System.currentTimeMillis() + 10_000;
        while (screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) == null && System.currentTimeMillis() < end) {
            idle(screen);
        }
        // For promotion 201 that fragment is the v1 PromotionDetailFragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof com.torlanix.module.promotion.ui.v1.PromotionDetailFragment);
    }

    @Test
    public void anUnknownPromotionSaysSoAndLeaves() throws Exception {
        // Promotion 999 gets an alert dialog saying it does not exist.
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openNewPromotion(a, 999, false));
        long end = System.currentTimeMillis() + 10_000;
        View message = null;
        while (message == null && System.currentTimeMillis() < end) {
            idle(screen);
            // getShownDialogs also returns dialogs already closed, hence the isShowing check; the
            // null check keeps the positive button from being clicked twice.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (message == null && dialog.isShowing()) {
                    message = findShowing(dialog.getWindow().getDecorView(), "This promotion does not exist.");
                    if (message != null) {
                        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                    }
                }
            }
        }
        assertNotNull(message);
        idle(screen);
        // After the positive button and one more idle, the screen must be finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBasketHoldsWhatTheMemberHasInTheBasketAlready() throws Exception {
        // A cart line of two of SKU 51011 is put on the server before opening, so the basket the
        // screen fetches through api/getBasket starts with two items.
        server.shop.getAsJsonArray("cart").add(com.google.gson.JsonParser.parseString(
                "{SalePageId:2101,SaleProductSKUId:51011,Qty:2}"));
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openPromotion(a, 401, false));
        assertNotNull(await(screen, "2 item(s)"));
        assertTrue(server.calls.contains("api/getBasket"));
    }

    @Test
    public void aFreeGiftPromotionsGiftOpensTheGiftsDetail() throws Exception {
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openPromotion(a, 403, false));
        View root = screen.getWindow().getDecorView();
        // Grid children exist only after layout; layout returns true so it can run first inside
        // the condition, and the grid is found again each round until it has a child.
        Screens.await(() -> layout(root, 1920) && Screens.find(root, GridView.class) != null && Screens.find(root, GridView.class).getChildCount() > 0);
        GridView gifts = Screens.find(root, GridView.class);
        // performItemClick on the first child at position 0 fires the grid's item listener as a
        // tap would, and the gift's detail opens as the next activity.
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        Activity gift = CouponTest.open(AppStartTest.awaitNextActivity(screen));

        assertNotNull(await(gift, "Shoe care kit"));
        assertNotNull(await(gift, "Waterproof spray, 100 ml"));
        assertNotNull(await(gift, "1/3"));
        AppStartTest.show(gift, "promote-free-gift");
    }

    /** Runs the main looper and lays the screen out, as a frame would. */
    private static void idle(Activity activity) throws InterruptedException {
        // The 20 ms sleep gives background work time to post its results before the looper runs
        // them.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 1920 measure and layout lets lists and grids bind rows that findShowing
        // can then see.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the screen shows a text containing the given one, or ten seconds pass. */
    private static TextView await(Activity activity, String text) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        View found;
        // Each round searches the decor view again with findShowing, so text in views that are not
        // VISIBLE does not count.
        while ((found = findShowing(activity.getWindow().getDecorView(), text)) == null && System.currentTimeMillis() < end) {
            idle(activity);
        }
        // On timeout the failure message names the text that never showed.
        assertNotNull("not shown: " + text, found);
        // The cast holds because findShowing returns only TextViews; callers use getParent on it
        // to reach the row.
        return (TextView) found;
    }

}
