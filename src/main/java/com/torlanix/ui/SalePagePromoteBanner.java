/*
 * Builds a rotating banner of the sale page's promotions. The constructor creates a
 * BannerViewFlipper, colours it with a dimmed main theme colour, hands it a ViewPager taken from
 * an inflated layout, and adds it to this layout. setPromotions then rebuilds the flipper's pages.
 * For each promotion in its time range it inflates a content view, tints the icon and texts, picks
 * an icon by promotion type, fills in the rule and date text, and wires a click that records an
 * analytics event and opens that promotion. Flipping starts only when more than one page was
 * added.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.DateRangeFormatter;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.data.promotion.PromotionData;
import com.torlanix.theme.ThemeTintHelper;
import common.resources.style.values.R;

import java.util.List;

public class SalePagePromoteBanner extends RelativeLayout {
    /**
     * Holds the promotion pages; setPromotions clears and refills it on each call with a non-empty
     * list.
     */
    private BannerViewFlipper promoBanner;

    public SalePagePromoteBanner(Context context, AttributeSet atr) {
        super(context, atr);
        final LayoutInflater mInflater = LayoutInflater.from(getContext());

        // Inflated without a parent and never added to this view; it is used here only to look up
        // the ViewPager passed to the flipper.
        View v = mInflater.inflate(AppResources.Layout2.salepage_promote_banner, null);

        promoBanner = new BannerViewFlipper(getContext());

        // The background is the CMS dimmed main theme colour, computed from the theme's
        // "PrimaryColor" value (bg_stylecolor given as its default) with the darkened default main
        // theme colour resource as the fallback.
        promoBanner.setBackgroundColor(CmsColorSettings.getInstance().getDimmedMainThemeColor(
                ThemeColors.getColorOrDefault(
                        "PrimaryColor",
                        ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.bg_stylecolor)),
                AppResources.ColorResources.default_main_theme_color_darken
        ));

        // The cast throws a ClassCastException if the view with this id is not a ViewPager.
        promoBanner.setParentViewPager((ViewPager) v.findViewById(AppResources.IdResources.salepage_promote_banner_pager));
        // The banner takes the full width, and its height wraps its content.
        promoBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The bottom indicator padding is passed as the raw value 10; no unit conversion is done
        // here.
        promoBanner.setIndicatorPaddingBottom(10.f);

        this.addView(promoBanner);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A null or empty list returns at once and keeps the current pages. Any other list first
     * removes all existing pages, even when none of its promotions turns out to be in range.
     */
    public void setPromotions(List<PromotionData> promos) {
        if (promos == null || promos.isEmpty()) {
            return;
        }

        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        promoBanner.removeAllViews();

        // One params object is shared by every page: full size, with a 5 dp top margin and an 8 dp
        // bottom margin converted through the app context's display metrics. The cast works
        // because FrameLayout.LayoutParams is a MarginLayoutParams.
        ViewGroup.LayoutParams promosLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((MarginLayoutParams) promosLayoutParams).setMargins(
                0,
                DisplayUtils.dpToPx(5, TorlaNixApp.appContext.getResources().getDisplayMetrics()),
                0,
                DisplayUtils.dpToPx(8, TorlaNixApp.appContext.getResources().getDisplayMetrics()));

        // Pages are added in list order, so the first in-range promotion becomes the first page.
        for (final PromotionData promo : promos) {

            // Only promotions whose time range covers now are shown
            if (DateRangeFormatter.isInRange(promo.getStartTime().getTimestamp().longValue(), promo.getEndTime().getTimestamp().longValue())) {
                View promoView = mInflater.inflate(AppResources.Layout2.salepage_promote_banner_content, null);
                promoView.setLayoutParams(promosLayoutParams);
                RelativeLayout icon_layout = promoView.findViewById(AppResources.IdResources.salepage_promote_icon_layout);
                // The icon background drawable is tinted with the sub theme colour (bg_primary_tag
                // as the base, the default sub theme colour as the fallback), passed as both tint
                // arguments.
                Drawable icon_layout_shape = ContextCompat.getDrawable(getContext(), AppResources.DrawableResources.bg_salepage_promote_icon);
                int bg_primary_tag = ResourceProxy.getInstance().getResources().getColor(AppResources.ColorResources.bg_primary_tag);
                icon_layout.setBackground(ThemeTintHelper.tintDrawable(
                        icon_layout_shape,
                        CmsColorSettings.getInstance().getSubThemeColor(
                                bg_primary_tag,
                                AppResources.ColorResources.default_sub_theme_color
                        ),
                        CmsColorSettings.getInstance().getSubThemeColor(
                                bg_primary_tag,
                                AppResources.ColorResources.default_sub_theme_color
                        )
                ));
                ImageView iconView = promoView.findViewById(AppResources.IdResources.salepage_promote_icon);
                TextView textView = promoView.findViewById(AppResources.IdResources.salepage_promote_rules);
                TextView timeView = promoView.findViewById(AppResources.IdResources.salepage_promote_times);

                // The rule text and the time text share one sub theme colour derived from the
                // secondary theme colour.
                ThemeTintHelper.tintTextColor(
                        textView,
                        CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getSecondaryColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getSecondaryColor(), AppResources.ColorResources.default_sub_theme_color));

                ThemeTintHelper.tintTextColor(
                        timeView,
                        CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getSecondaryColor(), AppResources.ColorResources.default_sub_theme_color),
                        CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getSecondaryColor(), AppResources.ColorResources.default_sub_theme_color));

                // Icon choice: rate or price discounts get the sale icon, total-price free gifts
                // get the premium icon, and every other type gets the promo icon. All three tint
                // it with the main theme colour, using white as the base.
                if (PromotionTypeChecker.isRateDiscount(promo.getConditionType(), promo.getDiscountType())
                        || PromotionTypeChecker.isPriceDiscount(promo.getConditionType(), promo.getDiscountType())) {

                    iconView.setImageResource(AppResources.DrawableResources.icon_category_sale);
                    ThemeTintHelper.tintImage(
                            iconView,
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color),
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color)
                    );

                } else if (PromotionTypeChecker.isTotalPriceFreeGift(promo.getConditionType(), promo.getDiscountType())) {
                    iconView.setImageResource(AppResources.DrawableResources.icon_category_premium);
                    ThemeTintHelper.tintImage(
                            iconView,
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color),
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color
                            )
                    );

                } else {
                    iconView.setImageResource(AppResources.DrawableResources.icon_category_promo);
                    ThemeTintHelper.tintImage(
                            iconView,
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color),
                            CmsColorSettings.getInstance().getMainThemeColor(
                                    Color.WHITE,
                                    AppResources.ColorResources.default_main_theme_color)
                    );
                }

                // The text is the section prefix string followed by the rules joined with "/". For
                // example, rules [A, B, C] give prefix + "A/B/C", and an empty rule list leaves
                // only the prefix.
                StringBuilder content_text = new StringBuilder("");
                content_text.append(getContext().getString(AppResources.StringIds.sale_page_section_item));

                for (int i = 0; i < promo.getRules().size(); i++) {
                    content_text.append(promo.getRules().get(i));
                    if (i < (promo.getRules().size() - 1)) {
                        content_text.append("/");
                    }
                }
                textView.setText(content_text);

                // The date text uses the same start and end timestamps as the range check above.
                timeView.setText(DateDisplayFactory.fromTimestampRange(promo.getStartTime().getTimestamp().longValue(), promo.getEndTime().getTimestamp().longValue())
                        .toString());

                // Each listener captures that iteration's final promo, so a click opens that
                // page's promotion id. The analytics event uses the same fixed strings for every
                // page.
                promoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackEvent(
                                getContext().getString(AppResources.StringIds.fa_sale_page_category),
                                getContext().getString(AppResources.StringIds.fa_category_gift),
                                null,
                                null);

                        SchemeNavigator.openPromotion(getContext(), promo.getId(), false);
                    }
                });

                promoBanner.addView(promoView);
            } else {
                StringBuilder logStringBuilder = new StringBuilder();
                logStringBuilder.append("Skip promotion: ")
                        .append(promo.getId())
                        .append(", ")
                        .append(promo.getName());
            }
        }

        // A single page has nothing to rotate and zero pages leave the flipper empty, so flipping
        // starts only with two or more pages.
        if (promoBanner.getChildCount() > 1) {
            promoBanner.startFlipping();
        }
    }

}
