/*
 * Checks the wish list by tapping the bottom bar's tab on MainActivity and building the holder
 * activity that the tab starts. Before that, the server's shop JSON is edited to set which sale
 * pages are liked and which member is logged in. JUnit runs this class's @After before
 * ServerTest's. The opened holders are therefore destroyed and the auth cookie removed while the
 * server is still running.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.torlanix.base.repo.preferences.AuthPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish list (trace list) as the bottom bar's wish-list tab opens it, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TraceTest extends ServerTest {
    /**
     * The extra the product page intent carries its sale page id under.
     */
    private static final String SALE_PAGE_ID = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId";

    /** Closed after each test, so the wish list leaves the event bus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy, in that order, follow the resumed state that setup() left.
            controller.pause().stop().destroy();
        }
        opened.clear();
        // This test's auth cookie, separate from the uauth one ServerTest clears.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
    }

    /** Taps the bottom bar's wish-list tab on the main screen and opens the screen it asks for. */
    private static ContentFragmentHolderActivity openWishList() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the first started intent, so the one awaited after the tab click is the tab's own.
        AppStartTest.awaitNextActivity(main);
        main.findViewById(R.id.navigation_trace).performClick();
        Intent next = AppStartTest.awaitNextActivity(main);
        // Kept as a controller so tearDown can finish its lifecycle.
        ActivityController<ContentFragmentHolderActivity> holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, next).setup();
        opened.add(holder);
        return holder.get();
    }

    private static RecyclerView list(ContentFragmentHolderActivity holder) {
        // Looking inside content_frame limits the match to the fragment's list.
        return holder.findViewById(R.id.content_frame).findViewById(R.id.recyclerview);
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for rows that were not laid out, so the list is
        // laid out at 1080 by 1920 first. A position beyond that height would throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.product_info_title)).getText().toString();
    }

    @Test
    public void theWishListShowsTheLikedSalePagesUnlikesOneAndOpensAnother() throws Exception {
        // Likes go into the shop JSON before the screen opens, so its first request already
        // returns 102 and 104.
        server.shop.getAsJsonArray("likes").add(102);
        server.shop.getAsJsonArray("likes").add(104);
        ContentFragmentHolderActivity holder = openWishList();
        await(() -> list(holder) != null && list(holder).getAdapter().getItemCount() == 2);

        assertEquals("Linen shirt", title(list(holder), 0));
        assertEquals("Ice cream family box", title(list(holder), 1));
        // The liked pages' hearts show liked.
        View heart = list(holder).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_info_fav_chkbox);
        // Child 1 of the heart is the liked icon; when it is visible, the row shows as liked.
        assertEquals(View.VISIBLE, ((ViewGroup) heart).getChildAt(1).getVisibility());

        // Unliking the shirt takes it out on the server and off the list.
        heart.performClick();
        await(() -> list(holder).getAdapter().getItemCount() == 1);
        assertTrue(server.calls.contains("api/deleteItemLike"));
        // Two likes minus the shirt leaves one.
        assertEquals(1, server.shop.getAsJsonArray("likes").size());
        assertEquals("Ice cream family box", title(list(holder), 0));

        // A row opens its product page.
        list(holder).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = shadowOf(holder).getNextStartedActivity();
        assertEquals(104, product.getIntExtra(SALE_PAGE_ID, 0));
    }

    @Test
    public void aMemberSeesTheTracesKeptForThemAndAnEmptyListSaysSo() throws Exception {
        JsonObject member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        // With TraceSalePageIds removed, the member has no traces kept, so the list should come
        // back empty.
        member.remove("TraceSalePageIds");
        server.shop.add("loggedInMember", member);
        // The stored auth cookie makes the app's requests count as the member's.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
        // A guest's like is not the member's.
        server.shop.getAsJsonArray("likes").add(new JsonPrimitive(101));

        ContentFragmentHolderActivity holder = openWishList();
        View empty = holder.findViewById(R.id.trace_list_empty_view);
        // Even with a guest like on the server, the member's list stays empty and the empty view
        // shows.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list(holder).getAdapter().getItemCount());
        assertTrue(server.calls.contains("api/getTraceSalePageList"));
    }
}
