/*
 * Drives the app's navigation inside Robolectric and checks where each path lands by reading the
 * intents that activities start. Most tests call a router entry point (ExternalLinks, LinkRouter,
 * a push message or a menu tap) from the plain activity built in setUp. They then inspect the next
 * started intent's scheme data and extras. Multi-step paths such as deep links replay each started
 * intent into the next activity and drain everything that activity starts. Polling, forced measure
 * and layout, and the server data from ServerTest let asynchronous loads and lists settle before
 * the assertions run.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.app.Notification;
import android.app.SearchManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.categorytree.v2.CategoryTreeController;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.categorytree.v2.model.CategoryTreeNode;
import com.torlanix.data.model.category.Category;
import com.torlanix.firebase.TorlaNixFirebaseListenerService;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.searchview.SearchPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Getting around: a scheme page, a deep link through the welcome screen, an in-app link and a web
 * page, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends ServerTest {
    /**
     * Scheme prefix of in-app pages. A page is identified by its data string, such as SCHEME +
     * "productpage/" for a sale page, while its id travels in an extra.
     */
    private static final String SCHEME = "com.torlanix.scheme.module://";
    /**
     * Extra key that carries a sale page's id on the productpage intent.
     */
    private static final String SALE_PAGE_ID = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId";
    /**
     * Extra key that carries a promotion's id on the promotion intent.
     */
    private static final String PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId";

    /**
     * Launch source for router calls; each test reads what it started from this activity's shadow
     * queue of started activities.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aSalePageOpensByItsScheme() {
        // The helper builds an ACTION_VIEW intent on the productpage scheme instead of naming a
        // class, and 123 must come back unchanged as an int extra.
        ExternalLinks.openSalePage(screen, 123);

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(SCHEME + "productpage/", intent.getDataString());
        // The default of 0 keeps the check meaningful, because a missing extra reads as 0 and not
        // 123.
        assertEquals(123, intent.getIntExtra(SALE_PAGE_ID, 0));
    }

    @Test
    public void aDeepLinkGoesThroughTheWelcomeScreenToItsPage() throws Exception {
        // The path segment 77 is the sale page id that must survive both hops.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://SalePage/77"));
        // Only create() runs, because the deep link activity starts the welcome screen and
        // finishes while it is being created.
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();
        Intent welcomeIntent = shadowOf(deepLink).getNextStartedActivity();
        assertEquals(WelcomePageActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        // The from.ref flag marks entry from a link; the default of false makes the assert fail if
        // the flag is absent.
        assertTrue(welcomeIntent.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false));
        assertTrue(deepLink.isFinishing());

        List<String> opened = new ArrayList<>();
        Intent page = null;
        for (Intent next : openedByTheWelcomeScreen(welcomeIntent)) {
            // Class-started intents are recorded by class name and scheme intents by data string,
            // so either form of the main screen satisfies the check below.
            opened.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
            // Keeps the productpage intent so its id extra can be checked afterwards.
            if ((SCHEME + "productpage/").equals(next.getDataString())) {
                page = next;
            }
        }
        // The main screen (by class, or the home scheme while it is not built), and the link's page over it.
        assertTrue(opened.toString(), opened.contains("com.torlanix.MainActivity") || opened.contains(SCHEME + "homepage/"));
        // The opened list is used as the message, so a failure shows everything the welcome screen
        // started.
        assertNotNull(opened.toString(), page);
        assertEquals(77, page.getIntExtra(SALE_PAGE_ID, 0));
    }

    /** What the welcome screen, started as DeepLinkActivity starts it, opens: the main screen and the link's page. */
    private static List<Intent> openedByTheWelcomeScreen(Intent welcomeIntent) throws Exception {
        // The intent is replayed as-is, so the extras that DeepLinkActivity set reach the welcome
        // screen.
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, welcomeIntent).setup().get();
        List<Intent> opened = new ArrayList<>();
        // The first intent is awaited, because the welcome screen starts its next screen after
        // asynchronous work. Later intents are taken straight from the shadow's queue until it
        // returns null.
        for (Intent next = AppStartTest.awaitNextActivity(welcome); next != null; next = shadowOf(welcome).getNextStartedActivity()) {
            opened.add(next);
        }
        return opened;
    }

    @Test
    public void aFullUrlLinkOpensTheWebPageItNames() throws Exception {
        // The id query holds a whole URL; the router must keep it, path included, as the page's
        // url argument.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://FullUrl?id=https://shop.example.com/v2/official/faq"));
        Intent welcomeIntent = shadowOf(Robolectric.buildActivity(DeepLinkActivity.class, link).create().get()).getNextStartedActivity();
        List<String> urls = new ArrayList<>();
        for (Intent next : openedByTheWelcomeScreen(welcomeIntent)) {
            // Intents without a targetArguments bundle add null, so other started screens do not
            // break the search.
            Bundle page = next.getBundleExtra("com.torlanix.extra.targetArguments");
            urls.add(page != null ? page.getString("com.torlanix.extra.url") : null);
        }
        assertTrue(urls.toString(), urls.contains("https://shop.example.com/v2/official/faq"));
    }

    /** Each type of app link goes to its own page; a type with none opens no web view on the link. */
    @Test
    public void appLinksOfEachTypeOpenTheirPages() {
        // Maps each link to the expected result string built below: either a target name plus its
        // url or category id, or a bare scheme string. HashMap order does not matter, because each
        // pass consumes only the intent its own link started.
        Map<String, String> pages = new HashMap<>();
        pages.put("torlanix://ShopSalePageCategory/12", "com.torlanix.category.CategoryFragment 12");
        pages.put("torlanix://MallSalePageCategory/13", "com.torlanix.category.CategoryFragment 13");
        pages.put("torlanix://ECoupon/501", SCHEME + "coupon_detail/");
        pages.put("torlanix://ECouponList", SCHEME + "coupon_list/");
        // Order pages are web pages whose url is JsonHelper.getPrimaryUrl() plus a path; the
        // detail pages append the trade id TG1.
        pages.put("torlanix://TradesOrderList", "com.torlanix.web.TradeDetailFragment " + com.torlanix.data.JsonHelper.getPrimaryUrl() + "V2/TradesOrder/TradesOrderList");
        pages.put("torlanix://TradesOrderDetailV2/TG1", "com.torlanix.web.TradeDetailFragment " + com.torlanix.data.JsonHelper.getPrimaryUrl() + "V2/TradesOrder/TradesOrderDetail/TG1");
        pages.put("torlanix://Invoice/TG1", "com.torlanix.web.InvoiceDetailFragment " + com.torlanix.data.JsonHelper.getPrimaryUrl() + "V2/Invoice/InvoiceDetail/TG1");
        for (Map.Entry<String, String> page : pages.entrySet()) {
            // getAppConfig turns the link into a target, and init(screen) starts that target from
            // the plain activity.
            LinkRouter.getLinkHandler(screen).getAppConfig(page.getKey()).init(screen);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            Bundle arguments = intent.getBundleExtra("com.torlanix.extra.targetArguments");
            // Scheme pages carry no targetArguments bundle and are compared by data string.
            // Content pages give targetName plus the url, or plus categoryId when there is no url
            // key. For example, ShopSalePageCategory/12 yields
            // "com.torlanix.category.CategoryFragment 12".
            String opened = arguments == null ? intent.getDataString() : intent.getStringExtra("com.torlanix.extra.targetName") + " "
                    + (arguments.containsKey("com.torlanix.extra.url") ? arguments.getString("com.torlanix.extra.url")
                    : arguments.getInt("com.torlanix.extra.categoryId"));
            // The link is used as the message, so a failure names the entry that broke.
            assertEquals(page.getKey(), page.getValue(), opened);
        }
        // A link type with no handler yields null rather than a fallback target.
        assertNull(LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://Custom/5"));
    }

    @Test
    public void aPayAppsReturnOpensThePayPageOnTheServer() {
        // The pay return link resolves to the pay-ready scheme page, with a server pay-confirm URL
        // as an extra.
        AppConfig target = LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://LinePayConfirm?transactionId=9&orderId=T1");
        target.init(screen);

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCHEME + "shoppingcart_pay_ready/", intent.getDataString());
        String url = intent.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url");
        // The path and the query transactionId=9&orderId=T1 are carried over unchanged onto the
        // app service host.
        assertEquals("https://appservice.store.example/Pay/LinePayConfirm?transactionId=9&orderId=T1", url);
    }

    @Test
    public void aNotificationOpensItsPromotion() {
        // A push payload in the form NotifyMessageParser reads, where the keys o and c choose the
        // target.
        Bundle payload = new Bundle();
        payload.putString("o", "PMD");
        // The id arrives as the string "55" and must come out as the int extra 55.
        payload.putString("c", "55");

        // resolve picks the target for the parsed message and returns an AppConfig, just as a link
        // resolves to one.
        AppConfig target = LinkRouter.from(screen).resolve(NotifyMessageParser.createNotifyMessage(payload));
        target.init(screen);

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCHEME + "promotion/", intent.getDataString());
        assertEquals(55, intent.getIntExtra(PROMOTION_ID, 0));
    }

    @Test
    public void aTappedPushMessageOpensItsPromotionOverTheMainScreen() throws Exception {
        // Remote message data: t becomes the notification title, o and c pick the target as in the
        // test above, and cbd carries extra JSON.
        Map<String, String> data = new HashMap<>();
        data.put("t", "Weekend sale");
        data.put("message", "Shoes: buy 2, 10% off");
        data.put("o", "PMD");
        data.put("c", "55");
        data.put("cbd", "{\"campaign\":\"weekend\"}");
        // The notification is read right after onMessageReceived returns, so it must be posted
        // within that call.
        Robolectric.setupService(TorlaNixFirebaseListenerService.class)
                .onMessageReceived(new RemoteMessage.Builder("shop").setData(data).build());

        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under notification id 1; any other id would make this lookup return
        // null.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Weekend sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap goes through the welcome screen to the main screen, which opens the promotion.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomePageActivity.class.getName(), tap.getComponent().getClassName());
        // The tap's saved intent is replayed into the welcome screen, which must pass the message
        // on to the main screen.
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, tap).setup().get();
        Intent main = AppStartTest.awaitNextActivity(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen opens the promotion itself, and the id 55 must survive all three hops.
        Intent page = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(SCHEME + "promotion/", page.getDataString());
        assertEquals(55, page.getIntExtra(PROMOTION_ID, 0));
    }

    @Test
    public void theMainScreenShowsTheServersUpdateNoticeOnceAndItsButtonOpensTheStore() throws Exception {
        // An announcement as the server lists it. Message becomes the dialog text, and Frequency
        // "once" is what the second half of the test checks.
        JsonObject notice = new JsonObject();
        notice.addProperty("Code", 103);
        notice.addProperty("Message", "Version 2.0 is out");
        notice.addProperty("AnnouncementId", 7);
        notice.addProperty("Frequency", "once");
        JsonArray announcements = new JsonArray();
        announcements.add(notice);
        // Added to the server data before the main screen starts, so its first announcement fetch
        // returns this notice.
        server.shop.add("announcements", announcements);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to ten seconds. Each pass sleeps 20 ms for the background fetch and then
        // idles the main looper, so posted callbacks, including the dialog's show, can run.
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.0 is out", shadowOf(dialog).getMessage().toString());
        // The title comes from a string resource, not from the server.
        assertEquals(main.getString(R.string.announcement_update_title), shadowOf(dialog).getTitle().toString());
        // Drains everything the main screen started on its own, so the next started intent after
        // the click is the store one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Shown once: the next start asks again but shows nothing.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        end = System.currentTimeMillis() + 10_000;
        // Waits until the announcement endpoint has been called twice, once for each main-screen
        // start, by counting matching entries in server.calls.
        while (server.calls.stream().filter("api/getAnnouncement"::equals).count() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short fixed wait lets the second answer arrive and be handled before the check that no
        // dialog appeared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aSubmittedKeywordShowsItsResultsInTheContentScreen() throws Exception {
        // ACTION_SEARCH with SearchManager.QUERY is the standard form of a submitted search
        // keyword.
        Intent submit = new Intent(screen, SearchPageActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "coat");
        SearchPageActivity page = Robolectric.buildActivity(SearchPageActivity.class, submit).setup().get();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The search page does not show results itself; it hands the keyword on to the content
        // holder.
        assertEquals(ContentFragmentHolderActivity.class.getName(), next.getComponent().getClassName());

        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, next).setup().get();
        RecyclerView list = holder.findViewById(R.id.search_result_list);
        List<String> titles = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        // Results load asynchronously. Each pass idles the looper, forces a 1080 by 5000 layout so
        // the RecyclerView binds its rows, and collects the titles again from scratch. The loop
        // stops at two titles or after ten seconds.
        while (titles.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            titles.clear();
            collectTitles(list, titles);
        }
        // Comparing the whole string checks both the titles and their order.
        assertEquals("[Wool coat, Rain jacket]", titles.toString());
    }

    /**
     * Walks the views depth-first, which matches row order in a vertical list, and does not
     * descend below a view that matched.
     */
    private static void collectTitles(View view, List<String> titles) {
        if (view.getId() == R.id.product_info_title) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /** The texts of a list's rows, as laid out. */
    private static List<String> rows(RecyclerView list) {
        // A detached RecyclerView has no size and lays out no rows. A fixed 1080 by 5000 layout
        // makes it bind every row that fits, so a child's index equals its row position counted
        // from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts from Screens returns the row's texts as a list that removeAll can change.
            List<String> texts = texts(list.getChildAt(i));
            View badge = list.getChildAt(i).findViewById(R.id.sidebar_item_badge);
            if (badge != null) {
                // removeAll drops every text equal to one in the badge, so a row reads as
                // "Clothing" with or without a badge.
                texts.removeAll(texts(badge)); // a row without its promotion badge
            }
            // A row's texts are joined with single spaces.
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    @Test
    public void theSideMenusCategoryTreeExpandsCollapsesAndOpensACategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        // Polls until the top-level category rows have loaded.
        await(() -> rows(menu).contains("Clothing"));
        System.out.println("[side menu] " + rows(menu));
        // Children stay hidden until their parent is tapped.
        assertFalse(rows(menu).contains("Coats"));

        // The child at a row's index is that row's view; this holds because rows() has just laid
        // the list out.
        menu.getChildAt(rows(menu).indexOf("Clothing")).performClick();
        await(() -> rows(menu).contains("Coats"));
        List<String> rows = rows(menu);
        System.out.println("[side menu, Clothing open] " + rows);
        // Shirts sits three rows below Clothing, so the children are inserted directly under their
        // parent.
        assertEquals(rows.indexOf("Clothing") + 3, rows.indexOf("Shirts"));

        // A second tap on an expanded parent collapses it.
        menu.getChildAt(rows(menu).indexOf("Clothing")).performClick();
        await(() -> !rows(menu).contains("Coats"));
        assertFalse(rows(menu).contains("Shirts"));

        menu.getChildAt(rows(menu).indexOf("Clothing")).performClick();
        await(() -> rows(menu).contains("Shirts"));
        menu.getChildAt(rows(menu).indexOf("Shirts")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("com.torlanix.category.CategoryFragment", shown.getClass().getName());
        // 14 is the Shirts category id, passed to the fragment as its categoryId argument.
        assertEquals(14, shown.getArguments().getInt("com.torlanix.extra.categoryId"));
    }

    @Test
    public void aSideMenuRowBelowAnExpandedGroupOpensItsOwnTarget() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.left_drawer).findViewById(R.id.sidebar_list);
        await(() -> rows(menu).contains("Events"));
        menu.getChildAt(rows(menu).indexOf("Events")).performClick();
        await(() -> rows(menu).contains("Winter sale"));
        // Albums lies below Events' expanded children, so its position has shifted. The tap must
        // open Albums' own target, not the target of the row that used to sit at that position.
        menu.getChildAt(rows(menu).indexOf("Albums")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("com.torlanix.module.infomodule.ui.list.ListFragment", shown.getClass().getName());
    }

    /**
     * Copies the varargs into a resizable ArrayList for the child list.
     */
    private static Category category(int id, String name, int count, Category... children) {
        Category category = new Category();
        category.setCategoryId(id);
        category.setName(name);
        category.setCount(count);
        category.setChildList(new ArrayList<>(java.util.Arrays.asList(children)));
        return category;
    }

    /** Taps the row at the position, as laid out now. */
    private static void tap(RecyclerView list, int position) {
        // Lays the list out first, so the child index matches the row order left by earlier taps.
        rows(list);
        list.getChildAt(position).performClick();
    }

    @Test
    public void aCategoryTreeOpensOneLevelOneRowAtATimeAndReportsTheChosenCategory() {
        List<CategoryItemWrapper> items = new ArrayList<>();
        items.add(new CategoryItemWrapper(category(11, "Clothing", 6, category(13, "Coats", 4), category(14, "Shirts", 2))));
        items.add(new CategoryItemWrapper(category(20, "Food", 3, category(21, "Chilled", 3))));
        items.add(new CategoryItemWrapper(category(12, "Shoes", 6)));
        CategoryTreeController tree = new CategoryTreeController(screen, items, false);
        List<Integer> chosen = new ArrayList<>();
        // Records the category id of every row reported as chosen.
        tree.setOnItemSelectedListener((CategoryTreeNode item, int position) -> chosen.add(item.getCategory().getCategoryId()));
        RecyclerView list = (RecyclerView) tree.getView();
        // At first only the top-level rows show, each as its name and count.
        assertEquals("[Clothing (6), Food (3), Shoes (6)]", rows(list).toString());

        // A row with children opens them under it (and chooses nothing); another closes the first.
        tap(list, 0);
        // Tapping Clothing inserted Coats and Shirts directly under it.
        assertEquals("[Clothing (6), Coats (4), Shirts (2), Food (3), Shoes (6)]", rows(list).toString());
        // Position 3 is Food in the expanded list. Tapping it closes Clothing and opens Food, so
        // only one group is open at a time.
        tap(list, 3);
        assertEquals("[Clothing (6), Food (3), Chilled (3), Shoes (6)]", rows(list).toString());
        // Tapping the open Food group closes it, and none of these taps reported a choice.
        tap(list, 1);
        assertEquals("[Clothing (6), Food (3), Shoes (6)]", rows(list).toString());
        assertTrue(chosen.isEmpty());

        // A level-2 row, or a row without children, is a choice.
        tap(list, 0);
        // After Clothing is reopened at position 0, position 2 is Shirts, a level-2 row, and it
        // reports 14.
        tap(list, 2);
        // Shoes is still at position 4, so choosing Shirts left Clothing open. Shoes has no
        // children, so tapping it reports 12.
        tap(list, 4);
        assertEquals("[14, 12]", chosen.toString());
    }

    @Test
    public void aCmsLinkToTheShopsSiteOpensItsPageInTheApp() {
        // A shop web link of the form ref/<number>/SalePage/<id> is mapped to the in-app sale
        // page.
        ExternalLinks.openLink(screen, "https://tw.store.example/ref/1327/SalePage/31");

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SCHEME + "productpage/", intent.getDataString());
        // 31 is taken from the last path segment of the link.
        assertEquals(31, intent.getIntExtra(SALE_PAGE_ID, 0));
    }

    @Test
    public void linksTheAppDoesNotKnowHaveNoPage() {
        // A shop URL without a recognised page path has no target.
        assertNull(LinkRouter.getLinkHandler(screen).getAppConfig("https://tw.store.example/about"));
        // The ref form with an unknown page type gives no target.
        assertNull(LinkRouter.getLinkHandler(screen).getAppConfig("https://tw.store.example/ref/1327/abc/5"));
        // A non-numeric sale page id gives null, not an id of 0.
        assertNull(LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://SalePage/notanumber"));
        // Without the ref segment, the URL is not treated as a ref link.
        assertFalse(NotifyMessageParser.isRefUrl("https://tw.store.example/SalePage/31", false));
    }
    @Test
    public void theActivityPagesToolbarOffersReloadAndShareAndSharesThePagesLink() throws Exception {
        Intent intent = new Intent(screen, com.torlanix.activity.ActivityDetailActivity.class).putExtra("activityId", 501);
        Activity page = Robolectric.buildActivity(com.torlanix.activity.ActivityDetailActivity.class, intent).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = page.findViewById(R.id.activity_page_toolbar);
        // Waits until the toolbar menu is inflated and the detail has loaded, which shows as the
        // activity's name in the window.
        Screens.await(() -> toolbar.getMenu().findItem(R.id.action_navi_share) != null
                && Screens.texts(page.getWindow().getDecorView()).contains("Winter sale"));
        android.view.Menu menu = toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_navi_reload).isVisible());
        assertTrue(menu.findItem(R.id.action_navi_share).isVisible());
        // Close is hidden while reload and share are shown.
        assertFalse(menu.findItem(R.id.action_navi_close).isVisible());

        // The share item uses an action view, so the click goes to that view rather than to the
        // menu item.
        menu.findItem(R.id.action_navi_share).getActionView().performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and its text must carry the web link
        // for activity 501.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://appservice.store.example/ref/1327/activity/501"));
    }
    @Test
    public void sharingAnEndedActivityWhoseDetailHasNoDataDoesNothing() throws Exception {
        // The server answers an ended activity without its detail: the page says it has ended.
        Intent intent = new Intent(screen, com.torlanix.activity.ActivityDetailActivity.class).putExtra("activityId", 503);
        Activity page = Robolectric.buildActivity(com.torlanix.activity.ActivityDetailActivity.class, intent).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = page.findViewById(R.id.activity_page_toolbar);
        // Waits for the menu and for a dialog whose window shows the activity-closed string. find
        // here is the one from Screens.
        Screens.await(() -> toolbar.getMenu().findItem(R.id.action_navi_share) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && find(org.robolectric.shadows.ShadowDialog
                        .getLatestDialog().getWindow().getDecorView(), page.getString(R.string.activity_activity_is_closed)) != null);

        // With no detail to share, the click must start nothing and must leave the page open.
        toolbar.getMenu().findItem(R.id.action_navi_share).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
    @Test
    public void theMembersCouponsAskedOfTheMainScreenOpenOverIt() throws Exception {
        // A coupon page's "my coupons" button, by class.
        com.torlanix.base.utils.navigator.SchemeNavigator.openMyCouponList(screen);
        // openMyCouponList starts MainActivity by class.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A link or push message of type MyECoupon, by its scheme.
        LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://MyECoupon").init(screen);
        // The MyECoupon link starts a scheme intent, and resolveActivity checks that the manifest
        // routes that scheme to MainActivity.
        Intent byScheme = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(),
                screen.getPackageManager().resolveActivity(byScheme, 0).activityInfo.name);

        // Built from the class intent, the main screen opens the coupon list itself.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        List<String> opened = new ArrayList<>();
        // Drains every intent the main screen started, because the coupon page need not come
        // first.
        for (Intent next; (next = shadowOf(mainActivity).getNextStartedActivity()) != null; ) {
            opened.add(next.getDataString());
        }
        assertTrue(opened.toString(), opened.contains(SCHEME + "my_coupon/"));
    }
}
