/*
 * Binds a TemperatureItem row for frozen goods. The base class binds the item first; then the
 * title is set to the frozen-goods string and the icon is tinted with the theme's temperature
 * colour. Both views are found once, in the constructor, using the shared temperature layout ids.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.TemperatureItem;
import com.torlanix.theme.ThemeTintHelper;

/**
 * Shows the frozen-goods title and tints the icon with the theme temperature colour.
 */
public final class FreezerViewHolder extends BaseSalePageViewHolder {

    private TextView title;
    private ImageView image;

    public FreezerViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.temperature_view_title);
        this.image = itemView.findViewById(R.id.temperature_pic);
    }

    @Override
    public void bind(CartItemBase cartItemBase) {
        // The cast throws ClassCastException if any other cart item reaches this holder, so only
        // TemperatureItem rows may be bound here.
        TemperatureItem item = (TemperatureItem) cartItemBase;
        super.bind(item);

        title.setText(R.string.shoppingcart_freezer_title);
        // The same colour is passed for both tint arguments, so the icon looks the same in every
        // state the helper tints.
        ThemeTintHelper.tintImage(image, getTemperatureTitleColor(), getTemperatureTitleColor());
    }

    /**
     * Read from the app resources on every call rather than cached, so each bind uses whatever
     * those resources currently return.
     */
    private static int getTemperatureTitleColor() {
        return TorlaNixApp.getResources().getColor(com.torlanix.R.color.shoppingcart_temperature_title);
    }

}
