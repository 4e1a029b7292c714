/*
 * Shows one product card on the promotion page: image pager, title, price with a struck-through
 * suggested price, and an add-to-cart button. bind fills every view from a SalePageShort and
 * switches between a sold-out look (grey text, disabled button, outline-only border) and a normal
 * look (red price, enabled white button with an outline). Completed adds, card taps and taps on a
 * sold-out image are passed to the SalePageItemListener given at construction.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.ui.AddShoppingCartButton;

import java.math.BigDecimal;
import java.util.Arrays;

public final class SalePageItemViewHolder extends BaseViewHolder<SalePageShort> {

    private ProductImagePagerView imagePager;

    private final TextView title;

    private final TextView price;

    private final TextView suggestPrice;

    private final AddShoppingCartButton addToCartButton;

    private ProductInfoSoldOutView soldOutView;

    SalePageItemListener listener;

    public SalePageItemViewHolder(View itemView, SalePageItemListener listener) {
        super(itemView);
        this.listener = listener;

        imagePager = itemView.findViewById(R.id.shoppingcart_item_pic_layout);
        // The sold-out overlay belongs to the image pager, so it is fetched from the pager rather
        // than from itemView.
        soldOutView = imagePager.getSoldOutView();
        title = itemView.findViewById(R.id.shoppingcart_reachqty_item_title);
        price = itemView.findViewById(R.id.shoppingcart_reachqty_item_price);
        suggestPrice = itemView.findViewById(R.id.shoppingcart_reachqty_item_suggest_price);
        addToCartButton = itemView.findViewById(R.id.shoppingcart_reachqty_add_shoppingcart);
        // Strike-through is set once here, not on each bind, because the paint flag stays on the
        // view across rebinds.
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bind(@NonNull final SalePageShort salePageShort) {

        // PicList is an array, and Arrays.asList wraps it as a fixed-size list.
        imagePager.setImageUrls(Arrays.asList(salePageShort.PicList));
        imagePager.setSalePageId(String.valueOf(salePageShort.SalePageId));

        title.setText(salePageShort.Title);

        // A fresh helper on each bind writes both prices into the two text views.
        PriceDisplayHelper helper = new PriceDisplayHelper(this.price, this.suggestPrice);
        helper.setPrice(BigDecimal.valueOf(salePageShort.Price), BigDecimal.valueOf(salePageShort.SuggestPrice));

        addToCartButton.setFocusable(false);
        // The button receives the item as its tag and the sale page id, and the promotion-page
        // action mode is set before its listener.
        addToCartButton.setTag(salePageShort);
        addToCartButton.setSalePageId(salePageShort.SalePageId);
        addToCartButton.setMode(new AddShoppingCartButton.AddCartAction.PromotePageCartAction());
        // onAddFailed and onDismissed do nothing; only a completed add reaches the listener.
        addToCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddCartListener() {
            @Override
            public void onAddFailed() {

            }

            @Override
            public void onAddCompleted() {
                listener.onAddToCart(salePageShort);
            }

            @Override
            public void onDismissed() {
            }
        });

        // Both branches set the same view properties (overlay visibility, enabled state, price and
        // button text colors, background), so a recycled holder never keeps the other state's
        // look.
        if (salePageShort.IsSoldOut) {
            soldOutView.setVisibility(View.VISIBLE);
            addToCartButton.setEnabled(false);
            price.setTextColor(Color.parseColor("#999999"));
            addToCartButton.setTextColor(Color.parseColor("#cccccc"));

            GradientDrawable gd = new GradientDrawable();
            // The stroke width is 1 dp converted to pixels for the current display density; the
            // corner radius below converts 5 dp the same way.
            gd.setStroke(
                    DisplayUtils.dpToPx(1, itemView.getContext().getResources().getDisplayMetrics()),
                    CmsColorSettings.getInstance().getRegularRed(Color.parseColor("#cccccc"))
            );
            gd.setCornerRadius(DisplayUtils.dpToPx(5, itemView.getContext().getResources().getDisplayMetrics()));
            addToCartButton.setBackground(gd);
        } else {
            soldOutView.setVisibility(View.GONE);
            addToCartButton.setEnabled(true);
            price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cms_color_regularRed));
            addToCartButton.setTextColor(CmsColorSettings.getInstance().getRegularRed(itemView.getResources().getColor(AppResources.ColorResources.font_item_addtobuy)));

            // Unlike the sold-out drawable, this one has a white fill as well as a stroke.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#ffffff"));
            gd.setStroke(
                    DisplayUtils.dpToPx(1, itemView.getResources().getDisplayMetrics()),
                    CmsColorSettings.getInstance().getRegularRed(itemView.getContext().getResources().getColor(R.color.font_item_addtobuy))
            );
            gd.setCornerRadius(DisplayUtils.dpToPx(5, itemView.getResources().getDisplayMetrics()));
            addToCartButton.setBackground(gd);
        }

        // A single listener serves both the image pager and the whole card and tells them apart by
        // the view passed in.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on the image pager of a sold-out item counts as a sold-out click;
                // taps on the card body, or any tap on an available item, go to onItemClick.
                if (salePageShort.IsSoldOut && (v == imagePager)) {
                    listener.onSoldOutClick();
                } else {
                    listener.onItemClick();
                }
            }
        };

        // Both listeners are replaced on each bind, so the closure sees the current item's
        // sold-out flag.
        imagePager.setOnClickListener(onClickListener);
        itemView.setOnClickListener(onClickListener);
    }

    public interface SalePageItemListener {
        void onItemClick();

        void onAddToCart(SalePageShort salePageShort);

        void onSoldOutClick();
    }

}
