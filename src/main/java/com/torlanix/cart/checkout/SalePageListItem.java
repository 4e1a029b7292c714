/*
 * Wraps a SalePageList model so it can be shown and edited as a SalePageItem, forwarding most
 * getters to the wrapped model. The module id comes from AppConfig rather than the model. The
 * selected delivery period is held here until ShoppingCartStore.updateDeliveryPeriod saves it.
 * Several members return fixed values, and ShoppingCartStore.removeUnavailablePages prunes
 * instances of this class from the sold-out list.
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

/**
 * Adapter over SalePageList. Gift and promotion lists are left unsupported.
 */
public final class SalePageListItem implements SalePageItem {
    /**
     * The wrapped model; it is not null-checked, so a null here fails on the first forwarded call.
     */
    private SalePageList salePage;
    /**
     * Null until setSelectedDeliveryPeriod is called; the constructor does not read a period from
     * the model.
     */
    private SelectedDeliveryPeriod selectedDeliveryPeriod;
    private int itemType;
    private int listIndex;

    public SalePageListItem(SalePageList salePage, int listIndex) {
        this.salePage = salePage;
        // Every instance gets this same fixed view type, and nothing in the class changes it.
        this.itemType = 10004;
        // Caller-supplied position, returned unchanged by getListIndex.
        this.listIndex = listIndex;
    }

    @Override
    public final int getItemType() {
        return this.itemType;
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
    public final int getListIndex() {
        return this.listIndex;
    }

    @Override
    public final int getModuleId() {
        // Read from app configuration on each call, so all instances report the same id whatever
        // the model holds.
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
    public final boolean isExcludeECouponDiscount() {
        return this.salePage.getIsExcludeECouponDiscount();
    }

    @Override
    public final boolean hasGiftPromotion() {
        // Fixed at false, consistent with the null gift list below.
        return false;
    }

    @Override
    public final List<SalePageGiftList> getGiftList() {
        return null;
    }

    @Override
    public final List<SalePagePromotionList> getPromotionList() {
        return null;
    }

    @Override
    public final String getSalePageKindDef() {
        return this.salePage.getSalePageKindDef();
    }

    @Override
    public final String getCode() {
        return this.salePage.getCode();
    }

    @Override
    public final boolean isPurchaseExtra() {
        return this.salePage.getIsPurchaseExtra();
    }

    @Override
    public final double getPurchaseExtraAmountThreshold() {
        return this.salePage.getPurchaseExtraAmountThreshold();
    }

    @Override
    public final boolean isHidden() {
        // SalePageKindDef.from converts the model's string; only Hidden yields true, while Normal,
        // Unknown and any other constant fall to false.
        SalePageKindDef kind = SalePageKindDef.from(this.salePage.getSalePageKindDef());
        switch (kind) {
            case Hidden: return true;
            case Normal: return false;
            case Unknown:
                default: return false;
        }
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        // no-op
    }

    @Override
    public List<DeliveryPeriodList> getDeliveryPeriodList() {
        return salePage.getDeliveryPeriodList();
    }


    @Override
    public void setSelectedDeliveryPeriod(SelectedDeliveryPeriod selectedDeliveryPeriod) {
        this.selectedDeliveryPeriod = selectedDeliveryPeriod;
    }

    @Override
    public SelectedDeliveryPeriod getSelectedDeliveryPeriod() {
        // The period picked for this line, kept so updateDeliveryPeriod can save it.
        return selectedDeliveryPeriod;
    }

    @Override
    public String getShippingTypeDef() {
        return this.salePage.getSaleProductShippingTypeDef();
    }

    @Override
    public boolean isAppOnlyPromotion() {
        // A null model flag is read as false.
        return salePage.getAppOnlyPromotion() == null ? false : salePage.getAppOnlyPromotion();
    }

    @Override
    public boolean isCheckoutBlocked() {
        // Fixed at false, so this wrapper never reports a blocked line.
        return false;
    }
}
