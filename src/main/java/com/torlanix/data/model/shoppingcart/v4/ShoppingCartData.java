/*
 * Gson model of the cart body under ShoppingCartV4's Data key. Totals, discounts and flags are
 * boxed and stay null when their keys are missing, so each must be checked before unboxing. Lines
 * live in sale page groups, and the soldout, unmapping and under-threshold lists reuse the same
 * SalePageList model. The selected e-coupon id is the only value that code can change after
 * parsing.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import java.math.BigDecimal;
import java.util.List;

/**
 * Cart totals, promotions, checkout choices and the sale page groups of a v4 shopping cart.
 */
public class ShoppingCartData {

    /**
     * Groups keep the order of the JSON array; ShoppingCartV4.getSalePageList flattens them in
     * that order.
     */
    @Expose
    @SerializedName("SalePageGroupList")
    private List<SalePageGroupList> salePageGroupList;
    @Expose
    @SerializedName("TotalQty")
    private Integer totalQty;
    /**
     * Money here mixes types: totalPrice and totalWeight are BigDecimal with exact decimal digits,
     * while the Double totals and discounts are binary floating point.
     */
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;
    @Expose
    @SerializedName("TotalFee")
    private Double totalFee;
    /**
     * Boxed, so an absent coupon reads as null; the setter takes a primitive long and so cannot
     * set it back to null.
     */
    @Expose
    @SerializedName("SelectedECouponSlaveId")
    private Long selectedECouponSlaveId;
    @Expose
    @SerializedName("TotalPrice")
    private BigDecimal totalPrice;
    @Expose
    @SerializedName("SubTotalPayment")
    private Double subTotalPayment;
    @Expose
    @SerializedName("SalePageCount")
    private Integer salePageCount;
    @Expose
    @SerializedName("TotalWeight")
    private BigDecimal totalWeight;
    @Expose
    @SerializedName("CheckoutType")
    private CheckoutType checkoutType;
    /**
     * The selected groups reuse DisplayPayTypeList and DisplayShippingTypeList; the shipping one
     * has setters, so editing it changes this cart object.
     */
    @Expose
    @SerializedName("SelectedCheckoutPayTypeGroup")
    private DisplayPayTypeList selectedCheckoutPayTypeGroup;
    @Expose
    @SerializedName("SelectedCheckoutShippingTypeGroup")
    private DisplayShippingTypeList selectedCheckoutShippingTypeGroup;
    @Expose
    @SerializedName("ShippingAreaList")
    private List<ShippingArea> shippingAreaList;
    /**
     * Gson builds a separate instance for this key, so compare it with entries of shippingAreaList
     * by getId and equals, not by reference.
     */
    @Expose
    @SerializedName("SelectedShippingArea")
    private ShippingArea selectedShippingArea;
    @Expose
    @SerializedName("ReachQtyPromotionList")
    private List<ReachQtyPromotionList> reachQtyPromotionList;
    @Expose
    @SerializedName("LoyaltyPoint")
    private LoyaltyPoint loyaltyPoint;
    @Expose
    @SerializedName("MemberTierPromotionDiscount")
    private Double memberTierPromotionDiscount;
    @Expose
    @SerializedName("NormalPromotionDiscount")
    private Double normalPromotionDiscount;
    @Expose
    @SerializedName("ECouponDiscount")
    private Double eCouponDiscount;
    @Expose
    @SerializedName("HasActiveEcouponCode")
    private Boolean hasActiveEcouponCode;
    /**
     * Elements use ECouponCouponDetail from the ecoupon model package and are parsed along with
     * the rest of this object.
     */
    @Expose
    @SerializedName("ECouponCouponDetailList")
    private List<ECouponCouponDetail> eCouponCouponDetailList;
    @Expose
    @SerializedName("HasCrmShopContract")
    private Boolean hasCrmShopContract;
    @Expose
    @SerializedName("CrmMemberTier")
    private CrmMemberTier crmMemberTier;
    /**
     * Each entry names a SKU by Long id while SalePageList holds SKU ids as Integer;
     * Long.valueOf(42).equals(Integer.valueOf(42)) is false, so convert before matching.
     */
    @Expose
    @SerializedName("SelectedDeliveryPeriodList")
    private List<SelectedDeliveryPeriod> selectedDeliveryPeriodList;
    /**
     * These three lists hold lines outside the groups, and ShoppingCartV4.getSalePageList does not
     * include them.
     */
    @Expose
    @SerializedName("SoldoutSalePageList")
    private List<SalePageList> soldoutSalePageList;
    @Expose
    @SerializedName("UnMappingCheckoutSalePageList")
    private List<SalePageList> unMappingCheckoutSalePageList;
    @Expose
    @SerializedName("UnReachPurchaseExtraAmountThresholdSalePageList")
    private List<SalePageList> unReachPurchaseExtraAmountThresholdSalePageList;

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public Double getTotalFee() {
        return totalFee;
    }

    public Long getSelectedECouponSlaveId() {
        return selectedECouponSlaveId;
    }

    /**
     * Boxes the argument into the Long field; nothing else here is recomputed, so totals and
     * discounts still hold their parsed values.
     */
    public void setSelectedECouponSlaveId(long selectedECouponSlaveId) {
        this.selectedECouponSlaveId = selectedECouponSlaveId;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public Double getSubTotalPayment() {
        return subTotalPayment;
    }

    public Integer getSalePageCount() {
        return salePageCount;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public CheckoutType getCheckoutType() {
        return checkoutType;
    }

    public DisplayPayTypeList getSelectedCheckoutPayTypeGroup() {
        return selectedCheckoutPayTypeGroup;
    }

    public DisplayShippingTypeList getSelectedCheckoutShippingTypeGroup() {
        return selectedCheckoutShippingTypeGroup;
    }

    public List<ShippingArea> getShippingAreaList() {
        return shippingAreaList;
    }

    public ShippingArea getSelectedShippingArea() {
        return selectedShippingArea;
    }

    public List<ReachQtyPromotionList> getReachQtyPromotionList() {
        return reachQtyPromotionList;
    }

    public LoyaltyPoint getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public Double getMemberTierPromotionDiscount() {
        return memberTierPromotionDiscount;
    }

    public Double getNormalPromotionDiscount() {
        return normalPromotionDiscount;
    }

    public Double getECouponDiscount() {
        return eCouponDiscount;
    }

    public Boolean getHasActiveEcouponCode() {
        return hasActiveEcouponCode;
    }

    public List<ECouponCouponDetail> getECouponCouponDetailList() {
        return eCouponCouponDetailList;
    }

    /**
     * Returns Boolean; a missing HasCrmShopContract key gives null, which throws
     * NullPointerException in an if condition.
     */
    public Boolean hasCrmShopContract() {
        return hasCrmShopContract;
    }

    public CrmMemberTier getCrmMemberTier() {
        return crmMemberTier;
    }

    public List<SelectedDeliveryPeriod> getSelectedDeliveryPeriodList() {
        return selectedDeliveryPeriodList;
    }

    public List<SalePageList> getSoldoutSalePageList() {
        return soldoutSalePageList;
    }

    public List<SalePageList> getUnMappingCheckoutSalePageList() {
        return unMappingCheckoutSalePageList;
    }

    public List<SalePageList> getUnReachPurchaseExtraAmountThresholdSalePageList() {
        return unReachPurchaseExtraAmountThresholdSalePageList;
    }

}
