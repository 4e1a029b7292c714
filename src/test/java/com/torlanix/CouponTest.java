package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.analytics.AnalyticsTracker;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.ecoupon.ECouponDialogManager;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import shopserver.ShopServer;

/** The coupon and e-coupon jobs, each on the route a user takes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        // The app's start does not give the analytics proxy its tracker yet; screens report to a silent one.
        if (AnalyticsProxy.getInstance().delegate == null) {
            AnalyticsProxy.getInstance().delegate = (AnalyticsTracker) Proxy.newProxyInstance(
                    AnalyticsTracker.class.getClassLoader(), new Class<?>[]{AnalyticsTracker.class}, (p, m, a) -> null);
        }
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until a dialog is showing, or ten seconds pass. */
    static Dialog awaitDialog() throws InterruptedException {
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
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // As MainActivity starts it.
        new ECouponDialogManager(home, CmsPreferences.getInstance().isConfigEnabled()).checkAndShowDialogs();

        AlertDialog dialog = (AlertDialog) awaitDialog();
        assertNotNull("no popup", dialog);
        String title = ((TextView) dialog.findViewById(R.id.shop_home_dialog_title)).getText().toString();
        assertTrue(title, title.contains("100") && title.contains("welcome gift"));
        assertTrue(server.calls.contains("api/getECouponList"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppStartTest.awaitNextActivity(home);
        assertNotNull(next);
        assertTrue(next.getDataString(), next.getDataString().contains("coupon_detail"));
        assertEquals(501, next.getExtras().getInt(
                "com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.CouponId"));
    }

    /** Logs the member in on the server, as the login part leaves it. */
    private void logInOnServer() {
        server.shop.add("loggedInMember", JsonParser.parseString("{\"MemberId\": 1}"));
    }

    /** J13: a taken coupon of the shop's older coupons, used in the store: the app asks to use it and shows its code. */
    @Test
    public void usingAnOldCouponShowsItsSerialCode() throws Exception {
        logInOnServer();
        JsonArray taken = new JsonArray();
        taken.add(JsonParser.parseString("{\"couponId\": 71, \"used\": false}"));
        server.shop.getAsJsonObject("memberPhpCoupons").add("1", taken);

        // ExternalLinks.openCouponUsePage shows this fragment in the content holder activity (not built yet)
        // with these arguments.
        String fragmentName = "com.torlanix.coupon.using.CouponUsingFragment";
        Bundle arguments = new Bundle();
        arguments.putInt("com.torlanix.coupon.couponId", 71);
        arguments.putBoolean("com.torlanix.coupon.using.is.already.used", false);
        Fragment fragment = (Fragment) Class.forName(fragmentName).newInstance();
        fragment.setArguments(arguments);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        long end = System.currentTimeMillis() + 10_000;
        TextView code = null;
        while (System.currentTimeMillis() < end
                && ((code = host.findViewById(R.id.coupon_using_coupon_barcode_code1)) == null
                || code.getText().length() == 0)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.calls.contains("api/useCoupon"));
        assertNotNull(code);
        assertEquals("DRINK-0001", code.getText().toString());
    }
}
