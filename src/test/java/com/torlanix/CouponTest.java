/*
 * Runs the coupon and e-coupon features through the screens a member reaches them by, building
 * each next Robolectric activity from the intent the previous tap started. Tests seed
 * `server.shop`, a JSON model of members, held coupons, older coupons, carts and points, before
 * opening screens. They then poll the main looper until the expected text, dialog or server state
 * appears. startSession runs before every test: it installs a LoginState proxy when the
 * application has none and clears CouponModule's singleton, so each test gets a fresh module. open
 * and follow resolve started intents through the manifest; awaitText and shown search laid-out
 * view trees; memberCoupons, giveCoupon and holds read or change member 1001's coupons in the
 * server JSON.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlanix.Screens.*;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.coupon.CouponLocationWizardActivity;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.coupon.ui.use.online.item.UsableCouponItemView;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.ecoupon.ECouponDialogManager;
import com.torlanix.module.coupon.CouponModule;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.repo.preferences.AuthPreferences;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

/** The coupon and e-coupon jobs, each on the route a user takes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ServerTest {

    /** Runs the main looper until a dialog is showing, or ten seconds pass. */
    static Dialog awaitDialog() throws InterruptedException {
        // Each pass sleeps so background work can progress, then idles the looper to run what it
        // posted. Null is returned on timeout, and callers assert or dereference it.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    /** J9: the home page asks for the shop's e-coupons and offers the first-download gift; "Get it" opens its detail. */
    @Test
    public void homePopupOffersTheFirstDownloadCouponAndOpensItsDetail() throws Exception {
        // The AppCompat theme is set so the androidx AlertDialog can be inflated on this plain
        // FragmentActivity.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // As MainActivity starts it.
        new ECouponDialogManager(home, CmsPreferences.getInstance().isConfigEnabled()).checkAndShowDialogs();

        AlertDialog dialog = (AlertDialog) awaitDialog();
        assertNotNull("no popup", dialog);
        String title = ((TextView) dialog.findViewById(R.id.shop_home_dialog_title)).getText().toString();
        // The title must mention both the amount 100 and the welcome gift.
        assertTrue(title, title.contains("100") && title.contains("welcome gift"));
        assertTrue(server.calls.contains("api/getECouponList"));

        // The positive button starts the coupon detail screen from `home`.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppStartTest.awaitNextActivity(home);
        assertNotNull(next);
        assertTrue(next.getDataString(), next.getDataString().contains("coupon_detail"));
        // 501 is the first-download coupon's id in the server data.
        assertEquals(501, next.getExtras().getInt(
                "com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.CouponId"));
    }

    /** Logs the demo shop's first member in on the server, and in the app as the login module leaves it (its auth cookie kept). */
    private void logInOnServer() throws Exception {
        // The first member becomes the server's logged-in member.
        server.shop.add("loggedInMember", server.shop.getAsJsonArray("members").get(0));
        // commit writes synchronously, so the auth cookie is readable before any screen opens.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member-1").commit();
    }

    /** The app's member session, which the login module gives the application; each test starts its own coupon module. */
    @Before
    public void startSession() throws Exception {
        // The private `loginState` field is reached by reflection.
        Field loginState = BaseApplication.class.getDeclaredField("loginState");
        loginState.setAccessible(true);
        // A proxy is only installed when the field is null. In it, isLoggedIn is true exactly when
        // an auth cookie is stored; every other boolean method returns false and any other method
        // returns null.
        if (loginState.get(RuntimeEnvironment.getApplication()) == null) {
            // The login module's session is not built yet: this one answers from the auth cookie, as it does.
            loginState.set(RuntimeEnvironment.getApplication(), Proxy.newProxyInstance(LoginState.class.getClassLoader(),
                    new Class<?>[]{LoginState.class}, (p, m, a) -> m.getName().equals("isLoggedIn")
                            ? AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).getAuthCookie() != null
                            : m.getReturnType() == boolean.class ? false : null));
        }
        // Nulling the static `instance` makes the next use of CouponModule build a new one for
        // this test.
        Field module = CouponModule.class.getDeclaredField("instance");
        module.setAccessible(true);
        module.set(null, null);
    }

    /** Resolves the intent the app started through the manifest, as Android does, and opens that screen. */
    static Activity open(Intent intent) throws Exception {
        // resolveActivity returns null when no manifest entry matches; the assertion message then
        // names the intent's data.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity registered for " + intent.getDataString(), info);
        // The activity is built with the same intent, so it can read its data and extras.
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts a link the way the app does (from some screen) and opens the screen it leads to. */
    static Activity follow(java.util.function.Consumer<Activity> link) throws Exception {
        // A bare FragmentActivity is the screen the link starts from.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        link.accept(from);
        Intent next = AppStartTest.awaitNextActivity(from);
        assertNotNull("nothing was opened", next);
        return open(next);
    }

    /** Runs the main looper until some visible text on the screen contains the text, or ten seconds pass. */
    static View awaitText(Activity activity, String text) throws Exception {
        // Thirty seconds: barcodes are drawn pixel by pixel in the background.
        long end = System.currentTimeMillis() + 30_000;
        View found;
        View root = activity.getWindow().getDecorView();
        // After each looper pass the window is measured and laid out again at 1080×1920, because
        // rows only appear after a layout.
        while ((found = findShowing(root, text)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Lists place their rows on a layout pass, as a frame would.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // Runs even after a timeout, before the possibly null view is returned.
        AppStartTest.show(activity, "coupon-" + activity.getClass().getSimpleName());
        return found;
    }

    /** The logged-in member's coupons on the server. */
    private JsonArray memberCoupons() {
        // Held coupons are keyed by member id as a string; 1001 is the member these tests log in.
        JsonObject all = server.shop.getAsJsonObject("memberECoupons");
        // The member's array is created on first use, so giveCoupon and holds work when the seed
        // data has none.
        if (!all.has("1001")) {
            all.add("1001", new JsonArray());
        }
        return all.getAsJsonArray("1001");
    }

    private void giveCoupon(int couponId, int slaveId, boolean used) {
        // `Id` is the held coupon's own id, separate from `ECouponId`, the coupon it was taken
        // from.
        JsonObject held = new JsonObject();
        held.addProperty("Id", slaveId);
        held.addProperty("ECouponId", couponId);
        held.addProperty("IsUsing", used);
        if (used) {
            // A used coupon gets a use time 86,400,000 ms (one day) earlier, in a store, offline.
            held.addProperty("UsingDateTime", System.currentTimeMillis() - 86_400_000L);
            held.addProperty("UsingSource", "Store");
            held.addProperty("UsingChannelType", "Offline");
            held.addProperty("StoreName", "Demo Shop Main Street");
        }
        memberCoupons().add(held);
    }

    private boolean holds(int couponId) {
        // memberCoupons() is fetched again on every pass, so the scan always sees the server's
        // current JSON.
        for (int i = 0; i < memberCoupons().size(); i++) {
            if (memberCoupons().get(i).getAsJsonObject().get("ECouponId").getAsInt() == couponId) {
                return true;
            }
        }
        return false;
    }

    /** J4: the member zone's e-coupon shortcut opens "my coupons", which lists the coupons the member has taken. */
    @Test
    public void myCouponsListTheMembersCoupons() throws Exception {
        logInOnServer();
        // Coupon 502, held unused as 9001, is the "10% off" entry the list must show.
        giveCoupon(502, 9001, false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom navigation's member zone tab starts the holder activity built below.
        main.findViewById(R.id.navigation_memberzone).performClick();
        ContentFragmentHolderActivity zone = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(main)).setup().get();
        // Polls until a layout 6000 px tall has placed the dashboard's e-coupon shortcut.
        await(() -> layout(zone.getWindow().getDecorView(), 6000) && zone.findViewById(R.id.memberzone_dashboard_ecoupon) != null);
        zone.findViewById(R.id.memberzone_dashboard_ecoupon).performClick();
        Activity screen = open(AppStartTest.awaitNextActivity(zone));
        assertEquals("MyCouponActivity", screen.getClass().getSimpleName());
        // The endpoints called so far are the failure message, which shows whether the list
        // request was made.
        assertNotNull(server.calls.toString(), awaitText(screen, "10% off"));
        assertTrue(server.calls.contains("api/getMemberECouponList"));
    }

    /** J2: on "my coupons" the member keys in a flyer's code and gets its coupon. */
    @Test
    public void keyingInACodeCollectsItsCoupon() throws Exception {
        logInOnServer();
        Activity screen = follow(a -> SchemeNavigator.openMyCoupon(a));
        EditText input = screen.findViewById(CouponR.IdRes2.ecoupon_keyin_input);
        // The server gives coupon 503 for this code, so the test waits until the member holds 503.
        input.setText("STORE50");
        screen.findViewById(CouponR.IdRes2.ecoupon_keyin_get_button).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Polls the server's JSON rather than the screen, because taking a coupon is proved by
        // what the member holds.
        while (!holds(503) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(holds(503));
    }

    /** J1: the shop's coupon list (from "my coupons"' more row) shows the coupons; "take" gives one to the member. */
    @Test
    public void couponListTakesACoupon() throws Exception {
        logInOnServer();
        Activity screen = follow(a -> SchemeNavigator.openCouponList(a));
        View title = awaitText(screen, "10% off");
        assertNotNull(title);
        // The take button of that coupon's ticket (the summer sale's 10% off).
        View ticket = title;
        // findViewById searches a view and its descendants, so climbing from the title stops at
        // the first ancestor holding a take button: that coupon's ticket.
        while (ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button) == null) {
            ticket = (View) ticket.getParent();
        }
        ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!holds(502) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(holds(502));
    }

    /** The shop's coupon list shows a coupon the member has used among the invalid ones, on its own card. */
    @Test
    public void couponListShowsAUsedCouponUnderTheInvalidOnes() throws Exception {
        logInOnServer();
        // Coupon 503, held as 9002 and already used in a store a day ago.
        giveCoupon(503, 9002, true);
        Activity screen = follow(a -> SchemeNavigator.openCouponList(a));
        // The invalid-status label comes from the coupon module's string resource.
        assertNotNull(awaitText(screen, screen.getString(CouponR.string.coupon_list_item_status_invalidate)));
        assertNotNull(find(screen.getWindow().getDecorView(), com.torlanix.module.coupon.ui.item.InvalidCouponItemView.class));
    }

    /** J5: the coupon list's history action shows the coupons the member has used. */
    @Test
    public void historyListsUsedCoupons() throws Exception {
        logInOnServer();
        giveCoupon(503, 9002, true);
        // From the shop's coupon list, a tap on its history action (the icon with its word).
        Activity list = follow(a -> SchemeNavigator.openCouponList(a));
        ((androidx.appcompat.widget.Toolbar) list.findViewById(com.torlanix.R.id.toolbar)).getMenu()
                .findItem(CouponR.id.coupon_action_history).getActionView().performClick();
        // The history action starts the used-coupon screen, which is resolved through the
        // manifest.
        Activity screen = open(AppStartTest.awaitNextActivity(list));
        // The used coupon 503 must appear by its title, fetched from the using-list endpoint.
        assertNotNull(awaitText(screen, "Store day NT$50 off"));
        assertTrue(server.calls.contains("api/getECouponUsingList"));
    }

    /** J6: using a coupon in the store shows its code as a barcode, and the server marks it used. */
    @Test
    public void usingACouponInStoreShowsItsCode() throws Exception {
        logInOnServer();
        // Coupon 503, held unused as 9001.
        giveCoupon(503, 9001, false);
        // The coupon's detail offers its use at the store; the app asks first.
        Activity detail = follow(a -> SchemeNavigator.openCouponDetail(a, 503, "arg_from_other"));
        // awaitText returns the view showing the "use at store" label; tapping it raises a
        // confirmation dialog, and btn_ok confirms.
        awaitText(detail, detail.getString(R.string.detail_action_use_at_store)).performClick();
        awaitDialog().findViewById(R.id.btn_ok).performClick();
        Activity screen = open(AppStartTest.awaitNextActivity(detail));
        // The code shown contains 9001, the held coupon's id.
        assertNotNull(awaitText(screen, "EC9001"));
        // Index 0 is the only coupon the member holds, and using it must set `IsUsing` on the
        // server.
        assertTrue(memberCoupons().get(0).getAsJsonObject().get("IsUsing").getAsBoolean());
        // The screen is at full brightness, so that the store's scanner reads the codes.
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** J8: the exchange centre lists point coupons; confirming one spends the points and gives the coupon. */
    @Test
    public void exchangingPointsForACoupon() throws Exception {
        logInOnServer();
        Activity screen = follow(a -> SchemeNavigator.openCouponPointExchangeList(a));
        // The NT$80 coupon is the one the member can afford.
        View title = awaitText(screen, "NT$80");
        assertNotNull(title);
        // That coupon's exchange button.
        View ticket = title;
        while (ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button) == null) {
            ticket = (View) ticket.getParent();
        }
        ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button).performClick();
        // The exchange asks for confirmation; its positive button spends the points.
        AlertDialog confirm = (AlertDialog) awaitDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!holds(504) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(holds(504));
        // The member's balance in the server JSON after the exchange.
        assertEquals(150, server.shop.getAsJsonObject("memberPoints").getAsJsonObject("1001").get("TotalBalancePoint").getAsInt());
    }

    /** J8: a point coupon that costs more than the member has shows its cost on a button that is off. */
    @Test
    public void aPointCouponTheMemberCannotAffordShowsItsCostAndCannotBeExchanged() throws Exception {
        logInOnServer();
        Activity screen = follow(a -> SchemeNavigator.openCouponPointExchangeList(a));
        // The search starts at the NT$500 title and climbs to that coupon's ticket.
        View ticket = awaitText(screen, "NT$500");
        while (ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button) == null) {
            ticket = (View) ticket.getParent();
        }
        TextView button = ticket.findViewById(CouponR.IdRes2.coupon_list_item_take_button);
        // Instead of its take label, the button shows the cost, and it is disabled.
        assertEquals("1000 points", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    /** J3: a coupon's detail, as the member zone's present opens it, collects the coupon for the member. */
    @Test
    public void couponDetailCollectsTheCoupon() throws Exception {
        logInOnServer();
        Activity screen = follow(a -> SchemeNavigator.openCouponDetail(a, 502, "arg_from_other"));
        // awaitText returns the collect action itself, which the test then taps.
        View collect = awaitText(screen, screen.getString(R.string.detail_action_collect));
        assertNotNull(collect);
        collect.performClick();
        await(() -> holds(502));
        assertTrue(holds(502));
    }

    /** A link to a coupon the shop does not have says that the coupon is not available. */
    @Test
    public void aLinkToACouponTheShopLacksSaysItIsNotAvailable() throws Exception {
        logInOnServer();
        // The shop has no coupon 99999, so the detail screen shows its empty text.
        Activity screen = follow(a -> com.torlanix.navigation.LinkRouter.getLinkHandler(a).getAppConfig("torlanix://ECoupon/99999").init(a));
        assertNotNull(awaitText(screen, screen.getString(R.string.coupon_detail_empty)));
    }

    /** J7: the cart's e-coupon row offers the coupon the member took under its heading; picked by its round button, the cart is recalculated with it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void choosingACouponForTheOnlineOrderAndDroppingIt() throws Exception {
        logInOnServer();
        giveCoupon(503, 9001, false);
        giveCoupon(502, 9002, false);
        // Not for this order: it asks NT$500 and the cart holds NT$390.
        giveCoupon(501, 9003, false);
        // One line, sale page 101 with SKU 1011 at quantity 1, the NT$390 cart referred to above.
        JsonObject cartState = JsonParser.parseString("{\"lines\": [{\"SalePageId\": 101, \"SaleProductSKUId\": 1011,"
                + " \"Qty\": 1}], \"periods\": []}").getAsJsonObject();
        // cartState is the same object the server keeps, so the couponId the server writes into it
        // is read directly below.
        server.shop.getAsJsonObject("cartShop").getAsJsonObject("memberCarts").add("1001", cartState);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openShoppingCart(from);
        // A controller, not an activity, is kept so the cart can be paused and resumed later.
        ActivityController<ShoppingCartActivity> cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                AppStartTest.awaitNextActivity(from)).setup();
        await(() -> layout(cart.get().getWindow().getDecorView(), 6000)
                && cart.get().findViewById(R.id.ecoupon_root_layout) != null);
        // The e-coupon row starts the coupon picker.
        cart.get().findViewById(R.id.ecoupon_root_layout).performClick();

        Activity coupons = open(AppStartTest.awaitNextActivity(cart.get()));
        await(() -> layout(coupons.getWindow().getDecorView(), 1920)
                && Screens.find(coupons.getWindow().getDecorView(), UsableCouponItemView.class) != null);
        assertNotNull(find(coupons.getWindow().getDecorView(), coupons.getString(R.string.coupon_online_use_separator_can_use)));
        // The first usable row found is tapped by its radio button; the assertion below expects
        // held coupon 9001.
        tap(Screens.find(coupons.getWindow().getDecorView(), UsableCouponItemView.class).radioButton);
        coupons.findViewById(R.id.coupon_online_use_submit_button).performClick();
        // Submitting closes the picker.
        assertTrue(coupons.isFinishing());

        // Back in the cart.
        cart.pause().resume();
        // The cart records the held coupon's id (9001), not the coupon id (503).
        await(() -> cartState.has("couponId") && cartState.get("couponId").getAsInt() == 9001);
        assertEquals(9001, cartState.get("couponId").getAsInt());

        // "Don't use a coupon", touched while the last coupon's row waits just below the list: the chosen
        // coupon's detail row goes, and the cart keeps no coupon.
        await(() -> layout(cart.get().getWindow().getDecorView(), 6000)
                && cart.get().findViewById(R.id.ecoupon_root_layout) != null);
        cart.get().findViewById(R.id.ecoupon_root_layout).performClick();
        Activity again = open(AppStartTest.awaitNextActivity(cart.get()));
        androidx.recyclerview.widget.RecyclerView list = find(again.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        await(() -> list.getChildCount() > 0);
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager())
                .scrollToPositionWithOffset(list.getAdapter().getItemCount() - 1, list.getHeight());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The "no coupon" choice, tapped while the last row sits below the list.
        tap(find(again.getWindow().getDecorView(), again.getString(R.string.coupon_online_use_no_coupon)));
        again.findViewById(R.id.coupon_online_use_submit_button).performClick();
        cart.pause().resume();
        // A couponId of 0 means the cart keeps no coupon.
        await(() -> cartState.get("couponId").getAsInt() == 0);
        assertEquals(0, cartState.get("couponId").getAsInt());
    }

    /** The in-store redemption wizard: the store's beacon, seen near, redeems the member's coupon at that store. */
    @Test
    public void aStoreBeaconSeenNearRedeemsTheCoupon() throws Exception {
        logInOnServer();
        // Coupon 71 in the older coupon store, held unused by member 1001.
        JsonArray taken = new JsonArray();
        taken.add(JsonParser.parseString("{\"couponId\": 71, \"used\": false}"));
        server.shop.getAsJsonObject("memberPhpCoupons").add("1001", taken);
        // A device with Bluetooth LE, whose scan service gives sightings their distance.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The distance calculator is a static Beacon setting, so the sighting built below gets a
        // distance from its txPower and rssi.
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));

        // Nothing in the app opens the wizard yet: it is started with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponLocationWizardActivity.class)
                .putExtra("com.torlanix.coupon.id", 71)
                .putExtra("com.torlanix.user.coupon.id", 71)
                .putExtra("com.torlanix.coupon.title", "Opening week: free drink");
        // The wizard reads the coupon id, the held coupon id and the title from these extras.
        CouponLocationWizardActivity wizard = Robolectric.buildActivity(CouponLocationWizardActivity.class, intent).setup().get();
        // Waits until the wizard shows this text before the sighting is delivered.
        assertNotNull(awaitText(wizard, "TN0001001"));

        // The stand-in for the scan: the store's beacon, seen about a metre away.
        Beacon beacon = new Beacon.Builder().setId1("0b50238d-d3ef-4586-b3a0-12b31b3b3077").setId2("1").setId3("2")
                .setTxPower(-59).setRssi(-60).build();
        // The sighting goes to every ranging notifier registered on the app's BeaconManager, with
        // no region, as a scan result would.
        for (RangeNotifier notifier : TorlaNixApp.getBeaconManager().getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), null);
        }
        // The layout shows the check button from the start: the redemption is awaited on the server.
        await(() -> {
            // The server side changes `taken`; the read holds the server object's lock.
            synchronized (server) {
                return taken.get(0).getAsJsonObject().get("used").getAsBoolean();
            }
        });
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.coupon_check).getVisibility());
        assertTrue(taken.get(0).getAsJsonObject().get("used").getAsBoolean());
        // The redemption records the store that the beacon belongs to.
        assertEquals("Demo Shop Main Street", taken.get(0).getAsJsonObject().get("store").getAsString());
    }

    /** J13: a taken coupon of the shop's older coupons (opened as the member zone's present opens it), used in the store: the app asks to use it and shows its code. */
    @Test
    public void usingAnOldCouponShowsItsSerialCode() throws Exception {
        logInOnServer();
        JsonArray taken = new JsonArray();
        taken.add(JsonParser.parseString("{\"couponId\": 71, \"used\": false}"));
        server.shop.getAsJsonObject("memberPhpCoupons").add("1001", taken);

        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExternalLinks.openCouponDetail(from, 71);
        ContentFragmentHolderActivity detail = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        // awaitShown returns nothing, so shown looks the button up again before the tap.
        awaitShown(detail, detail.getString(R.string.btn_coupon_use));
        shown(detail, detail.getString(R.string.btn_coupon_use)).performClick();
        // The confirmation dialog's btn_ok starts the barcode screen in another holder activity.
        awaitDialog().findViewById(R.id.btn_ok).performClick();
        ContentFragmentHolderActivity host = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(detail)).setup().get();

        // The code field is filled asynchronously, so the test waits for non-empty text, not just
        // for the view.
        await(() -> host.findViewById(R.id.coupon_using_coupon_barcode_code1) != null
                && ((TextView) host.findViewById(R.id.coupon_using_coupon_barcode_code1)).getText().length() > 0);
        assertTrue(server.calls.contains("api/useCoupon"));
        // The serial shown is the one the server returned from useCoupon.
        assertEquals("DRINK-0001", ((TextView) host.findViewById(R.id.coupon_using_coupon_barcode_code1)).getText().toString());
    }
    /** The view showing exactly this text in the activity's laid-out window, or null. */
    private static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Every call lays the window out at 1080×4000, so rows below a phone screen are bound too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    private static void awaitShown(Activity activity, String text) throws InterruptedException {
        // Timing out is not a failure here; callers check shown afterwards.
        long end = System.currentTimeMillis() + 10_000;
        while (shown(activity, text) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** J11/J12: the shop's coupon tabs list its coupons; a coupon's detail takes it for the member. */
    @Test
    public void takingAShopCouponFromItsDetail() throws Exception {
        logInOnServer();
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opens the coupon tab screen the way the app's content launcher starts it.
        com.torlanix.navigation.ContentFragmentLauncher.forTarget(com.torlanix.coupon.CouponTabFragment.class).init(from);
        ContentFragmentHolderActivity tabs = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(from)).setup().get();
        awaitShown(tabs, "Opening week: free drink");
        View row = shown(tabs, "Opening week: free drink");
        ((View) row.getParent()).performClick();

        ContentFragmentHolderActivity detail = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(tabs)).setup().get();
        awaitShown(detail, detail.getString(R.string.btn_coupon_take));
        assertNotNull(shown(detail, "One free drink with any order"));
        // Taking the coupon swaps the take button for the use button, which is awaited next.
        shown(detail, detail.getString(R.string.btn_coupon_take)).performClick();
        awaitShown(detail, detail.getString(R.string.btn_coupon_use));
        // The member's first held older coupon is now 71.
        assertEquals(71, server.shop.getAsJsonObject("memberPhpCoupons").getAsJsonArray("1001").get(0).getAsJsonObject()
                .get("couponId").getAsInt());
        assertNotNull(shown(detail, detail.getString(R.string.btn_coupon_use)));
    }
}
