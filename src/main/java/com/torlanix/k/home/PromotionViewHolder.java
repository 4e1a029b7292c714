/*
 * Fills a banner flipper with one row per e-coupon, followed by one row per promotion. Each row
 * carries a click action that knows its own index in the flipper. The flipper's tag remembers
 * which banner data it was last built from, so binding that same object again returns early and
 * keeps the existing rows. The holder passes no click callback to its base class, so clicks are
 * handled by the per-row actions.
 */
package com.torlanix.k.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.ecoupon.SalePageActivityBuilder;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.shopapp.theme.item.BannerItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.data.BannerData;
import com.torlanix.ui.BannerViewFlipper;
import com.torlanix.ui.ShopHomeBanner;
import com.torlanix.ui.flipper.FlipperAction;

import java.util.ArrayList;

public final class PromotionViewHolder extends BaseSectionAdapter.SectionViewHolder {

    private BannerViewFlipper bannerContainer;

    private FragmentActivity activity;

    @Override
    public final void bind(ThemeItem o, int position) {
        BannerItem bannerItem = (BannerItem) o;
        super.bind(bannerItem, position);
        BannerData data = bannerItem.data;
        BannerData.Content content = data.content;
        // The flipper is only rebuilt when bound to a different banner
        if (itemView.getTag() == data) {
            return;
        }

        new SalePageActivityBuilder();
        BannerViewFlipper flipper = bannerContainer;
        ArrayList<ECoupon> coupons = content.coupons;
        ArrayList<Promotion> promotions = content.promotions;
        FragmentActivity defaultActivity = activity;
        // Old rows are removed first, so a rebuild for new data does not append to the previous
        // rows.
        flipper.removeAllViews();
        flipper.setIndicatorGravity(BannerViewFlipper.IndicatorGravity.None);
        int itemCount = 0;
        // Coupons come first, so their indexes run 0 to n-1 and promotions continue from n. For
        // example, 2 coupons and 3 promotions give the promotions indexes 2, 3 and 4.
        if (coupons != null && coupons.size() > 0) {
            for (int i = 0, size = coupons.size(); i < size; i++) {
                ECoupon ecoupon = coupons.get(i);
                ShopHomeBanner view = new ShopHomeBanner(defaultActivity);
                SalePageActivityBuilder.styleTagView(view, ecoupon.getLabel());
                view.setTitle(coupons.get(i).getName());
                view.setClickStrategy(
                        new FlipperAction.ECouponAction(flipper, defaultActivity, coupons.get(i), itemCount));
                flipper.addView(view);
                itemCount++;
            }
        }

        if (promotions != null && promotions.size() > 0) {
            for (Promotion promotion : promotions) {
                ShopHomeBanner view = new ShopHomeBanner(defaultActivity);
                view.setTitle(promotion.getName());
                view.setClickStrategy(new FlipperAction.PromotionAction(flipper, defaultActivity,
                        promotion.getPromotionId(), promotion.getIsPromotionEngine(), itemCount));
                SalePageActivityBuilder.styleTagView(view, promotion.getLabel());
                flipper.addView(view);
                itemCount++;
            }
        }

        // A single row gets both arrows hidden. With zero rows, nothing is changed.
        if (flipper.getChildCount() == 1) {
            ShopHomeBanner shopBanner = (ShopHomeBanner) flipper.getChildAt(0);
            shopBanner.setLeftArrowVisibility(View.GONE);
            shopBanner.setRightArrowVisibility(View.GONE);
        }
        // The tag is set last, so a build that throws partway through is redone on the next bind.
        itemView.setTag(data);
    }

    public PromotionViewHolder(FragmentActivity activity, ViewPager pager, BannerViewFlipper bannerContainer) {
        // The flipper itself serves as the item view.
        super(bannerContainer, null);
        this.activity = activity;
        this.bannerContainer = bannerContainer;
        // These settings are applied once per holder rather than on each bind: auto flipping is
        // turned off, the promotion background color is set, and the parent ViewPager is handed to
        // the flipper.
        this.bannerContainer.setIsAutoFlippable(false);
        this.bannerContainer.setBackgroundColor(
                itemView.getResources().getColor(AppResources.ColorResources.bg_shophome_promotion));
        this.bannerContainer.setParentViewPager(pager);
    }
}
