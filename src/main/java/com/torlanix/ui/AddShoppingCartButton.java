/*
 * An Android Button that turns a click into an add-to-cart request handled by AddToCartPresenter,
 * while also serving as that presenter's view. As the view it shows toasts, opens the SKU picker
 * dialog, sends analytics and relays outcomes to an optional AddCartListener. Callers configure it
 * by writing the sale page id, the page data and an AddCartAction directly into the presenter's
 * fields. Each nested AddCartAction implementation describes one entry point: its analytics
 * strings, an event name that also chooses the tracking page name, and whether a SKU is required
 * or the action is buy-now.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.helper.AppUtils;
import com.torlanix.product.sku.SkuDialog;
import com.torlanix.ui.cart.AddToCartContract;
import com.torlanix.ui.cart.AddToCartPresenter;
import com.torlanix.ui.cart.SalePageDataSource;

public class AddShoppingCartButton extends Button implements DialogInterface.OnDismissListener, View.OnClickListener, AddToCartContract.AddToCartView {

    /**
     * Created in the constructor and never replaced; the setters below write into its fields
     * instead of calling presenter methods.
     */
    private AddToCartPresenter presenter;
    /**
     * Optional. Every callback site checks it for null, so when no listener is set, outcomes are
     * simply not reported.
     */
    private AddCartListener listener;

    public AddShoppingCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with EmptyAddCartAction, whose analytics strings are blank, until setMode
        // installs a real action; the button itself is passed as the presenter's view.
        presenter = new AddToCartPresenter(
                new AddCartAction.EmptyAddCartAction(),
                this,
                new SalePageDataSource());
        // Every click goes to onClick below, which only delegates to the presenter.
        setOnClickListener(this);
    }

    public void setSalePageId(int salePageId) {
        // Written straight into the presenter, while the page wrapper from setSalePageWrapper goes
        // to the presenter's data source instead.
        presenter.salePageId = salePageId;
    }

    @Override
    public void onClick(View v) {
        presenter.addToCart();
    }

    public void setSalePageWrapper(SalePageWrapper salePageWrapper) {
        presenter.dataSource.salePage = salePageWrapper;
    }

    /**
     * Replaces the constructor's EmptyAddCartAction. The chosen implementation fixes the analytics
     * names, the event name and the SKU and buy-now flags.
     */
    public void setMode(AddCartAction button) {
        presenter.button = button;
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setonAddShoppingCartListener(AddCartListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super; clearing the request manager's disposables releases what it tracks
        // once the button is off the window.
        presenter.dataSource.requestManager.disposables.clear();
    }

    /**
     * Each implementation returns fixed values: three analytics strings read from app resources on
     * every call, an event name and two flags. isBuyNow is true only in ProductPageBuyNowAction.
     * isSkuRequired is false only in the three ProductPage actions and the two
     * ShoppingCartProductPage actions, and true in all the rest.
     */
    public interface AddCartAction {

        String getCategory();

        String getAction();

        /**
         * Besides naming the event, this value is matched in showSkuPickerForBuy to pick the page
         * name sent with add-to-cart tracking.
         */
        String getEventName();

        boolean isSkuRequired();

        boolean isBuyNow();

        String getSkuAction();

        /**
         * Differs from PromotePageAction only in its category resource; both report
         * PROMOTION_DETAIL and require a SKU.
         */
        final class PromotePageCartAction implements AddCartAction {
            @Override
            public final String getCategory() {
                // Looked up through the application object on each call, so that object must
                // already be set, and the current locale applies.
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepage_shoppingcart);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        final class PromotePageAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The V2 pair shares the select-item action and select-SKU resources and differs only in
         * category.
         */
        final class PromotePageV2Action implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepagev2);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepagev2_select_item);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_promotepagev2_select_sku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        final class PromotePageV2CartAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepagev2_shoppingcart);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_promotepagev2_select_item);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_promotepagev2_select_sku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The bottom and content variants differ only in their SKU-action resource, and neither
         * requires a SKU.
         */
        final class ProductPageBottomAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_productpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku_bottom);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return false;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        final class ProductPageContentAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_productpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku_content);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return false;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The only action whose isBuyNow is true. Its BUY_NOW event name makes showSkuPickerForBuy
         * skip add-to-cart tracking.
         */
        final class ProductPageBuyNowAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_productpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_buynow);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_buynowsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.BUY_NOW";
            }

            @Override
            public final boolean isSkuRequired() {
                return false;
            }

            @Override
            public final boolean isBuyNow() {
                return true;
            }
        }

        /**
         * Buy-extra and threshold share the SHOPPINGCART_ADD_TO_CART event name, which
         * showSkuPickerForBuy reports under the sale-page name.
         */
        final class ShoppingCartBuyExtraAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_shoppingcart_buyextra);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Same event name and flags as ProductPageBottomAction, but filed under the shopping-cart
         * product-page category.
         */
        final class ShoppingCartProductPageBottomAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_shoppingcart_productpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku_bottom);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return false;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        final class ShoppingCartProductPageContentAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_shoppingcart_productpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku_content);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return false;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Differs from ShoppingCartBuyExtraAction only in its category resource.
         */
        final class ShoppingCartThresholdAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_shoppingcart_threshold_buyextra);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The only action with WISH_LIST_ADD_TO_CART, which maps to the wish-list page name in
         * tracking.
         */
        final class TracePageAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_tracepage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.WISH_LIST_ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Uses the generic ADD_TO_CART event, so its tracking falls to the sale-page name, like
         * DefaultAddCartAction.
         */
        final class FreeGiftPageAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_freegiftpage);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The constructor's default. Its three analytics strings are blank, yet it still requires
         * a SKU and reports ADD_TO_CART.
         */
        final class EmptyAddCartAction implements AddCartAction {
            @Override
            public final String getCategory() {
                return "";
            }

            @Override
            public final String getAction() {
                return "";
            }

            @Override
            public final String getSkuAction() {
                return "";
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Filed under the activity category with the standard add-to-cart action and SKU-action
         * resources.
         */
        final class DefaultAddCartAction implements AddCartAction {

            @Override
            public final String getCategory() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_category_activity);
            }

            @Override
            public final String getAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcart);
            }

            @Override
            public final String getSkuAction() {
                return TorlaNixApp.application.getString(AppResources.StringIds.ga_action_addshoppingcartsku);
            }

            @Override
            public final String getEventName() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public final boolean isSkuRequired() {
                return true;
            }

            @Override
            public final boolean isBuyNow() {
                return false;
            }
        }
    }

    /**
     * Each callback fires from exactly one place: onAddCompleted from hideLoading, onAddFailed
     * from showApiError and onDismissed from onDismiss.
     */
    public interface AddCartListener {
        void onAddCompleted();
        void onAddFailed();
        void onDismissed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The button hands itself to SkuDialog.create. As a DialogInterface.OnDismissListener, it
        // forwards any dismissal it receives to the listener when one is set.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public final void showMessage(int resId) {
        // Resolves the resource through the view's context, then shows it as a short toast.
        AppUtils.showShortToast(getContext(), getContext().getString(resId));
    }

    @Override
    public final void showSkuPicker(SalePageWrapper wrapper, AddCartAction button) {
        // Builds the picker from the page wrapper and the current action and shows it at once,
        // passing null as the fourth argument and the button as the last.
        SkuDialog.create(
                getContext(), wrapper, button, null, this
        ).show();
    }

    @Override
    public final void showSkuPickerForBuy(SalePageWrapper wrapper, AddCartAction button) {
        // Records a product add of quantity 1 at the wrapper's price, before the event-specific
        // tracking below.
        AnalyticsTracker.trackAddProduct(wrapper.getPrice().doubleValue(), wrapper.getSalePageId(), wrapper.getTitle(), 1);
        // Takes the first SKU and casts it. An empty list throws here, before the switch, even on
        // the buy-now path.
        SKUPropertySet sku = (SKUPropertySet) wrapper.getSKUPropertySetList().get(0);
        // buy-now needs no add-to-cart tracking; the others report the page they came from
        switch (button.getEventName()) {
            case "com.torlanix.product.PROMOTION_DETAIL":
                sendTrackingEvent(wrapper, sku, AppResources.StringIds.fa_promotion_detail);
                break;
            case "com.torlanix.product.WISH_LIST_ADD_TO_CART":
                sendTrackingEvent(wrapper, sku, AppResources.StringIds.fa_wish_list);
                break;
            case "com.torlanix.product.BUY_NOW":
                break;
            default:
                sendTrackingEvent(wrapper, sku, AppResources.StringIds.fa_sale_page);
        }
    }

    private void sendTrackingEvent(SalePageWrapper wrapper, SKUPropertySet sku, int pageName) {
        // Quantity is fixed at 1 and both ids are sent as strings. The page name is a string
        // resource resolved through the view's context, and the sixth argument is always an empty
        // string.
        AnalyticsTracker.trackAddToCartEvent(1L,
                String.valueOf(wrapper.getSalePageId()),
                wrapper.getTitle(),
                wrapper.getPrice().doubleValue(),
                String.valueOf(sku.SaleProductSKUId),
                "",
                getContext().getString(pageName));
    }

    @Override
    public final void trackResourceEvent(int category, int action, int label) {
        // Takes string resource ids and resolves each through the view's context, unlike
        // trackEvent, which forwards text unchanged.
        AnalyticsTracker.trackTriple(
                getContext().getString(category),
                getContext().getString(action),
                getContext().getString(label));
    }

    @Override
    public final void showErrorMessage(String msg) {
        // Shows the given text as is, with no resource lookup.
        AppUtils.showShortToast(getContext(), msg);
    }

    @Override
    public final void showApiError(ReturnCode returnCode) {
        // The return code is not read. The failure reaches only the listener, and no toast is
        // shown here.
        if (listener != null) {
            listener.onAddFailed();
        }
    }

    @Override
    public final void showLoading() {
        // Opens the shopping cart screen through SchemeNavigator; no progress indicator is shown.
        SchemeNavigator.openShoppingCart(getContext());
    }

    @Override
    public final void hideLoading() {
        // Signals onAddCompleted to the listener when one is set; nothing on screen changes here.
        if (listener != null) {
            listener.onAddCompleted();
        }
    }

    @Override
    public final void trackEvent(String category, String action, String label) {
        // Passes ready-made strings straight to the tracker.
        AnalyticsTracker.trackTriple(category, action, label);
    }
}
