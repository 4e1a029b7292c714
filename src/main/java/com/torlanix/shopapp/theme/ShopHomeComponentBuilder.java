/*
 * Turns the shop home template's component list, together with data fetched earlier (info modules,
 * sale ranking, recommended sale pages, layout templates keyed by ad code, coupons and
 * promotions), into one flat list of theme items for display. The constructor only stores that
 * data. build walks the components in template order and sends each by its name to one add method.
 * Each add method appends to the shared items list: either a header spacer followed by one item
 * per entry, a single item, or nothing when its data is null or empty. The items list and
 * recommendIndex live as long as the builder, so a second build call appends to the same list and
 * keeps counting.
 */
package com.torlanix.shopapp.theme;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;
import com.torlanix.shopapp.theme.component.BannerComponent;
import com.torlanix.shopapp.theme.component.HotSaleRankingComponent;
import com.torlanix.shopapp.theme.component.LayoutComponent;
import com.torlanix.shopapp.theme.component.ProductInfoComponent;
import com.torlanix.shopapp.theme.component.SpacerComponent;
import com.torlanix.shopapp.theme.component.TextComponent;
import com.torlanix.shopapp.theme.item.BannerItem;
import com.torlanix.shopapp.theme.item.HotSaleRankingItem;
import com.torlanix.shopapp.theme.item.LayoutItem;
import com.torlanix.shopapp.theme.item.ProductInfoItem;
import com.torlanix.shopapp.theme.item.SpacerItem;
import com.torlanix.shopapp.theme.item.TextItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.shopapp.theme.item.ThemeItemFactory;
import com.torlanix.theme.data.BannerData;
import com.torlanix.theme.data.InfoModuleData;
import com.torlanix.theme.data.LayoutData;
import com.torlanix.theme.data.RankingData;
import com.torlanix.theme.data.SalePageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopHomeComponentBuilder {

    /**
     * Set by addRecommendSalePages to the last component it received, even when that component
     * adds no items.
     */
    ShopHomeTemplateComponent currentComponent;

    List<InfoModuleItemOfficial> infoModules;
    SaleRanking saleRanking;
    RecommendSalePageListReturnCode recommendSalePages;
    /**
     * Keyed by a component's AdCode; getTemplateData is the only reader.
     */
    HashMap<String, ArrayList<LayoutTemplateData>> layoutMap;
    ArrayList<ECoupon> coupons;
    ArrayList<Promotion> promotions;

    /**
     * Runs across every recommend component and is never reset. For example, two SpRcmdCat
     * components with 3 and 2 pages produce indexes 0 to 4.
     */
    int recommendIndex = 0;
    /**
     * Receives the AdCode of each component passed to addLayoutTemplates, duplicates and blanks
     * included.
     */
    private ArrayList<String> adCodes = new ArrayList<>();

    /**
     * Shared output of every add method and the list that build returns.
     */
    ArrayList<ThemeItem> items;

    /**
     * Any argument except layoutMap may be null, because each add method checks its data.
     * layoutMap must be non-null once a component with a non-blank AdCode reaches getTemplateData.
     */
    public ShopHomeComponentBuilder(List<InfoModuleItemOfficial> infoModules,
                                    SaleRanking saleRanking,
                                    RecommendSalePageListReturnCode recommendSalePages,
                                    HashMap<String, ArrayList<LayoutTemplateData>> layoutMap,
                                    ArrayList<ECoupon> coupons,
                                    ArrayList<Promotion> promotions) {
        this.infoModules = infoModules;
        this.saleRanking = saleRanking;
        this.recommendSalePages = recommendSalePages;
        this.layoutMap = layoutMap;
        this.coupons = coupons;
        this.promotions = promotions;
        items = new ArrayList<>();
    }

    /**
     * Adds the items of each template component in the template's order; a component whose name
     * is not known here adds nothing.
     */
    public ArrayList<ThemeItem> build(List<ShopHomeTemplateComponent> components) {
        for (ShopHomeTemplateComponent component : components) {
            String name = component.ComponentName;
            if ("BannerCarousel".equals(name)) {
                addBannerCarousel(component, layoutMap);
            } else if ("Promotion".equals(name)) {
                addPromotions(component, coupons, promotions);
            } else if ("ShopSignboard".equals(name)) {
                // Six component names share addLayoutTemplates. The factory passed in decides
                // which kind of item each template becomes.
                addLayoutTemplates(new ThemeItemFactory.SaleItemFactory(), component, layoutMap);
            } else if ("SpBanner".equals(name)) {
                addLayoutTemplates(new ThemeItemFactory.ImageItemFactory(), component, layoutMap);
            } else if ("SpThemeAd".equals(name)) {
                addLayoutTemplates(new ThemeItemFactory.BrandItemFactory(), component, layoutMap);
            } else if ("SpThemePd".equals(name)) {
                addLayoutTemplates(new ThemeItemFactory.ProductSaleItemFactory(), component, layoutMap);
            } else if ("SpHotSpotAd".equals(name)) {
                addLayoutTemplates(new ThemeItemFactory.ProductGridItemFactory(), component, layoutMap);
            } else if ("SpHotSpotText".equals(name)) {
                addLayoutTemplates(new ThemeItemFactory.ProductListItemFactory(), component, layoutMap);
            } else if ("SpBlog".equals(name)) {
                addInfoModules(component, infoModules);
            } else if ("HotSaleRank".equals(name)) {
                addHotSaleRanking(component, saleRanking);
            } else if ("SpRcmdCat".equals(name)) {
                addRecommendSalePages(component, recommendSalePages);
            } else {
                logSkip(name);
            }
        }
        return items;
    }

    /**
     * One carousel for all templates of the component's AdCode.
     */
    void addBannerCarousel(ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> layoutMap) {
        ArrayList<LayoutTemplateData> templateDataList = getTemplateData(component, layoutMap);
        if (templateDataList != null && !templateDataList.isEmpty()) {
            // The whole template list goes into one LayoutData, so a carousel with four templates
            // adds a single item, not four.
            LayoutData data = new LayoutData(1327, "", templateDataList);
            items.add(new LayoutItem(data, new LayoutComponent(component)));
        } else {
            logSkip(component.ComponentName);
        }
    }

    /**
     * One promotion banner for the running coupons and promotions; skipped when there are neither.
     */
    void addPromotions(ShopHomeTemplateComponent component, ArrayList<ECoupon> coupons, ArrayList<Promotion> promotions) {
        // Either list being non-empty is enough. With no coupons and two promotions the banner is
        // still added, and the lists are passed on unchanged, nulls included.
        if ((coupons != null && !coupons.isEmpty()) || (promotions != null && !promotions.isEmpty())) {
            BannerData data = new BannerData(coupons, promotions, "");
            items.add(new BannerItem(data, new BannerComponent(component)));
        } else {
            logSkip(component.ComponentName);
        }
    }

    /**
     * Adds a spacer headed by the sidebar recommendation string, then one text item per info
     * module, in list order.
     */
    void addInfoModules(ShopHomeTemplateComponent component, List<InfoModuleItemOfficial> infoModules) {
        if (infoModules != null && infoModules.size() > 0) {
            int backgroundColor = ThemeColors.getGlobalBodyBackgroundColor();
            SpacerComponent component1 = new SpacerComponent(component, TorlaNixApp.application.getResources().getString(AppResources.StringIds.sidebar_recommendation), backgroundColor, true);
            items.add(new SpacerItem(null, component1));
            for (InfoModuleItemOfficial infoModule : infoModules) {
                TextComponent component2 = new TextComponent(component);
                InfoModuleData data = new InfoModuleData(infoModule, "");
                items.add(new TextItem(data, component2));
            }
        } else {
            logSkip(component.ComponentName);
        }
    }

    void addHotSaleRanking(ShopHomeTemplateComponent component, SaleRanking saleRanking) {
        if (saleRanking != null && saleRanking.data != null && !saleRanking.data.isEmpty()) {
            int backgroundColor = ThemeColors.getGlobalBodyBackgroundColor();
            // The trailing flag is true here and for the info module header, and false for the
            // recommend header.
            SpacerComponent hotSaleRankingSpacerComponent = new SpacerComponent(component, TorlaNixApp.application.getString(AppResources.StringIds.ranking_mall_home_title), backgroundColor, true);
            items.add(new SpacerItem(null, hotSaleRankingSpacerComponent));
            // The rank given to RankingData is 1-based and the item position is 0-based, so the
            // third entry gets rank 3 and position 2.
            for (int i = 0, size = saleRanking.data.size(); i < size; i++) {
                HotSaleRankingComponent hotSaleRankingComponent = new HotSaleRankingComponent(component);
                RankingData data = new RankingData(saleRanking.data.get(i), i + 1);
                items.add(new HotSaleRankingItem(data, hotSaleRankingComponent, i));
            }
        } else {
            logSkip(component.ComponentName);
        }
    }

    /**
     * The background colour is read and currentComponent is set before the data check, so both
     * happen even for an empty list.
     */
    void addRecommendSalePages(ShopHomeTemplateComponent component, RecommendSalePageListReturnCode recommendSalePages) {
        currentComponent = component;
        int backgroundColor = ThemeColors.getGlobalBodyBackgroundColor();

        if (recommendSalePages != null && recommendSalePages.Data != null && !recommendSalePages.Data.isEmpty()) {
            SpacerComponent productInfoSpacerComponent = new SpacerComponent(component, TorlaNixApp.application.getResources().getString(AppResources.StringIds.rcmd_sale_page), backgroundColor, false);
            items.add(new SpacerItem(null, productInfoSpacerComponent));
            for (SalePageShort salePage : recommendSalePages.Data) {
                ProductInfoComponent productInfoComponent = new ProductInfoComponent(component);
                SalePageData data = new SalePageData(salePage, "");
                // Post-increment: the first recommended page ever added gets index 0.
                items.add(new ProductInfoItem(data, productInfoComponent, recommendIndex++));
            }
        } else {
            logSkip(component.ComponentName);
        }
    }

    void addLayoutTemplates(ThemeItemFactory factory, ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> layoutMap) {
        ArrayList<LayoutTemplateData> templateDataList = getTemplateData(component, layoutMap);
        // The code is recorded before the empty check, so a component that is skipped still adds
        // its AdCode.
        adCodes.add(component.AdCode);
        adCodes.contains(component.AdCode);

        if (templateDataList != null && !templateDataList.isEmpty()) {
            int position = 0;
            for (LayoutTemplateData data : templateDataList) {
                // Only the three product factories receive a position. It restarts at 0 for each
                // component, so an SpHotSpotAd with three templates yields positions 0, 1 and 2.
                // Other factories build items without one.
                if (factory instanceof ThemeItemFactory.ProductSaleItemFactory ||
                        factory instanceof ThemeItemFactory.ProductGridItemFactory ||
                        factory instanceof ThemeItemFactory.ProductListItemFactory) {
                    items.add(factory.createIndexedItem(component, data, position++));
                } else {
                    items.add(factory.createItem(component, data));
                }
            }
        } else {
            logSkip(component.ComponentName);
        }
    }

    /**
     * Returns null when the AdCode is blank or not a key. A key mapped to null also gives null,
     * and an empty list is returned as is; callers treat both cases as a skip.
     */
    static ArrayList<LayoutTemplateData> getTemplateData(ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> layoutMap) {
        String adCode = component.AdCode;
        if (!StringUtils.isBlank(adCode) && layoutMap.containsKey(adCode)) {
            return layoutMap.get(adCode);
        }
        return null;
    }

    /**
     * Called wherever a component adds no items, including components whose name build does not
     * recognise.
     */
    static void logSkip(String componentName) {
        new StringBuilder()
                .append("Shop home theme component SKIP!!! ")
                .append(componentName);
    }
}
