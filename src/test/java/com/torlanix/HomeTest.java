/*
 * Drives the shop's home screens under Robolectric against the test server. Each test edits the
 * server's shop JSON, passes the welcome screen so the app picks up those settings, then shows a
 * fragment or follows an in-app link and checks the shown texts, the server calls and the started
 * intents. Robolectric only records activities that a tap or link starts, so the tests read the
 * next started intent and build the target activity from it themselves. Helpers such as texts,
 * find, await, layout and clickable come from the Screens static import, and server comes from
 * ServerTest.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torlanix.cms.CmsContext;
import com.torlanix.cms.views.CmsProductView;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.shopapp.ShopHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The shop's home: the CMS home page and CMS custom and hidden pages, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    /** The welcome screen as the launcher opens it, run until it goes on; it stores the shop's CMS switch. */
    private void passWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the welcome screen with the package's launcher intent gives it the same extras
        // and action it gets from a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, launcher).setup().get();
        // awaitNextActivity returns the intent the welcome screen starts; null means it never
        // moved on, so the test fails here before it relies on any stored setting.
        assertNotNull(AppStartTest.awaitNextActivity(welcome));
    }

    /** Shows the fragment in an activity's content frame, as MainActivity does, and idles until its list has rows. */
    private static AppCompatActivity open(Fragment fragment) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // below.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        // The loop stops once at least two texts show or 10 seconds have passed; a timeout is not
        // a failure here, so the callers' own assertions report what did show.
        while (texts(activity.getWindow().getDecorView()).size() < 2 && System.currentTimeMillis() < end) {
            // The sleep gives background work time to finish, and the idle then runs what it
            // posted to Robolectric's main looper, which would otherwise sit queued.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The label is derived from the fragment's class, so ShopHomeFragment gives
        // "home-ShopHomeFragment".
        AppStartTest.show(activity, "home-" + fragment.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void whenTheServerTurnsCmsOnTheHomeShowsItsBannersAndProducts() throws Exception {
        // The switch has to be set before passWelcomeScreen, because the welcome screen is what
        // reads and stores it.
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        assertTrue(CmsContext.isCmsEnabled());

        AppCompatActivity activity = open(new ShopHomeFragment());
        List<String> shown = texts(activity.getWindow().getDecorView());
        // server.calls is appended to the message so that a failure also lists the requests that
        // were made.
        assertTrue(shown + " " + server.calls, shown.contains("This week"));
        assertTrue(shown + " " + server.calls, shown.contains("New arrivals"));
        assertTrue(shown.toString(), shown.contains("Linen shirt"));
        assertTrue(server.calls.contains("api/getCmsTheme"));
        assertTrue(server.calls.contains("api/getComposeBySalePageIds"));
    }

    @Test
    public void aTapOnAProductOpensItsProductPage() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        AppCompatActivity activity = open(new ShopHomeFragment());

        CmsProductView first = find(activity.getWindow().getDecorView(), CmsProductView.class);
        first.performClick();
        // getNextStartedActivity returns null when no activity was started, which the next
        // assertion turns into a failure.
        Intent productPage = shadowOf(activity).getNextStartedActivity();
        assertNotNull(productPage);
        // The first product module lists sale page 102 first.
        assertEquals("102", String.valueOf(productPage.getExtras().get(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));
    }

    /** The header carousel shows the home's two slides; the first opens the sale page it links to. */
    @Test
    public void theHeaderCarouselsSlideOpensItsSalePage() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        AppCompatActivity activity = open(new ShopHomeFragment());
        View root = activity.getWindow().getDecorView();
        InfiniteAutoScrollViewPager carousel = find(root, InfiniteAutoScrollViewPager.class);
        View first = null;
        // layout(root, 1920) runs before every check, and the loop goes on only while it returns
        // true, so the children are read after a layout pass.
        for (int i = 0; layout(root, 1920) && i < carousel.getChildCount(); i++) {
            // The loop does not break, so the last child whose banner has item index 0 wins; if
            // none has it, first stays null and the click below throws NullPointerException.
            if (((CmsBannerMaterial) carousel.getChildAt(i).getTag()).getItemIndex() == 0) {
                first = carousel.getChildAt(i);
            }
        }

        first.performClick();
        Intent productPage = AppStartTest.awaitNextActivity(activity);
        assertEquals("104", String.valueOf(productPage.getExtras().get(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));
    }

    /** A CmsCustomPage link opens the custom page with its own modules in the content holder activity. */
    @Test
    public void aCustomPageShowsItsOwnModules() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        // The holder activity returned after the checks is what gets shown, under the label
        // "home-custom-page".
        AppStartTest.show(summerPageWithItsModules(), "home-custom-page");
    }

    /** Opens the summer2026 custom page by its link and checks that its title module and its product show. */
    private ContentFragmentHolderActivity summerPageWithItsModules() throws Exception {
        passWelcomeScreen();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The link handler starts the custom page from screen; the recorded intent is then used to
        // build the holder activity by hand.
        LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://CmsCustomPage/summer2026").init(screen);
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(screen)).setup().get();
        // The wait is for the product's text because the product arrives last; the title module is
        // checked once it is there.
        await(() -> texts(holder.getWindow().getDecorView()).contains("Ice cream family box"));

        List<String> shown = texts(holder.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Cool for summer"));
        assertTrue(shown.toString(), shown.contains("Ice cream family box"));
        return holder;
    }

    /**
     * Stops the test thread after the time, even in a loop on the main looper, which Robolectric's
     * timeout (an interrupt) never ends; interrupt the returned thread once the test has passed that point.
     */
    private static Thread stopAfter(long millis) {
        Thread test = Thread.currentThread();
        // The stopper runs on its own thread because the test thread may be stuck inside a
        // main-looper task and never reach an interrupt check.
        Thread stopper = new Thread(() -> {
            try {
                Thread.sleep(millis);
                // When interrupted while sleeping, the stopper catches the exception and ends
                // without touching the test thread.
                test.stop();
            } catch (InterruptedException done) {
            }
        });
        // As a daemon thread, it cannot keep the JVM running after the tests end.
        stopper.setDaemon(true);
        stopper.start();
        return stopper;
    }

    /** A product module that lists more than 40 sale pages (one request's worth) still shows its products. */
    @Test(timeout = 60_000)
    public void aProductModuleOfMoreThanFortySalePagesShowsItsProducts() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        // The path reaches the first module of the centre column on custom page summer2026, the
        // page summerPageWithItsModules opens.
        com.google.gson.JsonArray ids = server.shop.getAsJsonObject("cmsPages").getAsJsonObject("custom")
                .getAsJsonObject("summer2026").getAsJsonArray("center").get(0).getAsJsonObject()
                .getAsJsonObject("attributes").getAsJsonObject("productInfo").getAsJsonArray("salePageIds");
        // i % 2 copies the first two ids alternately. A list of 2 ids thus grows to 42, beyond one
        // request's 40, and at least one id must exist.
        for (int i = 0; i < 40; i++) {
            ids.add(ids.get(i % 2).getAsInt());
        }
        // The stopper's 60 seconds matches the annotation's timeout, which only interrupts and so
        // may never end a main-looper loop.
        Thread stopper = stopAfter(60_000);
        try {
            summerPageWithItsModules();
        } finally {
            // The interrupt in finally ends the stopper whether the page check passed or threw, so
            // it cannot stop a later test.
            stopper.interrupt();
        }
    }

    /** A custom page the shop does not have: the server's error, which the page answers with its turn-back dialog. */
    @Test
    public void anUnknownCustomPageSaysSoAndTurnsBack() throws Exception {
        // The test never passes the welcome screen and sets no CMS switch; the page's own request
        // gets the server's not-found error.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://CmsCustomPage/no-such-page").init(screen);
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(screen)).setup().get();

        AlertDialog dialog = (AlertDialog) CouponTest.awaitDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "This page is not available (PageNotFound)."));
        // Idling after the click runs the dialog's posted handler, which is what marks the holder
        // as finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.isFinishing());
    }

    /**
     * A CmsHiddenPage link opens the hidden page in the content holder activity; its hidden sale
     * page opens the product page by its code.
     */
    @Test
    public void aHiddenPageLinkShowsItsHiddenSalePageWhichOpensByItsCode() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://CmsHiddenPage/vip-only").init(screen);
        Intent intent = AppStartTest.awaitNextActivity(screen);
        // The component is checked first, so a link routed to a different activity fails here
        // instead of at the build below.
        assertEquals(ContentFragmentHolderActivity.class.getName(), intent.getComponent().getClassName());
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        await(() -> texts(holder.getWindow().getDecorView()).contains("Members' cheese box"));
        AppStartTest.show(holder, "home-hidden-page");

        clickable(find(holder.getWindow().getDecorView(), "Members' cheese box")).performClick();
        Intent productPage = AppStartTest.awaitNextActivity(holder);
        // The product page is identified by its code extra here, not by the sale page id that the
        // other taps pass.
        assertEquals("members-cheese", productPage.getStringExtra(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code"));
        ProductPageActivity page = Robolectric.buildActivity(ProductPageActivity.class, productPage).setup().get();
        // The title view is looked up repeatedly because the page fills its layout only after its
        // data loads.
        await(() -> page.findViewById(R.id.viewholder_product_pager_title_textview) != null);
        assertEquals("Members' cheese box", ((TextView) page.findViewById(R.id.viewholder_product_pager_title_textview)).getText().toString());
    }
}
