/*
 * Fills the shipping-and-payment summary from ShoppingCartData: subtotal, shipping fee rows, "buy
 * more for free shipping" hints, item count and total payment. setup first maps each temperature
 * type name to its sale-page group's total payment. It then either fills one generic shipping row,
 * when no delivery list is refrigerated or frozen, or one row per selected delivery list according
 * to its temperature. Fee text and hints both depend on the FeeDisplayType that
 * DeliveryFeeTextFormatter assigns to a delivery list. setup only ever makes the shipping root
 * rows visible, so any hidden starting state comes from the inflated layout.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.DeliveryFeeTextFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary section in shipping and payment page.
 */
public class SummaryLayout extends RelativeLayout {
    @VisibleForTesting
    TextView totalPriceView;
    View normalShippingRoot;
    TextView normalBuyMoreView;
    private TextView normalShippingFeeView;
    private TextView shippingFeeTitleView;
    View refrigeratorRoot;
    TextView refrigeratorBuyMoreView;
    private TextView refrigeratorFeeView;
    View freezerRoot;
    TextView freezerBuyMoreView;
    private TextView freezerFeeView;
    private TextView totalQtyView;
    @VisibleForTesting
    TextView totalPaymentView;
    private TextView currencyDescView;

    private DeliveryFeeTextFormatter feeTextFormatter = new DeliveryFeeTextFormatter();

    public SummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent and attached later with addView, so the summary becomes a
        // single child of this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.shipping_delivery_summary, null);
        totalPriceView = view.findViewById(R.id.shipping_delivery_summary_totalprice);
        normalShippingRoot = view.findViewById(R.id.shipping_summary_shipping_normal_root);
        normalBuyMoreView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_normal_buy_more);
        normalShippingFeeView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_normal);
        shippingFeeTitleView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_title);

        refrigeratorRoot = view.findViewById(R.id.shipping_summary_shipping_refrigerator_root);
        refrigeratorBuyMoreView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_refrigerator_buy_more);
        refrigeratorFeeView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_refrigerator);

        freezerRoot = view.findViewById(R.id.shipping_summary_shipping_freezer_root);
        freezerBuyMoreView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_freezer_buy_more);
        freezerFeeView = view.findViewById(R.id.shipping_delivery_summary_shipping_fee_freezer);

        totalQtyView = view.findViewById(R.id.shipping_summary_total_qty);
        totalPaymentView = view.findViewById(R.id.shipping_summary_shipping_totalpayment);
        currencyDescView = view.findViewById(R.id.shipping_summary_currency_desc);

        // The currency code from AppConfig fills both this short note and the longer text shown in
        // the dialog opened by tapping it; the dialog gets no extra click listener.
        currencyDescView.setText(getContext().getString(R.string.shopping_cart_pay_use_ntd, AppConfig.getInstance().getCurrencyCode()));
        currencyDescView.setOnClickListener(v ->  {
            DialogHelper.showCouponDialog(
                    v.getContext(),
                    v.getContext().getString(R.string.shopping_cart_pay_use_ntd_detail, AppConfig.getInstance().getCurrencyCode()),
                    (View.OnClickListener) null);
        });

        addView(view);
    }

    public void setup(ShoppingCartData data) {
        // keepCurrencySymbol keeps the currency symbol in the subtotal text; the grand total below
        // is formatted the same way.
        PriceFormatter subTotalFormatter = PriceFormatHelper.getInstance().createFormatter(data.getSubTotalPayment());
        subTotalFormatter.keepCurrencySymbol = true;
        this.totalPriceView.setText(subTotalFormatter.toString());

        List<SalePageGroupList> groupList = data.getSalePageGroupList();

        // temperature to total payment mapper
        Map<String, Double> map = new HashMap<>();
        for (SalePageGroupList group : groupList) {
            TemperatureTypeDef def = TemperatureTypeDef.from(group.getTemperatureTypeDef());
            // Only Normal, Refrigerator and Freezer groups are recorded; if two groups share a
            // temperature, the later one overwrites the earlier payment.
            switch (def) {
                case Normal:
                case Refrigerator:
                case Freezer:
                    map.put(def.name(), group.getTotalPayment());
                    break;
                default:
                    break;
            }
        }
        if (isNormalTemperatureOnly(data)) {
            // Passes the Normal group's payment, which is null when no group of that temperature
            // was recorded; it is used only to compute the buy-more amount.
            updateNormalShippingSummary(data, map.get(TemperatureTypeDef.Normal.name()));
        } else {
            // Only selected delivery lists produce a row, and temperature types other than the
            // three handled cases are skipped.
            for (DeliveryTypeList group : data.getSelectedCheckoutShippingTypeGroup().getDeliveryTypeLists()) {
                if (!group.getIsSelected()) {
                    continue;
                }

                TemperatureTypeDef temperatureType = TemperatureTypeDef.from(group.getTemperatureTypeDef());
                DeliveryFeeTextFormatter.FeeDisplayType feeDisplayType = DeliveryFeeTextFormatter.getFeeDisplayType(group);

                switch (temperatureType) {
                    case Normal:
                        normalShippingRoot.setVisibility(VISIBLE);
                        // In mixed-temperature carts the normal row gets a title naming the normal
                        // shipping fee, unlike the generic title used in the normal-only path.
                        shippingFeeTitleView.setText(R.string.shoppingcart_normal_shipping_fee);
                        normalShippingFeeView.setText(getShippingFeeText(feeDisplayType, group));
                        updateBuyMoreHint(normalBuyMoreView, feeDisplayType, group, map.get(temperatureType.name()));
                        break;
                    case Refrigerator:
                        refrigeratorRoot.setVisibility(VISIBLE);
                        refrigeratorFeeView.setText(getShippingFeeText(feeDisplayType, group));
                        updateBuyMoreHint(refrigeratorBuyMoreView, feeDisplayType, group, map.get(temperatureType.name()));
                        break;
                    case Freezer:
                        freezerRoot.setVisibility(VISIBLE);
                        freezerFeeView.setText(getShippingFeeText(feeDisplayType, group));
                        updateBuyMoreHint(freezerBuyMoreView, feeDisplayType, group, map.get(temperatureType.name()));
                        break;
                    default:
                        break;
                }
            }
        }

        // The sale-page count is converted with toString and placed into the quantity string
        // resource.
        totalQtyView.setText(getContext().getString(R.string.shoppingcart_shipping_qty_product, data.getSalePageCount().toString()));

        PriceFormatter totalFormatter = PriceFormatHelper.getInstance().createFormatter(data.getTotalPayment());
        totalFormatter.keepCurrencySymbol = true;
        this.totalPaymentView.setText(totalFormatter.toString());

        // The currency note is only ever hidden here, never made visible again, so a later setup
        // call cannot restore it.
        if (AppConfig.getInstance().isCurrencyDescHidden) {
            this.currencyDescView.setVisibility(GONE);
        }
    }

    /**
     * Fills the single normal row from the selected delivery lists; each selected list overwrites
     * the same views, so the last selected one in the list decides the shown fee and hint.
     */
    private void updateNormalShippingSummary(ShoppingCartData data, Double normalPayment) {
        for (DeliveryTypeList selected : data.getSelectedCheckoutShippingTypeGroup().getDeliveryTypeLists()) {
            if (selected.getIsSelected()) {
                normalShippingRoot.setVisibility(VISIBLE);
                shippingFeeTitleView.setText(R.string.shoppingcart_summary_shipping_fee_wording);

                DeliveryFeeTextFormatter.FeeDisplayType feeDisplayType = DeliveryFeeTextFormatter.getFeeDisplayType(selected);
                normalShippingFeeView.setText(getShippingFeeText(feeDisplayType, selected));
                updateBuyMoreHint(normalBuyMoreView, feeDisplayType, selected, normalPayment);
            }
        }
    }

    /**
     * Scans every delivery list of the selected shipping group, selected or not, and returns false
     * at the first Refrigerator or Freezer entry. An empty list returns true.
     */
    private boolean isNormalTemperatureOnly(ShoppingCartData shoppingCartData) {
        for (DeliveryTypeList group : shoppingCartData.getSelectedCheckoutShippingTypeGroup().getDeliveryTypeLists()) {
            TemperatureTypeDef temperatureType = TemperatureTypeDef.from(group.getTemperatureTypeDef());
            if (temperatureType.equals(TemperatureTypeDef.Refrigerator)) {
                return false;
            }

            if (temperatureType.equals(TemperatureTypeDef.Freezer)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shows the remaining amount needed for free shipping only for NotReachFreeFee and hides the
     * hint otherwise. For example, an over-price of 1000 and a payment of 750 give 250, formatted
     * with its currency symbol.
     */
    private void updateBuyMoreHint(TextView textView, DeliveryFeeTextFormatter.FeeDisplayType feeDisplayType, DeliveryTypeList group, Double payment) {
        if (feeDisplayType.equals(DeliveryFeeTextFormatter.FeeDisplayType.NotReachFreeFee)) {
            double lackOfMoney = group.getOverPrice() - payment;

            PriceFormatter lackFormatter = PriceFormatHelper.createFormatter(lackOfMoney);
            lackFormatter.keepCurrencySymbol = true;
            textView.setText(getContext().getString(R.string.shoppingcart_lack_money_for_free_shipping_fee, lackFormatter.toString()));
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Fixed and NotReachFreeFee show the delivery list's fee with its currency symbol, FreeFee
     * shows the free-shipping string, and any other display type returns an empty string.
     */
    private String getShippingFeeText(DeliveryFeeTextFormatter.FeeDisplayType feeDisplayType, DeliveryTypeList group) {
        String shippingFee = "";

        if (feeDisplayType.equals(DeliveryFeeTextFormatter.FeeDisplayType.Fixed)
                || feeDisplayType.equals(DeliveryFeeTextFormatter.FeeDisplayType.NotReachFreeFee)) {
            PriceFormatter feeFormatter = PriceFormatHelper.getInstance().createFormatter(group.getFee());
            feeFormatter.keepCurrencySymbol = true;
            shippingFee = feeFormatter.toString();
        } else if (feeDisplayType.equals(DeliveryFeeTextFormatter.FeeDisplayType.FreeFee)) {
            shippingFee = getContext().getString(R.string.shoppingcart_free_shipping_fee);
        }

        return shippingFee;
    }
}
