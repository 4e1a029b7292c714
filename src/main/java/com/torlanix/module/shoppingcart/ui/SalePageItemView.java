/*
 * Row view for one sale-page item in the cart. The layout is inflated once in the constructor and
 * its child views are cached. bindItem then redraws the whole row for an item and a numeric
 * status: it picks the picture overlay, the price, quantity and hint texts, the tags, the
 * delivery-period dropdown, the gifts and the promotions. It also wires the row's clicks back to
 * the presenter. The helpers below set enabled state through a subtree, tint the quantity buttons,
 * and decide the exclusion hint and the product tags.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.cart.checkout.CartItemWithSalePage;
import com.torlanix.cart.checkout.SalePageItem;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.module.shoppingcart.ShoppingCartResources;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;
import com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod.DeliveryPeriodContract;
import com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod.DeliveryPeriodDropdown;
import com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod.DeliveryPeriodPresenter;
import com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2;
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartActivitiesView;
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartSalePageGiftViewV2;
import com.torlanix.product.firstscreen.ui.ProductTagView;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public class SalePageItemView extends RelativeLayout {

    private View rootView;
    private RelativeLayout rootLayout;
    private MaskImageViewV2 itemPic;
    private TextView itemTitle;
    private ImageButton cancelButton;
    private TextView skuLevel1Text;
    private TextView soldOutHint;
    private ImageButton reduceButton;
    private TextView qtyText;
    private ImageButton increaseButton;
    private TextView paymentText;
    private TextView discountText;
    private TextView paymentDiscountHint;
    private ProductTagView productTagView;
    private ShoppingCartActivitiesView activitiesView;
    private TextView excludeEcouponText;
    private LinearLayout unPurchaseExtraLayout;
    private TextView unPurchaseExtraThreshold;
    private ShoppingCartSalePageGiftViewV2 giftView;
    /**
     * Receives every click from this row. It is set on each bind and read again at click time by
     * the listeners, so a rebind with a new presenter also redirects listeners attached earlier.
     */
    SalePageClickListener presenter;

    //Delivery period view
    private View regularPurchaseLayout;

    public SalePageItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with a null parent, so the root element's layout parameters are not applied;
        // the tree is attached to this view only at the end of bindItem.
        this.rootView = LayoutInflater.from(this.getContext())
                .inflate(ShoppingCartResources.LayoutIds.shoppingcart_saleitem_view_layout, null);
        // Lookups go through rootView rather than this, because rootView is not yet a child of
        // this view at this point.
        this.itemPic = (MaskImageViewV2) rootView.findViewById(ShoppingCartResources.ViewIds.item_pic);
        this.itemTitle = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_title);
        this.cancelButton = (ImageButton) rootView.findViewById(ShoppingCartResources.ViewIds.item_cancel_btn);
        this.skuLevel1Text = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_sku_level1);
        this.soldOutHint = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_sold_out_hint);
        this.reduceButton = (ImageButton) rootView.findViewById(ShoppingCartResources.ViewIds.btn_sku_reduce);
        this.qtyText = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_qty_number);
        this.increaseButton = (ImageButton) rootView.findViewById(ShoppingCartResources.ViewIds.btn_sku_increase);
        this.paymentText = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_payment);
        this.discountText = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_discount);
        this.paymentDiscountHint = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.item_payment_discount_hint);
        this.regularPurchaseLayout = rootView.findViewById(ShoppingCartResources.ViewIds.shoppingcart_regular_purchase_layout);
        this.activitiesView = (ShoppingCartActivitiesView) rootView.findViewById(ShoppingCartResources.ViewIds.item_activity_view);
        this.excludeEcouponText = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.exclude_ecoupon);
        this.giftView = (ShoppingCartSalePageGiftViewV2) rootView.findViewById(ShoppingCartResources.ViewIds.item_gift_view);
        this.rootLayout = (RelativeLayout) rootView.findViewById(ShoppingCartResources.ViewIds.root_layout);
        this.productTagView = (ProductTagView) rootView.findViewById(ShoppingCartResources.ViewIds.item_product_tag_view);
        this.unPurchaseExtraLayout = (LinearLayout) rootView.findViewById(ShoppingCartResources.ViewIds.item_un_purchase_extra_layout);
        this.unPurchaseExtraThreshold = (TextView) rootView.findViewById(ShoppingCartResources.ViewIds.un_purchase_extra_threshold_text);

    }

    /**
     * Rebinds the row from scratch, and like any view update it must run on the UI thread. For
     * example, status 10004 shows the sold-out overlay, greys the title and tints both quantity
     * buttons disabled. A status that matches no case leaves the overlay and texts as an earlier
     * bind set them.
     */
    public final void bindItem(final SalePageItem item, final SalePageClickListener presenter, int status) {
        // Detaches rootView from any earlier bind; it is re-added as the last step, so the row
        // appears only once it is fully populated.
        this.removeAllViews();
        this.presenter = presenter;

        MaskImageViewV2 picView = this.itemPic;
        // Clears the picture container so that maskView can be re-added below; adding a view that
        // still has a parent would throw IllegalStateException.
        picView.removeAllViews();
        ImageLoader.getInstance(picView.maskView.getContext())
                .displayImage("https:" + item.getPicUrl(), picView.itemImage);
        // Overlay choice: the sold-out layout with a text for 10007, 10004 and 10020; the
        // customization layout with a label for 10005, 10006, 10023 and 10025; neither for 10003.
        switch (status) {
            case 10007: // unmapped shipping type
                picView.soldOutLayout.setVisibility(View.VISIBLE);
                picView.soldOutText.setText(picView.maskView.getContext()
                        .getString(ShoppingCartResources.StringIds.shoppingcart_unmappint_next_checkout));
                break;
            case 10004: // sold out
                picView.soldOutLayout.setVisibility(View.VISIBLE);
                picView.soldOutText.setText(picView.maskView.getContext()
                        .getString(ShoppingCartResources.StringIds.shoppingcart_salepage_soldout));
                break;
            case 10003:
                picView.soldOutLayout.setVisibility(View.GONE);
                picView.customizationLayout.setVisibility(View.GONE);
                break;
            case 10005: // pre-order
            case 10006: // custom made
                picView.soldOutLayout.setVisibility(View.GONE);
                picView.customizationLayout.setVisibility(View.VISIBLE);
                // One case body serves both statuses; only the label text differs.
                if (status == 10005) {
                    picView.customizationText.setText(picView.maskView.getContext()
                            .getString(ShoppingCartResources.StringIds.shoppingcart_salepage_pre_order));
                } else {
                    picView.customizationText.setText(picView.maskView.getContext()
                            .getString(ShoppingCartResources.StringIds.shoppingcart_salepage_custom_made));
                }
                break;
            case 10025: // partial pickup
                picView.soldOutLayout.setVisibility(View.GONE);
                picView.customizationLayout.setVisibility(View.VISIBLE);
                // setText with a resource id resolves the string itself, with the same result as
                // the getString calls in the other cases.
                picView.customizationText.setText(ShoppingCartResources.StringIds.shoppingcart_salepage_partial_pickup);
                break;
            case 10023: // regular order
                picView.soldOutLayout.setVisibility(View.GONE);
                picView.customizationLayout.setVisibility(View.VISIBLE);
                picView.customizationText.setText(picView.maskView.getContext()
                        .getString(ShoppingCartResources.StringIds.shoppingcart_salepage_regular_order));
                break;
            case 10020: // purchase extra not reached
                picView.soldOutLayout.setVisibility(View.VISIBLE);
                picView.soldOutText.setText(picView.maskView.getContext()
                        .getString(ShoppingCartResources.StringIds.shoppingcart_unpurchase_extra_mask_text));
                break;
            default:
                break;
        }
        picView.addView(picView.maskView);

        this.itemTitle.setText(item.getTitle());
        this.skuLevel1Text.setText(item.getSkuPropertyDisplay());

        // The test is != 0, so a negative total also shows the saving line; the amount is
        // formatted through asAbsolute with the currency symbol kept.
        boolean discount = item.getTotalDiscount() != 0D;
        if (discount) {
            this.discountText.setVisibility(View.VISIBLE);
            this.paymentDiscountHint.setVisibility(View.VISIBLE);
            PriceFormatter discountFormatter = PriceFormatHelper.createFormatter(item.getTotalDiscount()).asAbsolute();
            discountFormatter.keepCurrencySymbol = true;
            this.discountText.setText(
                    rootView.getContext()
                            .getString(ShoppingCartResources.StringIds.shoppingcart_item_save_discount,
                                    discountFormatter.toString())
            );
        }
        else {
            this.discountText.setVisibility(View.GONE);
            this.paymentDiscountHint.setVisibility(View.GONE);
        }


        // Second switch on the same status, which fills the price, quantity and hint areas; the
        // first switch only touched the picture overlay.
        switch (status) {
            // Purchasable statuses: the price and quantity are shown, and the sold-out hint is
            // made INVISIBLE, so it keeps its space in the layout.
            case 10003:
            case 10005:
            case 10006:
            case 10023:
            case 10025:
                skuLevel1Text.setVisibility(View.VISIBLE);
                this.paymentText.setVisibility(View.VISIBLE);
                soldOutHint.setVisibility(View.INVISIBLE);
                PriceFormatter paymentFormatter = PriceFormatHelper.createFormatter(item.getTotalPayment());
                paymentFormatter.keepCurrencySymbol = true;
                this.paymentText.setText(paymentFormatter.toString());
                this.qtyText.setText(String.valueOf(item.getQty()));
                // The tints reflect the limits: with qty 5 and limit 5, increase is greyed, and
                // with qty 1, reduce is greyed. Both listeners below are attached either way, so
                // clicks still reach the presenter.
                if (item.getQty() == item.getQtyLimit()) {
                    ThemeTintHelper.tintImage(increaseButton, getShoppingCartQtyBtnDisableColor(),
                            getShoppingCartQtyBtnDisableColor());
                } else {
                    ThemeTintHelper.tintImage(increaseButton, getShoppingCartQtyBtnEnableColor(),
                            getShoppingCartQtyBtnEnableColor());
                }
                if (item.getQty() > 1) {
                    ThemeTintHelper.tintImage(reduceButton, getShoppingCartQtyBtnEnableColor(),
                            getShoppingCartQtyBtnEnableColor());
                } else {
                    ThemeTintHelper.tintImage(reduceButton, getShoppingCartQtyBtnDisableColor(),
                            getShoppingCartQtyBtnDisableColor());
                }
                // The listeners capture the item of this bind, but they read presenter at click
                // time.
                this.increaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SalePageItemView.this.presenter.onIncreaseQty(item);
                    }
                });
                this.reduceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SalePageItemView.this.presenter.onDecreaseQty(item);
                    }
                });
                updateExcludeEcouponVisibility(item);
                updateProductTags(item);
                break;
            // Statuses 10004 and 10007: the title is greyed, the SKU line is hidden, the hint is
            // shown and both quantity buttons are tinted disabled.
            case 10004:
            case 10007:
                if (status == 10004) {
                    ThemeTintHelper.setTextColor(this.itemTitle,
                            getContext().getResources().getColor(
                                    AppResources.ColorIds.shoppingcart_sold_out_salepage_title));
                    // A sold-out row shows a fixed quantity text instead of the count.
                    qtyText.setText(
                            rootView.getContext()
                                    .getString(ShoppingCartResources.StringIds.shoppingcart_sold_out_qty_number));
                    soldOutHint.setText(
                            rootView.getContext()
                                    .getString(ShoppingCartResources.StringIds.shoppingcart_soldout_salepage_hint));
                } else {
                    ThemeTintHelper.setTextColor(this.itemTitle,
                            getContext().getResources().getColor(
                                    AppResources.ColorIds.shoppingcart_sold_out_salepage_title));
                    qtyText.setText(String.valueOf(item.getQty()));
                    // Precondition: an item bound with status 10007 must be a
                    // CartItemWithSalePage, or this cast throws ClassCastException.
                    CartItemWithSalePage conversion = (CartItemWithSalePage) item;
                    // An empty key falls back to a generic hint. Otherwise the key is appended
                    // directly after the hint text, with no separator added.
                    if ("".equals(conversion.getKey())) {
                        soldOutHint.setText(ShoppingCartResources.StringIds.un_mapping_shipping_type);
                    } else {
                        soldOutHint.setText(
                                rootView.getContext()
                                        .getString(ShoppingCartResources.StringIds.shoppingcart_unmapping_salepage_hint)
                                        + conversion.getKey());
                    }

                }
                // INVISIBLE rather than GONE keeps the SKU line's space, so the row does not
                // shift.
                skuLevel1Text.setVisibility(View.INVISIBLE);
                soldOutHint.setVisibility(View.VISIBLE);
                updateProductTags(item);
                disableQtyButtons();
                updateExcludeEcouponVisibility(item);
                break;
            // The quantity is shown but both buttons are tinted disabled, the exclusion hint is
            // hidden, and the threshold line is revealed.
            case 10020:
                skuLevel1Text.setVisibility(View.VISIBLE);
                excludeEcouponText.setVisibility(View.GONE);
                soldOutHint.setVisibility(View.INVISIBLE);
                this.qtyText.setText(String.valueOf(item.getQty()));
                disableQtyButtons();
                updateProductTags(item);
                unPurchaseExtraLayout.setVisibility(View.VISIBLE);
                String thresholdFormat = rootView.getContext()
                        .getResources()
                        .getString(ShoppingCartResources.StringIds.shoppingcart_salepage_item_un_purchase_extra_text);
                PriceFormatter thresholdFormatter = PriceFormatHelper.createFormatter(item.getPurchaseExtraAmountThreshold());
                thresholdFormatter.keepCurrencySymbol = true;
                // The resource string is a format pattern; it receives the currency-formatted
                // threshold as its argument. For example, a threshold of 500 fills the placeholder
                // with 500 formatted with its symbol.
                String thresholdText = String.format(thresholdFormat, thresholdFormatter.toString());
                unPurchaseExtraThreshold.setText(thresholdText);
                break;
            default:
                break;
        }

        //Delivery period
        if (SaleProductShippingTypeDef.RegularOrder.name().equals(item.getShippingTypeDef())) {
            this.regularPurchaseLayout.setVisibility(View.VISIBLE);
            // When isCheckoutBlocked is true, the dropdown subtree is enabled and a fresh
            // presenter and dropdown are built on every bind. Otherwise every view in the subtree
            // is disabled.
            if (item.isCheckoutBlocked()) {
                this.setViewEnabledRecursive(regularPurchaseLayout, true);
                DeliveryPeriodContract.OnPeriodSelectedListener handler =
                        new DeliveryPeriodContract.OnPeriodSelectedListener() {
                            @Override
                            public void onPeriodSelected(DeliveryPeriodList list) {
                            }
                        };
                // The presenter gets the cart store singleton, the item and the selection handler.
                // The dropdown is then built on regularPurchaseLayout and assigned to the
                // presenter's view field.
                DeliveryPeriodPresenter deliveryPeriodPresenter =
                        new DeliveryPeriodPresenter(ShoppingCartStore.getInstance(), item, handler);
                deliveryPeriodPresenter.view =
                        new DeliveryPeriodDropdown(deliveryPeriodPresenter, this.regularPurchaseLayout);
                // The options are filled first. Then the entry that findMatchingPeriod picks from
                // the same list for the cart's selected period is selected, so the selection
                // refers to a listed option.
                deliveryPeriodPresenter.view.setPeriods(deliveryPeriodPresenter.cartData.getDeliveryPeriodList());
                deliveryPeriodPresenter.view
                        .setSelectedPeriod(DeliveryPeriodPresenter.findMatchingPeriod(
                                deliveryPeriodPresenter.cartData.getDeliveryPeriodList(),
                                deliveryPeriodPresenter.cartData.getSelectedDeliveryPeriod()));
            } else {
                // Disable the delivery period dropdown.
                this.setViewEnabledRecursive(this.regularPurchaseLayout, false);
            }
        } else {
            this.regularPurchaseLayout.setVisibility(View.GONE);
        }
        //gift
        if (item.getGiftList() != null && item.getGiftList().size() > 0) {
            giftView.setVisibility(View.VISIBLE);
            giftView.setupGiftView(item.getGiftList());
        } else {
            giftView.setVisibility(View.GONE);
        }
        // activity
        if (item.getPromotionList() != null && item.getPromotionList().size() > 0) {
            activitiesView.setVisibility(View.VISIBLE);
            activitiesView.setPromotions(item.getPromotionList(), this.presenter);
        } else {
            activitiesView.setVisibility(View.GONE);
        }

        // Removal and row clicks are rewired on every bind with the current item.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePageItemView.this.presenter.onRemoveItem(item);
            }
        });

        this.rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SalePageItemView.this.presenter.onItemClick(item);
            }
        });

        this.addView(rootView);
    }

    /**
     * Depth-first: children are set before their parent, so the whole subtree ends in the same
     * enabled state; a view that is not a group only sets itself.
     */
    private void setViewEnabledRecursive(View root, boolean enabled) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
                this.setViewEnabledRecursive(((ViewGroup) root).getChildAt(i), enabled);
            }
        }
        root.setEnabled(enabled);
    }

    /**
     * Only tints both buttons with the disabled color; it neither disables them nor changes their
     * listeners.
     */
    private void disableQtyButtons() {
        ThemeTintHelper.tintImage(reduceButton, getShoppingCartQtyBtnDisableColor(),
                getShoppingCartQtyBtnDisableColor());
        ThemeTintHelper.tintImage(increaseButton, getShoppingCartQtyBtnDisableColor(),
                getShoppingCartQtyBtnDisableColor());
    }

    /**
     * Shown only when the item has a gift promotion and is either purchase-extra or excluded from
     * the e-coupon discount; every other combination hides it.
     */
    private void updateExcludeEcouponVisibility(final SalePageItem item) {
        if (item.hasGiftPromotion()) {
            if (item.isPurchaseExtra() || item.isExcludeECouponDiscount()) {
                excludeEcouponText.setVisibility(View.VISIBLE);
            } else {
                excludeEcouponText.setVisibility(View.GONE);
            }
        }
        else {
            excludeEcouponText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tags in a fixed order: app-only promotion, exclusives, purchase extra. For
     * example, a hidden purchase-extra item shows two tags; with no tags the tag view is hidden.
     */
    private void updateProductTags(final SalePageItem item) {
        List<String> tags = new ArrayList<>();
        if (item.isAppOnlyPromotion()) {
            tags.add(this.rootView.getContext().getString(AppResources.StringIds.product_tags_app_only_promotion));
        }
        if (item.isHidden()) {
            tags.add(this.rootView.getContext().getString(AppResources.StringIds.product_tag_exclusives));
        }
        if (item.isPurchaseExtra()) {
            tags.add(this.rootView.getContext().getString(AppResources.StringIds.product_tag_purchase_extra));
        }
        if (tags.isEmpty()) {
            productTagView.setVisibility(GONE);
        } else {
            this.productTagView.showTags(tags);
            productTagView.setVisibility(VISIBLE);
        }
    }

    /**
     * The colors are read from application resources on each call, not cached.
     */
    private int getShoppingCartQtyBtnEnableColor() {
        return TorlaNixApp.getResources().getColor(AppResources.ColorIds.shoppingcart_qty_btn_enable);
    }

    private int getShoppingCartQtyBtnDisableColor() {
        return TorlaNixApp.getResources().getColor(AppResources.ColorIds.shoppingcart_qty_btn_disable);
    }
}
