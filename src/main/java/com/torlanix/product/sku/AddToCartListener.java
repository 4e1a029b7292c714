/*
 * Handles the SKU panel's confirm click: it reads the joined property selection and the chosen
 * quantity from the shared SkuView, checks the quantity against that SKU's purchase limit, and
 * then either posts a basket event or sends an add-to-cart request. All state is read from and
 * written to the SkuView passed in, so its selection rows, helper, quantity layout, sale page and
 * disposables must be ready before a click. The request result arrives asynchronously. On the
 * success code it waits for an activity count, then toasts, records analytics and calls the
 * SkuCallback according to the action type. Any other result shows the server message.
 */
package com.torlanix.product.sku;

import android.view.View;

import com.torlanix.AppResources.StringIds;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.torlanix.helper.AppUtils;
import com.torlanix.retrofit.TorlaNixApiClient;

import de.greenrobot.event.EventBus;

/**
 * Holds only the SkuView reference; every value it uses is read from that view's fields at click
 * time.
 */
final class AddToCartListener implements View.OnClickListener {
    private final SkuView skuView;

    AddToCartListener(SkuView skuView) {
        this.skuView = skuView;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The selection is re-read from the property rows instead of using the cached field,
            // so the SKU checked below matches what is on screen now.
            this.skuView.selectedProp = this.skuView.getSelectedProp();

            // getSkuId gives -1 for a selection that matches no SKU, and getMaxQty(-1) gives 0, so
            // an incomplete selection can never pass the quantity check below.
            int qty = this.skuView.skuHelper.getMaxQty(this.skuView.skuHelper.getSkuId(this.skuView.selectedProp));
            int skuQty = this.skuView.qtyLayout.getQty();
            int skuPropSetInt = this.skuView.skuHelper.getSkuId(this.skuView.selectedProp);
            // This is null only when the limit above is 0, and the branch that dereferences it
            // needs a limit of at least 1, so no null reaches Price.
            SKUPropertySet skuPropertySet = this.skuView.skuHelper.getPropertySet(skuPropSetInt);
            String propertyName = this.skuView.skuHelper.getPropDisplayName(this.skuView.selectedProp);
            AppUtils.logCaller(" ---> skuId: " + this.skuView.skuHelper.getSkuId(this.skuView.selectedProp) + " , mSelectedPropSet: " + this.skuView.selectedProp + " , maxQty: " + qty + " , qty: " + skuQty);

            // Example: SellingQty 10 with OnceQty 3 gives a limit of 3, so quantities 1 to 3
            // proceed while 0 or 4 fall to the toast in the else branch.
            if (skuQty > 0 && skuQty <= qty) {
                // The action type only chooses the analytics label handed to addToCart; AddToCard
                // and BuyNow share the sale-page label.
                switch (this.skuView.getSkuCurrentType()) {
                    case AddToCard:
                    case BuyNow:
                        int faGaActionStringRes = StringIds.fa_sale_page;
                        this.addToCart(view, skuQty, skuPropSetInt, skuPropertySet, propertyName, faGaActionStringRes);
                        break;
                    case ShoppingCartAddToCart:
                        faGaActionStringRes = StringIds.fa_shopping_cart;
                        this.addToCart(view, skuQty, skuPropSetInt, skuPropertySet, propertyName, faGaActionStringRes);
                        break;
                    // Promotion detail makes no cart request: it posts the selection as a
                    // BasketSkuEvent for an EventBus subscriber and reports onItemAdded at once.
                    case PromotionDetail:
                        String skuDisplayName = "";
                        if (this.skuView.selectedProp != null) {
                            skuDisplayName = this.skuView.skuHelper.getPropDisplayName(this.skuView.selectedProp);
                        }

                        int skuIdInt = this.skuView.skuHelper.getSkuId(this.skuView.selectedProp);
                        SKUPropertySet skuPropertySetObj = this.skuView.skuHelper.getPropertySet(skuIdInt);
                        EventBus.getDefault().post(new BasketSkuEvent(skuIdInt, skuQty, skuDisplayName, skuPropertySetObj.Price.doubleValue(), this.skuView.salePage.getTitle()));
                        AnalyticsTracker.trackTriple(this.skuView.analyticsInfo.getCategory(), this.skuView.analyticsInfo.getAction(), String.valueOf(this.skuView.salePage.getSalePageId()));
                        if (this.skuView.callback != null) {
                            this.skuView.callback.onItemAdded();
                        }
                        break;
                    case WishListAddToCart:
                        faGaActionStringRes = StringIds.fa_wish_list;
                        this.addToCart(view, skuQty, skuPropSetInt, skuPropertySet, propertyName, faGaActionStringRes);
                }

                // Shown for every accepted click once the switch finishes; only the add-to-cart
                // response in addToCart hides it again.
                if (this.skuView.progressBar != null && this.skuView.progressBar.getVisibility() == View.GONE) {
                    this.skuView.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                String msgChooseCorrectPropAndQty = this.skuView.getContext().getString(StringIds.add_cart_choose_correct_prop_and_qty);
                AppUtils.showShortToast(this.skuView.getContext(), msgChooseCorrectPropAndQty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records pre-request analytics, then asks the API to add the SKU and quantity to the shop's
     * cart. The subscription goes into the view's disposables, so onDetachedFromWindow can drop a
     * pending response. skuPropSetObj must be non-null, which onClick's limit check ensures.
     */
    private void addToCart(View view, int skuQty, int skuPropSetInt, SKUPropertySet skuPropSetObj, String propDisplayName, int faGaActionStringRes) {
        // Types are compared by enum name: BuyNow is tracked as going to the cart, and every other
        // type as an add-to-cart plus an event carrying SKU id, display name and the label from
        // faGaActionStringRes.
        if (SkuView.SkuActionType.BuyNow.name().equals(this.skuView.getSkuCurrentType().name())) {
            AnalyticsTracker.trackGoToCart(view.getContext(), skuPropSetObj.Price.doubleValue(), this.skuView.salePage.getShopCategoryId(), this.skuView.salePage.getSalePageId(), this.skuView.salePage.getTitle(), skuQty);
        } else {
            AnalyticsTracker.trackAddToCart(view.getContext(), skuPropSetObj.Price.doubleValue(), this.skuView.salePage.getShopCategoryId(), this.skuView.salePage.getSalePageId(), this.skuView.salePage.getTitle(), skuQty);
            AnalyticsTracker.trackAddToCartEvent((long) skuQty, String.valueOf(this.skuView.salePage.getSalePageId()), this.skuView.salePage.getTitle(), skuPropSetObj.Price.doubleValue(), String.valueOf(skuPropSetInt), propDisplayName, view.getContext().getString(faGaActionStringRes));
        }

        AnalyticsTracker.trackTriple(this.skuView.analyticsInfo.getCategory(), this.skuView.analyticsInfo.getAction(), String.valueOf(this.skuView.salePage.getSalePageId()));
        // Read once more right before sending, so the SKU id in the request comes from the rows as
        // they are now.
        this.skuView.selectedProp = this.skuView.getSelectedProp();
        this.skuView.disposables.add(
                TorlaNixApiClient.addShoppingCart(
                        this.skuView.salePage.getShopId(),
                        (long) this.skuView.salePage.getSalePageId(),
                        (long) this.skuView.skuHelper.getSkuId(this.skuView.selectedProp),
                        skuQty
                ).subscribeWith(new ApiSubscriber() {
                    @Override
                    public final void onNext(Object data) {
                        // The subscriber's data is cast straight to ReturnCode; a null result is
                        // handled as failure below.
                        ReturnCode returnCode = (ReturnCode) data;
                        // The spinner shown by onClick is hidden before the result is inspected,
                        // for success and failure alike.
                        if (skuView.progressBar != null && skuView.progressBar.getVisibility() != View.GONE) {
                            skuView.progressBar.setVisibility(View.GONE);
                        }

                        // Only API5101 counts as success; any other code, or a null ReturnCode,
                        // takes the failure branch.
                        if (returnCode != null && returnCode.ReturnCode.equals(ApiResultCode.API5101.toString())) {
                            // Success handling runs only after ActivityCounter.fetchCount reports
                            // completion.
                            ActivityCounter.fetchCount(new ActivityCounter.OnResultListener() {
                                @Override
                                public final void onComplete() {
                                    AppUtils.showShortToast(skuView.getContext(), skuView.getContext().getString(StringIds.add_cart_success));
                                    // The product event's price comes from the property set of
                                    // selectedProp as it stands when this completes.
                                    int skuId = skuView.skuHelper.getSkuId(skuView.selectedProp);
                                    SKUPropertySet propertySet = skuView.skuHelper.getPropertySet(skuId);
                                    AnalyticsTracker.trackAddProduct(propertySet.Price.doubleValue(), skuView.salePage.getSalePageId(), skuView.salePage.getTitle(), skuQty);
                                    // For ShoppingCartAddToCart the cart store is switched to the
                                    // GetShoppingCart source.
                                    if (SkuView.SkuActionType.ShoppingCartAddToCart.name().equals(skuView.currentType.name())) {
                                        ShoppingCartStore.getInstance().dataSource = ShoppingCartStore.DataSource.GetShoppingCart;
                                    }

                                    String gaAddCartActionResId = skuView.getContext().getString(StringIds.ga_addshoppingcart_label);

                                    // BuyNow calls onAddFailed and uses the immediate-purchase
                                    // label. The three add-to-cart types post a
                                    // ShoppingCartRefreshEvent, call onItemAdded and use the plain
                                    // label. PromotionDetail never sends a request, so it never
                                    // arrives here.
                                    switch (skuView.getSkuCurrentType()) {
                                        case BuyNow:
                                            if (skuView.callback != null) {
                                                skuView.callback.onAddFailed();
                                            }
                                            gaAddCartActionResId = skuView.getContext().getString(StringIds.ga_addshoppingcart_immediately_label);
                                            break;
                                        case AddToCard:
                                        case ShoppingCartAddToCart:
                                        case WishListAddToCart:
                                            EventBus.getDefault().post(new ShoppingCartRefreshEvent());
                                            if (skuView.callback != null) {
                                                skuView.callback.onItemAdded();
                                            }
                                            gaAddCartActionResId = skuView.getContext().getString(StringIds.ga_addshoppingcart_label);
                                            break;
                                        default:
                                            break;
                                    }

                                    // One shopping-cart analytics hit per success, labelled by the
                                    // branch above.
                                    AnalyticsTracker.trackTriple(skuView.getContext().getString(StringIds.ga_category_shoppingcart), skuView.getContext().getString(StringIds.ga_addshoppingcart_hassku_action), gaAddCartActionResId);
                                }
                            });
                        } else {
                            // On failure only BuyNow notifies the callback; every other type just
                            // toasts the server's message when a ReturnCode came back.
                            if (skuView.getSkuCurrentType() == SkuView.SkuActionType.BuyNow && skuView.callback != null) {
                                skuView.callback.onAddFailed();
                            }

                            if (returnCode != null) {
                                AppUtils.showShortToast(skuView.getContext(), returnCode.Message);
                            }
                        }

                    }
                }));
    }
}
