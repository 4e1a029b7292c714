/*
 * Wraps the product page's bottom action button and forwards share flags, the sale page and the
 * sale status to it. updateStatus maps a sale status onto the button's visibility or mode. For the
 * normal status it reads the sale page back from the button, so setSalePage must run before
 * updateStatus in that case.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.option.SaleStatus;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

/**
 * 商品頁面的底部 Button
 */
public class ProductPageBottomButton extends FrameLayout {

    /**
     * Both buttons may be null and every method checks before use; the layout holds only the
     * bottom button.
     */
    @Nullable
    ProductBottomButton bottomButton;

    @Nullable
    ShoppingCartAddShoppingCartBtn addToCartButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so findViewById below finds the button inside this
        // frame.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_bottom_button, this, true);
        bottomButton = findViewById(R.id.layout_product_bottom_button_bottom_button);
    }

    public void setIsShared(boolean isShared) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsShare(isShared);
        }
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsHiddenSalePage(isHiddenSalePage);
        }
    }

    /**
     * Each target is updated only when non-null; only the cart button receives the callback.
     */
    public final void setSalePage(SalePageWrapper salePage, ShoppingCartAddShoppingCartBtn.Callback addToCartCallback) {
        if (this.bottomButton != null) {
            this.bottomButton.setSalePage(salePage);
        }
        if (addToCartButton != null) {
            this.addToCartButton.setSalePage(salePage, addToCartCallback);
        }
    }

    /**
     * A status matched by none of the branches below, including null, leaves the button as it was.
     */
    public final void updateStatus(SaleStatus saleProductStatus) {

        if (this.bottomButton != null) {
            // Closed and unlisted items hide the button. None of the branches here sets it back to
            // VISIBLE.
            if (saleProductStatus == SaleStatus.IsClosed || saleProductStatus == SaleStatus.UnListing) {
                this.bottomButton.setVisibility(View.GONE);
            } else if (saleProductStatus == SaleStatus.NoStart) {
                this.bottomButton.setMode(ProductBottomButton.ButtonMode.Not_Start);
            } else if (saleProductStatus == SaleStatus.SoldOut) {
                this.bottomButton.setMode(ProductBottomButton.ButtonMode.Sold_Out);
            } else if (saleProductStatus == SaleStatus.Normal) {
                // A share-to-buy sale page gets the Share2Buy mode instead of Normal.
                if (this.bottomButton.getSalePage().isShareToBuy()) {
                    this.bottomButton.setMode(ProductBottomButton.ButtonMode.Share2Buy);
                } else {
                    this.bottomButton.setMode(ProductBottomButton.ButtonMode.Normal);
                }
            }
        }
    }
}
