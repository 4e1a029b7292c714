/*
 * Builds a bottom-sheet dialog around a SkuView and acts as that view's callback. create maps the
 * cart action's event name to an action type, fills a fresh helper with per-SKU data (display
 * name, image URL and id lookups), wires the quantity and confirm buttons, and styles the confirm
 * button by type before setting the content view. When an item is added the dialog dismisses; when
 * adding fails it opens the shopping cart and then dismisses. onStart reports an analytics screen
 * and onStop clears it.
 */
package com.torlanix.product.sku;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.helper.AppUtils;
import com.torlanix.product.ThreeQuarterBottomSheetDialog;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.List;

/**
 * Dialog for SKU view.
 */
public final class SkuDialog extends ThreeQuarterBottomSheetDialog implements SkuView.SkuCallback {

    /**
     * Private, so instances come only from create, which sets the content view and listeners that
     * the dialog depends on.
     */
    private SkuDialog(Context context) {
        super(context);
    }

    /**
     * salePage and analyticsInfo are used without null checks, while promotionBasketItemList and
     * dismissListener may be null and are then skipped.
     */
    public static SkuDialog create(Context context, SalePageWrapper salePage,
            AddShoppingCartButton.AddCartAction analyticsInfo,
            @Nullable List<PromotionEngineCalculateSalePage> promotionBasketItemList,
            @Nullable DialogInterface.OnDismissListener dismissListener) {

        SkuDialog dialog = new SkuDialog(context);

        SkuView skuView = new SkuView(context);
        skuView.analyticsInfo = analyticsInfo;
        skuView.salePage = salePage;
        // Map the cart action to the type of SKU view
        switch (analyticsInfo.getEventName()) {
            case "com.torlanix.product.ADD_TO_CART":
                skuView.currentType = SkuView.SkuActionType.AddToCard;
                break;
            case "com.torlanix.product.BUY_NOW":
                skuView.currentType = SkuView.SkuActionType.BuyNow;
                break;
            case "com.torlanix.product.SHOPPINGCART_ADD_TO_CART":
                skuView.currentType = SkuView.SkuActionType.ShoppingCartAddToCart;
                break;
            case "com.torlanix.product.PROMOTION_DETAIL":
                skuView.currentType = SkuView.SkuActionType.PromotionDetail;
                break;
            case "com.torlanix.product.WISH_LIST_ADD_TO_CART":
                skuView.currentType = SkuView.SkuActionType.WishListAddToCart;
                break;
            // Any other event name leaves currentType as SkuView set it, and the confirm button
            // below is styled from that value.
            default:
                break;
        }
        skuView.skuHelper = new SalePageSkuHelper();

        // Pre-process sales page sku prop name set with pic object
        SalePageSkuHelper helper = skuView.skuHelper;
        // Per-SKU data is built only when the major list is non-empty; otherwise the helper's maps
        // stay as SalePageSkuHelper creates them.
        if (salePage.getMajorList() != null && salePage.getMajorList().size() > 0) {
            // Pre process data set with additional pic information
            List<SKUPropertySet> skuPropertySets = salePage.getSKUPropertySetList();
            for (SKUPropertySet skuPropertySet : skuPropertySets) {
                SKUPropertySetWithPic skuPropertySetWithPic = new SKUPropertySetWithPic();
                skuPropertySetWithPic.GoodsSKUId = skuPropertySet.GoodsSKUId;
                skuPropertySetWithPic.IsShow = skuPropertySet.IsShow;
                skuPropertySetWithPic.OnceQty = skuPropertySet.OnceQty;
                skuPropertySetWithPic.PropertyNameSet = skuPropertySet.PropertyNameSet;
                skuPropertySetWithPic.PropertySet = skuPropertySet.PropertySet;
                skuPropertySetWithPic.SaleProductSKUId = skuPropertySet.SaleProductSKUId;
                skuPropertySetWithPic.Price = skuPropertySet.Price;
                skuPropertySetWithPic.SuggestPrice = skuPropertySet.SuggestPrice;
                // The display name keeps the text after the last colon of each semicolon-separated
                // part, joined by slashes: "Color:Red;Size:M" gives "Red/M", a part with no colon
                // is kept whole, and an empty name set gives an empty display name.
                String[] propNameSet = skuPropertySetWithPic.PropertyNameSet.split(";");
                String propName = "";
                for (int i = 0; i < propNameSet.length; i++) {
                    String[] propSet = propNameSet[i].split(":");
                    if (i != 0) {
                        propName += "/";
                    }
                    propName += propSet[propSet.length - 1];
                }
                // Keyed by the raw name set, so the display name can be looked up from the same
                // string stored in the SKU data.
                helper.propDisplayNames.put(skuPropertySetWithPic.PropertyNameSet, propName);
                boolean find = false;
                // The first image whose SKUPropertyNameSet equals the display name, ignoring case,
                // gives the SKU its picture; later matches are not checked.
                for (SalePageImage salePageImage : salePage.getImageList()) {
                    if (propName.equalsIgnoreCase(salePageImage.SKUPropertyNameSet)) {
                        skuPropertySetWithPic.PicUrl = salePageImage.PicUrl;
                        find = true;
                        break;
                    }
                }
                if (!find && !salePage.getImageList().isEmpty()) {
                    // With no matching image the first page image is used, if the page has any
                    // image.
                    skuPropertySetWithPic.PicUrl = salePage.getImageList().get(0).PicUrl;
                }

                // skuPropSets goes from SKU id to the enriched copy, and propSetIds goes the other
                // way, from raw name set back to SKU id.
                helper.skuPropSets.put(skuPropertySet.SaleProductSKUId, skuPropertySetWithPic);
                helper.propSetIds.put(skuPropertySetWithPic.PropertyNameSet, skuPropertySetWithPic.SaleProductSKUId);
                final String logMsg = " ---> skuPropSetWithPic.PropertyNameSet:  " + skuPropertySetWithPic.PropertyNameSet
                        + " , skuPropSetWithPic:PropertySet: " + skuPropertySetWithPic.PropertySet
                        + ",   qty: " + skuPropertySetWithPic.OnceQty
                        + " : goosId: " + skuPropertySetWithPic.GoodsSKUId
                        + " , skuId: " + skuPropertySetWithPic.SaleProductSKUId;
                AppUtils.logCaller(logMsg);
            }
        }
        skuView.picImage = skuView.findViewById(R.id.layout_product_sku_addcart_image);
        // The page picture address is built by prefixing "https:" and appending ".png", so
        // getPicURL is used as a scheme-relative path without an extension.
        skuView.loadImage("https:" + salePage.getPicURL() + ".png");

        TextView txtTitle = skuView.findViewById(R.id.layout_product_sku_addcart_title);
        txtTitle.setText(skuView.salePage.getTitle());

        // Shows the page-wide price and suggested-price ranges as min and max pairs.
        skuView.priceView.setPrice(
                skuView.salePage.getMinPrice(),
                skuView.salePage.getMaxPrice(),
                skuView.salePage.getMinSuggestPrice(),
                skuView.salePage.getMaxSuggestPrice()
        );

        skuView.propContainer = skuView.findViewById(R.id.layout_product_sku_addcart_skuproperty_layout);

        skuView.progressBar = skuView.findViewById(R.id.layout_product_sku_addcart_progress_bar);

        skuView.qtyLayout = skuView.findViewById(R.id.layout_product_sku_qtylayout);
        // Each click builds a new listener bound to skuView and forwards the click to it, so these
        // wrappers keep no state between clicks.
        skuView.qtyLayout.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QtyPlusListener(skuView).onClick(v);
            }
        });

        skuView.qtyLayout.setMinusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QtyMinusListener(skuView).onClick(v);
            }
        });

        // The label and tinted background depend on the action type; each colour goes through
        // getRegularRed with the resource colour as its argument.
        Button btnConfirm = skuView.findViewById(R.id.layout_product_sku_confirm_btn);
        switch (skuView.getSkuCurrentType()) {
            case BuyNow:
                btnConfirm.setText(skuView.getResources().getString(R.string.btn_label_sku_checkout));
                btnConfirm.setBackgroundDrawable(ThemeTintHelper.tintDrawable(
                    skuView.getResources().getDrawable(R.drawable.btn_item_checkout),
                    CmsColorSettings.getInstance().getRegularRed(
                        skuView.getResources().getColor(R.color.btn_item_checkout_pressed)),
                    CmsColorSettings.getInstance().getRegularRed(
                        skuView.getResources().getColor(R.color.btn_item_checkout))));
                break;
            // Promotion detail uses the status drawable but the checkout colours.
            case PromotionDetail:
                btnConfirm.setText(skuView.getResources().getString(R.string.btn_label_sku_add_to_promote_detail_basket));
                btnConfirm.setBackgroundDrawable(
                    ThemeTintHelper.tintDrawable(skuView.getResources().getDrawable(R.drawable.btn_item_status),
                        CmsColorSettings.getInstance().getRegularRed(
                            skuView.getResources().getColor(R.color.btn_item_checkout_pressed)),
                        CmsColorSettings.getInstance().getRegularRed(
                            skuView.getResources().getColor(R.color.btn_item_checkout))
                    ));
                break;
            // All three add-to-cart types share one label and style.
            case ShoppingCartAddToCart:
            case WishListAddToCart:
            case AddToCard:
                btnConfirm.setText(skuView.getResources().getString(R.string.btn_label_sku_addtocart));
                btnConfirm.setBackgroundDrawable(
                    ThemeTintHelper.tintDrawable(skuView.getResources().getDrawable(R.drawable.btn_item_addtocart),
                        CmsColorSettings.getInstance().getRegularRed(
                            skuView.getResources().getColor(R.color.btn_item_addtocart_pressed)),
                        CmsColorSettings.getInstance().getRegularRed(
                            skuView.getResources().getColor(R.color.btn_item_addtocart))
                    ));
                break;
            // With no matching type the button keeps the text and background from its layout.
            default:
                break;
        }
        // Like the quantity buttons, each confirm click goes to a new listener bound to skuView.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddToCartListener(skuView).onClick(v);
            }
        });
        // Registers this dialog so the view's onItemAdded and onAddFailed reach it.
        skuView.setSKUCallback(dialog);
        if (promotionBasketItemList != null) {
            skuView.setPromotionBasketItemList(promotionBasketItemList);
        }
        // The content view is set only after the view is fully wired.
        dialog.setContentView(skuView);

        // The wrapper passes the dismissed dialog on to the caller's listener and does nothing
        // when that listener is null.
        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss(dialog);
                        }
                    }
                }
        );

        return dialog;
    }

    @Override
    public void onItemAdded() {
        // A successful add simply closes the sheet.
        dismiss();
    }

    @Override
    public void onAddFailed() {
        // On a failed add the shopping cart is opened before the sheet closes.
        SchemeNavigator.openShoppingCart(getContext());
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the SKU screen name each time the dialog starts, so showing it again reports it
        // again.
        AnalyticsTracker.trackStringEvent(getContext().getString(
            R.string.ga_screen_name_product_sku_relay_page));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the tracked screen when the dialog stops, pairing with the report in onStart.
        AnalyticsTracker.clearScreen();
    }
}
