/*
 * Fills a delivery row with payment and delivery icons and an optional note. bind clears the icon
 * container, walks the model's tag strings in order and maps each known tag name to a drawable. It
 * adds at most four icons, and tags with no match are skipped without using up a slot. A non-null
 * note is shown in the free-shipping text view.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.option.DeliveryType;
import com.torlanix.data.option.PaymentMethod;
import com.torlanix.product.ProductDeliveryLayout;
import com.torlanix.product.firstscreen.model.ProductTagGroup;

import java.util.ArrayList;

public class ProductDeliveryViewHolder extends BaseViewHolder {

    private ProductDeliveryLayout deliveryLayout;
    private TextView freeShippingText;

    public ProductDeliveryViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);

        deliveryLayout = (ProductDeliveryLayout) itemView.findViewById(AppResources.IdResources.viewholder_product_delivery_deliverylayout);
        freeShippingText = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_delivery_free_shipping_text_textview);


    }

    @Override
    public final void bind(Object item, int position) {

        ProductTagGroup model = ((ProductTagGroup) item);
        if (model.tags != null) {
            ArrayList<String> tags = model.tags;
            // Icons are rebuilt on every bind. Clearing first keeps a recycled row from stacking
            // the previous item's icons on top of the new ones.
            deliveryLayout.deliveryLayout.removeAllViews();
            int size = tags.size();
            int shownCount = 0;
            for (int index = 0; index < size; index++) {
                // at most four icons are shown
                if (shownCount < 4) {
                    String tag = tags.get(index);
                    // Each icon is created in code with the delivery icon style. It gets 4 dp of
                    // left and right padding, converted to pixels with the layout's display
                    // metrics, and no top or bottom padding.
                    ImageView icon = new ImageView(deliveryLayout.context, null, AppResources.StyleResources.ProductDeliveryIconStyle);
                    icon.setPadding(DisplayUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0,
                            DisplayUtils.dpToPx(4.0F, deliveryLayout.getResources().getDisplayMetrics()), 0);
                    // 0 is not a valid resource id, so it stays 0 only when no branch below
                    // matches the tag.
                    int iconResId = 0;
                    // Tags are compared with enum constant names through equals, so a tag must
                    // match a name exactly, case included.
                    if (tag.equals(PaymentMethod.Family.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_fami;
                    } else if (tag.equals(PaymentMethod.CreditCardOnce.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_creditcard;
                    } else if (tag.equals(DeliveryType.SevenEleven.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_711;
                    } else if (tag.equals(PaymentMethod.ATM.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_atm;
                    } else if (tag.equals(PaymentMethod.CashOnDelivery.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_cashondelivery;
                    } else if (tag.equals(PaymentMethod.LinePay.name())) {
                        iconResId = AppResources.DrawableResources.ic_icon_linepay_small;
                    } else if (tag.equals(PaymentMethod.GlobalPay.name())
                            || tag.equals(PaymentMethod.CathayPay.name())
                            || tag.equals(PaymentMethod.CreditCardOnce_Stripe.name())) {
                        iconResId = AppResources.DrawableResources.icon_delivery_creditcard;
                    } else if (tag.equals(PaymentMethod.PXPay.name())) {
                        iconResId = AppResources.DrawableResources.icon_pay_type_pxpay;
                    } else if (tag.equals(PaymentMethod.JKOPay.name())) {
                        iconResId = AppResources.DrawableResources.icon_pay_type_jkopay;
                    }
                    // unknown tags get no icon
                    if (iconResId != 0) {
                        icon.setImageResource(iconResId);
                        deliveryLayout.deliveryLayout.addView(icon);
                        // Only added icons count toward the limit. With tags ATM, Foo, LinePay,
                        // JKOPay, PXPay, Family, the row shows ATM, LinePay, JKOPay and PXPay. Foo
                        // takes no slot, and Family comes after the four slots are full.
                        shownCount++;
                    }
                }
            }
        }

        // Any non-null note, even an empty one, makes the text view visible and replaces its text.
        if (model.note != null) {
            freeShippingText.setVisibility(View.VISIBLE);
            freeShippingText.setText(model.note);
        }
    }

}
