package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.repo.preferences.AuthPreferences;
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
import org.robolectric.RuntimeEnvironment;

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

    /** Opens the intent in the content-page holder, as the app does, and waits for the text. */
    private static ContentFragmentHolderActivity open(android.content.Intent intent, String text) throws InterruptedException {
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        await(() -> layout(holder.getWindow().getDecorView(), 6000) && find(holder.getWindow().getDecorView(), text) != null);
        return holder;
    }

    /** The rows of the gift list, or -1. */
    private static int giftRows(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.torlanix.rewardpoint.RewardGiftListAdapter) {
            return ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int rows = giftRows(((android.view.ViewGroup) view).getChildAt(i));
                if (rows >= 0) {
                    return rows;
                }
            }
        }
        return -1;
    }

    @Test
    public void memberZoneRewardPointsShowTheActivityItsPointsAndGifts() throws Exception {
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navigation_memberzone).performClick();
            ContentFragmentHolderActivity zone = open(AppStartTest.awaitNextActivity(main),
                    main.getString(R.string.memberzone_reward_point_title));
            clickable(find(zone.getWindow().getDecorView(), zone.getString(R.string.memberzone_reward_point_title))).performClick();
            ContentFragmentHolderActivity list = open(AppStartTest.awaitNextActivity(zone), "Winter stamp rally");

            clickable(find(list.getWindow().getDecorView(), "Winter stamp rally")).performClick();
            ContentFragmentHolderActivity detail = open(AppStartTest.awaitNextActivity(list), "Winter stamp rally");
            // My points: 12 points reach the smallest gift (5), so the button offers the gifts; the
            // gift tab lists every gift of the activity.
            await(() -> layout(detail.getWindow().getDecorView(), 6000) && find(detail.getWindow().getDecorView(), "Gift details") != null);
            assertTrue(find(detail.getWindow().getDecorView(), "My points") != null);
            assertTrue(find(detail.getWindow().getDecorView(), detail.getString(R.string.reward_bottom_text)) != null);
            assertEquals(3, giftRows(detail.getWindow().getDecorView()));
        } finally {
            AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                    .remove("com.torlanix.cookie.auth").commit();
        }
    }

    @Test
    public void memberDataShowsTheProfileAndSavingStoresIt() throws Exception {
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navigation_memberzone).performClick();
            ContentFragmentHolderActivity zone = open(AppStartTest.awaitNextActivity(main),
                    main.getString(R.string.memberzone_memberdata));
            clickable(find(zone.getWindow().getDecorView(), zone.getString(R.string.memberzone_memberdata))).performClick();
            ContentFragmentHolderActivity detail = open(AppStartTest.awaitNextActivity(zone), "Lin Mei-Hua");
            // The member's values fill the form; the drop-down shows its description.
            assertTrue(find(detail.getWindow().getDecorView(), "Female") != null);
            assertTrue(find(detail.getWindow().getDecorView(), "1990-5-21") != null);

            ((android.widget.EditText) find(detail.getWindow().getDecorView(), "Lin Mei-Hua")).setText("Lin Mei");
            find(detail.getWindow().getDecorView(), detail.getString(R.string.member_setting_save)).performClick();
            JsonObject profile = member.getAsJsonObject("Profile");
            await(() -> "Lin Mei".equals(profile.get("FullName").getAsString()));
            assertEquals("Lin Mei", profile.get("FullName").getAsString());
            assertEquals("Female", profile.get("GenderTypeDef").getAsString());
        } finally {
            AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                    .remove("com.torlanix.cookie.auth").commit();
        }
    }
}
