/*
 * Adds an image pager to the base card for the grid layout. setImageUrls shows the pager and hides
 * the single picture, and setPic does the reverse, so whichever is called last decides what shows.
 * The sale page id is also passed to the pager.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torlanix.AppResources;
import com.torlanix.base.views.productinfo.ProductImageConfigurable;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;

import java.util.List;

/**
 * A grid card (two a row): the sale page's pictures in a swipeable pager, or its one picture, with
 * the title and prices under them.
 */
public class SalePageSmallItemCardView extends SalePageBaseItemCardView implements ProductImageConfigurable {

    /**
     * Found in the layout during construction, so every layout used for this card must hold the
     * pager id.
     */
    private final ProductImagePagerView pagerView;

    public SalePageSmallItemCardView(Context context) {
        super(context, AppResources.Layout2.salepage_item_card_small, VERTICAL);
        pagerView = findViewById(AppResources.IdResources.salepage_item_card_pager);
        // A tap on a picture counts as a tap on the card.
        pagerView.setOnClickListener(v -> performClick());
    }

    /** As a layout's root view (the product page's related items). */
    public SalePageSmallItemCardView(Context context, AttributeSet attrs) {
        this(context);
    }

    /**
     * Shows the pictures in the pager in place of the single picture; the pager prefixes each
     * protocol-relative URL with "https:".
     */
    @Override
    public void setImageUrls(List<String> imageUrls) {
        picView.setVisibility(View.GONE);
        pagerView.setVisibility(View.VISIBLE);
        pagerView.setImageUrls(imageUrls);
    }

    @Override
    public void setSalePageId(String salePageId) {
        pagerView.setSalePageId(salePageId);
    }

    @Override
    public void setPic(ProductInfoNameProvider pic) {
        pagerView.setVisibility(View.GONE);
        // Hides the pager before the base class shows and loads the single picture.
        super.setPic(pic);
    }
}
