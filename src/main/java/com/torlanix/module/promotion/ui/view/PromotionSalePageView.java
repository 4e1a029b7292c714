/*
 * One selectable sale-page tile in a promotion list. The constructor inflates the layout, caches
 * child views and loads the rank icon array once, and setData restyles every part from one
 * SalePageItem. Each branch of setData sets the same properties as its opposite branch: sold-out
 * masks, enabled state, colors and border, the checkmark views, and the rank image. A reused view
 * therefore shows no state left from an earlier item. The price, title and image come from the
 * PromoteSalePageList inside the item.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;
import com.torlanix.theme.ThemeTintHelper;

public final class PromotionSalePageView extends RelativeLayout {

    private ImageView salePageImage;
    private TextView priceText;
    private TextView titleText;
    private TextView suggestPriceText;
    public TextView addWordingText;
    private ImageView rankImage;
    private View selectItemView;
    private View soldOutMaskView;
    private View soldOutMaskLayout;
    private View checkConfirmView;

    private int rankIconCount;
    /**
     * Rank drawables come from a resource array read through the application context.
     * rankIconCount is its length and bounds which rank levels can show an icon.
     */
    private TypedArray rankIcons;

    public PromotionSalePageView(Context context) {
        super(context);

        /**
         * Layout
         */
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View salePageView = layoutInflater.inflate(PromotionResources.LayoutResources.promote_salepage_layout, this, true);
        ViewCompat.setElevation(this, 1);
        this.setBackgroundColor(Color.WHITE);
        this.salePageImage = (ImageView) salePageView.findViewById(PromotionResources.ResourceId.promote_salepage_img);
        this.titleText = (TextView) salePageView.findViewById(PromotionResources.ResourceId.promote_salepage_title);
        this.suggestPriceText = (TextView) salePageView.findViewById(PromotionResources.ResourceId.promote_salepage_suggest_price);
        this.suggestPriceText.setPaintFlags(this.suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.priceText = (TextView) salePageView.findViewById(PromotionResources.ResourceId.promote_salepage_price);
        this.addWordingText = (TextView) salePageView.findViewById(PromotionResources.ResourceId.promote_salepage_add_wording);
        this.rankImage = (ImageView) salePageView.findViewById(PromotionResources.ResourceId.promote_rank);
        this.selectItemView = salePageView.findViewById(PromotionResources.ResourceId.promote_select_item);
        this.soldOutMaskView = salePageView.findViewById(PromotionResources.ResourceId.promote_sold_out_mask);
        this.soldOutMaskLayout = salePageView.findViewById(PromotionResources.ResourceId.promote_sold_out_mask_view);
        this.checkConfirmView = salePageView.findViewById(PromotionResources.ResourceId.promote_check_confirm);
        this.rankIcons = TorlaNixApp.getContext().getResources().obtainTypedArray
                (PromotionResources.ArrayResources.rank_icons);
        this.rankIconCount = rankIcons.length();
    }

    public final void setData(SalePageItem item) {
        final PromoteSalePageList salePage = item.salePage;
        final int rankLevel = item.rank;

        /**
         * 設置樣式，若已售完則設定為灰色
         */
        if (salePage.isSoldOut()) {
            /* 已售完 */
            this.soldOutMaskView.setVisibility(VISIBLE);
            this.soldOutMaskLayout.setVisibility(VISIBLE);
            this.addWordingText.setEnabled(false);

            // #dddddd greys the add text and is also passed to the CMS grey lookup for the border;
            // the price turns #999999.
            int color = Color.parseColor("#dddddd");
            this.addWordingText.setTextColor(color);
            this.priceText.setTextColor(Color.parseColor("#999999"));

            // Unlike the in-stock branch, this shape gets no fill color, only a border and
            // corners.
            GradientDrawable shape = new GradientDrawable();
            int strokeWidth = (int) DisplayUtils.dpToPx(1, getResources().getDisplayMetrics()); // 1dp 外框寬度
            shape.setStroke(strokeWidth, CmsColorSettings.getInstance().getRegularGray86(color));
            float cornerRadius = DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()); // 5dp 圓角半徑
            shape.setCornerRadius(cornerRadius);
            this.addWordingText.setBackground(shape);

        } else {
            /* 未售完 */
            this.soldOutMaskView.setVisibility(GONE);
            this.soldOutMaskLayout.setVisibility(GONE);
            this.addWordingText.setEnabled(true);

            // In stock, the CMS red lookup colors the add text, with the app color resource as its
            // argument; the price is #ff5353.
            int color = CmsColorSettings.getInstance().getRegularRed(
                    getResources().getColor(AppResources.ColorResources.font_item_addtobuy));
            this.addWordingText.setTextColor(color);
            this.priceText.setTextColor(Color.parseColor("#ff5353"));

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#ffffff"));
            int strokeWidth = (int) DisplayUtils.dpToPx(1, getResources().getDisplayMetrics()); // 1dp 外框寬度
            // The border passes the promotion module's color resource to the same red lookup, a
            // different resource constant from the one used for the text above.
            shape.setStroke(strokeWidth, CmsColorSettings.getInstance().getRegularRed(
                    getResources().getColor(PromotionResources.PromotionColorResources.font_item_addtobuy)));
            float cornerRadius = DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()); // 5dp 圓角半徑
            shape.setCornerRadius(cornerRadius);
            this.addWordingText.setBackground(shape);
        }

        /* 已選取時顯示勾選 */
        if (item.isAddedToBasket) {
            // An item already in the basket shows both the checkmark and the selection overlay;
            // otherwise both are removed from layout.
            this.checkConfirmView.setVisibility(VISIBLE);
            this.selectItemView.setVisibility(VISIBLE);
        } else {
            this.checkConfirmView.setVisibility(GONE);
            this.selectItemView.setVisibility(GONE);
        }

        /* 設定 rank icon */
        boolean isShowRank = item.showRank && rankLevel >= 0 && rankLevel < this.rankIconCount;
        // The icon shows only when showRank is set and rank is a valid index into the icon array.
        // With three icons, ranks 0 to 2 show one, and rank 3 or -1 hides the image.
        if (isShowRank) {
            this.rankImage.setVisibility(VISIBLE);
            // After the drawable is set, its bg_common_rank layer is tinted with the theme's
            // primary button background color.
            this.rankImage.setImageDrawable(this.rankIcons.getDrawable(rankLevel));
            ThemeTintHelper.setLayerColor(this.rankImage, AppResources.IdResources.bg_common_rank, ThemeColors.getPrimaryButtonBackgroundColor());
        } else {
            this.rankImage.setVisibility(GONE);
        }

        /* salePage */
        String url = "https:" + salePage.getSalePageImageUrl();
        // The address is built by prefixing https:, so getSalePageImageUrl must give a
        // scheme-relative value starting with //.
        ImageLoader.getInstance(getContext()).displayImage(url, this.salePageImage);
        this.titleText.setText(salePage.getTitle());

        PriceDisplayHelper priceDisplayHelper = new PriceDisplayHelper(this.priceText, this.suggestPriceText);
        // Price and suggested price go to the shared helper, which writes both text views.
        priceDisplayHelper.setPrice(salePage.getPrice(), salePage.getSuggestPrice());
    }
}
