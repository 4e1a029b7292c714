package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.analytics.AnalyticsTracker;
import com.google.gson.JsonObject;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.referee.list.RefereeDetailFragment;
import com.torlanix.referee.list.RefereeListFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The member's jobs on the stand-in server, as a signed-in member reaches them. The screens are
 * hosted in a plain activity with the app's content frame, as the side menu's content page hosts
 * them (the member zone's own host, MainActivity, is not built yet).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private ShopServer server;
    private JsonObject member;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
        member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        server.shop.add("loggedInMember", member);
        // Nothing wires the app's analytics yet (the start chain does once AnalyticsTracker builds):
        // screens report to no tracker here.
        AnalyticsProxy.getInstance().delegate = (AnalyticsTracker) Proxy.newProxyInstance(
                AnalyticsTracker.class.getClassLoader(), new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> null);
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.content_frame);
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper until the condition holds, or ten seconds pass. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ListView list(AppCompatActivity activity) {
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void pickingAStoreThenAnEmployeeMakesThemTheReferee() throws Exception {
        AppCompatActivity activity = host(new RefereeListFragment());
        await(() -> list(activity).getAdapter().getCount() > 1);
        RefereeLocationListInfo store = (RefereeLocationListInfo) list(activity).getAdapter().getItem(1);
        assertEquals("Taipei Main Store", store.Name);

        shadowOf(list(activity)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RefereeDetailFragment);
        await(() -> list(activity).getAdapter() != null);
        RefereeEmployeeListInfo employee = (RefereeEmployeeListInfo) list(activity).getAdapter().getItem(0);
        assertEquals("Chen Wei", employee.FullName);

        shadowOf(list(activity)).performItemClick(0);
        await(activity::isFinishing);
        JsonElement referee = member.get("Referee");
        assertEquals(1, referee.getAsJsonObject().get("LocationId").getAsInt());
        assertEquals(11, referee.getAsJsonObject().get("EmployeeId").getAsInt());
    }
}
