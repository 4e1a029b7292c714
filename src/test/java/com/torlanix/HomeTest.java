package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torlanix.cms.CmsContext;
import com.torlanix.cms.CustomPageFragment;
import com.torlanix.cms.views.CmsProductView;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.ShopServer;

/** The shop's home: the CMS home page and CMS custom pages, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** The welcome screen as the launcher opens it, run until it goes on; it stores the shop's CMS switch. */
    private void passWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class, launcher).setup().get();
        assertNotNull(AppStartTest.awaitNextActivity(welcome));
    }

    /** Shows the fragment in an activity's content frame, as MainActivity does, and idles until its list has rows. */
    private static AppCompatActivity open(Fragment fragment) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 10_000;
        while (texts(activity.getWindow().getDecorView()).size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppStartTest.show(activity, "home-" + fragment.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void whenTheServerTurnsCmsOnTheHomeShowsItsBannersAndProducts() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        assertTrue(CmsContext.isCmsEnabled());

        AppCompatActivity activity = open(new ShopHomeFragment());
        List<String> shown = texts(activity.getWindow().getDecorView());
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
        Intent productPage = shadowOf(activity).getNextStartedActivity();
        assertNotNull(productPage);
        // The first product module lists sale page 102 first.
        assertEquals("102", String.valueOf(productPage.getExtras().get(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));
    }

    /**
     * A CmsCustomPage link (DefaultModuleProvider, ExternalLinks.cmsCustomPage) opens this fragment with
     * the page's hash in the content holder activity; that activity is not built yet, so the fragment
     * is shown here the way the holder shows it.
     */
    @Test
    public void aCustomPageShowsItsOwnModules() throws Exception {
        server.shop.getAsJsonObject("settings").addProperty("cms", true);
        passWelcomeScreen();
        CustomPageFragment page = new CustomPageFragment();
        Bundle args = new Bundle();
        args.putString("CustomPageHashCode", "summer2026");
        page.setArguments(args);

        List<String> shown = texts(open(page).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Cool for summer"));
        assertTrue(shown.toString(), shown.contains("Ice cream family box"));
    }
}
