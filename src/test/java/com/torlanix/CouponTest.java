package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.ecoupon.ECouponDialogManager;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The coupon and e-coupon jobs, each on the route a user takes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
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
}
