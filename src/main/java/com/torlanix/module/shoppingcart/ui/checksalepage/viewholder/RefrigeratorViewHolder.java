/*
 * Binds a TemperatureItem row for refrigerated goods the same way as the frozen-goods row. The
 * only differences are the title string and that the colour is read through AppResources. The
 * views are looked up once in the constructor; bind runs the base binding first, then sets the
 * title and the tint.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.TemperatureItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.theme.ThemeTintHelper;

/**
 * Row showing the refrigerated-goods title with an icon tinted by the temperature theme color.
 */
public final class RefrigeratorViewHolder extends BaseSalePageViewHolder {
    /**
     * Assigned in the constructor from the temperature layout ids; bind assumes the layout
     * contains both.
     */
    private TextView titleView;
    private ImageView pictureView;

    @Override
    public void bind(CartItemBase item) {
        // The cast throws for any item that is not a TemperatureItem, before the base binding
        // runs.
        super.bind((TemperatureItem) item);
        titleView.setText(R.string.shoppingcart_refrigerator_title);
        // The same theme color is used for both tint arguments, so the icon keeps one color in
        // every state.
        ThemeTintHelper.tintImage(pictureView, getTemperatureColor(), getTemperatureColor());
    }

    public RefrigeratorViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.temperature_view_title);
        pictureView = (ImageView) view.findViewById(R.id.temperature_pic);
    }

    /**
     * Read from app resources on each call rather than cached, so it follows the current
     * resources.
     */
    private static int getTemperatureColor() {
        return TorlaNixApp.getResources().getColor(AppResources.ColorResources.shoppingcart_temperature_title);
    }
}
