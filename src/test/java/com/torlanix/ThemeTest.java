/*
 * Calls the API client directly for shop 1327's home template and every data source
 * ShopHomeComponentBuilder takes. It then builds the theme items and compares their view types in
 * order, plus a few fields of chosen items. The second test hands the builder made-up components
 * with null or empty sources, which must produce no items. Only the builder's output is checked;
 * nothing is drawn.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.DiscountEventListReturnCode;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.ShopHomeComponentBuilder;
import com.torlanix.shopapp.theme.item.HotSaleRankingItem;
import com.torlanix.shopapp.theme.item.ProductSaleItem;
import com.torlanix.shopapp.theme.item.ThemeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The theme-template home: the builder turning the shop's home template into the entries shown, in order. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends ServerTest {

    /**
     * Reduces items to view types so the whole layout order is checked by one assertEquals.
     */
    private static List<Integer> viewTypes(List<ThemeItem> items) {
        List<Integer> types = new ArrayList<>();
        for (ThemeItem item : items) {
            types.add(item.getViewType());
        }
        return types;
    }

    @Test
    public void demoShopTemplateBuildsItsEntriesInTemplateOrder() throws Exception {
        List<ShopHomeTemplateComponent> template = await(TorlaNixApiClient.getShopHomeTemplate(1327));
        HashMap<String, ArrayList<LayoutTemplateData>> layoutMap = new HashMap<>();
        for (ShopHomeTemplateComponent component : template) {
            // Layout data is fetched only for components with a non-empty ad code and is stored
            // under that code. A code of only blanks is not empty, so it would still be fetched.
            if (!component.AdCode.isEmpty()) {
                layoutMap.put(component.AdCode, await(TorlaNixApiClient.getLayoutTemplateData(1327, component.AdCode)));
            }
        }
        RecommendSalePageListReturnCode recommended = await(TorlaNixApiClient.getRecommendSalePageList(1327));
        DiscountEventListReturnCode events = await(TorlaNixApiClient.getDiscountEventList(1327));

        // The coupon and promotion lists both come from the one discount-event answer.
        ArrayList<ThemeItem> items = new ShopHomeComponentBuilder(
                await(TorlaNixApiClient.getInfoModuleOfficialList(1327)),
                await(TorlaNixApiClient.getSaleRanking(1327, -1, "weekly")), recommended, layoutMap,
                events.getData().getECouponList(), events.getData().getPromotionList()).build(template);

        List<Integer> expected = new ArrayList<>(Arrays.asList(
                1003,               // shop signboard
                1001,               // banner carousel: one entry for both pages
                1002,               // promotion banner
                1004,               // banner image
                1005, 1005,         // theme ads
                1006, 1006, 1006,   // theme products
                1007, 1007,         // hot-spot pictures
                1008, 1008,         // hot-spot texts
                1012));             // hot-sale header, then the ranked products
        // The ten ranked products follow the hot-sale header.
        expected.addAll(Collections.nCopies(10, 1010));
        expected.add(1012);         // info module header and the four recommended modules
        expected.addAll(Collections.nCopies(4, 1009));
        expected.add(1012);         // recommended sale pages
        expected.addAll(Collections.nCopies(4, 1011));
        assertEquals(expected, viewTypes(items));

        // The theme products sit at indexes 6, 7 and 8, so index 8 is the third; position is
        // zero-based, hence 2.
        ProductSaleItem thirdProduct = (ProductSaleItem) items.get(8);
        assertEquals(105, thirdProduct.getProductId());
        assertEquals(2, thirdProduct.position);
        // The entries before it take indexes 0 to 12 and the hot-sale header takes 13, so index 14
        // is the first ranked product, with count 1.
        HotSaleRankingItem best = (HotSaleRankingItem) items.get(14);
        assertEquals(1, best.data.count);
        assertEquals("Fresh milk 1L", best.getProductTitle());
    }

    @Test
    public void componentsWithoutDataOrOfUnknownNameAddNothing() {
        // Each component lacks data in a different way: a banner whose code maps to an empty list,
        // a theme ad with a blank code, a ranking with no code and no ranking data, and a name the
        // builder does not handle.
        ShopHomeTemplateComponent banner = component("SpBanner", "MobileHome_SpBanner");
        ShopHomeTemplateComponent blankCode = component("SpThemeAd", " ");
        ShopHomeTemplateComponent ranking = component("HotSaleRank", "");
        ShopHomeTemplateComponent unknown = component("SpSomethingNew", "MobileHome_SpBanner");
        HashMap<String, ArrayList<LayoutTemplateData>> layoutMap = new HashMap<>();
        layoutMap.put("MobileHome_SpBanner", new ArrayList<>());

        // The null sources mean that a component lacking data must not read them, or this line
        // throws a NullPointerException.
        ArrayList<ThemeItem> items = new ShopHomeComponentBuilder(null, null, null, layoutMap, null, null)
                .build(Arrays.asList(banner, blankCode, ranking, unknown));

        assertTrue(items.isEmpty());
    }

    private static ShopHomeTemplateComponent component(String name, String adCode) {
        ShopHomeTemplateComponent component = new ShopHomeTemplateComponent();
        component.ComponentName = name;
        component.AdCode = adCode;
        return component;
    }
}
