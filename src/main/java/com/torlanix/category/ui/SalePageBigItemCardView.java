/*
 * The big card: the base card with the big layout, its views stacked vertically.
 */
package com.torlanix.category.ui;

import android.content.Context;

import com.torlanix.AppResources;

/**
 * One card a row: a picture as wide as the list, with the title and prices under it.
 */
public class SalePageBigItemCardView extends SalePageBaseItemCardView {

    public SalePageBigItemCardView(Context context) {
        super(context, AppResources.Layout2.salepage_item_card_big, VERTICAL);
    }
}
