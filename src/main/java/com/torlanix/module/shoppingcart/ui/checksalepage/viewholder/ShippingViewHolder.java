/*
 * Binds a shipping row with three parts: a temperature label worked out from the shipping profile
 * and the temperature types of the item's sale-page groups, a hint giving the amount still needed
 * for free shipping plus the shipping method's label, and a click handler on the shipping layout
 * that calls onShippingClick on the listener given at construction. Views are looked up once in
 * the constructor and refilled on every bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShippingItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class ShippingViewHolder extends BaseSalePageViewHolder {

    private TextView temperatureType;
    @VisibleForTesting
    TextView freeShippingHint;
    private LinearLayout shippingLayout;

    /**
     * Receives the shipping-layout clicks; set once at construction and read when a click happens.
     */
    SalePageClickListener presenter;

    public ShippingViewHolder(final View itemView, SalePageClickListener presenter) {
        super(itemView);

        this.presenter = presenter;

        this.temperatureType = itemView.findViewById(R.id.shipping_temperature_type);
        this.freeShippingHint =
                itemView.findViewById(R.id.shoppingcart_salepage_free_shipping_hint);
        this.shippingLayout = itemView.findViewById(R.id.shipping_layout);
    }

    @Override
    public void bind(CartItemBase itemBase) {
        ShippingItem shippingItem = (ShippingItem) itemBase;
        super.bind(shippingItem);

        // Stays true only if no group is Refrigerator or Freezer; other values leave it unchanged.
        // For example, groups Normal and Freezer give false.
        boolean isNormalTemperature = true;
        for (SalePageGroupList list : shippingItem.salePageGroups) {
            TemperatureTypeDef temperatureTypeDef = TemperatureTypeDef.from(list.getTemperatureTypeDef());
            switch (temperatureTypeDef) {
                case Refrigerator:
                case Freezer:
                    isNormalTemperature = false;
                    break;
            }
        }

        // With a Normal profile, the label is hidden when every group is normal and shown with the
        // normal-temperature text when some group is chilled or frozen. A profile type matching
        // none of the three names leaves the label's visibility and text as the previous bind left
        // them.
        if (TemperatureTypeDef.Normal.name().equals(shippingItem.shippingProfile.getTemperatureTypeDef())) {
            if (isNormalTemperature) {
                // INVISIBLE keeps the label's space in the layout instead of collapsing it.
                temperatureType.setVisibility(View.INVISIBLE);
            } else {
                temperatureType.setVisibility(View.VISIBLE);
                temperatureType.setText(
                        itemView.getContext().getString(R.string.shoppingcart_normal_temperature));
            }
        } else if (TemperatureTypeDef.Refrigerator.name()
                .equals(shippingItem.shippingProfile.getTemperatureTypeDef())) {
            // The Refrigerator and Freezer branches set the text and make the label visible, since
            // a recycled holder may have been made invisible by the Normal branch.
            temperatureType.setVisibility(View.VISIBLE);
            temperatureType.setText(
                    itemView.getContext().getString(R.string.shoppingcart_refrigator_temperature));
        } else if (TemperatureTypeDef.Freezer.name()
                .equals(shippingItem.shippingProfile.getTemperatureTypeDef())) {
            temperatureType.setVisibility(View.VISIBLE);
            temperatureType.setText(
                    itemView.getContext().getString(R.string.shoppingcart_freezer_temperature));
        }

        String shippingType = shippingItem.shippingProfile.getShippingProfileTypeDef();

        // Stays empty when the profile type matches none of the nine names, and the hint is then
        // formatted with an empty label.
        String shippingTypeLabel = "";
        // Each branch compares the profile string to a constant's enum name and takes the label
        // from that same constant.
        if (ShippingType.Family.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.Family.getLabel(itemView.getContext());
        } else if (ShippingType.SevenEleven.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.SevenEleven.getLabel(itemView.getContext());
        } else if (ShippingType.Home.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.Home.getLabel(itemView.getContext());
        } else if (ShippingType.LocationPickup.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.LocationPickup.getLabel(itemView.getContext());
        } else if (ShippingType.FamilyPickup.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.FamilyPickup.getLabel(itemView.getContext());
        } else if (ShippingType.SevenElevenPickup.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.SevenElevenPickup.getLabel(itemView.getContext());
        } else if (ShippingType.CashOnDelivery.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.CashOnDelivery.getLabel(itemView.getContext());
        } else if (ShippingType.Oversea.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.Oversea.getLabel(itemView.getContext());
        } else if (ShippingType.PartialPickup.name().equals(shippingType)) {
            shippingTypeLabel = ShippingType.PartialPickup.getLabel(itemView.getContext());
        }

        // The gap is formatted with its currency symbol and becomes the first format argument of
        // the hint, with the shipping label second.
        PriceFormatter formatter = PriceFormatHelper.createFormatter(shippingItem.freeShippingGap);
        formatter.keepCurrencySymbol = true;
        freeShippingHint.setText(
                itemView.getContext().getString(R.string.shoppingcart_more_for_free_delivery,
                        formatter.toString(),
                        shippingTypeLabel));

        // A new listener replaces the old one on every bind, so a recycled row never keeps a stale
        // handler.
        shippingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onShippingClick();
            }
        });
    }

}
