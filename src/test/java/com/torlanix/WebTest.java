package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.analytics.AnalyticsTracker;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The web part's jobs on the stand-in server: the fan page, the stores, the activity page and the web pages.
 * Screens that the side menu opens into the content frame are hosted in a plain activity with that frame.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        AnalyticsProxy.getInstance().delegate = (AnalyticsTracker) Proxy.newProxyInstance(
                AnalyticsTracker.class.getClassLoader(), new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> null);
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    private static AppCompatActivity contentFrameActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.content_frame);
        activity.setContentView(frame);
        return activity;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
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
        AppCompatActivity activity = contentFrameActivity();
        Bundle args = new Bundle();
        args.putBoolean("bundle.ismodifytitle", true);
        ExternalLinks.openFragment(activity, "com.torlanix.fanpage.FanPageFragment", args, true);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fanpage_recyclerview);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        activity.findViewById(R.id.content_frame).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.findViewById(R.id.content_frame).layout(0, 0, 1080, 4000);
        // The post without a status type is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("Winter sale starts today!"));
        assertTrue(shown, shown.contains("Shoe care guide"));
        assertTrue(server.calls.contains("page/v3.3/oauth/access_token"));
    }
}
