/*
 * Renders one payment-type row in checkout and feeds the row's clicks back to the
 * CheckoutRadioListener given at construction. bind fills the inflated child views from the
 * PayTypeItem's DisplayPayTypeList and stores the row position for the click handlers. The
 * installment price and bank-count views appear only for the credit-card installment statistics
 * type. The promotion wording and date views each hide when their data is missing. A selected item
 * also marks the row selected and shows its display name in bold.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.shoppingcart.v4.DisplayPayTypeList;
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.text.BoldText;
import com.torlanix.text.PlainText;

/**
 * Checkout item view included a radio button.
 */
public final class CheckoutRadioView extends CheckoutItemView {
    private CheckoutRadioListener listener;
    /**
     * Set on every bind and read inside the click lambdas, so a click reports the position of the
     * most recent bind.
     */
    private int position;

    private RadioButton radioButton;
    private TextView displayNameView;
    @VisibleForTesting
    TextView installmentPriceView;
    private TextView bankListView;
    @VisibleForTesting
    TextView promotionWordingView;
    private TextView promotionDateView;

    public CheckoutRadioView(Context context, CheckoutRadioListener listener) {
        super(context);

        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.checkout_radio_layout, this, true);
        radioButton = (RadioButton) v.findViewById(R.id.checkout_radio_btn);
        displayNameView = (TextView) v.findViewById(R.id.checkout_radio_displayname);
        installmentPriceView = (TextView) v.findViewById(R.id.checkout_radio_each_installmentprice);
        bankListView = (TextView) v.findViewById(R.id.checkout_radio_banks);
        promotionWordingView = (TextView) v.findViewById(R.id.checkout_radio_promotion_wording);
        promotionDateView = (TextView) v.findViewById(R.id.checkout_radio_promotion_date);

        this.listener = listener;
    }

    @Override
    public final void bind(int position, final PayTypeItem item) {
        this.position = position;

        DisplayPayTypeList payTypeList = item.payType;

        // The radio button does not handle taps, so its checked state comes only from
        // item.selected and taps go to the row-level click listener set just below.
        radioButton.setClickable(false);
        radioButton.setChecked(item.selected);

        // Replaced on every bind so the callback carries the current item; a null listener makes
        // row taps do nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this.position, item);
            }
        });

        // The statistics type is compared by its enum name string; any other pay type hides both
        // the installment and bank views.
        if (payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CreditCardInstallment.name())) {
            PriceFormatter installmentFormatter = PriceFormatHelper.createFormatter(
                    payTypeList.getInstallmentType().getEachInstallmentPrice());
            // keepCurrencySymbol makes the formatted per-installment price include the currency
            // symbol before it is substituted into the string resource.
            installmentFormatter.keepCurrencySymbol = true;
            String installmentPrice = installmentFormatter.toString();

            installmentPriceView.setText(String.format(
                    getContext().getString(R.string.shoppingcart_every_installment_price),
                    installmentPrice));

            if (payTypeList.getInstallmentType().getBankList() != null) {
                // Only the number of banks is shown; for example, a list of 3 banks puts "3" into
                // the shoppingcart_checkout_radio_banks format.
                bankListView.setText(String.format(
                        getContext().getString(R.string.shoppingcart_checkout_radio_banks),
                        String.valueOf(payTypeList.getInstallmentType().getBankList().size())));
                bankListView.setOnClickListener(v -> CheckoutRadioView.this.listener.onBankListClick(CheckoutRadioView.this.position, item));
            }

            installmentPriceView.setVisibility(VISIBLE);
            bankListView.setVisibility(VISIBLE);
        } else {
            installmentPriceView.setVisibility(GONE);
            bankListView.setVisibility(GONE);
        }

        if (StringUtils.isBlank(payTypeList.getPayPromotionDisplayWording())) {
            promotionWordingView.setVisibility(GONE);
        } else {
            promotionWordingView.setText(payTypeList.getPayPromotionDisplayWording());
            promotionWordingView.setVisibility(VISIBLE);
        }

        // A date range is shown only when both the start and the end time are present; if either
        // is null the date view is hidden.
        if (payTypeList.getPayPromotionStartDateTime() == null || payTypeList.getPayPromotionEndDateTime() == null) {
            promotionDateView.setVisibility(GONE);
        } else {
            String promotionDate = DateDisplayFactory
                    .fromDateRange(payTypeList.getPayPromotionStartDateTime(), payTypeList.getPayPromotionEndDateTime()).toString();

            promotionDateView.setText(promotionDate);
            promotionDateView.setVisibility(VISIBLE);
        }

        // Selection drives both the row's selected state and the name styling: the name is wrapped
        // as PlainText, then BoldText, when selected, and set as plain text otherwise.
        if (item.selected) {
            setSelected(true);

            PlainText text = new PlainText(payTypeList.getDisplayName());
            BoldText boldText = new BoldText(text);

            displayNameView.setText(boldText.getText());
        } else {
            setSelected(false);
            displayNameView.setText(payTypeList.getDisplayName());
        }
    }

    public interface CheckoutRadioListener {
        void onBankListClick(int position, PayTypeItem item);
        void onItemClick(int position, PayTypeItem item);
    }
}
