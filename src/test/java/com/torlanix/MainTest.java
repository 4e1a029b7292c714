/*
 * Drives MainActivity under Robolectric against a test server whose JSON data each test shapes
 * through server.shop and whose requested endpoints it reads back from server.calls. Tests click a
 * bottom-bar tab or toolbar action, catch the intent the click started with
 * AppStartTest.awaitNextActivity, and then check where it leads, either by resolving it to an
 * activity class or by reading its target-name extra. Login lives in the auth preference key that
 * logIn writes and tearDown removes, so each test starts logged out unless it calls logIn first.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.memberzone.v2.MemberZoneFragment;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar and the member zone it opens, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends ServerTest {

    @After
    public void tearDown() {
        // commit writes at once, so the key is gone before the next test builds its activity and
        // reads it.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
    }

    private void logIn() {
        // The first member of the server data becomes loggedInMember there, and the auth key is
        // set in the app's preferences, so the server and the app both see the same login.
        JsonObject member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        server.shop.add("loggedInMember", member);
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
    }

    /**
     * Returns the intent started by clicking the view with tabId, so a caller can check where that
     * tab leads.
     */
    private static Intent tap(MainActivity main, int tabId) throws InterruptedException {
        main.findViewById(tabId).performClick();
        return AppStartTest.awaitNextActivity(main);
    }

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes and drops whatever activity the launch itself starts, so the intent tap returns
        // next comes from the cart click.
        AppStartTest.awaitNextActivity(main);

        Intent cart = tap(main, R.id.navigation_shoppingcart);
        // The intent is resolved through the package manager because the check is on the activity
        // class it reaches, whatever form the intent takes.
        assertEquals("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(cart, 0).activityInfo.name);
        Thread.sleep(1000);
        Intent trace = tap(main, R.id.navigation_trace);
        // The trace tab opens a fragment host, and the extra names the fragment class that host
        // shows.
        assertEquals("com.torlanix.trace.TraceListFragment", trace.getStringExtra("com.torlanix.extra.targetName"));
        Thread.sleep(1000);
        Intent search = tap(main, R.id.navigation_search);
        assertNotNull(search);
        // Logged out, the member tab asks for the login first.
        Thread.sleep(1000);
        Intent member = tap(main, R.id.navigation_memberzone);
        assertNotNull(member);
        // The intent exists but names no fragment, unlike the logged-in case in the next test,
        // where it names MemberZoneFragment.
        assertTrue(member.getStringExtra("com.torlanix.extra.targetName") == null);
    }

    @Test
    public void theMemberTabShowsTheMemberZone() throws Exception {
        // Runs before MainActivity is built, so the activity finds the login when it is created.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = tap(main, R.id.navigation_memberzone);
        assertEquals(MemberZoneFragment.class.getName(), next.getStringExtra("com.torlanix.extra.targetName"));

        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        // Every 20 ms the main looper is idled so posted work runs, and then the content frame's
        // texts are read again. The loop stops when the name shows or after 10 s, and the printed
        // list shows what was there if the asserts below fail.
        while (!texts.contains("Lin Mei-Hua") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            texts.addAll(texts(holder.findViewById(R.id.content_frame)));
        }
        System.out.println("[memberzone] shows: " + texts);
        // The card: the member's name, the shop's card and the loyalty points; the member tab is selected.
        assertTrue(texts.contains("Lin Mei-Hua"));
        assertTrue(texts.contains("Demo Shop member card"));
        assertTrue(texts.contains("350"));
        assertTrue(holder.findViewById(R.id.navigation_memberzone).findViewById(R.id.bottom_navigation_view_item_icon).isSelected());
        // The card needs all three endpoints; containsAll accepts them in any order and ignores
        // repeats.
        assertTrue(server.calls.containsAll(java.util.Arrays.asList("api/getVipMemberData", "api/getTotalBalancePoint", "api/getShippingStatus")));

        // A tap on the card's points opens the page of the member's loyalty points.
        clickable(find(holder.findViewById(R.id.content_frame), "350")).performClick();
        // Tapping the card's 350 points must open CouponPointExchangeListActivity, and the page
        // built from that intent must show the same 350.
        Intent points = AppStartTest.awaitNextActivity(holder);
        assertEquals(CouponPointExchangeListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(points, 0).activityInfo.name);
        CouponPointExchangeListActivity page = Robolectric.buildActivity(CouponPointExchangeListActivity.class, points).setup().get();
        Screens.await(() -> texts(page.getWindow().getDecorView()).contains("350"));
        // The page's texts are the failure message, so a miss shows what was displayed.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("350"));
    }

    @Test
    public void theMainScreenFetchesTheCartCountThatTheCartTabsBadgeShows() throws Exception {
        // Both entries are empty objects, so the expected count of 2 rests on the number of
        // entries alone.
        server.shop.getAsJsonArray("cart").add(new JsonObject());
        server.shop.getAsJsonArray("cart").add(new JsonObject());
        Robolectric.buildActivity(MainActivity.class).setup();

        // The count is read from ActivityCounter's shared LiveData rather than from a view, and
        // the wait ends once it holds 2.
        Screens.await(() -> Integer.valueOf(2).equals(ActivityCounter.instance.getCountLiveData().getValue()));
        assertEquals(Integer.valueOf(2), ActivityCounter.instance.getCountLiveData().getValue());
        assertTrue(server.calls.contains("api/getCount"));
    }

    /** The home toolbar's search and cart: the cart shows the count and each opens its screen. */
    @Test
    public void theHomeToolbarsSearchAndCartOpenTheirScreens() throws Exception {
        // One entry, so the toolbar's cart action view must show 1.
        server.shop.getAsJsonArray("cart").add(new JsonObject());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.activity_main_toolbar)).getMenu();
        // The menu item may not exist yet right after setup, so the wait checks that it exists
        // before reading its action view.
        Screens.await(() -> menu.findItem(R.id.action_navi_shoppingcart) != null
                && Screens.texts(menu.findItem(R.id.action_navi_shoppingcart).getActionView()).contains("1"));
        // Drops the intent started at launch, as in the first test, so the next wait catches the
        // search click.
        AppStartTest.awaitNextActivity(main);

        menu.findItem(R.id.action_navi_search).getActionView().performClick();
        // The search action starts an intent whose data holds the app's search scheme from
        // resources.
        assertTrue(AppStartTest.awaitNextActivity(main).getDataString().contains(main.getString(R.string.scheme_search)));
        menu.findItem(R.id.action_navi_shoppingcart).getActionView().performClick();
        assertEquals("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity", RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(AppStartTest.awaitNextActivity(main), 0).activityInfo.name);
    }
}
