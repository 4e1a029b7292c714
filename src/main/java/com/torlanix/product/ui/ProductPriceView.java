/*
 * Vertical, centered view showing two prices: a struck-through suggested price and the current
 * price, each with a text size read from the XML attributes. After the views are set up, all
 * formatting goes to a PriceDisplayHelper. Both setPrice overloads only forward to it, one for a
 * single pair of prices and one for a low-to-high range.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.helper.AppUtils;

import java.math.BigDecimal;

public class ProductPriceView extends LinearLayout {

    private PriceDisplayHelper priceFormatter;
    private TextView suggestPriceView;
    private TextView priceView;

    public ProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the layout, and the returned view is used to find both
        // labels.
        View container = inflate(context, AppResources.LayoutResources.layout_product_price, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.NyProductPriceView);
        suggestPriceView = container.findViewById(AppResources.IdResources.layout_product_price_suggest_price_textview);
        priceView = container.findViewById(AppResources.IdResources.layout_product_price_price_textview);
        AppUtils.setStrikeThrough(suggestPriceView);
        DisplayUtils.applyTextSizeAttr(typedArray, suggestPriceView, AppResources.Styleable.NyProductPriceView_nppSuggestPriceTextSize, 15);
        DisplayUtils.applyTextSizeAttr(typedArray, priceView, AppResources.Styleable.NyProductPriceView_nppPriceTextSize, 17);
        // Recycled only after both text sizes are read, because a TypedArray must not be read
        // after recycle.
        typedArray.recycle();

        priceFormatter = new PriceDisplayHelper(priceView, suggestPriceView);
        // 8 is View.GONE
        priceFormatter.hiddenVisibility = 8;
    }

    public final void setPrice(final BigDecimal suggestPrice, final BigDecimal price) {
        priceFormatter.setPrice(suggestPrice, price);
    }

    /**
     * The argument order is final and list low limits, then final and list high limits, matching
     * setPriceRangeDual's parameters.
     */
    public final void setPrice(final BigDecimal finalPriceLowLimit, final BigDecimal listPriceLowLimit,
                               final BigDecimal finalPriceUpLimit, final BigDecimal listPriceUpLimit) {
        priceFormatter.setPriceRangeDual(finalPriceLowLimit, listPriceLowLimit, finalPriceUpLimit, listPriceUpLimit);
    }
}
