/*
 * Binds the order summary row: total price, subtotal payment, item count, the membership card
 * name, and up to four discount lines for member tier, normal promotion, e-coupon and loyalty
 * points. Each bind either shows a discount line through showDiscount or hides it with GONE, so a
 * recycled row never keeps an earlier state for those four. The constructor looks up every view
 * once and fills the currency note with the configured currency code; tapping the note opens a
 * dialog with a longer explanation of the same currency. Callers must pass a SummaryItem, since
 * bind casts to it.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.SummaryItem;

public final class SummaryViewHolder extends BaseSalePageViewHolder {

    private TextView totalPrice;
    private TextView discountSummary;
    private TextView ecouponSummary;
    private TextView salePageCount;
    private TextView totalPayment;
    private TextView memberLevel;
    private TextView memberLevelName;
    private TextView memberDiscountSummary;
    private TextView loyaltyPointSummary;

    private RelativeLayout discountLayout;
    private RelativeLayout ecouponLayout;
    private RelativeLayout loyaltyPointLayout;
    private RelativeLayout memberDiscountLayout;

    private TextView currencyDesc;

    public SummaryViewHolder(final View itemView) {
        super(itemView);
        totalPrice = itemView.findViewById(R.id.sale_item_totalprice);
        discountSummary = itemView.findViewById(R.id.discount_summary);
        ecouponSummary = itemView.findViewById(R.id.ecoupon_summary);
        salePageCount = itemView.findViewById(R.id.summary_salepage_count);
        totalPayment = itemView.findViewById(R.id.summary_totalpayment);
        memberLevel = itemView.findViewById(R.id.member_level);
        memberLevelName = itemView.findViewById(R.id.member_level_name);
        memberDiscountSummary = itemView.findViewById(R.id.member_discount_summary);
        loyaltyPointSummary = itemView.findViewById(R.id.loyalty_point_summary);

        discountLayout = itemView.findViewById(R.id.discount_layout);
        ecouponLayout = itemView.findViewById(R.id.ecoupon_layout);
        loyaltyPointLayout = itemView.findViewById(R.id.loyalty_point_layout);
        memberDiscountLayout = itemView.findViewById(R.id.member_discount_layout);

        currencyDesc = itemView.findViewById(R.id.check_salepage_summary_currency_desc);
        AppConfig.getInstance();
        // The currency code fills the format argument of the pay-with-currency string.
        currencyDesc.setText(itemView.getContext().getString(R.string.shopping_cart_pay_use_ntd,
                AppConfig.getCurrencyCode()));
        currencyDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.getInstance();
                // The dialog gets a null click listener.
                DialogHelper.showCouponDialog(itemView.getContext(),
                        itemView.getContext()
                                .getString(R.string.shopping_cart_pay_use_ntd_detail,
                                        AppConfig.getCurrencyCode()),
                        (View.OnClickListener) null);
            }
        });
    }

    @Override
    public void bind(CartItemBase cartItemBase) {
        SummaryItem summaryItem = (SummaryItem) cartItemBase;
        super.bind(summaryItem);

        ShoppingCartData shoppingCartData = summaryItem.shoppingCartData;

        PriceFormatter totalPriceFormatter =
                PriceFormatHelper.createFormatter(summaryItem.shoppingCartData.getTotalPrice().doubleValue());
        totalPriceFormatter.keepCurrencySymbol = true;
        totalPrice.setText(totalPriceFormatter.toString());

        // Discounts arrive as negative numbers: a line appears only for a value below zero, so -50
        // shows it while 0 or a positive value hides it.
        double memberPromotionDiscount = summaryItem.shoppingCartData.getMemberTierPromotionDiscount();
        if (memberPromotionDiscount < 0.0) {
            showDiscount(memberDiscountLayout, memberDiscountSummary, memberPromotionDiscount);
            // The membership label text is set only when the member discount line is shown.
            memberLevelName.setText(
                    itemView.getContext().getString(R.string.shopping_cart_summary_membership_discount));
        } else {
            memberDiscountLayout.setVisibility(View.GONE);
        }

        // A null normal-promotion discount counts as 0 and so hides its line.
        double normalPromotionDiscount =
                summaryItem.shoppingCartData.getNormalPromotionDiscount() != null ? summaryItem.shoppingCartData
                        .getNormalPromotionDiscount() : 0.0;
        if (normalPromotionDiscount < 0.0) {
            showDiscount(discountLayout, discountSummary, normalPromotionDiscount);
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        double ecouponDiscount = summaryItem.shoppingCartData.getECouponDiscount();
        // The e-coupon line shows only when there is an active code or at least one coupon detail,
        // and the selected slave id is nonzero. With an active code the list is not read; a slave
        // id of 0 always hides the line. The discount amount itself is not checked here.
        if (!(summaryItem.shoppingCartData.getHasActiveEcouponCode() || summaryItem.shoppingCartData.getECouponCouponDetailList()
                .size() > 0) || summaryItem.shoppingCartData.getSelectedECouponSlaveId() == 0) {
            ecouponLayout.setVisibility(View.GONE);
        } else {
            showDiscount(ecouponLayout, ecouponSummary, ecouponDiscount);
        }

        // Loyalty data must exist and be in use for the line to show; the discount price is then
        // read without a null check.
        boolean isLoyaltyPointEnable =
                summaryItem.shoppingCartData.getLoyaltyPoint() != null && summaryItem.shoppingCartData.getLoyaltyPoint().isUsing();
        if (isLoyaltyPointEnable) {
            double loyaltyDiscount = summaryItem.shoppingCartData.getLoyaltyPoint() != null ? summaryItem.shoppingCartData.getLoyaltyPoint()
                    .getDiscountPrice().doubleValue() : 0.0;
            showDiscount(loyaltyPointLayout, loyaltyPointSummary, loyaltyDiscount);
        } else {
            loyaltyPointLayout.setVisibility(View.GONE);
        }

        // The count is passed as a string into the quantity format resource.
        int salePageCountValue = shoppingCartData.getSalePageCount();
        salePageCount.setText(
                itemView.getContext().getString(R.string.shoppingcart_shipping_qty_product,
                        String.valueOf(salePageCountValue)));

        boolean hasCrmShopMemberShip = summaryItem.shoppingCartData.hasCrmShopContract();
        // The card name is read only when the cart has a CRM contract, so getCrmMemberTier() must
        // be non-null in that case.
        if (hasCrmShopMemberShip) {
            memberLevel.setVisibility(View.VISIBLE);
            memberLevel.setText(summaryItem.shoppingCartData.getCrmMemberTier().getCrmShopMemberCardName());

        } else {
            memberLevel.setVisibility(View.GONE);
        }

        // The subtotal, not the total price, fills the payment field, formatted with its currency
        // symbol.
        Double subtotal = shoppingCartData.getSubTotalPayment();
        PriceFormatter subtotalFormatter = PriceFormatHelper.getInstance().createFormatter(subtotal);
        subtotalFormatter.keepCurrencySymbol = true;
        totalPayment.setText(subtotalFormatter.toString());

        // bind only ever hides the currency note and never sets it VISIBLE, so otherwise it keeps
        // the visibility from its layout.
        if (AppConfig.getInstance().isCurrencyDescHidden) {
            currencyDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the discount line visible and writes the amount through a negative-form formatter that
     * keeps the currency symbol.
     */
    private static void showDiscount(RelativeLayout layout, TextView textView,
            double amount) {
        layout.setVisibility(View.VISIBLE);
        PriceFormatter formatter = PriceFormatHelper.createFormatter(amount).asNegative();
        formatter.keepCurrencySymbol = true;
        textView.setText(formatter.toString());
    }

}
