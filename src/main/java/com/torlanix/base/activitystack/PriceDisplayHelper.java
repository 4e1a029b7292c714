/*
 * Fills two TextViews with formatted prices that keep their currency symbol. The first view always
 * gets the main price or range. The second is shown only when there is a different value to show;
 * otherwise it takes hiddenVisibility. Every setter returns without changes if either view is
 * null, and the BigDecimal setters also return if any price is null.
 */
package com.torlanix.base.activitystack;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;

import java.math.BigDecimal;

/**
 * 商品價格範圍顯示輔助類別
 */
public final class PriceDisplayHelper {

    // 第二個價格與第一個相同時所使用的 visibility
    public int hiddenVisibility = View.INVISIBLE;

    /**
     * Both views are fixed at construction. Passing null for either turns every setter into a
     * no-op.
     */
    private final TextView priceView;
    private final TextView priceRangeView;

    public PriceDisplayHelper(TextView priceView, TextView priceRangeView) {
        this.priceView = priceView;
        this.priceRangeView = priceRangeView;
    }

    @Deprecated
    public final void setPriceRange(double minPrice, double maxPrice) {
        // Unlike the BigDecimal overloads, this one does not need null checks, because primitive
        // doubles cannot be null.
        if (priceView == null || priceRangeView == null) {
            return;
        }
        PriceFormatter minFormatter = PriceFormatHelper.getInstance().createFormatter(minPrice);
        minFormatter.keepCurrencySymbol = true;
        priceView.setText(minFormatter.toString());
        // Exact double equality, so prices that differ only by rounding error still show the
        // second view.
        if (minPrice == maxPrice) {
            priceRangeView.setVisibility(hiddenVisibility);
        } else {
            PriceFormatter maxFormatter = PriceFormatHelper.getInstance().createFormatter(maxPrice);
            maxFormatter.keepCurrencySymbol = true;
            priceRangeView.setText(maxFormatter.toString());
            priceRangeView.setVisibility(View.VISIBLE);
        }
    }

    public final void setPriceRange(BigDecimal minPrice, BigDecimal maxPrice) {
        if (priceView == null || priceRangeView == null) {
            return;
        }
        if (minPrice == null || maxPrice == null) {
            return;
        }
        PriceFormatter minFormatter = PriceFormatHelper.getInstance().createFormatter(minPrice.doubleValue());
        minFormatter.keepCurrencySymbol = true;
        priceView.setText(minFormatter.toString());
        // BigDecimal.equals also compares scale, so 100 and 100.00 count as different and the
        // second view is shown.
        if (minPrice.equals(maxPrice)) {
            priceRangeView.setVisibility(hiddenVisibility);
        } else {
            PriceFormatter maxFormatter = PriceFormatHelper.getInstance().createFormatter(maxPrice.doubleValue());
            maxFormatter.keepCurrencySymbol = true;
            priceRangeView.setText(maxFormatter.toString());
            priceRangeView.setVisibility(View.VISIBLE);
        }
    }

    public final void setPriceRangeDual(BigDecimal minPrice, BigDecimal maxPrice, BigDecimal minSelectedPrice, BigDecimal maxSelectedPrice) {
        if (priceView == null || priceRangeView == null) {
            return;
        }
        if (minPrice == null || maxPrice == null || minSelectedPrice == null || maxSelectedPrice == null) {
            return;
        }
        // When neither pair is a range, this uses the single-pair layout. For example, 100..100
        // with selected 80..80 shows 100 in the first view and 80 in the second, or hides the
        // second view if the two values are equal.
        if (minPrice.equals(maxPrice) && minSelectedPrice.equals(maxSelectedPrice)) {
            // 兩組都沒有區間
            setPriceRange(minPrice, minSelectedPrice);
            return;
        }
        // 第一個價格
        PriceFormatter minFormatter = PriceFormatHelper.getInstance().createFormatter(minPrice.doubleValue());
        minFormatter.keepCurrencySymbol = true;
        String minString = minFormatter.toString();
        if (!minPrice.equals(maxPrice)) {
            // 有區間
            PriceFormatter maxFormatter = PriceFormatHelper.getInstance().createFormatter(maxPrice.doubleValue());
            maxFormatter.keepCurrencySymbol = true;
            // A pair of 100 and 200 shows as the two formatted prices joined by " ~ ".
            minString += " ~ " + maxFormatter.toString();
        }
        // The second view is shown only when the selected pair differs from the full pair in
        // either end; the selected text uses the same " ~ " joining.
        priceView.setText(minString);
        // 第二個價格
        if (!minPrice.equals(minSelectedPrice) || !maxPrice.equals(maxSelectedPrice)) {
            // 兩組價格不同時顯示第二個價格
            PriceFormatter minSelectedFormatter = PriceFormatHelper.getInstance().createFormatter(minSelectedPrice.doubleValue());
            minSelectedFormatter.keepCurrencySymbol = true;
            String maxString = minSelectedFormatter.toString();
            if (!minSelectedPrice.equals(maxSelectedPrice)) {
                // 第二個價格有區間
                PriceFormatter maxSelectedFormatter = PriceFormatHelper.getInstance().createFormatter(maxSelectedPrice.doubleValue());
                maxSelectedFormatter.keepCurrencySymbol = true;
                maxString += " ~ " + maxSelectedFormatter.toString();
            }
            priceRangeView.setText(maxString);
            priceRangeView.setVisibility(View.VISIBLE);
        } else {
            // 兩組價格相同時隱藏
            priceRangeView.setVisibility(hiddenVisibility);
        }
    }

    /**
     * The first view shows the price, the second the suggested price only when it differs.
     */
    public final void setPrice(BigDecimal price, BigDecimal suggestPrice) {
        if (priceView == null || priceRangeView == null || price == null || suggestPrice == null) {
            return;
        }
        PriceFormatter priceFormatter = PriceFormatHelper.getInstance().createFormatter(price.doubleValue());
        priceFormatter.keepCurrencySymbol = true;
        priceView.setText(priceFormatter.toString());
        // compareTo ignores scale, so 100 and 100.00 count as equal here and the second view is
        // hidden.
        if (price.compareTo(suggestPrice) == 0) {
            priceRangeView.setVisibility(hiddenVisibility);
        } else {
            PriceFormatter suggestFormatter = PriceFormatHelper.getInstance().createFormatter(suggestPrice.doubleValue());
            suggestFormatter.keepCurrencySymbol = true;
            priceRangeView.setText(suggestFormatter.toString());
            priceRangeView.setVisibility(View.VISIBLE);
        }
    }
}
