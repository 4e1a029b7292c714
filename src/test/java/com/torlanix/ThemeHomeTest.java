/*
 * Robolectric tests that start the app against the test server and check the shop home rendered
 * from the theme template. startApp launches from the launcher intent, follows the welcome screen
 * into MainActivity and drains the main looper until an expected text shows. The tests then check
 * the rendered rows and the requests made, a failed refresh, taps on the banner and on a product,
 * and the promotion and e-coupon tags on a product page.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.helper.ExternalLinks;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.ui.ShopHomeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shop home built from the shop's theme template, shown in the home tab while the shop has CMS off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeHomeTest extends ServerTest {

    /** The app started from its icon: the welcome screen, then MainActivity, run until the home tab shows the text. */
    private MainActivity startApp(String awaited) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent for this package, as a tap on the app icon sends it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, launcher).setup().get();
        // awaitNextActivity gives the intent the welcome screen starts, and MainActivity is then
        // built from it.
        Intent next = AppStartTest.awaitNextActivity(welcome);
        assertNotNull(next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A ten-second deadline; if the text never appears the loop ends and the caller's
        // assertions fail.
        long end = System.currentTimeMillis() + 10_000;
        while (!texts(main.getWindow().getDecorView()).contains(awaited) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Each pass runs the work posted to the main looper, where the loaded results are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets the rows' fade-in run before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Stores a screenshot of the home tab under the name home-theme.
        AppStartTest.show(main, "home-theme");
        return main;
    }

    @Test
    public void withCmsOffTheHomeTabShowsTheTemplatesRows() throws Exception {
        MainActivity main = startApp("Weekly best sellers");
        List<String> shown = texts(main.getWindow().getDecorView());
        // Text links, theme products, the promotion banner with its tag, the hot-sale ranking and the recommended products.
        assertTrue(shown + " " + server.calls, shown.contains("Weekly best sellers"));
        assertTrue(shown.toString(), shown.contains("Cotton T-shirt"));
        assertTrue(shown.toString(), shown.contains("Coupon"));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.ranking_mall_home_title)));
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.rcmd_sale_page)));
        // Both the template and the layout templates of its AdCodes must have been requested.
        assertTrue(server.calls.contains("api/getShopHomeTemplate"));
        assertTrue(server.calls.contains("api/getLayoutTemplateData"));
    }

    /** A pull to refresh while the connection is lost: the spinner stops and the page keeps its rows. */
    @Test
    public void aFailedRefreshKeepsTheRowsShown() throws Exception {
        MainActivity main = startApp("Weekly best sellers");
        SwipeRefreshLayout pull = find(main.getWindow().getDecorView(), SwipeRefreshLayout.class);
        com.torlanix.shopapp.theme.ShopHomeFragment home = null;
        // The home fragment is a child of a tab fragment, so the search goes two levels down; if
        // it is not found, home stays null and onRefresh throws.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof com.torlanix.shopapp.theme.ShopHomeFragment) {
                    home = (com.torlanix.shopapp.theme.ShopHomeFragment) child;
                }
            }
        }
        // From here the API client points at port 1 on the loopback address, so the refresh's
        // requests cannot connect.
        System.setProperty(com.torlanix.retrofit.TorlaNixApiClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        pull.setRefreshing(true);
        // The spinner is set by hand and onRefresh called directly instead of a pull gesture; the
        // failed load's onError calls finishRefresh, which ends the wait below.
        home.onRefresh();
        await(() -> !pull.isRefreshing());

        // The rows from the first load are still on screen after the failed reload.
        assertTrue(texts(main.getWindow().getDecorView()).contains("Weekly best sellers"));
    }

    @Test
    public void aTapOnTheBannersCouponOpensTheCouponDetail() throws Exception {
        MainActivity main = startApp("Weekly best sellers");
        ShopHomeBanner banner = find(main.getWindow().getDecorView(), ShopHomeBanner.class);
        assertNotNull(banner);
        banner.performClick();
        Intent coupon = shadowOf(main).getNextStartedActivity();
        assertNotNull(coupon);
        // The expected id is the first entry of the shop's ecoupons array, and both sides are
        // compared as strings so the type of the extra doesn't matter.
        assertEquals(String.valueOf(server.shop.getAsJsonArray("ecoupons").get(0).getAsJsonObject().get("Id").getAsInt()),
                String.valueOf(coupon.getExtras().get(
                        "com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.CouponId")));
    }

    @Test
    public void aTapOnAThemeProductOpensItsProductPage() throws Exception {
        MainActivity main = startApp("Cotton T-shirt");
        TextView title = find(main.getWindow().getDecorView(), "Cotton T-shirt");
        RecyclerView list = find(main.getWindow().getDecorView(), RecyclerView.class);
        // findContainingItemView climbs from the title to its row, and the click goes to the whole
        // row.
        list.findContainingItemView(title).performClick();
        // The cell's layout template goes to the content holder, which routes its target.
        Intent target = shadowOf(main).getNextStartedActivity();
        assertNotNull(target);
        // The content holder is started from the tapped cell's intent and in turn starts the
        // product page.
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, target).setup().get();
        Intent productPage = AppStartTest.awaitNextActivity(holder);
        assertNotNull(productPage);
        // Sale page 101 is the id the product page must receive.
        assertEquals(productPage.toString(), "101", String.valueOf(productPage.getExtras().get(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));
    }

    @Test
    public void theProductPageListsItsPromotionsAndTheShopsClaimableECouponsWithTheirTags() throws Exception {
        // A plain activity only serves to call openSalePage and catch the intent it starts.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExternalLinks.openSalePage(activity, 101);
        ProductPageActivity page = Robolectric.buildActivity(ProductPageActivity.class,
                AppStartTest.awaitNextActivity(activity)).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // Polls until the product page has filled its list of applicable activities, or ten
        // seconds pass.
        while (page.activities.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> tags = new ArrayList<>();
        for (ProductApplicableActivityDetailModel model : page.activities) {
            // Each tag is its type label and title joined by a colon, as the assertions below
            // spell them.
            tags.add(model.typeLabel + ": " + model.title);
        }
        String eCoupon = page.getString(R.string.custom_view_tag_ecoupon);
        // The promotions the sale page takes part in (its own and the shop-wide ones), and the coupons a member can
        // claim; point-exchange coupons are not listed.
        String promotion = page.getString(R.string.promotion_type_promotion) + ": ";
        assertTrue(tags.toString(), tags.contains(promotion + "Any 3 tops for NT$1,000"));
        assertTrue(tags.toString(), tags.contains(promotion + "NT$100 off orders over NT$1,500"));
        assertTrue(tags.toString(), tags.contains(eCoupon + ": Welcome gift: NT$100 off"));
        assertTrue(tags.toString(), tags.contains(eCoupon + ": Store day NT$50 off"));
        // Exactly six entries: the four named above plus two whose text is not checked.
        assertEquals(tags.toString(), 6, tags.size());
    }
}
