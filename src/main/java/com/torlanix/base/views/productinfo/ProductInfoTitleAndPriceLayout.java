/*
 * Shows a product's title, current price, struck-through suggested price and a favorite toggle,
 * all inflated from one layout into this view. The constructor styles each text from XML
 * attributes with defaults. It also remembers the price color so setPriceColorBySoldOut can grey
 * the price out and restore it later. setData fills the texts from a ProductInfoData, binds the
 * favorite toggle to the product id and lets PriceDisplayHelper write the two prices. setFrom and
 * setViewType pass extra context to the favorite toggle.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.custom.FavoritePopBox;

import library.base.resources.generated.R;

public class ProductInfoTitleAndPriceLayout extends RelativeLayout {

    private RelativeLayout textLayout;

    private TextView titleView;
    private TextView priceView;
    private TextView suggestPriceView;

    private FavoritePopBox favCheckBox;
    private @ColorInt int priceColor;

    public ProductInfoTitleAndPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View root = LayoutInflater.from(this.getContext())
                .inflate(R.layout.product_info_title_and_price_layout, this, true);

        this.textLayout = root.findViewById(R.id.product_info_text_layout);
        this.titleView = root.findViewById(R.id.product_info_title);

        this.priceView = root.findViewById(R.id.product_info_price);

        this.suggestPriceView = root.findViewById(R.id.product_info_suggest_price);
        // Adds the strike-through flag while keeping the paint flags already set.
        this.suggestPriceView.setPaintFlags(this.suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        this.favCheckBox = root.findViewById(R.id.product_info_fav_chkbox);
        this.favCheckBox.setMode(0);


        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.NyProductInfo);

        // Each attribute color goes through CmsColorSettings, which receives the XML or default
        // color and returns the one to display.
        this.titleView.setTextColor(CmsColorSettings
            .getInstance()
            .getRegularBlack(ta.getColor(R.styleable.NyProductInfo_npiTitleColor, 0xff4a4e5c)));
        DisplayUtils.applyTextSizeAttr(ta, this.titleView, R.styleable.NyProductInfo_npiTitleTextSize, 13);
        // Title lines default to 2; a value of 1 switches to single-line mode instead of a line
        // cap.
        int maxLines = ta.getInt(R.styleable.NyProductInfo_npiTitleMaxLines, 2);
        this.setTitleMaxLines(maxLines);

        // Stored in a field so setPriceColorBySoldOut can restore it after greying the price.
        this.priceColor = ta.getColor(R.styleable.NyProductInfo_npiPriceColor, this.getResources().getColor(R.color.font_price));
        this.priceView.setTextColor(CmsColorSettings.getInstance().getRegularRed(this.priceColor));
        DisplayUtils.applyTextSizeAttr(ta, this.priceView, R.styleable.NyProductInfo_npiPriceTextSize, 15);

        this.suggestPriceView.setTextColor(CmsColorSettings
                .getInstance()
                .getRegularBlack40(ta.getColor(R.styleable.NyProductInfo_npiSuggestPriceColor, 0xff999999)));
        DisplayUtils.applyTextSizeAttr(ta, this.suggestPriceView,
                R.styleable.NyProductInfo_npiSuggestPriceTextSize, 13);
        // The typed array is recycled only after every attribute has been read.
        if(ta != null) {
            ta.recycle();
        }

    }

    private void setTitleMaxLines(int maxLines) {
        if(maxLines == 1) {
            this.titleView.setSingleLine();
        } else {
            this.titleView.setMaxLines(maxLines);
        }
    }

    public void setLayoutPaddingByDp(int paddingInDp) {
        int paddingInPx = DisplayUtils.dpToPx(paddingInDp, getResources().getDisplayMetrics());
        // The same pixel padding goes on all four sides of the inner text layout, not on this view
        // itself.
        this.textLayout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
    }

    public void setData(@NonNull ProductInfoData productInfoData) {
        this.setTitle(productInfoData.getProductTitle());
        this.setFavCheckedWithId(productInfoData.getProductId());
        String title = productInfoData.getProductTitle();
        // Unboxing to double means getPrice must not return null here.
        double price = productInfoData.getPrice();
        if (this.favCheckBox != null) {
            this.favCheckBox.setTraceInfo(title, price);
        }
        
        // The helper is bound to both price views and fills them from the price and suggested
        // price.
        PriceDisplayHelper helper = new PriceDisplayHelper(this.priceView, this.suggestPriceView);
        helper.setPriceRange(productInfoData.getPrice(), productInfoData.getSuggestPrice());
    }

    public void setPriceColorBySoldOut(@NonNull SoldOutStatus soldOutStatus) {
        if (this.priceView != null) {
            if (soldOutStatus.isSoldOut()) {
                // Sold-out items get a fixed grey, regardless of the XML price color.
                this.priceView.setTextColor(Color.parseColor("#999999"));
            } else {
                this.priceView.setTextColor(priceColor);
            }
        }
    }

    private void setTitle(String title) {

        if (this.titleView != null) {
            this.titleView.setText(title);
        }

    }

    private void setFavCheckedWithId(int id) {
        if (this.favCheckBox != null) {
            this.favCheckBox.bindItem(id, false);
        }
    }

    public void setFrom(String from) {
        if (this.favCheckBox != null) {
            this.favCheckBox.setFrom(from);
        }
    }

    public void setViewType(String viewType) {
        if (this.favCheckBox != null) {
            this.favCheckBox.setViewType(viewType);
        }
    }
}
