/*
 * Inflates the promotion item layout into this RelativeLayout and keeps references to its picture
 * pager, title, price and suggested-price text views, and add-to-cart button. setData fills those
 * views from a SalePageShort and styles the button with the CMS red colour. Taps on the picture or
 * the item body run the Completable2 set through setAddShoppingCartListener. That listener is read
 * at tap time, so it can be set before or after setData.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.PriceDisplayHelper;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.promotion.Completable2;

import java.util.Arrays;

/**
 * Displays a promotion item with its pictures, prices and an
 * add-to-cart button.
 */
public final class PromotionItemView extends RelativeLayout {

    private View itemRootView;
    private ProductImagePagerView pictureView;
    private TextView priceView;
    private TextView suggestPriceView;
    private TextView titleView;
    /**
     * Public and looked up by id during construction; it stays null if the layout has no view with
     * that id.
     */
    public View mustBuyLine = null;

    private AddShoppingCartButton addCartButton;
    private Completable2 addCartListener;

    public PromotionItemView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        ViewCompat.setElevation(this, 1);

        // The layout is attached to this view, and the child views below are found inside it.
        this.itemRootView = LayoutInflater.from(this.getContext()).inflate(AppResources.Layout2.promotion_item_layout, this, true);
        mustBuyLine = itemRootView.findViewById(AppResources.IdResources.must_buy_item_line);
        this.pictureView = (ProductImagePagerView) itemRootView.findViewById(AppResources.IdResources.promotion_item_pic);

        this.titleView = (TextView) itemRootView.findViewById(AppResources.IdResources.promotion_item_title);
        this.priceView = (TextView) itemRootView.findViewById(AppResources.IdResources.promotion_item_price);
        this.suggestPriceView = (TextView) itemRootView.findViewById(AppResources.IdResources.promotion_item_suggest_price);
        // Adds the strike-through flag to the flags already set, so the suggested price is shown
        // crossed out.
        this.suggestPriceView.setPaintFlags(this.suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.addCartButton = (AddShoppingCartButton) itemRootView.findViewById(AppResources.IdResources.promotion_item_add_shopping_cart);

    }

    public void setAddShoppingCartListener(Completable2 addCartListener) {
        this.addCartListener = addCartListener;
    }

    public void setAddShoppingCartBtnMode(AddShoppingCartButton.AddCartAction action) {
        this.addCartButton.setMode(action);
    }

    public View getImagePagerView() {
        return this.pictureView;
    }

    /**
     * Each call replaces the images, texts, button background and listeners, so a reused view
     * shows only the latest item.
     */
    public void setData(SalePageShort item) {
        this.pictureView.setImageUrls(Arrays.asList(item.PicList));

        this.titleView.setText(item.Title);

        // The helper gets both price views, and the two prices are passed as BigDecimal.
        final PriceDisplayHelper priceHelper = new PriceDisplayHelper(this.priceView, this.suggestPriceView);
        priceHelper.setPrice(java.math.BigDecimal.valueOf(item.Price), java.math.BigDecimal.valueOf(item.SuggestPrice));

        final CmsColorSettings c = CmsColorSettings.getInstance();
        // The CMS red is used for both the text and the border, and the resource colour is passed
        // in as the fallback.
        this.addCartButton.setTextColor(c.getRegularRed(ContextCompat.getColor(this.getContext(), AppResources.ColorResources.font_item_addtobuy)));
        // Builds the button background: white fill, a 1 dp border and 5 dp rounded corners,
        // converted to pixels for the current display density.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        gd.setStroke(DisplayUtils.dpToPx(1, this.getResources().getDisplayMetrics()),
                c.getRegularRed(this.getResources().getColor(AppResources.ColorResources.font_item_addtobuy)));
        gd.setCornerRadius(DisplayUtils.dpToPx(5, this.getResources().getDisplayMetrics()));
        this.addCartButton.setBackground(gd);
        this.addCartButton.setSalePageId(item.SalePageId);
        this.addCartButton.setFocusable(false);

        // Stores the whole item on the button, so code holding the button can get the
        // SalePageShort back.
        this.addCartButton.setTag(item);
        this.addCartButton.setSalePageId(item.SalePageId);
        this.addCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddCartListener() {
            @Override
            public void onAddFailed() {

            }

            @Override
            public void onAddCompleted() {
                if (addCartListener != null) {
                    Completable2 listener = addCartListener;
                }

            }

            @Override
            public void onDismissed() {

            }
        });

        // One listener serves both the picture pager and the item body, so a tap on either does
        // the same thing.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCartListener != null) {
                    addCartListener.run();
                }
            }
        };
        this.pictureView.setOnClickListener(onClickListener);
        this.itemRootView.setOnClickListener(onClickListener);

    }
}
