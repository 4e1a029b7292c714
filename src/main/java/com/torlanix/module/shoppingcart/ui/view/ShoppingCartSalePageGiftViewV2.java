/*
 * Renders a vertical list of gift rows, inflating one layout per SalePageGiftList on each call and
 * replacing any earlier rows. The selling quantity of each gift sets its title prefix and colour:
 * sold out at 0, a quantity prefix below 10, and the plain title otherwise.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.theme.ThemeTintHelper;

import java.util.List;

public class ShoppingCartSalePageGiftViewV2 extends LinearLayout {

    public ShoppingCartSalePageGiftViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
    }

    public void setupGiftView(List<SalePageGiftList> giftList) {
        // Removes the previous rows so that a repeated call does not duplicate gifts.
        removeAllViews();

        for (SalePageGiftList gift : giftList) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_gift_view_layout, null);
            TextView textView = (TextView) v.findViewById(R.id.item_gift_title);
            TextView productNumText = (TextView) v.findViewById(R.id.shopping_cart_gift_text);

            // Three cases: 0 gives the sold-out prefix with both texts greyed; other values below
            // 10 give a formatted quantity prefix; 10 or more shows the title alone.
            if (gift.getSellingQty() == 0) {
                ThemeTintHelper.setTextColor(textView, v.getContext().getResources()
                        .getColor(AppResources.ColorResources.shoppingcart_gift_sold_out));
                // Only the sold-out branch recolours productNumText; the other branches leave it
                // in its layout colour, and its text is never set here.
                ThemeTintHelper.setTextColor(productNumText, v.getContext().getResources()
                        .getColor(AppResources.ColorResources.shoppingcart_gift_sold_out));
                // The sold-out label is placed before the gift title with no separator added in
                // code.
                textView.setText(TextUtils.concat(v.getContext().getString(R.string.shoppingcart_gift_sold_out),
                        gift.getTitle()));
            } else if (gift.getSellingQty() < 10) {
                ThemeTintHelper.setTextColor(textView, v.getContext().getResources()
                        .getColor(AppResources.ColorResources.shoppingcart_gift_title));
                // For a selling quantity of 3, the string resource is formatted with "3" and the
                // title is appended after it.
                textView.setText(String.format(getContext().getString(R.string.shoppingcart_gift_selling_qty),
                        String.valueOf(gift.getSellingQty()))
                        +gift.getTitle());
            } else {
                ThemeTintHelper.setTextColor(textView, v.getContext().getResources()
                        .getColor(AppResources.ColorResources.shoppingcart_gift_title));
                textView.setText(gift.getTitle());
            }
            addView(v);
        }
    }
}
