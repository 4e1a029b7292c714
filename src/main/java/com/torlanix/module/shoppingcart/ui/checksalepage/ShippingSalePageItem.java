/*
 * Wraps one server cart line so it can serve as a SalePageItem row: almost every getter reads
 * straight from the wrapped SalePageList, turning null Boolean flags into false and a null
 * threshold into 0. Its only state of its own is the selected delivery period, given at
 * construction and replaced through setSelectedDeliveryPeriod. setQty writes into the wrapped
 * line, so anyone holding that SalePageList sees the new quantity. The adapter shows it as
 * TYPE_SALE_PAGE with ShippingSalePageViewHolder.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.base.config.AppConfig;
import com.torlanix.cart.checkout.SalePageItem;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;

import java.util.List;

/**
 * A cart line that can be checked out: its quantity can change, and it carries its gifts,
 * promotions and, for a regular order, the delivery period picked for it.
 */
public final class ShippingSalePageItem implements SalePageItem {

    /**
     * Shared, not copied: whoever passed it in still holds the same line object.
     */
    public final SalePageList salePage;
    private final int listIndex;
    /**
     * Not read from salePage; nothing here checks it for null.
     */
    private SelectedDeliveryPeriod selectedDeliveryPeriod;

    public ShippingSalePageItem(SalePageList salePage, int listIndex, SelectedDeliveryPeriod selectedDeliveryPeriod) {
        this.salePage = salePage;
        this.listIndex = listIndex;
        this.selectedDeliveryPeriod = selectedDeliveryPeriod;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_SALE_PAGE;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }

    @Override
    public String getPicUrl() {
        return salePage.getPicUrl();
    }

    @Override
    public String getSkuPropertyDisplay() {
        return salePage.getSKUPropertyDisplay();
    }

    @Override
    public String getTitle() {
        return salePage.getTitle();
    }

    @Override
    public int getQty() {
        return salePage.getQty();
    }

    /**
     * The quantity asked for; the server's answer replaces the whole line afterwards.
     */
    public void setQty(int qty) {
        // Writes through to the shared SalePageList; nothing here checks the value against
        // getQtyLimit.
        salePage.setQty(qty);
    }

    @Override
    public double getTotalPayment() {
        return salePage.getTotalPayment();
    }

    @Override
    public double getTotalDiscount() {
        return salePage.getTotalDiscount();
    }

    @Override
    public int getQtyLimit() {
        return salePage.getQtyLimit();
    }

    @Override
    public int getSalePageId() {
        return salePage.getSalePageId();
    }

    @Override
    public int getModuleId() {
        // The same for every line: it comes from the app configuration, not from the line.
        return AppConfig.getModuleId();
    }

    @Override
    public int getSaleProductSkuId() {
        return salePage.getSaleProductSKUId();
    }

    @Override
    public int getSalePageGroupSeq() {
        return salePage.getSalePageGroupSeq();
    }

    @Override
    public boolean isExcludeECouponDiscount() {
        // A null flag counts as not excluded, matching the all-excluded test in ECouponPresenter.
        return Boolean.TRUE.equals(salePage.getIsExcludeECouponDiscount());
    }

    @Override
    public boolean hasGiftPromotion() {
        // Null and empty both mean no gift; a line whose gift list is missing reports false.
        return getGiftList() != null && !getGiftList().isEmpty();
    }

    @Override
    public List<SalePageGiftList> getGiftList() {
        return salePage.getSalePageGiftList();
    }

    @Override
    public List<SalePagePromotionList> getPromotionList() {
        return salePage.getPromotionList();
    }

    @Override
    public String getSalePageKindDef() {
        return salePage.getSalePageKindDef();
    }

    @Override
    public String getCode() {
        return salePage.getCode();
    }

    @Override
    public boolean isPurchaseExtra() {
        return Boolean.TRUE.equals(salePage.getIsPurchaseExtra());
    }

    @Override
    public double getPurchaseExtraAmountThreshold() {
        // A missing threshold reads as 0 rather than throwing on unboxing.
        return salePage.getPurchaseExtraAmountThreshold() == null ? 0 : salePage.getPurchaseExtraAmountThreshold();
    }

    @Override
    public boolean isHidden() {
        // Goes through SalePageKindDef.from, so the line is hidden only when its kind string maps
        // to Hidden.
        return SalePageKindDef.from(salePage.getSalePageKindDef()) == SalePageKindDef.Hidden;
    }

    @Override
    public List<DeliveryPeriodList> getDeliveryPeriodList() {
        return salePage.getDeliveryPeriodList();
    }

    @Override
    public SelectedDeliveryPeriod getSelectedDeliveryPeriod() {
        // Returns what the constructor or setSelectedDeliveryPeriod last stored.
        return selectedDeliveryPeriod;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // a line has no row index to keep
    }

    @Override
    public void setSelectedDeliveryPeriod(SelectedDeliveryPeriod selectedDeliveryPeriod) {
        // Only this item's field changes; salePage is left untouched.
        this.selectedDeliveryPeriod = selectedDeliveryPeriod;
    }

    /**
     * A regular order waits on its delivery period before checkout, so its period can be picked.
     */
    @Override
    public boolean isCheckoutBlocked() {
        // Compares the enum's name with the line's string, so only the exact "RegularOrder" text
        // blocks; a null or any other shipping type counts as not blocked.
        return SaleProductShippingTypeDef.RegularOrder.name().equals(getShippingTypeDef());
    }

    @Override
    public String getShippingTypeDef() {
        return salePage.getSaleProductShippingTypeDef();
    }

    @Override
    public boolean isAppOnlyPromotion() {
        // A null flag means not app-only.
        return Boolean.TRUE.equals(salePage.getAppOnlyPromotion());
    }
}
