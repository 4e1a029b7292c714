package com.torlanix.cache2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.cache2.ItemSpacingDecoration.ItemViewTypes;
import com.torlanix.k.home.BannerCarouselViewHolder;
import com.torlanix.k.home.BannerImageViewHolder;
import com.torlanix.cache2.home.EmptyViewHolder;
import com.torlanix.k.home.ProductImageViewHolder;
import com.torlanix.k.home.ProductTitleViewHolder;
import com.torlanix.k.home.PromotionViewHolder;
import com.torlanix.k.home.RecommendationViewHolder;
import com.torlanix.k.home.RecommendedProductViewHolder;
import com.torlanix.k.home.SaleRankingViewHolder;
import com.torlanix.k.home.ShopImageViewHolder;
import com.torlanix.k.home.TitleViewHolder;
import com.torlanix.cache2.home.ThemeAdViewHolder;
import com.torlanix.cache2.home.ThemeProductViewHolder;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.ranking.SaleRankingData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.shopapp.theme.item.LayoutItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.ui.BannerViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home list adapter: it keeps its items in a public list, builds the layout and holder for
 * each view type, and acts as the click callback for most holders, opening the matching page and
 * logging analytics for product clicks. activity, viewPager and sectionHelper are handed to
 * holders when they are created, so they must be set before the first layout. activity is also the
 * context for the fallback view and the host for every page opened. Callers who change items
 * directly must notify the adapter themselves; clearItems does so.
 */
public final class ShopHomeAdapter extends BaseSectionAdapter implements ViewHolderCallback {

    public FragmentActivity activity;
    public ViewPager viewPager;
    public OnItemViewListener sectionHelper;

    /**
     * Read by position in getSectionViewType, and by the base class for the count and for binding.
     */
    public List<ThemeItem> items;

    public ShopHomeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        items = new ArrayList<>();
    }

    @Override
    protected int getSectionViewType(int position) {
        // Each item reports its own type; a type without a case below gets an empty holder.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    protected SectionViewHolder createSectionViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_BANNER) {
            View itemView = inflateItem(parent, R.layout.template_sp_banner_item);
            // The cast needs the layout's root view to be an ImageView; the same holds for the
            // hotspot and signboard layouts.
            return new BannerImageViewHolder((ImageView) itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_THEME_AD) {
            View itemView = inflateItem(parent, R.layout.template_sp_theme_ad_item);
            return new ThemeAdViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_THEME_PRODUCT_CONTAINER) {
            View itemView = inflateItem(parent, R.layout.vh_shop_home_sp_theme_pd);
            return new ThemeProductViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_HOTSPOT) {
            View itemView = inflateItem(parent, R.layout.template_sp_hotspot_ad_item);
            return new ProductImageViewHolder((ImageView) itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_DIGITAL_ITEM) {
            View itemView = inflateItem(parent, R.layout.template_txt_item);
            return new ProductTitleViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.INFO_RECOMMENDATION) {
            View itemView = inflateItem(parent, R.layout.infomodule_recommandation_image_item);
            return new RecommendationViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_HOT_SALE_RANKING) {
            View itemView = inflateItem(parent, R.layout.vh_shop_home_hot_sale_ranking);
            // sectionHelper is read at this moment, so a holder created before it is set gets
            // null.
            return new SaleRankingViewHolder(itemView, this, sectionHelper);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SECTION_HEADER) {
            View view = inflateItem(parent, R.layout.layout_section_header);
            return new TitleViewHolder(view, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.PROMOTION_BANNER_CAROUSEL) {
            // Built in code rather than inflated, and given the activity and view pager instead of
            // this adapter as the callback.
            BannerViewFlipper view = new BannerViewFlipper(parent.getContext());
            return new PromotionViewHolder(activity, viewPager, view);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SHOP_SIGNBOARD_IMAGE) {
            ImageView itemView = (ImageView) inflateItem(parent, R.layout.shop_signboard_image);
            return new ShopImageViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.BANNER_CAROUSEL) {
            View itemView = inflateItem(parent, R.layout.vh_shop_home_banner);
            return new BannerCarouselViewHolder(itemView, this);

        } else if (viewType == ItemSpacingDecoration.ItemViewTypes.SP_RECOMMEND) {
            View itemView = inflateItem(parent, R.layout.vh_shop_home_sp_rcmd_cat_official);
            return new RecommendedProductViewHolder(itemView, this, sectionHelper);
        }

        // Unknown types get a hidden view with no listener; building it needs activity to be set.
        View view = new View(activity);
        view.setVisibility(View.GONE);
        return new EmptyViewHolder(view, null);
    }

    @Override
    protected List<ThemeItem> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ThemeItem item, int position) {
        // Types with no case here, such as the promotion carousel, do nothing on click.
        switch (item.getViewType()) {
            case ItemViewTypes.SP_THEME_AD:
            case ItemViewTypes.SP_BANNER:
            case ItemViewTypes.SHOP_SIGNBOARD_IMAGE:
            case ItemViewTypes.SP_THEME_PRODUCT_CONTAINER:
            case ItemViewTypes.SP_HOTSPOT:
            case ItemViewTypes.SP_DIGITAL_ITEM: {
                // AppConfig.init is called before each getShopId read.
                AppConfig.init();
                // For these six types the item's data must hold a LayoutTemplateData, or the cast
                // throws.
                LayoutTemplateData layoutTemplateData = (LayoutTemplateData) item.getData().get();
                ExternalLinks.openLayoutTemplate(activity, AppConfig.getShopId(), layoutTemplateData);
                break;
            }

            case ItemViewTypes.BANNER_CAROUSEL: {
                // Carousel items must themselves be LayoutItem instances; the template comes from
                // their layout field rather than from getData.
                LayoutItem resultLayoutContainer = (LayoutItem) item;
                LayoutTemplateData layoutTemplateData = resultLayoutContainer.layout;
                AppConfig.init();
                ExternalLinks.openLayoutTemplate(activity, AppConfig.getShopId(), layoutTemplateData);
                break;
            }

            case ItemViewTypes.INFO_RECOMMENDATION: {
                InfoModuleItemOfficial module = (InfoModuleItemOfficial) item.getData().get();

                // The opened page's title is the localized recommendation string.
                String title = TorlaNixApp.application.getResources().getString(R.string.sidebar_recommendation);

                ExternalLinks
                        .openInfoModule(module.InfoModuleTypeDesc, module.ModuleId, title)
                        .init(activity);
                break;
            }

            case ItemViewTypes.SP_HOT_SALE_RANKING: {
                SaleRankingData saleRankingData = (SaleRankingData) item.getData().get();
                // Logs the click with the sale page id as text, the title, the adapter position
                // and the hot-sale page label before opening the page.
                AnalyticsTracker.trackProductClick(
                        String.valueOf(saleRankingData.HotSaleRanking_SalePageId),
                        saleRankingData.HotSaleRanking_SalePageTitle,
                        null,
                        position,
                        PageType.HomeHotSalePage.getLabel(activity),
                        null
                );
                ExternalLinks.openSalePage(activity, (int) saleRankingData.HotSaleRanking_SalePageId);
                break;
            }

            case ItemViewTypes.SP_RECOMMEND: {
                SalePageShort salePageShort = (SalePageShort) item.getData().get();
                // Same logging as the ranking case, labelled as the recommend page.
                AnalyticsTracker.trackProductClick(
                        String.valueOf(salePageShort.SalePageId),
                        salePageShort.Title,
                        null,
                        position,
                        PageType.HomeRecommendSalePage.getLabel(activity),
                        null
                );
                ExternalLinks.openSalePage(activity, salePageShort.SalePageId);
                break;
            }

            case ItemViewTypes.SECTION_HEADER: {
                // Calling equals on the literal keeps a null component name from throwing; names
                // other than these two do nothing.
                if ("HotSaleRank".equals(item.getComponent().getComponentName())) {
                    AnalyticsTracker.trackResultWay(
                            TorlaNixApp.application.getString(R.string.fa_home),
                            TorlaNixApp.application.getString(R.string.fa_old_hot_sale_ranking_more),
                            (Integer) null,
                            (String) null);
                    SchemeNavigator.openHotSale(activity);

                } else if ("SpBlog".equals(item.getComponent().getComponentName())) {
                    AnalyticsTracker.trackResultWay(
                            TorlaNixApp.application.getString(R.string.fa_home),
                            TorlaNixApp.application.getString(R.string.fa_old_blog_official_more),
                            (Integer) null,
                            (String) null);
                    SchemeNavigator.openInfoModuleRecommendation(activity);
                }
            }
        }
    }

}
