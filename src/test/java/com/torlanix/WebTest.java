/*
 * Robolectric tests that drive the app's web-facing screens against the `server` object inherited
 * from ServerTest. They cover the fan page (native list or WebView), the shopping guide, the order
 * list, phone links, event pages, store detail, and the store geofence alarm and cache. Most tests
 * open a screen from the side menu or a plain host activity, wait for rows or a loaded URL, then
 * check shown text, `server.calls` or the HTML that `fetch` returns for the URL. `server.shop` is
 * JSON that a test edits before it opens a screen, so the screen reads the edited data. The test
 * must drain the started-activity queue before its click so that `follow` picks up the screen that
 * click opened.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.o2oshop.geofence.O2ORefreshGeofencesReceiver;
import com.torlanix.o2oshop.geofence.cache.GeoModelCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web part's jobs on the stand-in server: the fan page, the stores, the activity page and the web pages.
 * Screens that the side menu opens into the content frame are hosted in a plain activity with that frame.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends ServerTest {

    /**
     * Walks the view tree depth first and joins the text of every shown TextView, one per line;
     * for example, a row holding a visible "A" and a GONE "B" gives "A\n".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // `isShown` is false when the view or any ancestor is not VISIBLE, so text inside hidden
        // rows or collapsed groups is skipped even though the recursion still visits them.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The side menu's fan page row opens the shop's posts, read from the Graph API with an app token. */
    @Test
    public void fanPageShowsTheShopsPosts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        // RecyclerView creates child views only for rows that fit its laid-out height, so the menu
        // gets a tall 8000 px before the row is searched for.
        await(() -> layout(menu, 8000) && find(menu, "Facebook page") != null);
        clickable(find(menu, "Facebook page")).performClick();
        // Robolectric runs posted work, such as the fragment transaction the click queued, only
        // when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fanpage_recyclerview);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The frame is measured and laid out at exactly 1080x4000 so that every post row is
        // attached and laid out; otherwise `texts` would miss rows that are not shown.
        activity.findViewById(R.id.content_frame).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.findViewById(R.id.content_frame).layout(0, 0, 1080, 4000);
        // The post without a status type is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Winter sale starts today!"));
        assertTrue(shown, shown.contains("Shoe care guide"));
        // The posts can only be read after an app token is fetched, so the token path must appear
        // among the calls the server recorded.
        assertTrue(server.calls.contains("page/v3.3/oauth/access_token"));
    }

    /** A shop that shows its fan page as a web page: the side menu's row loads the shop's Facebook page. */
    @Test
    public void fanPageAsAWebPageLoadsTheShopsPage() throws Exception {
        // The switch the welcome screen keeps from the shop's app profile.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.fb_fanpage_status", 0).edit()
                .putBoolean("com.torlanix.fb_fanpage_iswebview", true).commit();
        // The preference must be written before the activity is built, because the menu row is set
        // up from it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        await(() -> layout(menu, 8000) && find(menu, "Facebook page") != null);
        clickable(find(menu, "Facebook page")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // This is `com.torlanix.web.FanPageFragment`, the WebView variant, not
        // `com.torlanix.fanpage.FanPageFragment`, which shows the native post list.
        assertTrue(String.valueOf(shown), shown instanceof com.torlanix.web.FanPageFragment);
        WebView webView = shown.getView().findViewById(R.id.webview_wv);
        // ShadowWebView records the last URL passed to `loadUrl` without loading anything, so the
        // check is on the URL the fragment chose.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://www.facebook.com/demoshop", shadowOf(webView).getLastLoadedUrl());
    }

    /** A photo post's picture opens its photos large; the post's share button shares the post. */
    @Test
    public void fanPagePhotoOpensLargeAndShareButtonSharesThePost() throws Exception {
        // `host(null)` gives a plain activity with the content frame that `openFragment` fills.
        AppCompatActivity activity = host(null);
        Bundle args = new Bundle();
        args.putBoolean("bundle.ismodifytitle", true);
        ExternalLinks.openFragment(activity, "com.torlanix.fanpage.FanPageFragment", args, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fanpage_recyclerview);
        // At least two rows must exist because row 1, the second post the server returns, is the
        // photo post used below.
        await(() -> list.getAdapter() != null && layout(list, 6000) && list.getChildCount() > 1);
        View photoPost = list.getChildAt(1);

        photoPost.findViewById(R.id.fanpage_img).performClick();
        // `awaitNextActivity` hands back the intent the picture click started; it is then launched
        // by hand, because Robolectric does not start activities itself.
        Intent large = AppStartTest.awaitNextActivity(activity);
        Activity pictures = Robolectric.buildActivity(com.torlanix.fanpage.FanPageLargePicActivity.class, large).setup().get();
        await(() -> ((TextView) pictures.findViewById(R.id.PageText)).getText().length() > 0);
        // "1/2" shows the first of the two pictures that the attachments call for post 1327_902
        // returned.
        assertEquals("1/2", ((TextView) pictures.findViewById(R.id.PageText)).getText().toString());
        assertTrue(server.calls.contains("page/v3.3/1327_902/attachments"));

        // INTERNET is granted at install, as a device grants normal permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        photoPost.findViewById(R.id.FBShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The large-picture intent was already taken from the queue by `awaitNextActivity`, so the
        // next started activity is the one the share click launched.
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share goes through the Facebook SDK, which starts FacebookActivity and carries the
        // share arguments in the METHOD_ARGS bundle; its "link" is the post's own URL.
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertEquals("https://www.facebook.com/demoshop/photos/902", share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")
                .getBundle("params").getString("link"));
    }

    /** Opens the screen an activity started, as the system would, and runs it until its WebView has loaded. */
    private static Activity follow(Activity from) throws Exception {
        // The intent must name an explicit component; a null component fails with a
        // NullPointerException, and a class that is not an Activity fails in `asSubclass`.
        Intent next = AppStartTest.awaitNextActivity(from);
        // The class is resolved by name so that any screen can be followed, and the original
        // intent is passed in so that its extras reach the new activity.
        Activity activity = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The side menu's shopping guide; its receiving section's link opens the customer service page from the shop's server. */
    @Test
    public void serviceLinkOpensTheCustomerServicePage() throws Exception {
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = from.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        await(() -> layout(menu, 8000) && find(menu, "Shopping guide") != null);
        clickable(find(menu, "Shopping guide")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(from.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof com.torlanix.servicedescription.ServiceDescriptionFragment);
        // `getNextStartedActivity` removes one intent per call, so this loop empties the queue of
        // screens the main activity started at launch; `follow` then sees only the one the click
        // starts.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        from.findViewById(R.id.service_description_receive).performClick();
        Activity page = follow(from);
        WebView webView = page.findViewById(R.id.webview_wv);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // A prefix check is used because the page URL may carry extra query text after the path.
        assertTrue(loaded, loaded.startsWith(server.url() + "/V2/CustomerServiceCenter/Index"));
        // ShadowWebView renders nothing, so the page body is fetched from the server directly to
        // check what the WebView would show.
        String html = fetch(loaded);
        assertTrue(html, html.contains("Phone 02-2345-6789"));
    }

    /** The TradesOrderList app link (and the member zone's order button) loads the member's orders; an order's link its page. */
    @Test
    public void theOrderListLoadsTheMembersOrders() throws Exception {
        // A logged-in member with id 7, whose order list the page should show.
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("MemberId", 7);
        server.shop.add("loggedInMember", member);
        // One order, TG1, belonging to member 7 with a total of 1280 and no lines, which the page
        // is expected to render as "NT$1,280".
        com.google.gson.JsonObject order = new com.google.gson.JsonObject();
        order.addProperty("TradesOrderCode", "TG1");
        order.addProperty("MemberId", 7);
        order.addProperty("TotalPayment", 1280);
        order.add("Lines", new com.google.gson.JsonArray());
        // The shop's orders array is replaced, so TG1 is the only order; this must happen before
        // the page is opened, since the server serves this JSON.
        server.shop.getAsJsonObject("cartShop").add("orders", new com.google.gson.JsonArray());
        server.shop.getAsJsonObject("cartShop").getAsJsonArray("orders").add(order);

        AppCompatActivity from = host(null);
        // The app link is resolved to its handler's config, and `init` starts the screen from the
        // host activity, just as tapping the link would.
        com.torlanix.navigation.LinkRouter.getLinkHandler(from).getAppConfig("torlanix://TradesOrderList").init(from);
        Activity page = follow(from);
        WebView webView = page.findViewById(R.id.webview_wv);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/V2/TradesOrder/TradesOrderList", shadowOf(webView).getLastLoadedUrl());
        String html = fetch(shadowOf(webView).getLastLoadedUrl());
        assertTrue(html, html.contains("Order TG1</a>: NT$1,280, not paid"));
    }

    /** A phone link inside a web page is routed to the dialer instead of being loaded. */
    @Test
    public void phoneLinkInAPageOpensTheDialer() throws Exception {
        AppCompatActivity from = host(null);
        ExternalLinks.shopQaPage().init(from);
        Activity page = follow(from);
        WebView webView = page.findViewById(R.id.webview_wv);
        // A phone app that dials.
        android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:0223456789")), dialer);
        // A true return means the WebView does not load the tel: URL itself, and the client has
        // taken the link over.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0223456789"));
        // The client's dial intent must be the one left in the page's started-activity queue.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0223456789", dial.getDataString());
    }

    /** The side menu's activity row opens the activity's page, with its name as the title. */
    @Test
    public void activityRowOpensTheActivityPage() throws Exception {
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = from.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        await(() -> layout(menu, 8000) && find(menu, "Events") != null);
        // The Events row has to be tapped first; "Winter sale" is awaited as a separate menu row
        // after it.
        clickable(find(menu, "Events")).performClick();
        await(() -> layout(menu, 8000) && find(menu, "Winter sale") != null);
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        clickable(find(menu, "Winter sale")).performClick();
        Activity page = follow(from);
        WebView webView = page.findViewById(R.id.webview_wv);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/Activity/Detail/501", shadowOf(webView).getLastLoadedUrl());
        // The event's name must appear among the shown texts of the page window, as its title.
        assertTrue(texts(page.getWindow().getDecorView()).contains("Winter sale"));
        assertTrue(fetch(shadowOf(webView).getLastLoadedUrl()).contains("Winter sale"));
    }

    /** An activity that has ended says so instead of loading a page. */
    @Test
    public void closedActivitySaysItIsClosed() throws Exception {
        // The screen is opened directly by class name with activity id 503, which the server has
        // as ended.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.torlanix.activity.ActivityDetailActivity")
                .putExtra("activityId", 503);
        Activity page = (Activity) Robolectric.buildActivity(Class.forName("com.torlanix.activity.ActivityDetailActivity").asSubclass(Activity.class), intent)
                .setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null last URL proves the WebView was never given a page to load.
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.webview_wv)).getLastLoadedUrl());
    }

    /** A store's detail, asked for by its id, shows the store the server has. */
    @Test
    public void storeDetailShowsTheStore() throws Exception {
        AppCompatActivity activity = host(null);
        Bundle args = new Bundle();
        // Store id 72 is passed under the key the fragment reads; the server returns the Banqiao
        // store for it.
        args.putInt("com.torlanix.o2oshop.shopDetail", 72);
        ExternalLinks.openFragment(activity, "com.torlanix.o2oshop.map.StoreDetailFragment", args, true);
        // The header view is checked for null first, because it exists only once the fragment's
        // view has been created.
        await(() -> activity.findViewById(R.id.o2o_store_detail_header_title) != null
                && ((TextView) activity.findViewById(R.id.o2o_store_detail_header_title)).getText().length() > 0);
        assertEquals("Banqiao Store", ((TextView) activity.findViewById(R.id.o2o_store_detail_header_title)).getText().toString());
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("(02)2960-1234"));
        assertTrue(shown, shown.contains("0912-345-678"));
    }

    /**
     * The store geofences: the start (LBS module) arms the hourly refresh; when it fires, the cached
     * geofences are handed over again and the next refresh is armed.
     */
    @Test
    public void geofenceRefreshIsArmedAtStartAndRearmsItself() throws Exception {
        // No screen is built here, so the alarm checked was armed during application start.
        android.app.AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(O2ORefreshGeofencesReceiver.ACTION_REFRESH_GEOFENCES, shadowOf(armed.operation).getSavedIntent().getAction());
        // An hourly alarm lands at about now plus 3,600,000 ms; requiring more than now plus
        // 3,540,000 ms leaves a minute of slack for the time the start took.
        assertTrue(armed.getTriggerAtMs() > System.currentTimeMillis() + 59 * 60_000L);

        // Sending the alarm's PendingIntent delivers the refresh broadcast, and the idle runs the
        // receiver on the main looper.
        armed.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The earlier `getNextScheduledAlarm` call removed the first alarm, so finding one again
        // with the same action proves the receiver armed a new one.
        assertEquals(O2ORefreshGeofencesReceiver.ACTION_REFRESH_GEOFENCES,
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    /**
     * The geofence cache: entering a store's geofence stamps all its rows; a new list
     * keeps each store's last trigger time, and a new store starts at 0.
     */
    @Test
    public void geofenceCacheKeepsTriggerTimesAcrossNewLists() {
        GeoModelCache cache = new GeoModelCache(RuntimeEnvironment.getApplication());
        // Three rows: store 7 at locations 701 and 702, and store 8 at 801.
        cache.readdLbsList(new java.util.ArrayList<>(java.util.Arrays.asList(geo(7, 701), geo(7, 702), geo(8, 801))));
        // Stamping only the row for location 701 is enough; per the test's rule, every store-7 row
        // gets the trigger time.
        cache.updateTriggerTime(java.util.Collections.singletonList(geo(7, 701)));
        long stamped = cache.loadAll().get(0).getTriggerTime();
        assertTrue(stamped > 0);

        // The new list drops store 8, keeps store 7 at a new location 703, and adds store 9.
        cache.readdLbsList(new java.util.ArrayList<>(java.util.Arrays.asList(geo(7, 703), geo(9, 901))));

        java.util.List<O2OLBSGeoModel> rows = cache.loadAll();
        // Two rows remain because the new list replaces the old rows rather than merging with
        // them.
        assertEquals(2, rows.size());
        // Row 703 belongs to store 7, so it carries the time stamped on 701 even though it is a
        // new location.
        assertEquals(stamped, rows.get(0).getTriggerTime());
        assertEquals(0L, rows.get(1).getTriggerTime());
        cache.close();
    }

    /**
     * Every row shares the same fields apart from the two ids and the name, for example "store
     * 701"; the tests vary only the ids.
     */
    private static O2OLBSGeoModel geo(int lbsId, long locationId) {
        return new O2OLBSGeoModel(null, lbsId, locationId, "store " + locationId, "25.04", "121.55", 200f, 1, -1L, 0L);
    }
}
