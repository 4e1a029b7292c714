/*
 * The list row: the base card with the list layout, its views placed side by side.
 */
package com.torlanix.category.ui;

import android.content.Context;

import com.torlanix.AppResources;

/**
 * A list row: a small picture on the left, the title and prices beside it.
 */
public class SalePageListItemCardView extends SalePageBaseItemCardView {

    public SalePageListItemCardView(Context context) {
        super(context, AppResources.Layout2.salepage_item_card_list, HORIZONTAL);
    }
}
