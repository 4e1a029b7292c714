/*
 * Decides what an add-to-cart button press does. When the button needs a SKU choice, it fetches
 * the sale page through the data source, by numeric id or by hidden id depending on the kind.
 * Otherwise it uses the page the data source already holds. The page's sale status then chooses
 * between adding it directly, opening the SKU picker, or showing a status message. The setters
 * must run before addToCart, because the fetch reads salePageId, hiddenSalePageId and salePageKind
 * at that moment.
 */
package com.torlanix.ui.cart;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.option.SaleStatus;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.ui.AddShoppingCartButton;

public final class AddToCartPresenter {
    AddToCartContract.AddToCartView view;
    public SalePageDataSource dataSource;
    public AddShoppingCartButton.AddCartAction button;
    public int salePageId;
    private String hiddenSalePageId;
    private String salePageKind;

    public AddToCartPresenter(AddShoppingCartButton.AddCartAction button, AddToCartContract.AddToCartView view, SalePageDataSource dataSource) {
        this.button = button;
        this.view = view;
        this.dataSource = dataSource;
    }

    public final void setSalePageId(int salePageId) {
        this.salePageId = salePageId;
    }

    public final void setHiddenSalePageId(String hiddenSalePageId) {
        this.hiddenSalePageId = hiddenSalePageId;
    }

    public final void setSalePageKind(String salePageKind) {
        this.salePageKind = salePageKind;
    }

    public final void addToCart() {
        SalePageWrapper salePage = dataSource.salePage;
        // A button that needs a SKU always triggers a fresh fetch, so the cached page is used only
        // when no SKU is required.
        if (button.isSkuRequired()) {
            // With no kind set, the numeric id is used, as for a Normal page.
            if (salePageKind == null) {
                loadSalePage(String.valueOf(salePageId));
                return;
            }
            SalePageKindDef kind = SalePageKindDef.from(salePageKind);
            if (kind == SalePageKindDef.Normal) {
                loadSalePage(String.valueOf(salePageId));
            } else if (kind == SalePageKindDef.Hidden) {
                loadSalePage(hiddenSalePageId);
            }
        } else {
            // The cached page may be null, in which case handleSalePage does nothing.
            handleSalePage(salePage);
        }
    }

    private void loadSalePage(String salePageId) {
        // The shop id passed here is the one configured in AppConfig.
        dataSource.fetchSalePage(AppConfig.getShopId(), salePageId, new SalePageDataSource.SalePageCallback() {
            @Override
            public void onEmpty() {
                view.showMessage(AppResources.StringIds.salepage_error_message);
            }

            @Override
            public void onLoaded(SalePageWrapper salePage) {
                handleSalePage(salePage);
            }
        });
    }

    /**
     * Reached directly from addToCart or from the fetch callback. A null page produces no view
     * call.
     */
    void handleSalePage(SalePageWrapper salePage) {
        if (salePage != null) {
            // The status text is matched against the SaleStatus names ignoring case; a status that
            // matches none of the branches below produces no output.
            final SaleStatus status = ArrayLookup.findByNameIgnoreCase(salePage.getStatusDef(), SaleStatus.values());
            if (status == SaleStatus.Normal) {
                if (!salePage.hasSKU()) {
                    // The tracking label is the sale page id as text, for example "1234".
                    view.trackEvent(button.getCategory(), button.getAction(), String.valueOf(salePage.getSalePageId()));
                    addWithoutSku(salePage);
                } else {
                    /* If there's SKU, then show the SKU picker first. */
                    view.showSkuPicker(salePage, button);
                    // The picker is opened before the event is logged; this path logs the button's
                    // SKU action instead of its plain action.
                    view.trackEvent(button.getCategory(), button.getSkuAction(), String.valueOf(salePage.getSalePageId()));
                }
            } else if (status == SaleStatus.IsClosed || status == SaleStatus.UnListing) {
                view.showMessage(AppResources.StringIds.salepage_not_available);
            } else if (status == SaleStatus.NoStart) {
                view.showMessage(AppResources.StringIds.salepage_not_start);
            } else if (status == SaleStatus.SoldOut) {
                view.showMessage(AppResources.StringIds.btn_label_soldout);
            }
        }
    }

    /**
     * hideLoading runs when the request has ended, whatever its result.
     */
    private void addWithoutSku(final SalePageWrapper salePage) {
        // Success and failure each reach the view through the callback, and onResult follows both.
        dataSource.addToCart(salePage, new SalePageDataSource.AddCartCallback() {
            @Override
            public void onSalePageAdded(SalePageWrapper salePage) {
                view.showMessage(AppResources.StringIds.add_cart_success);
                // After a successful add, ActivityCounter.fetchCount is triggered with a null
                // argument.
                ActivityCounter.instance.fetchCount(null);
                view.showSkuPickerForBuy(salePage, button);
                // A buy-now button logs the immediate label, and any other button logs the regular
                // label.
                int logoEvent = button.isBuyNow() ?
                        AppResources.StringIds.ga_addshoppingcart_immediately_label : AppResources.StringIds.ga_addshoppingcart_label;
                view.trackResourceEvent(AppResources.StringIds.ga_category_shoppingcart, AppResources.StringIds.ga_addshoppingcart_nosku_action, logoEvent);
            }

            @Override
            public void onError(String message) {
                view.showErrorMessage(message);
            }

            @Override
            public void onResult(ReturnCode code) {
                // onResult runs after both success and error; the API error is shown only for an
                // error.
                view.hideLoading();
                // API5101 is the code the data source treats as a successful add, so a null code
                // or any other code is shown as an API error.
                if (code == null || !ApiResultCode.API5101.toString().equals(code.ReturnCode)) {
                    view.showApiError(code);
                }
                // For a buy-now button the loading indicator is shown again right after it was
                // hidden above.
                if (button.isBuyNow()) {
                    view.showLoading();
                }

            }
        });
    }
}
