/*
 * Binds one selectable delivery option row: its name, fee description, fee column, radio state and
 * background shape. The description comes from DeliveryFeeTextFormatter, and the fee column
 * applies the same fee-type rules as getFeeDisplayType. A click on the row reports the bound item
 * to the adapter's OnOptionSelectedListener. Selection is shown by bold text and a checked radio
 * button, and each bind sets every one of these again because holders are reused.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.text.BoldText;
import com.torlanix.text.PlainText;

public final class OtherOptionItemViewHolder extends OtherOptionViewHolder {

    private final RadioButton radioButton;

    private final TextView displayName;

    private final TextView description;

    private final TextView fee;

    /**
     * Set only in the constructor; when true, description text leaves out the temperature.
     */
    private boolean useShortDescription = false;

    private DeliveryFeeTextFormatter feeFormatter;

    /**
     * Taken from the adapter when this holder is created.
     */
    private OtherOptionAdapter.OnOptionSelectedListener listener;

    public OtherOptionItemViewHolder(View itemView, boolean useShortDescription, OtherOptionAdapter.OnOptionSelectedListener listener) {
        super(itemView);

        this.useShortDescription = useShortDescription;
        // 70dp is converted to pixels with the item's display metrics.
        int height = DisplayUtils.dpToPx(70, itemView.getContext().getResources().getDisplayMetrics());
        // The adapter inflates option rows without a parent, so these params supply the full width
        // and the fixed height.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        this.feeFormatter = new DeliveryFeeTextFormatter();
        this.listener = listener;
        radioButton = (RadioButton) itemView.findViewById(R.id.other_option_radiobtn);
        displayName = (TextView) itemView.findViewById(R.id.other_option_displayname);
        description = (TextView) itemView.findViewById(R.id.other_option_description);
        fee = (TextView) itemView.findViewById(R.id.other_option_fee);
    }

    @Override
    public void bind(final OtherOptionItem item) {
        // Selected state is set on every bind, since a reused holder may still carry a previous
        // item's state.
        itemView.setSelected(item.isSelected());
        DeliveryTypeList deliveryType = item.deliveryType;

        if (item.isSelected()) {
            BoldText boldText = new BoldText(new PlainText(deliveryType.getTypeName()));
            displayName.setText(boldText.getText());
        } else {
            displayName.setText(deliveryType.getTypeName());
        }

        //設置的時候要知道他底下是否有head或者space 才能設置背景的四角形狀
        if (item.position == 3) {
            // item.position is a slot code, not an adapter index: 3 gives the single shape, 0 the
            // top, 2 the bottom and any other value the middle.
            itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_single);
        } else if (item.position == 0) {
            itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_top);
        } else if (item.position == 2) {
            itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_bottom);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_middle);
        }

        // ViewCompat.setElevation takes pixels, so this is 1px, not 1dp.
        ViewCompat.setElevation(itemView, 1);

        if (useShortDescription) {
            // The temperature word is dropped in short mode.
            description.setText(feeFormatter.formatDeliveryText(deliveryType, false));
        } else {
            description.setText(feeFormatter.formatDeliveryText(deliveryType, true));
        }


        // Fee column: Fixed and WeightBilling show the formatted fee; Free and an OverPrice that
        // reached its threshold show the free-shipping word; an unreached OverPrice shows its fee.
        // Any other type leaves the column empty.
        String feeDisplay = "";
        if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Fixed.name())
                || deliveryType.getFeeTypeDef().equals(FeeTypeDef.WeightBilling.name())) {
            PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(
                    deliveryType.getFee());
            priceFormatter.keepCurrencySymbol = true;
            feeDisplay = priceFormatter.toString();

        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.Free.name())) {
            feeDisplay = TorlaNixApp.getContext().getString(R.string.shoppingcart_free_shipping_fee);

        } else if (deliveryType.getFeeTypeDef().equals(FeeTypeDef.OverPrice.name())) {
            if (deliveryType.getIsReachFreeFee()) {
                feeDisplay = TorlaNixApp.getContext().getString(R.string.shoppingcart_free_shipping_fee);
            } else {

                PriceFormatter priceFormatter = PriceFormatHelper.getInstance().newFormatter(
                        deliveryType.getFee());
                priceFormatter.keepCurrencySymbol = true;
                feeDisplay = priceFormatter.toString();
            }
        }

        fee.setText(feeDisplay);

        // Both the radio and the fee font are set in each branch so that a recycled row does not
        // keep the last item's look.
        if (item.isSelected()) {
            radioButton.setChecked(true);
            fee.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            radioButton.setChecked(false);
            fee.setTypeface(Typeface.DEFAULT);
        }

        // The listener is replaced on every bind, so a click always reports the item bound most
        // recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOptionSelected(item);
            }
        });
    }
}
