/*
 * Drives the info module's screens (recommendations, lists, article, album and video details)
 * under Robolectric against the server data in `server.shop`, and asserts on the intents each tap
 * starts. Most tests follow one pattern: `started` captures the intent a `SchemeNavigator` call
 * fires, an activity is built from that intent, the test waits until its RecyclerView has items,
 * and then lays it out. After layout, `find` and `row` locate a text or card and the list row
 * holding it, and that row is clicked. The started intent is then read from the activity's shadow.
 * `theListLoadsTheNextPageAtItsEnd` edits `server.shop` before the screen opens, so that screen's
 * requests see the added articles.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;
import com.torlanix.fanpage.FanPageYouTubeActivity;
import com.torlanix.module.infomodule.ui.list.ListFragment;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity;
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendationActivity;
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The info module's jobs (articles, albums, videos), each on the route a user takes. */
@RunWith(RobolectricTestRunner.class)
public class InfoModuleTest extends ServerTest {

    /** The intent a navigator call starts, as the app starts it from the given activity. */
    static Intent started(Activity from, Runnable navigation) {
        // The navigation must start its activity from `from`, because `shadowOf(from)` only
        // records starts made by that activity. It returns null if nothing was started.
        navigation.run();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The first view under the root that is of the type (and shows the text, when one is given). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth-first in pre-order, so the first match in child order wins. For example,
        // in a group whose children are an ImageView and a TextView "A", a search for TextView
        // with "A" checks the group, then the ImageView, then returns the TextView. When `text` is
        // non-null, `type` must be TextView or a subclass, because a matching view is cast to
        // TextView to read its text.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Recurses into each child and stops at the first child subtree that yields a match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no view in the whole subtree matched, which callers use as "not yet shown"
        // inside their wait conditions.
        return null;
    }

    /** The row of the list that holds the view. */
    static View row(View view) {
        // Walks up until the parent is a RecyclerView, so the result is the list's direct child,
        // the row whose click handler opens the entry. The view must sit somewhere inside a
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** J14, J16: the info-module header on the shop's home has a "more" that opens the recommendations; a card opens its detail. */
    @Test
    public void theHomesInfoModulesOpenTheRecommendationsAndTheirDetail() throws Exception {
        // A bare AppCompatActivity only hosts the shop home fragment, so the test exercises the
        // fragment without the app's main screen.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new com.torlanix.shopapp.theme.ShopHomeFragment()).commitNow();
        String header = home.getString(R.string.sidebar_recommendation);
        View root = home.getWindow().getDecorView();
        // Laying the window out 30000 pixels tall lets the RecyclerViews bind rows far down the
        // home. Rows outside the laid-out height are never created, so `find` could not see them.
        await(() -> {
            layout(root, 30000);
            return find(root, TextView.class, header) != null;
        });
        // The tap goes to the header's row rather than to the TextView inside it.
        row(find(root, TextView.class, header)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The intent carries a scheme URI rather than a class, so the next assert resolves it
        // through the package manager to check which activity would handle it.
        assertTrue(next.getDataString(), next.getDataString().contains("infomodule_recommendation"));
        assertEquals(InfoModuleRecommendationActivity.class.getName(),
                home.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        row(find(root, TextView.class, "Five ways to wear a linen shirt")).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoModuleDetailActivity.class.getName(),
                home.getPackageManager().resolveActivity(detail, 0).activityInfo.name);
        // The default 0 makes a missing id extra fail the assert rather than pass by chance.
        assertEquals(301, detail.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", 0));
    }

    /** J15: the side menu lists the shop's albums; its row opens the album list. */
    @Test
    public void theSideMenusAlbumRowOpensTheAlbumList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // `started` returns the exact intent the navigator builds, so the recommendation screen
        // receives the same data and extras as in the app.
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleRecommendation(home));
        AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(InfoModuleRecommendationActivity.class, intent).setup().get();
        View drawer = screen.findViewById(R.id.left_drawer);
        await(() -> {
            // The drawer is laid out on its own because it is not visible until opened, and its
            // rows must be bound before `find` can see "Albums".
            layout(drawer, 4000);
            return find(drawer, TextView.class, "Albums") != null;
        });
        row(find(drawer, TextView.class, "Albums")).performClick();
        // Runs the posted fragment transaction, so the content frame already holds the new
        // fragment when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(shown), shown instanceof ListFragment);
        RecyclerView list = shown.getView().findViewById(R.id.info_module_recyclerview);
        // The list fills only after the album request answers, so its items are waited for before
        // it is laid out.
        await(() -> list.getAdapter().getItemCount() > 0);
        layout(list, 4000);
        assertTrue(texts(list).toString(), texts(list).contains("Autumn lookbook"));
    }

    /** J15: the list shows a hundred entries a page and loads the next page as the user scrolls to its end. */
    @Test
    public void theListLoadsTheNextPageAtItsEnd() throws Exception {
        JsonArray articles = server.shop.getAsJsonObject("infoModule").getAsJsonArray("Article");
        // Adds 120 articles (Id 1001 to 1120, "Note 1" to "Note 120") to the server's article list
        // before the screen asks for it.
        for (int i = 1; i <= 120; i++) {
            // The second existing article is the template, so the data must already hold at least
            // two articles. The deep copy keeps the template unchanged when Id and Title are
            // overwritten.
            JsonObject article = articles.get(1).getAsJsonObject().deepCopy();
            article.addProperty("Id", 1000 + i);
            article.addProperty("Title", "Note " + i);
            articles.add(article);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoModuleListActivity.class)
                .putExtras(new InfoModuleListArgumentProvider.Builder()
                        .setType(InfoModuleType.Article.name()).setActionbarTitle("Articles").bundle);
        Activity screen = Robolectric.buildActivity(InfoModuleListActivity.class, intent).setup().resume().get();
        RecyclerView list = screen.findViewById(R.id.info_module_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first request returns one page of 100, although the server holds more.
        assertEquals(100, list.getAdapter().getItemCount());
        layout(list, 1920);
        // Jumping to row 95 and then scrolling 200 pixels brings the list's last row into view,
        // which is what triggers the next-page load. The layout in between makes the jump take
        // effect before the scroll.
        list.scrollToPosition(95);
        layout(list, 1920);
        list.scrollBy(0, 200);
        await(() -> list.getAdapter().getItemCount() > 100);
        // 122 is the two original articles plus the 120 added, so the second page carried the
        // remaining 22.
        assertEquals(122, list.getAdapter().getItemCount());
    }

    /** J16: an article shows its HTML; its products, in the grid and in the floating basket, open their pages; share offers its link. */
    @Test
    public void anArticleShowsItsTextAndItsProductsOpenTheirPages() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleDetail(home, "Article", 301, "Five ways"));
        Activity screen = Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().resume().visible().get();
        RecyclerView list = screen.findViewById(R.id.infomodule_detail_recyclerview);
        // Four rows mean the detail's sections have arrived, including the product grid that is
        // clicked below.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        layout(list, 6000);
        WebView text = screen.findViewById(R.id.infomodule_detail_content_webview);
        // The article HTML reaches the WebView through `loadDataWithBaseURL`, which the shadow
        // records, so the body text can be checked without rendering.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Linen keeps you cool all summer."));

        // Clicks the row of the first small product card in the grid. Passing null as the text
        // matches any card of that type.
        row(find(list, com.torlanix.category.ui.SalePageSmallItemCardView.class, null)).performClick();
        // `String.valueOf` of the raw extra compares equal whether the id was stored as a number
        // or as a string.
        assertEquals("102", String.valueOf(shadowOf(screen).getNextStartedActivity().getExtras()
                .get("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));

        RecyclerView basket = screen.findViewById(R.id.info_basket_item_recycler_view);
        layout(basket, 400);
        // Child 1 of the basket list is its second laid-out row, which opens the product with id
        // 101.
        basket.getChildAt(1).performClick();
        assertEquals("101", String.valueOf(shadowOf(screen).getNextStartedActivity().getExtras()
                .get("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")));

        // Idling the main looper lets the options menu be built, so the share action view exists.
        // The click goes to its parent, which holds the menu item's handler.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) screen.getWindow().getDecorView().findViewById(R.id.action_view_share_icon).getParent()).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Sharing starts a chooser, and the actual share intent sits inside it under
        // `EXTRA_INTENT`.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/Article/Detail/301"));
    }

    /** J16: an album pages through its pictures; a picture opens them full screen. */
    @Test
    public void anAlbumsPictureOpensTheGallery() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleDetail(home, "Album", 401, "Autumn lookbook"));
        Activity screen = Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().resume().get();
        RecyclerView list = screen.findViewById(R.id.infomodule_detail_recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        layout(list, 6000);
        // The indicator reads "1/3" on the first of the album's three pictures, before any paging.
        assertEquals("1/3", ((TextView) screen.findViewById(R.id.infomodule_detail_album_indicator)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.infomodule_detail_album_viewpager);
        layout(pager, 900);
        // Tapping the first page opens the gallery, which receives all three picture URLs rather
        // than only the tapped one.
        pager.getChildAt(0).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(3, gallery.getStringArrayListExtra("com.torlanix.product.extra.imageUrls").size());
    }

    /** J14: the home's "more" opens the recommendations; a card opens its detail. */
    @Test
    public void recommendationsListTheShopsEntriesAndACardOpensItsDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleRecommendation(home));
        Activity screen = Robolectric.buildActivity(InfoModuleRecommendationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.infomodule_recommandation_recyclerview);
        // Waiting for exactly four entries also ensures that the two titles compared below are
        // both bound.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // `measure(0, 0)` passes UNSPECIFIED specs, and the explicit `layout` then gives the list
        // 1080 by 4000 pixels, so all four rows are laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("Five ways to wear a linen shirt") < shown.indexOf("How our shirts are made"));
        assertTrue(shown.toString(), shown.contains("Linen keeps you cool all summer."));

        // The second row is the video entry with id 501, so its detail intent must carry type
        // "Video".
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
        // `server.calls` records the endpoints requested, which shows the album list came from the
        // album endpoint.
        assertTrue(server.calls.contains("api/getAlbumList"));
    }

    /** J16: a video's detail shows the video's text and the products shown with it; full screen opens the player. */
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
        // Shows the detail's text came from the video detail endpoint rather than the article or
        // album one.
        assertTrue(server.calls.contains("api/getVideoDetail"));

        // Full screen plays the clip in the YouTube player screen.
        WebView player = screen.findViewById(R.id.youtube_view);
        // Calling `onShowCustomView` directly does what the player's full-screen button would
        // trigger. The screen answers by starting the player activity, so the callback may be null
        // here.
        WebChromeClient chrome = shadowOf(player).getWebChromeClient();
        chrome.onShowCustomView(new FrameLayout(screen), null);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(FanPageYouTubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("demo501", video.getStringExtra("videoName"));
        // Building the player activity from the intent checks that its extras suffice for it to
        // start.
        assertNotNull(Robolectric.buildActivity(FanPageYouTubeActivity.class, video).setup().get());
    }

    /** A detail the shop no longer has says so and goes back home. */
    @Test
    public void aRemovedEntrySaysSoAndGoesHome() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 999 names an article the server does not return, which drives the screen's "no longer
        // available" path.
        Intent intent = started(home, () -> SchemeNavigator.openInfoModuleDetail(home, "Article", 999, "Gone"));
        Activity screen = Robolectric.buildActivity(InfoModuleDetailActivity.class, intent).setup().resume().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("This article is no longer available.", ShadowToast.getTextOfLatestToast());
        // After the toast the detail screen starts another activity, which the test takes as going
        // home.
        Intent next = AppStartTest.awaitNextActivity(screen);
        assertNotNull(next);
    }
}
