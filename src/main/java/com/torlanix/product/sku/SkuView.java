/*
 * A frame layout that lets the user pick one property per SKU level and a quantity, and shows the
 * matching price and picture. On attach it requests current selling quantities for every SKU id
 * and writes them into the helper's property sets. Only then does it build one row of property
 * buttons per level, taken from the first major entry, and chain the rows so each can notify the
 * next. A selection is read back as the ';'-joined names of all rows, and the helper maps that to
 * a SKU id. updateSkuState then sets the quantity limit, the starting quantity and the picture
 * from that id. The listener classes in this package read these package-visible fields directly.
 */
package com.torlanix.product.sku;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlanix.AppResources.Dimen;
import com.torlanix.AppResources.IdResources;
import com.torlanix.AppResources.Layout2;
import com.torlanix.AppResources.StringIds;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage;
import com.torlanix.data.model.salepage.SKUData;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SellingQty;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.AutoPlaceView;
import com.torlanix.ui.QtyLayout;
import com.torlanix.ui.SkuPropertyAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkuView extends FrameLayout implements SalePageSkuHelper.SkuSelectionListener {
    SalePageWrapper salePage;
    /**
     * Defaults to AddToCard; AddToCartListener uses it to choose analytics labels and which
     * callback to call.
     */
    SkuActionType currentType = SkuActionType.AddToCard;
    SkuCallback callback;
    ProgressBar progressBar;

    /**
     * Property rows in the same order as propContainer's children, filled when the rows are built
     * and used to link each row to the next.
     */
    private List<SalePageSkuHelper.SkuPropertyNotifier> propViews = new ArrayList<>();
    /**
     * Collects the API subscriptions so they can be dropped on detach.
     */
    ApiRequestManager disposables = new ApiRequestManager();
    /**
     * Basket lines consulted by updateSkuState for a SKU's starting quantity; empty unless set.
     */
    private List<PromotionEngineCalculateSalePage> promotionBasketItems = new ArrayList<>();
    ProductPriceView priceView;

    LinearLayout propContainer;
    /**
     * Last joined selection; callers refresh it through getSelectedProp before relying on it.
     */
    String selectedProp;
    ImageView picImage;
    /**
     * The first-level row; clicks on other rows are refused until it reports a selection.
     */
    AutoPlaceView firstPropView;
    QtyLayout qtyLayout;
    SalePageSkuHelper skuHelper;
    AddShoppingCartButton.AddCartAction analyticsInfo;

    public SkuView(Context context) {
        super(context);
        // Inflates into this view itself; only the price view is looked up here.
        LayoutInflater.from(getContext()).inflate(Layout2.layout_product_sku, this, true);

        priceView = findViewById(IdResources.layout_product_sku_priceview);
    }

    public enum SkuActionType {
        AddToCard,
        BuyNow,
        ShoppingCartAddToCart,
        PromotionDetail,
        WishListAddToCart
    }

    SkuActionType getSkuCurrentType() {
        // Looks the current type up again by its name, ignoring case, among all SkuActionType
        // values.
        return ArrayLookup.findByNameIgnoreCase(currentType.name(), SkuActionType.values());
    }

    public final void setSKUCallback(SkuCallback skuCallback) {
        this.callback = skuCallback;
    }

    public final void setPromotionBasketItemList(List<PromotionEngineCalculateSalePage> promotionBasketItemList) {
        this.promotionBasketItems = promotionBasketItemList;
    }

    /**
     * Appends each row's chosen name in row order, adding ';' after it unless it is the last row,
     * and skips rows with no choice. Rows Red and M give "Red;M", which getSkuId can match. With
     * only the first row chosen the result is "Red;", which matches no full-selection key.
     */
    @Override
    public final String getSelectedProp() {
        StringBuffer sb = new StringBuffer();
        int childCount = this.propContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View v = propContainer.getChildAt(i);
            AutoPlaceView ap = v.findViewById(IdResources.addcart_sku_property_btn_layout);

            if (ap.getPropName() != null) {
                sb.append(ap.getPropName());
                if (i + 1 < childCount) {
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void updateSkuState() {
        this.selectedProp = this.getSelectedProp();

        // The limit is 0 when the selection is not a full SKU, because the id is then -1.
        int skuQty = this.skuHelper.getMaxQty(this.skuHelper.getSkuId(this.selectedProp));
        this.qtyLayout.setMaxQty(skuQty);

        QtyLayout qty = this.qtyLayout;
        SalePageSkuHelper sku = this.skuHelper;
        long skuId = (long) sku.getSkuId(this.selectedProp);
        // The starting quantity is 1 unless the promotion basket already holds this SKU id, in
        // which case its quantity is reused; the first matching line wins.
        int qtyForSku = 1;

        for (PromotionEngineCalculateSalePage item : this.promotionBasketItems) {
            if (item.getSaleProductSKUId() == skuId) {
                qtyForSku = item.getQty();
                break;

            }
        }

        qty.setQty(qtyForSku);

        AppUtils.logCaller(" --- skuqty: " + skuQty + " , sku prop: " + this.selectedProp);

        // Only a matched SKU changes the picture; the URL is made by putting the https: scheme
        // before PicUrl and .png after it.
        if (this.skuHelper.getSkuPropSet(this.selectedProp) != null) {
            int picSkuId = this.skuHelper.getSkuId(this.selectedProp);
            SKUPropertySetWithPic propertySetPic = this.skuHelper.skuPropSets.get(picSkuId);
            String url = propertySetPic != null ? propertySetPic.PicUrl : "";
            url = "https:" + url + ".png";
            this.loadImage(url);
        }
    }

    void loadImage(String imageUrl) {
        ImageLoader.with(this.getContext()).load(imageUrl, picImage);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rows are built inside the response, so nothing can be selected until this request
        // for every helper SKU id returns.
        this.disposables.add(TorlaNixApiClient.getSellingQtyList(this.skuHelper.getSkuIds()).subscribeWith(
                new ApiSubscriber() {
                    @Override
                    public final void onNext(Object data) {
                        // Each returned entry overwrites the SellingQty of the matching property
                        // set; ids the helper does not know are skipped.
                        ArrayList dataList = (ArrayList) data;
                        SalePageSkuHelper sku = SkuView.this.skuHelper;
                        Iterator<SellingQty> iterator = dataList.iterator();

                        while (iterator.hasNext()) {
                            SellingQty sellingQty = iterator.next();
                            int skuId = sellingQty.SaleProductSKUId;
                            SKUPropertySet propertySet = sku.skuPropSets.get(skuId);
                            if (propertySet != null) {
                                propertySet.SellingQty = sellingQty.SellingQty;
                            }
                        }
                        // Build one property row per SKU level once the selling quantities are known
                        if (SkuView.this.salePage.hasSKU() && SkuView.this.salePage.getMajorList() != null && SkuView.this.salePage.getMajorList().size() > 0) {
                            ArrayList<SalePageMajor> majorList = SkuView.this.salePage.getMajorList();
                            // Only the first major entry supplies the levels, and each of its
                            // SKUData entries becomes one row.
                            ArrayList<SKUData> skuList = majorList.get(0).SKUList;
                            int skuCount = skuList.size();
                            LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(-1, -2);
                            firstParams.setMargins(0, 10, 0, 10);
                            firstParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            LayoutInflater inflater = LayoutInflater.from(SkuView.this.getContext());
                            int i = 0;

                            for (int total = skuCount; i < total; ++i) {
                                // Inflated without a parent; it is attached to propContainer once
                                // all its items are added.
                                View skuProp = inflater.inflate(Layout2.salepage_addcart_sku_property, (ViewGroup) null);
                                TextView skuPropTitle = skuProp.findViewById(IdResources.addcart_sku_property_title);
                                skuPropTitle.setText(skuList.get(i).Title);

                                AutoPlaceView autoPlaceView = skuProp.findViewById(IdResources.addcart_sku_property_btn_layout);
                                SkuPropertyAdapter skuPropAdapter = new SkuPropertyAdapter(
                                        SkuView.this.getContext(),
                                        skuList.get(i).PropertyList
                                );
                                autoPlaceView.setAdapter(skuPropAdapter);
                                autoPlaceView.setSalePageSKUHelper(SkuView.this.skuHelper);
                                autoPlaceView.setCallback(SkuView.this);
                                // Remembered so the click handler can require a first-level choice
                                // before any other row.
                                if (i == 0) firstPropView = autoPlaceView;
                                int j = 0;

                                // One clickable item per property value; the item's tag holds the
                                // property name used in the joined selection.
                                for (int propertyCount = skuList.get(i).PropertyList.size(); j < propertyCount; ++j) {
                                    View.OnClickListener listener = new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            // A click on a lower row while the first row has no
                                            // selection only shows a toast naming the first
                                            // level's title.
                                            if (SkuView.this.firstPropView != autoPlaceView && !firstPropView.isSelected()) {
                                                String firstTitle = SkuView.this.salePage.getMajorList().get(0).SKUList.get(0).Title;
                                                String strFormat = SkuView.this.getContext().getString(StringIds.sku_please_select_first_level, firstTitle);
                                                AppUtils.showLongToast(SkuView.this.getContext(), strFormat);
                                                return;
                                            }

                                            // Clicking an already selected item skips marking the
                                            // row and only recomputes the price.
                                            if (!v.isSelected()) {
                                                String propName = v.getTag().toString();
                                                autoPlaceView.setPropName(propName);
                                                autoPlaceView.setClicked(true);
                                                autoPlaceView.selected = true;
                                                autoPlaceView.refresh();
                                            }

                                            SkuView.this.selectedProp = SkuView.this.getSelectedProp();
                                            int skuId = SkuView.this.skuHelper.getSkuId(SkuView.this.selectedProp);
                                            SKUPropertySet propertySet = SkuView.this.skuHelper.getPropertySet(skuId);
                                            // The price changes once the joined selection is a
                                            // complete SKU; until then there is no property set.
                                            if (propertySet != null) {
                                                SkuView.this.priceView.setPrice(propertySet.Price, propertySet.SuggestPrice);
                                            }
                                        }
                                    };

                                    int itemWidth = autoPlaceView.adapter.getItemWidth();
                                    View itemView = autoPlaceView.adapter.createItemView(inflater, j);
                                    // First-row items whose value is out of stock in every
                                    // combination are disabled here; items in lower rows are not
                                    // checked when built.
                                    if (i == 0 && !autoPlaceView.salePageSkuHelper.hasAvailableProperty(itemView.getTag().toString())) {
                                        itemView.setEnabled(false);
                                    }

                                    itemView.setOnClickListener(listener);
                                    // The flow container is created on the row's first item and
                                    // reused for the rest of that row.
                                    if (autoPlaceView.skuAdapter == null) {
                                        autoPlaceView.skuAdapter = new FlowLayout(autoPlaceView.getContext());
                                        autoPlaceView.skuAdapter.setItemSideMargin(DisplayUtils.getDimenPixelSize(Dimen.small_margin_right));
                                        autoPlaceView.skuAdapter.setItemBottomMargin(DisplayUtils.getDimenPixelSize(Dimen.small_margin_bottom));
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        autoPlaceView.skuAdapter.setLayoutParams(layoutParams);
                                        autoPlaceView.addView(autoPlaceView.skuAdapter);
                                    }
                                    // maxCount accumulates the item widths of this row, one
                                    // adapter item width per item.
                                    autoPlaceView.maxCount += itemWidth;
                                    autoPlaceView.skuAdapter.addView(itemView);
                                    autoPlaceView.adapter.addItemView(itemView);
                                }
                                SkuView.this.propViews.add(autoPlaceView);
                                SkuView.this.propContainer.addView(skuProp);
                            }

                            int index = 0;
                            int notifierCount = SkuView.this.propViews.size();

                            // Chain each property row to the next one
                            while (index < notifierCount) {
                                SalePageSkuHelper.SkuPropertyNotifier notifier = SkuView.this.propViews.get(index);
                                ++index;
                                // The last row gets no next notifier. For example, rows A, B and C
                                // are linked A to B and B to C.
                                if (index < SkuView.this.propViews.size()) {
                                    notifier.setNextNotifier(SkuView.this.propViews.get(index));
                                }
                            }
                        }
                    }
                }
        ));
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the pending requests but leaves the container usable, so a later attach
        // can add new ones.
        this.disposables.compositeDisposable.clear();
    }

    /**
     * Host notifications; AddToCartListener calls them from the click and from the add-to-cart
     * response.
     */
    public interface SkuCallback {
        void onItemAdded();

        void onAddFailed();
    }
}
