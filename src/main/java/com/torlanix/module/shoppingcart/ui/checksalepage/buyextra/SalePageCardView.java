/*
 * A card in the buy-extra strip that shows one recommended sale page and lets the user open it or
 * add it to the cart. The constructor inflates the layout and wires the clicks,
 * setBuyExtraComponent supplies the component and builds the AddToCartPresenter, and bind fills in
 * the sale page and its position. The presenter talks back through the AddToCartView methods, and
 * both a closed SKU dialog and an API error end in onCartClicked, which tracks the click and calls
 * the component's dismissListeners.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.helper.AppUtils;
import com.torlanix.module.shoppingcart.ShoppingCartResources;
import com.torlanix.product.sku.SkuDialog;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.cart.AddToCartContract;
import com.torlanix.ui.cart.AddToCartPresenter;
import com.torlanix.ui.cart.SalePageDataSource;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;

/**
 * Card for one recommended sale page in the buy-extra list. It reports the add-to-cart click, SKU
 * picks and cart-closing events to analytics, and hands the add action to an AddToCartPresenter.
 */
public final class SalePageCardView extends CardView implements AddToCartContract.AddToCartView, DialogInterface.OnDismissListener {

    /**
     * Set by setBuyExtraComponent; used to build the add-button config, to open sale pages and to
     * dismiss listeners.
     */
    BuyExtraComponent component;

    ImageView image;
    TextView suggestPrice;
    TextView price;
    TextView name;
    /**
     * The constructor's context, kept for the image loader in bind; the other calls use
     * getContext().
     */
    Context context;
    /**
     * Set by bind together with position; every tracking call and the click listeners read them,
     * so they stay null and 0 until the first bind.
     */
    SalePage salePage;
    int position;
    TextView addCartButton;
    /**
     * Null until setBuyExtraComponent runs; bind checks for null, the add button does not.
     */
    AddToCartPresenter addCartHelper;

    public SalePageCardView(Context context) {
        super(context);

        this.context = context;
        inflate(context, ShoppingCartResources.LayoutIds.shoppingcart_buy_extra_sale_page, this);
        // Adds shadow padding on all API levels, draws square corners, and skips the extra padding
        // that keeps content off rounded corners.
        setUseCompatPadding(true);
        setRadius(0);
        setPreventCornerOverlap(false);

        // The add button and the other views must exist after the inflate above, or these lookups
        // return null.
        this.addCartButton = (TextView) findViewById(ShoppingCartResources.ViewIds.tv_sale_page_add_car);
        this.addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads salePage, so salePage must be set before the button can be tapped.
                // Position is sent zero-based here, while onCartClicked sends position + 1.
                AnalyticsTracker.trackProductClick(
                        salePage.getId().toString(),
                        salePage.getTitle(),
                        null,
                        position,
                        PageType.BuyExtra.getLabel(SalePageCardView.this.getContext()),
                        null
                );
                // addCartHelper is only created in setBuyExtraComponent, so a click before that
                // call fails.
                addCartHelper.addToCart();
            }
        });

        this.image = (ImageView) findViewById(ShoppingCartResources.ViewIds.sale_page_image);
        this.name = (TextView) findViewById(ShoppingCartResources.ViewIds.sale_page_name);
        this.suggestPrice = (TextView) findViewById(ShoppingCartResources.ViewIds.sale_page_suggest_price);
        // Adds the strike-through flag with OR so the paint flags already set on the view are
        // kept.
        this.suggestPrice.setPaintFlags(this.suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.price = (TextView) findViewById(ShoppingCartResources.ViewIds.sale_page_price);
        // A separate listener instance per view, each pointing at this card, so all four open the
        // same sale page.
        this.image.setOnClickListener(new SalePageCardClickListener(this));
        this.name.setOnClickListener(new SalePageCardClickListener(this));
        this.price.setOnClickListener(new SalePageCardClickListener(this));
        this.suggestPrice.setOnClickListener(new SalePageCardClickListener(this));
    }

    /**
     * 設定 component 並建立 addCartHelper
     */
    public void setBuyExtraComponent(BuyExtraComponent component) {
        // Calling this again after bind replaces the presenter, and the new one gets no sale page
        // id from this class until the next bind.
        this.component = component;

        // Builds a new presenter on every call, using the component's add-button config, and this
        // view serves as both contract view and dismiss target.
        addCartHelper = new AddToCartPresenter(this.component.createAddButtonConfig(), this, new SalePageDataSource());
    }

    @Override
    public void showMessage(int resId) {
        // Resolves the resource id to text and shows it as a short toast.
        AppUtils.showShortToast(getContext(), getContext().getString(resId));
    }

    @Override
    public void showSkuPicker(SalePageWrapper productItem, AddShoppingCartButton.AddCartAction action) {
        // Passes this view as the dismiss listener, so closing the SKU dialog runs onDismiss and
        // then onCartClicked.
        SkuDialog.create(getContext(), productItem, action, null, this).show();
    }

    @Override
    public void showSkuPickerForBuy(SalePageWrapper salePageWrapper, AddShoppingCartButton.AddCartAction action) {
        // Both events report a quantity of one; the second also carries the first SKU's id and an
        // empty string argument.
        AnalyticsTracker.trackAddProduct(salePageWrapper.getPrice().doubleValue(), salePageWrapper.getSalePageId(), salePageWrapper.getTitle(), 1);

        // Takes the first SKU set, so an empty SKU list throws here.
        SKUPropertySet skuPropertySet = salePageWrapper.getSKUPropertySetList().get(0);
        AnalyticsTracker.trackAddToCartEvent(1L, String.valueOf(salePageWrapper.getSalePageId())
                , salePageWrapper.getTitle(), Double.valueOf(salePageWrapper.getPrice().doubleValue()), String.valueOf
                        (skuPropertySet.SaleProductSKUId), "", getContext().getString(AppResources.StringIds
                        .fa_shopping_cart));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void trackResourceEvent(int category, int action, int label) {
        // All three arguments are string resource ids resolved here before sending; trackEvent
        // below takes ready-made strings.
        AnalyticsTracker.trackTriple(
                getContext().getString(category),
                getContext().getString(action),
                getContext().getString(label)
        );
    }

    @Override
    public void showErrorMessage(String msg) {
        AppUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void showApiError(ReturnCode returnCode) {
        // An API error closes the flow the same way a dismissed SKU dialog does, including the
        // cart-click tracking.
        onCartClicked();
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        AnalyticsTracker.trackTriple(category, action, label);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        onCartClicked();
    }

    /**
     * Reads salePage and component, so bind and setBuyExtraComponent must have run; it is reached
     * from onDismiss and showApiError.
     */
    private void onCartClicked() {
        // Analytics labels count from one. The card at position 0 is reported as 1.
        int indexInSalePageList = position + 1;
        AnalyticsTracker.trackTriple(
                getContext().getString(AppResources.StringIds.ga_navibar_action_shoppingcart),
                getContext().getString(AppResources.StringIds.ga_action_buy_extra_click_cart, indexInSalePageList),
                getContext().getString(AppResources.StringIds.ga_label_buy_extra_click_cart,
                        salePage.getId(),
                        salePage.getTitle()));

        // Tracking runs before the dismiss call, so it still reads the current salePage.
        component.dismissListeners();
    }

    /**
     * Null before the first bind.
     */
    public SalePage getSalePageData() {
        return this.salePage;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Shows the sale page at this position of the strip; the add button then adds this sale page.
     */
    public void bind(SalePage salePage, int position) {
        this.salePage = salePage;
        this.position = position;
        this.name.setText(salePage.getTitle());
        // Both prices are formatted with the currency symbol kept; getPrice and getSuggestPrice
        // must be non-null.
        PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(salePage.getPrice().doubleValue());
        priceFormatter.keepCurrencySymbol = true;
        this.price.setText(priceFormatter.toString());
        PriceFormatter suggestFormatter = PriceFormatHelper.createFormatter(salePage.getSuggestPrice().doubleValue());
        suggestFormatter.keepCurrencySymbol = true;
        this.suggestPrice.setText(suggestFormatter.toString());
        // The struck-through suggested price shows only when it is above the selling price: price
        // 80 with suggested 100 shows it, equal prices hide it.
        this.suggestPrice.setVisibility(salePage.getSuggestPrice().compareTo(salePage.getPrice()) > 0 ? VISIBLE : GONE);
        // The picture address is prefixed with the https scheme, so getPicUrl must give it without
        // a scheme, starting at the two slashes.
        ImageLoader.getInstance(context).displayImage("https:" + salePage.getPicUrl(), this.image);
        // The id is passed on only if setBuyExtraComponent ran first; otherwise a presenter
        // created later never receives it from this bind.
        if (addCartHelper != null) {
            addCartHelper.setSalePageId(salePage.getId().intValue());
        }
    }
}
