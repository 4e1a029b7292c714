/*
 * Builds the first-screen data of a product page from a SalePageWrapper in one step. fromWrapper
 * copies prices, status, gallery, sold count, video links, purchase-extra settings and visibility
 * flags out of the wrapper. It pairs them with a tag list and an index that the caller supplies.
 * The result is a plain holder whose fields, apart from the image and pay-profile lists, are
 * public and can be read or changed directly.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.ServerConfig;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductFirstScreenInfo implements ProductItem {
    /**
     * Position passed in by the caller of fromWrapper; nothing in this class reads it.
     */
    public int index;

    /**
     * Null unless the wrapper says the trade order list is shown; fromWrapper builds it from the
     * server base URL.
     */
    @Nullable
    public String tradesOrderListUrl;

    @Nullable
    private ArrayList<SalePageImage> imageList;

    /**
     * Callers never get null. With no gallery, a fresh empty list is returned on each call, and
     * items added to that list are not kept.
     */
    @NonNull
    public final ArrayList<SalePageImage> getImageList() {
        if (imageList == null) {
            return new ArrayList<>();
        }
        return imageList;
    }

    @Nullable
    public String title;
    /**
     * A single price with its min and max bounds, followed by the same three for the suggested
     * price, all copied from the wrapper unchanged.
     */
    public BigDecimal price;
    public BigDecimal minPrice;
    public BigDecimal maxPrice;
    public BigDecimal suggestPrice;
    public BigDecimal minSuggestPrice;
    public BigDecimal maxSuggestPrice;

    @Nullable
    public String statusDef;
    public boolean displayExcludeECouponDiscount;
    public boolean showSoldQty;
    public int soldQty;
    public ArrayList<SalePageMajor> majorList;
    private ArrayList<String> payProfileTypeDefList;
    public TorlanixDate sellingStartDateTime;

    @Nullable
    public List<String> tags;

    @Nullable
    public String leadingYoutubeUrl;

    @Nullable
    public String tailingYoutubeUrl;

    public boolean purchaseExtra;
    /**
     * Read together with purchaseExtra; held as a double, unlike the BigDecimal prices above.
     */
    public double purchaseExtraAmountThreshold;
    public boolean hiddenSalePage;
    public boolean hasSku;

    /**
     * Private, so fromWrapper is the only way to create an instance; each argument maps one to one
     * onto the field of the same meaning.
     */
    private ProductFirstScreenInfo(int index,
                                   @Nullable String tradesOrderListUrl,
                                   @Nullable ArrayList<SalePageImage> gallery,
                                   @Nullable String title,
                                   BigDecimal price,
                                   BigDecimal minPrice,
                                   BigDecimal maxPrice,
                                   BigDecimal suggestPrice,
                                   BigDecimal minSuggestPrice,
                                   BigDecimal maxSuggestPrice,
                                   @Nullable String statusDef,
                                   boolean displayExcludeECouponDiscount,
                                   boolean showSoldQty,
                                   int soldQty,
                                   ArrayList<SalePageMajor> majorList,
                                   ArrayList<String> payProfileTypeDefList,
                                   TorlanixDate sellingStartDateTime,
                                   @Nullable List<String> tags,
                                   @Nullable String leadingYoutubeURL,
                                   @Nullable String tailingYoutubeURL,
                                   boolean purchaseExtra,
                                   double purchaseExtraAmountThreshold,
                                   boolean hiddenSalePage,
                                   boolean hasSku) {
        this.index = index;
        this.tradesOrderListUrl = tradesOrderListUrl;
        this.imageList = gallery;
        this.title = title;
        this.price = price;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.suggestPrice = suggestPrice;
        this.minSuggestPrice = minSuggestPrice;
        this.maxSuggestPrice = maxSuggestPrice;
        this.statusDef = statusDef;
        this.displayExcludeECouponDiscount = displayExcludeECouponDiscount;
        this.showSoldQty = showSoldQty;
        this.soldQty = soldQty;
        this.majorList = majorList;
        this.payProfileTypeDefList = payProfileTypeDefList;
        this.sellingStartDateTime = sellingStartDateTime;
        this.tags = tags;
        this.leadingYoutubeUrl = leadingYoutubeURL;
        this.tailingYoutubeUrl = tailingYoutubeURL;
        this.purchaseExtra = purchaseExtra;
        this.purchaseExtraAmountThreshold = purchaseExtraAmountThreshold;
        this.hiddenSalePage = hiddenSalePage;
        this.hasSku = hasSku;
    }

    /**
     * index and tagsForSalePage pass through unchanged, and a null tag list stays null. Every
     * other field is taken from the wrapper's getters in the constructor's parameter order.
     */
    public static final ProductFirstScreenInfo fromWrapper(int index, SalePageWrapper wrapper, @Nullable ArrayList<String> tagsForSalePage) {
        String tradesOrderListUrl = null;
        // The URL is the base URL followed by the wrapper's relative URI, so base B and URI
        // "/trades" give "B/trades"; when the list is hidden the URL stays null.
        if (wrapper.isShowTradesOrderList()) {
            tradesOrderListUrl = ServerConfig.getBaseUrl() + wrapper.getTradesOrderListUri();
        }

        ProductFirstScreenInfo data = new ProductFirstScreenInfo(index,
                tradesOrderListUrl,
                wrapper.getImageList(),
                wrapper.getTitle(),
                wrapper.getPrice(),
                wrapper.getMinPrice(),
                wrapper.getMaxPrice(),
                wrapper.getSuggestPrice(),
                wrapper.getMinSuggestPrice(),
                wrapper.getMaxSuggestPrice(),
                wrapper.getStatusDef(),
                wrapper.isDisplayExcludeECouponDiscount(),
                wrapper.isShowSoldQty(),
                wrapper.getSoldQty(),
                wrapper.getMajorList(),
                wrapper.getPayProfileTypeDefList(),
                wrapper.getSellingStartDateTime(),
                tagsForSalePage,
                wrapper.getFirstScreenLeadingYoutubeURL(),
                wrapper.getFirstScreenTailingYoutubeURL(),
                wrapper.getIsPurchaseExtra(),
                wrapper.getPurchaseExtraAmountThreshold(),
                wrapper.isHiddenSalePage(),
                wrapper.hasSKU());
        return data;
    }
}
