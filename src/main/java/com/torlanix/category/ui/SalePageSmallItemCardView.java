package com.torlanix.category.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.base.views.productinfo.SoldOutStatus;

/**
 * A small sale-page card: one picture (with the sold-out overlay) above the title and prices.
 */
public class SalePageSmallItemCardView extends FrameLayout {

    private final ImageView imageView;
    private final ProductInfoSoldOutView soldOutView;
    private final ProductInfoTitleAndPriceLayout titleAndPriceLayout;

    public SalePageSmallItemCardView(Context context) {
        this(context, null);
    }

    public SalePageSmallItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.salepage_small_item_card, this, true);
        imageView = findViewById(R.id.salepage_small_item_card_image);
        soldOutView = findViewById(R.id.salepage_small_item_card_soldout);
        titleAndPriceLayout = findViewById(R.id.salepage_small_item_card_title_and_price);
    }

    /** Title and prices; from and viewType name the list in the analytics of a favourite tap. */
    public void bindProductInfo(ProductInfoData data, String from, String viewType) {
        titleAndPriceLayout.setFrom(from);
        titleAndPriceLayout.setViewType(viewType);
        titleAndPriceLayout.setData(data);
    }

    public void setSoldOut(SoldOutStatus soldOutStatus) {
        soldOutView.setSoldOutVisibility(soldOutStatus);
        titleAndPriceLayout.setPriceColorBySoldOut(soldOutStatus);
    }

    public void setSingleImageUrl(String url) {
        ImageLoader.with(getContext()).load(url, imageView);
    }
}
