/*
 * A read/write view of one cart line that checkout code works against, extending CartItemBase with
 * pricing, quantity, identity, promotion and delivery-period accessors. ShoppingCartStore
 * identifies a line by getSalePageId, getSaleProductSkuId and getSalePageGroupSeq together when
 * updating or removing it. Delivery periods are keyed by getSaleProductSkuId alone.
 */
package com.torlanix.cart.checkout;

import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;

import java.util.List;

public interface SalePageItem extends CartItemBase {
    String getPicUrl();

    String getSkuPropertyDisplay();

    String getTitle();

    int getQty();

    double getTotalPayment();

    double getTotalDiscount();

    int getQtyLimit();

    int getSalePageId();

    int getModuleId();

    int getSaleProductSkuId();

    int getSalePageGroupSeq();

    boolean isExcludeECouponDiscount();

    boolean hasGiftPromotion();

    List<SalePageGiftList> getGiftList();

    List<SalePagePromotionList> getPromotionList();

    /**
     * @return {@link com.torlanix.data.model.salepagev2info.SalePageKindDef}
     */
    String getSalePageKindDef();

    String getCode();

    boolean isPurchaseExtra();

    double getPurchaseExtraAmountThreshold();

    boolean isHidden();

    List<DeliveryPeriodList> getDeliveryPeriodList();

    SelectedDeliveryPeriod getSelectedDeliveryPeriod();

    /**
     * Implementations may ignore this; SalePageListItem does.
     */
    void setSelectedIndex(int selectedIndex);

    /**
     * The stored period is what ShoppingCartStore.updateDeliveryPeriod writes back, so it must be
     * set before that method is called.
     */
    void setSelectedDeliveryPeriod(SelectedDeliveryPeriod selectedDeliveryPeriod);

    boolean isCheckoutBlocked();

    /**
     * @return {@link com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef}
     */
    String getShippingTypeDef();

    boolean isAppOnlyPromotion();
}
