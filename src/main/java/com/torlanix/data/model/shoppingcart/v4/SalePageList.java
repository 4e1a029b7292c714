/*
 * Gson model of one cart line, with one field per JSON key. The same model fills the lines of
 * ShoppingCartData's groups and also its soldout, unmapping and under-threshold lists. Only the
 * quantity has a setter. ShoppingCartV4.getSalePageList returns these same objects, so setQty
 * changes the line inside the parsed cart. Enum-like values such as the shipping type and kind
 * stay raw strings.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One cart line: the sale page, its chosen SKU, quantity, payment, gifts and promotions.
 */
public class SalePageList {

    /**
     * Integer here, while ReachQtyPromotionList holds sale page ids as Long, so comparisons must
     * convert one side.
     */
    @Expose
    @SerializedName("SalePageId")
    private Integer salePageId;
    @Expose
    @SerializedName("Title")
    private String title;
    /**
     * Integer here, while SelectedDeliveryPeriod stores the SKU id as Long; convert one side
     * before matching a selection to this line.
     */
    @Expose
    @SerializedName("SaleProductSKUId")
    private Integer saleProductSKUId;
    /**
     * The field name begins with a lower-case s; its getter is getSKUPropertyDisplay.
     */
    @Expose
    @SerializedName("SKUPropertyDisplay")
    private String sKUPropertyDisplay;
    @Expose
    @SerializedName("Qty")
    private Integer qty;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;
    @Expose
    @SerializedName("AveragePayment")
    private Double averagePayment;
    @Expose
    @SerializedName("SourceShopCategoryId")
    private Integer sourceShopCategoryId;
    @Expose
    @SerializedName("PicUrl")
    private String picUrl;
    @Expose
    @SerializedName("TotalDiscount")
    private Double totalDiscount;
    /**
     * Boxed, so a missing key gives null; check for null before unboxing it to compare with qty.
     */
    @Expose
    @SerializedName("QtyLimit")
    private Integer qtyLimit;
    @Expose
    @SerializedName("SalePageGroupSeq")
    private Integer salePageGroupSeq;
    @Expose
    @SerializedName("IsExcludeECouponDiscount")
    private Boolean isExcludeECouponDiscount;
    @Expose
    @SerializedName("SalePageKindDef")
    private String salePageKindDef;
    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("IsPurchaseExtra")
    private Boolean isPurchaseExtra;
    @Expose
    @SerializedName("PurchaseExtraAmountThreshold")
    private Double purchaseExtraAmountThreshold;
    /**
     * Periods offered for this line; a SelectedDeliveryPeriod pairs the same PeriodValue and
     * PeriodTypeDef with a SKU id.
     */
    @Expose
    @SerializedName("DeliveryPeriodList")
    private List<DeliveryPeriodList> deliveryPeriodList;
    /**
     * Parse with SaleProductShippingTypeDef.from; "RegularOrder" maps to RegularOrder, and any
     * unknown or null value to Unknown.
     */
    @Expose
    @SerializedName("SaleProductShippingTypeDef")
    private String saleProductShippingTypeDef;
    @Expose
    @SerializedName("AppOnlyPromotion")
    private Boolean appOnlyPromotion;
    @Expose
    @SerializedName("SalePageGiftList")
    private List<SalePageGiftList> salePageGiftList;
    /**
     * Promotions this line takes part in; each one's getId narrows its Long id to int.
     */
    @Expose
    @SerializedName("PromotionList")
    private List<SalePagePromotionList> promotionList;

    public Integer getSalePageId() {
        return salePageId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public String getSKUPropertyDisplay() {
        return sKUPropertyDisplay;
    }

    public Integer getQty() {
        return qty;
    }

    /**
     * Changes only this object; no total, average or group payment is recomputed.
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public Double getAveragePayment() {
        return averagePayment;
    }

    public Integer getSourceShopCategoryId() {
        return sourceShopCategoryId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Double getTotalDiscount() {
        return totalDiscount;
    }

    public Integer getQtyLimit() {
        return qtyLimit;
    }

    public Integer getSalePageGroupSeq() {
        return salePageGroupSeq;
    }

    public Boolean getIsExcludeECouponDiscount() {
        return isExcludeECouponDiscount;
    }

    public String getSalePageKindDef() {
        return salePageKindDef;
    }

    public String getCode() {
        return code;
    }

    public Boolean getIsPurchaseExtra() {
        return isPurchaseExtra;
    }

    public Double getPurchaseExtraAmountThreshold() {
        return purchaseExtraAmountThreshold;
    }

    public List<DeliveryPeriodList> getDeliveryPeriodList() {
        return deliveryPeriodList;
    }

    public String getSaleProductShippingTypeDef() {
        return saleProductShippingTypeDef;
    }

    public Boolean getAppOnlyPromotion() {
        return appOnlyPromotion;
    }

    public List<SalePageGiftList> getSalePageGiftList() {
        return salePageGiftList;
    }

    public List<SalePagePromotionList> getPromotionList() {
        return promotionList;
    }

}
