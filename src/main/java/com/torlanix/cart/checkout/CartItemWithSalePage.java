/*
 * Wraps a cart sale-page record as a SalePageItem and forwards almost every query to it, much like
 * CartItemWithIndex. It also carries a caller-supplied string key and a list index, and it stores
 * its item type in a field that the constructor sets to 10007. Gifts and promotions are reported
 * as absent, and checkout is never blocked. The selected delivery period is the only state that
 * changes after construction, through its setter.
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

public final class CartItemWithSalePage implements SalePageItem {

    /**
     * Must be non-null, since the forwarding getters call it without a check.
     */
    private SalePageList salePage;
    private SelectedDeliveryPeriod selectedDeliveryPeriod;
    /**
     * Caller-supplied key, kept as given and returned by getKey.
     */
    private String key;
    private int index;
    /**
     * Assigned once in the constructor and never changed afterwards, because no setter writes it.
     */
    private int itemType;

    public CartItemWithSalePage(SalePageList salePage, String key, int index) {
        this.salePage = salePage;
        this.itemType = 10007;
        this.key = key;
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
     * The gift and promotion lists are null, not empty. Callers must test for null, consistent
     * with hasGiftPromotion returning false.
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
        // The result of getInstance is discarded.
        AppConfig.getInstance();
        // The result comes from static configuration, not from the wrapped record, so every line
        // built here with the same configuration reports the same module.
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

    @Override
    public final int getItemType() {
        return itemType;
    }

    @Override
    public final int getListIndex() {
        return index;
    }

    @Override
    public final void setSelectedIndex(int value) {}

    @Override
    public final boolean isCheckoutBlocked() {
        return false;
    }

    public final String getKey() {
        return key;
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

    @Override
    public final boolean isHidden() {
        // The kind string is mapped through SalePageKindDef.from. Hidden returns true, Unknown and
        // Normal return false, and the trailing return catches any unlisted constant.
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

    @Override
    public final boolean isAppOnlyPromotion() {
        // A null boxed flag counts as false. Unboxing happens only after this check, so a missing
        // value cannot throw here.
        if (salePage.getAppOnlyPromotion() == null) {
            return false;
        }
        return salePage.getAppOnlyPromotion();
    }

}
