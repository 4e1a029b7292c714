/*
 * Drives the category screens through Robolectric against the `server` field inherited from
 * ServerTest, checking what the lists show and which screens a tap starts. Most tests build a host
 * activity and open a CategoryFragment from a side-menu row. They wait for its RecyclerView
 * adapter to fill, then read titles and texts or the intents started. findHolder forces a
 * 1080×4000 layout so the row at a position has a view holder, and texts flattens the visible text
 * of a view tree for substring checks. `server.calls` records the endpoints hit, which lets tests
 * tell the REST and GraphQL load paths apart.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.category.CategoryFragment;
import com.torlanix.category.FreeGiftSalePageListFragment;
import com.torlanix.category.ui.SalePageListItemCardView;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.sidebar.item.CategorySideBarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * A category's sale pages as a side-menu category row opens them (banner, promotions, sort, layout
 * switch, next page), and the free-gift list a promotion expands.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends ServerTest {

    /** Taps the side menu's row of the category, as SidebarFragment.onNavigate opens it. */
    private static CategoryFragment openFromSideMenu(AppCompatActivity activity, int categoryId, String name) {
        // Only the id and name are set; CategorySideBarItem turns this category into the navigate
        // name and bundle, so the fragment gets exactly the arguments a real side-menu row would
        // pass.
        Category category = new Category();
        category.setCategoryId(categoryId);
        category.setName(name);
        CategorySideBarItem row = new CategorySideBarItem(category);
        ExternalLinks.openFragment(activity, row.getNavigateName(), row.getBundle(), true);
        // Runs pending main-looper work, such as the fragment transaction, before content_frame is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails with ClassCastException if the content frame holds any other kind of
        // fragment.
        return (CategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static RecyclerView list(Fragment fragment) {
        // getView is only non-null once the fragment's view exists, so callers use this after
        // openFromSideMenu has idled the looper.
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // A hidden or gone view adds nothing, and its children are not visited either, so text
        // inside an invisible parent never reaches the result.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView's text, buttons included, ends with a newline, so a substring check cannot
        // match across two separate views.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // Children are visited depth first in index order, so the text keeps the on-screen tree
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String shownTitle(RecyclerView list, int position) {
        // The row must contain a product_info_title view; on the Shoes list, position 0 is the
        // banner and has none.
        return ((TextView) findHolder(list, position).findViewById(R.id.product_info_title)).getText().toString();
    }

    @Test
    public void aSideMenuCategoryShowsItsBannerPromotionsAndSalePages() throws Exception {
        AppCompatActivity activity = host(null);
        CategoryFragment fragment = openFromSideMenu(activity, 12, "Shoes");
        // The first load is asynchronous, so the list is polled until the adapter has items.
        await(() -> list(fragment).getAdapter().getItemCount() > 0);

        // The Shoes banner, then its five sale pages in the shop's order, the sandals sold out.
        assertEquals(6, list(fragment).getAdapter().getItemCount());
        // Sale page titles are read from positions 1 to 5 because position 0 holds the banner.
        assertEquals("Ankle socks", shownTitle(list(fragment), 1));
        assertEquals("Beach sandals", shownTitle(list(fragment), 5));
        // The sold-out label is compared through its string resource rather than a literal.
        assertTrue(texts(findHolder(list(fragment), 5)).contains(activity.getString(R.string.salepage_sale_out)));
        // The promotion banner shows the running promotion's rules; one that has not started yet is left out.
        await(() -> texts(fragment.getView()).contains("Buy 2 items"));
        String shown = texts(fragment.getView());
        // The full screen text is the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(shown, shown.contains("Promotion: Buy 2 items, 10% off/Buy 3 items, 20% off"));
        // The promotion that has not started is recognised by its "5% off" rule, which must not
        // appear anywhere on screen.
        assertTrue(shown, !shown.contains("5% off"));
        clickable(find(fragment.getView(), "Promotion: Buy 2 items, 10% off/Buy 3 items, 20% off")).performClick();
        // getNextStartedActivity removes the intent it returns, so the product-page check below
        // sees only the intent from the card tap.
        assertEquals(301, shadowOf(activity).getNextStartedActivity().getIntExtra(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0));
        // With the shop config flag off (its state outside the GraphQL test), the list is loaded
        // from the REST endpoint.
        assertTrue(server.calls.contains("api/getSalePageList"));
        // A sale page's card opens its product page.
        findHolder(list(fragment), 1).performClick();
        // 105 is the SalePageId of the row at position 1, the ankle socks.
        assertEquals(105, shadowOf(activity).getNextStartedActivity().getIntExtra(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
    }

    @Test
    public void choosingASortOrderReloadsTheListInThatOrder() throws Exception {
        AppCompatActivity activity = host(null);
        CategoryFragment fragment = openFromSideMenu(activity, 12, "Shoes");
        await(() -> list(fragment).getAdapter().getItemCount() > 0);

        fragment.getView().findViewById(R.id.salepage_list_category_sort).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The third choice in the sort dialog (index 2) is the order whose label, checked below,
        // is search_order_h.
        shadowOf(dialog).clickOnItem(2);
        // The old order stays on screen until the reload arrives, so the test waits for the boots
        // to reach position 1.
        await(() -> "Leather boots".equals(shownTitle(list(fragment), 1)));

        assertEquals("Leather boots", shownTitle(list(fragment), 1));
        // In this order the socks move from first to last.
        assertEquals("Ankle socks", shownTitle(list(fragment), 5));
        assertEquals(activity.getString(R.string.search_order_h),
                ((TextView) fragment.getView().findViewById(R.id.salepage_list_category_sort)).getText().toString());
    }

    @Test
    public void theListSwitchShowsOneRowPerSalePage() throws Exception {
        AppCompatActivity activity = host(null);
        CategoryFragment fragment = openFromSideMenu(activity, 12, "Shoes");
        await(() -> list(fragment).getAdapter().getItemCount() > 0);

        fragment.getView().findViewById(R.id.listmode_small).performClick();
        // Idling lets the adapter rebind its rows with the small-list layout before a holder is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Called only for its side effect: findHolder lays the list out, so a holder exists at
        // position 1; the title is not checked.
        shownTitle(list(fragment), 1);
        assertTrue(list(fragment).findViewHolderForAdapterPosition(1).itemView instanceof SalePageListItemCardView);
    }

    /** A category's app link opens it in the list mode it names (m=l: one row per sale page), not its default. */
    @Test
    public void aCategoryLinkOpensItInTheListModeItNames() throws Exception {
        AppCompatActivity from = host(null);
        // The link's `m=l` parameter chooses the list mode; init starts the category screen from
        // `from`.
        com.torlanix.navigation.LinkRouter.getLinkHandler(from).getAppConfig("torlanix://ShopSalePageCategory/12?m=l").init(from);
        // Robolectric only records started intents, so the holder activity is built by hand from
        // the recorded intent.
        ContentFragmentHolderActivity page = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        await(() -> list(fragment).getAdapter().getItemCount() > 0);

        assertTrue(findHolder(list(fragment), 1) instanceof SalePageListItemCardView);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AppCompatActivity activity = host(null);
        // Shirts (id 14) has more sale pages than one page holds: 40 arrive first and 43 in total.
        CategoryFragment fragment = openFromSideMenu(activity, 14, "Shirts");
        await(() -> list(fragment).getAdapter().getItemCount() > 0);
        assertEquals(40, list(fragment).getAdapter().getItemCount());

        // Lays the list out first, giving the scroll rows to move past.
        shownTitle(list(fragment), 0);
        // 100,000 px is far beyond forty rows, so the list reaches its end and asks for the next
        // page.
        list(fragment).scrollBy(0, 100_000);
        await(() -> list(fragment).getAdapter().getItemCount() > 40);
        // 40 from the first page plus 3 from the second.
        assertEquals(43, list(fragment).getAdapter().getItemCount());
    }

    @Test
    public void withTheShopsConfigOnTheListComesThroughGraphQl() throws Exception {
        // Set before host() so the fragment picks the GraphQL path from its first load.
        CmsPreferences.getInstance().setConfigEnabled(true);
        AppCompatActivity activity = host(null);
        CategoryFragment fragment = openFromSideMenu(activity, 14, "Shirts");
        await(() -> list(fragment).getAdapter().getItemCount() > 0);
        assertEquals(40, list(fragment).getAdapter().getItemCount());
        // Loads the next page by calling onLoadMore directly, without scrolling.
        fragment.onLoadMore();
        await(() -> list(fragment).getAdapter().getItemCount() > 40);

        assertEquals(43, list(fragment).getAdapter().getItemCount());
        assertTrue(server.calls.contains("graphql/GetSalePageInit"));
        assertTrue(server.calls.contains("graphql/GetSalePagePaging"));
        assertTrue(server.calls.contains("graphql/getShopCategoryPromotion"));
        assertTrue(!server.calls.contains("api/getSalePageList"));
        // Sets the shared CmsPreferences instance's flag back to off, the state the REST-path
        // tests expect.
        CmsPreferences.getInstance().setConfigEnabled(false);
    }

    @Test
    public void anUnknownCategoryShowsTheEmptyView() throws Exception {
        AppCompatActivity activity = host(null);
        // Category 99 has no data on the server, so the empty view should appear instead of rows.
        CategoryFragment fragment = openFromSideMenu(activity, 99, "Gone");
        // The empty view is looked up once; the same view object is polled below.
        View empty = fragment.getView().findViewById(R.id.salepage_list_category_empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list(fragment).getAdapter().getItemCount());
    }

    @Test
    public void theFreeGiftListShowsItsSalePagesAndOpensOne() throws Exception {
        ArrayList<SalePageShort> mustBuy = new ArrayList<>();
        for (String title : new String[]{"Trail running shoes", "Canvas sneakers"}) {
            SalePageShort page = new SalePageShort();
            // Ids come from the list size before each add: 2001 for the trail shoes and 2002 for
            // the sneakers.
            page.SalePageId = mustBuy.size() + 2001;
            page.Title = title;
            page.Price = 1000;
            page.SuggestPrice = 1200;
            page.PicList = new String[]{"//img.store.example/sp/" + page.SalePageId + ".png"};
            mustBuy.add(page);
        }
        // The promotion page's "more" row opens the list in the content holder activity.
        AppCompatActivity screen = host(null);
        ExternalLinks.openSalePagesExpand(screen, 0, mustBuy);
        AppCompatActivity activity = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The holder activity built from the started intent must show the free-gift list in its
        // content frame.
        assertTrue(fragment instanceof FreeGiftSalePageListFragment);
        RecyclerView list = list(fragment);
        assertEquals(2, list.getAdapter().getItemCount());
        // This list has no banner, so position 1 is the second page, the canvas sneakers.
        assertTrue(texts(findHolder(list, 1)).contains("Canvas sneakers"));
        findHolder(list, 1).performClick();
        Intent salePage = shadowOf(activity).getNextStartedActivity();
        // The product page opens through a URI ending in "productpage/", with SalePageId 2002 as
        // an extra.
        assertTrue(salePage.getDataString().endsWith("productpage/"));
        assertEquals(2002, salePage.getIntExtra(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
    }

    /** The row at the position, with the list laid out on a phone-sized screen. */
    private static View findHolder(RecyclerView list, int position) {
        // An exact 1080×4000 measure and layout binds every row that fits in 4000 px; a position
        // outside that window has no holder, so the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
