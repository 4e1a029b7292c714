package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendationActivity;
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The info module's jobs (articles, albums, videos), each on the route a user takes. */
@RunWith(RobolectricTestRunner.class)
public class InfoModuleTest {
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

    /** Runs the main looper until the condition holds, or ten seconds pass. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of every TextView under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The intent a navigator call starts, as the app starts it from the given activity. */
    static Intent started(Activity from, Runnable navigation) {
        navigation.run();
        return shadowOf(from).getNextStartedActivity();
    }

    /** J14: the home's "more" opens the recommendations; a card opens its detail. */
    @Test
    public void recommendationsListTheShopsEntriesAndACardOpensItsDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleRecommendation(home));
        Activity screen = Robolectric.buildActivity(InfoModuleRecommendationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.infomodule_recommandation_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("Five ways to wear a linen shirt") < shown.indexOf("How our shirts are made"));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertTrue(detail.getDataString(), detail.getDataString().contains("infomodule_detail"));
        assertEquals("Video", detail.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"));
        assertEquals(501, detail.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", 0));
    }

    /** J15: the side menu's album item opens the album list. */
    @Test
    public void albumListShowsTheShopsAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoModuleListActivity.class)
                .putExtras(new InfoModuleListArgumentProvider.Builder()
                        .setType(InfoModuleType.Album.name()).setActionbarTitle("Albums").bundle);
        Activity screen = Robolectric.buildActivity(InfoModuleListActivity.class, intent).setup().resume().get();
        RecyclerView list = screen.findViewById(R.id.info_module_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertTrue(texts(list).toString(), texts(list).contains("Autumn lookbook"));
        assertTrue(server.calls.contains("api/getAlbumList"));
    }

    /** J16: a video's detail shows the video's text and the products shown with it. */
    @Test
    public void detailShowsTheEntryAndItsProducts() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleDetail(home, "Video", 501, "How our shirts are made"));
        Activity screen = Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().resume().get();
        RecyclerView list = screen.findViewById(R.id.infomodule_detail_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("How our shirts are made"));
        assertTrue(server.calls.contains("api/getVideoDetail"));
    }

    /** A detail the shop no longer has says so and goes back home. */
    @Test
    public void aRemovedEntrySaysSoAndGoesHome() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleDetail(home, "Article", 999, "Gone"));
        Activity screen = Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().resume().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("This article is no longer available.", ShadowToast.getTextOfLatestToast());
        Intent next = AppStartTest.awaitNextActivity(screen);
        assertNotNull(next);
    }
}
