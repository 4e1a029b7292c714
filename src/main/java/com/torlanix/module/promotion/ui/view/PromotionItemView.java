/*
 * A promotion product row: the constructor inflates the layout and caches child views, and setData
 * fills them from one SalePageShort, styles the add-to-cart button and wires its callbacks. The
 * listener field is read only when an event fires, so it may be set before or after setData. When
 * it is unset, taps and completed additions do nothing.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.promotion.ui.v1.PromotionAdapter;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.Arrays;

public final class PromotionItemView extends RelativeLayout {

    private View itemView;
    private ProductImagePagerView picView;
    private TextView titleText;
    private TextView priceText;
    private TextView suggestPriceText;
    private AddShoppingCartButton addToCartButton;
    /**
     * Receives both the completed-add event, reported as onMoreClick, and taps on the picture or
     * row, reported as onSalePageClick.
     */
    private PromotionAdapter.OnPromotionItemClickListener addToCartListener;
    private View mustBuyLine;

    public PromotionItemView(Context context) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        this.itemView = layoutInflater.inflate(AppResources.Layout2.promotion_item_layout, this, true);

        this.setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 1);
        this.mustBuyLine = this.itemView.findViewById(AppResources.IdResources.must_buy_item_line);
        this.picView = (ProductImagePagerView) this.itemView.findViewById(AppResources.IdResources.promotion_item_pic);
        this.titleText = (TextView) this.itemView.findViewById(AppResources.IdResources.promotion_item_title);
        this.priceText = (TextView) this.itemView.findViewById(AppResources.IdResources.promotion_item_price);
        this.suggestPriceText = (TextView) this.itemView.findViewById(AppResources.IdResources.promotion_item_suggest_price);
        // Adds strike-through to the suggested price while keeping any paint flags the layout
        // already set.
        this.suggestPriceText.setPaintFlags(this.suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.addToCartButton = (AddShoppingCartButton) this.itemView.findViewById(AppResources.IdResources.promotion_item_add_shopping_cart);
    }

    public final void setAddShoppingCartListener(PromotionAdapter.OnPromotionItemClickListener mAddToCartListener) {
        this.addToCartListener = mAddToCartListener;
    }

    public final void showMustBuyLine() {
        mustBuyLine.setVisibility(VISIBLE);
    }

    public final void hideMustBuyLine() {
        mustBuyLine.setVisibility(GONE);
    }

    public final void setAddShoppingCartBtnMode(AddShoppingCartButton.AddCartAction action) {
        this.addToCartButton.setMode(action);
    }

    public final void setData(final SalePageShort salePage) {
        this.picView.setImageUrls(Arrays.asList(salePage.PicList));
        this.picView.setSalePageId(String.valueOf(salePage.SalePageId));

        this.titleText.setText(salePage.Title);

        PriceDisplayHelper priceDisplayHelper = new PriceDisplayHelper(this.priceText, this.suggestPriceText);
        // Both prices go to the shared helper as BigDecimal, and the helper fills the price and
        // struck-through suggested-price views together.
        priceDisplayHelper.setPrice(java.math.BigDecimal.valueOf(salePage.Price), java.math.BigDecimal.valueOf(salePage.SuggestPrice));

        // Text color comes from the CMS red lookup, given the app color resource. The border below
        // passes the same resource to the same lookup, so text and outline match.
        this.addToCartButton.setTextColor(CmsColorSettings.getInstance().getRegularRed(ContextCompat.getColor(getContext(), AppResources.ColorResources.font_item_addtobuy)));

        // The button background is built in code: a white fill, a border 1dp wide cast down to
        // whole pixels, and 5dp rounded corners.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#ffffff"));
        int strokeWidth = (int) DisplayUtils.dpToPx(1, getResources().getDisplayMetrics()); // 1dp 外框寬度
        shape.setStroke(strokeWidth, CmsColorSettings.getInstance().getRegularRed(
                getResources().getColor(AppResources.ColorResources.font_item_addtobuy)));
        float cornerRadius = DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()); // 5dp 圓角半徑
        shape.setCornerRadius(cornerRadius);
        this.addToCartButton.setBackground(shape);
        this.addToCartButton.setSalePageId(salePage.SalePageId);
        // Keeping the button non-focusable stops it from taking focus away from the row when the
        // row sits inside a ListView.
        this.addToCartButton.setFocusable(false);
        // The tag carries the whole SalePageShort, so code holding only the button can reach the
        // item.
        this.addToCartButton.setTag(salePage);

        // 設置賣場 ID
        this.addToCartButton.setSalePageId(salePage.SalePageId);

        this.addToCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddCartListener() {

            @Override
            public void onDismissed() {
            }

            @Override
            public void onAddCompleted() {
                // A successful add is forwarded to the row listener as onMoreClick; dismissal and
                // failure are ignored here.
                if (addToCartListener != null) {
                    addToCartListener.onMoreClick();
                }
            }

            @Override
            public void onAddFailed() {
            }
        });

        // One listener captures this call's salePage, so after a later setData the new listener
        // reports the new item.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addToCartListener != null) {
                    addToCartListener.onSalePageClick(salePage);
                }
            }
        };
        this.picView.setOnClickListener(clickListener);
        // itemView is the inflate result, this row itself. Together with the picture listener,
        // taps on the image or the rest of the row report the same sale page.
        this.itemView.setOnClickListener(clickListener);
    }
}
