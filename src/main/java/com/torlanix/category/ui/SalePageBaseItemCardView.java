/*
 * Builds a sale page card by inflating a subclass's layout into this LinearLayout and finding the
 * picture, sold-out mark and info views in it. bindData passes straight to setProductInfo.
 * setSoldOut updates both the mark and the price colour, so the two always agree. setPic makes the
 * picture visible and loads it. Every layout passed in must contain the three ids, or the fields
 * stay null and the setters fail.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.base.views.productinfo.SoldOutStatus;

/**
 * A sale page card built from its layout: the picture with the sold-out mark over it, then the
 * title, the prices and the favourite box. Subclasses choose the layout and the orientation.
 */
public abstract class SalePageBaseItemCardView extends LinearLayout implements CategoryItemCard {

    protected ImageView picView;
    protected ProductInfoSoldOutView soldOutView;
    protected ProductInfoTitleAndPriceLayout infoView;

    SalePageBaseItemCardView(Context context, int layoutRes, int orientation) {
        super(context);
        setOrientation(orientation);
        // An opaque white background behind the card's content.
        setBackgroundColor(0xFFFFFFFF);
        // Attaching to this card puts the layout's views inside it, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        picView = findViewById(AppResources.IdResources.salepage_item_card_pic);
        soldOutView = findViewById(AppResources.IdResources.salepage_item_card_soldout);
        infoView = findViewById(AppResources.IdResources.salepage_item_card_info);
    }

    /**
     * from and viewType go to the favourite box, which reports them when the product is liked.
     */
    public void setProductInfo(ProductInfoData data, String from, String viewType) {
        infoView.setData(data);
        infoView.setFrom(from);
        infoView.setViewType(viewType);
    }

    @Override
    public void bindData(ProductInfoData data, String label, String subLabel) {
        setProductInfo(data, label, subLabel);
    }

    @Override
    public void setSoldOut(SoldOutStatus soldOutStatus) {
        soldOutView.setSoldOutVisibility(soldOutStatus);
        infoView.setPriceColorBySoldOut(soldOutStatus);
    }

    @Override
    public void setPic(ProductInfoNameProvider pic) {
        // The picture is made visible first because a subclass may have hidden it to show its
        // pager.
        picView.setVisibility(View.VISIBLE);
        ImageLoader.with(getContext()).load(pic.getName(), picView);
    }
}
