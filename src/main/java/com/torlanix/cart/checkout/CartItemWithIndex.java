/*
 * Adapts a cart sale-page record (SalePageList) to the SalePageItem interface and tags it with its
 * position in the list. Most getters forward straight to the wrapped record, while gifts and
 * promotions are reported as absent, checkout is never blocked and the item type is a fixed
 * constant. The selected delivery period is the only value that can change after construction,
 * through its setter.
 */
package com.torlanix.cart.checkout;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;

import java.util.List;

public final class CartItemWithIndex implements SalePageItem {

    /**
     * Must be non-null: every forwarding getter dereferences it directly, with no null check.
     */
    private SalePageList salePage;
    private SelectedDeliveryPeriod selectedDeliveryPeriod;
    /**
     * Position given at construction and returned unchanged by getListIndex; no setter changes it.
     */
    private int index;

    @Override
    public final int getListIndex() {
        return index;
    }

    public CartItemWithIndex(SalePageList salePage, int index) {
        this.salePage = salePage;
        this.index = index;
    }

    @Override
    public final double getTotalPayment() {
        return this.salePage.getTotalPayment();
    }

    @Override
    public final int getQty() {
        return this.salePage.getQty();
    }

    @Override
    public final boolean hasGiftPromotion() {
        return false;
    }

    /**
     * Returns null rather than an empty list, as does getPromotionList, so callers must null-check
     * both before iterating.
     */
    @Override
    public final List<SalePageGiftList> getGiftList() {
        return null;
    }

    @Override
    public final List<SalePagePromotionList> getPromotionList() {
        return null;
    }

    @Override
    public final String getPicUrl() {
        return this.salePage.getPicUrl();
    }

    @Override
    public final String getTitle() {
        return this.salePage.getTitle();
    }

    @Override
    public final String getSkuPropertyDisplay() {
        return this.salePage.getSKUPropertyDisplay();
    }

    @Override
    public final double getTotalDiscount() {
        return this.salePage.getTotalDiscount();
    }

    @Override
    public final int getQtyLimit() {
        return this.salePage.getQtyLimit();
    }

    @Override
    public final int getSalePageId() {
        return this.salePage.getSalePageId();
    }

    @Override
    public final int getModuleId() {
        // getInstance is called but its result is unused.
        AppConfig.getInstance();
        // The module id comes from app-wide configuration, so it does not depend on the wrapped
        // record.
        return AppConfig.getModuleId();
    }

    @Override
    public final int getSaleProductSkuId() {
        return this.salePage.getSaleProductSKUId();
    }

    @Override
    public final int getSalePageGroupSeq() {
        return this.salePage.getSalePageGroupSeq();
    }

    @Override
    public final SelectedDeliveryPeriod getSelectedDeliveryPeriod() {
        // The period picked for this line, kept so the store can save it.
        return selectedDeliveryPeriod;
    }

    @Override
    public final void setSelectedDeliveryPeriod(SelectedDeliveryPeriod value) {
        this.selectedDeliveryPeriod = value;
    }

    /**
     * A fixed type value. CartItemWithSalePage instead reports 10007, which it keeps in a field.
     */
    @Override
    public final int getItemType() {
        return 10020;
    }

    @Override
    public final void setSelectedIndex(int value) {}

    @Override
    public final boolean isCheckoutBlocked() {
        return false;
    }

    @Override
    public final boolean isExcludeECouponDiscount() {
        return salePage.getIsExcludeECouponDiscount();
    }

    @Override
    public final String getSalePageKindDef() {
        return salePage.getSalePageKindDef();
    }

    @Override
    public final String getCode() {
        return salePage.getCode();
    }

    @Override
    public final boolean isPurchaseExtra() {
        return salePage.getIsPurchaseExtra();
    }

    @Override
    public final double getPurchaseExtraAmountThreshold() {
        return salePage.getPurchaseExtraAmountThreshold();
    }

    /**
     * SalePageKindDef.from maps the record's kind string to a constant. Only Hidden gives true,
     * and the return after the switch covers any constant the cases do not list. Example: a Normal
     * kind reaches the Unknown/Normal case and yields false.
     */
    @Override
    public final boolean isHidden() {
        switch (SalePageKindDef.from(salePage.getSalePageKindDef())) {
            case Hidden:
                return true;
            case Unknown:
            case Normal:
                return false;
        }
        return false;
    }

    @Override
    public final List<DeliveryPeriodList> getDeliveryPeriodList() {
        return salePage.getDeliveryPeriodList();
    }

    @Override
    public final String getShippingTypeDef() {
        return salePage.getSaleProductShippingTypeDef();
    }

    /**
     * The record holds a boxed Boolean. Null is treated as false, so a missing flag means no
     * app-only promotion; otherwise the value is unboxed and returned.
     */
    @Override
    public final boolean isAppOnlyPromotion() {
        if (salePage.getAppOnlyPromotion() == null) {
            return false;
        }
        return salePage.getAppOnlyPromotion();
    }

}
