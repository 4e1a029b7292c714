/*
 * Inflates the radio row layout into itself, hides its radio button so the row can't be picked,
 * and shows only the pay type's display name when bound.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torlanix.module.shoppingcart.R;

/**
 * A pay type the app can't take itself: shown by name, the choice left to the shop's server.
 */
public class CheckoutNormalView extends CheckoutItemView {

    private final TextView displayNameView;

    public CheckoutNormalView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.checkout_radio_layout, this, true);
        displayNameView = findViewById(R.id.checkout_radio_displayname);
        // GONE also frees the button's space for the name.
        findViewById(R.id.checkout_radio_btn).setVisibility(GONE);
    }

    @Override
    public void bind(int position, PayTypeItem item) {
        displayNameView.setText(item.payType.getDisplayName());
        // Runs on every bind, so a reused row is enabled again whatever state it held.
        onCheckoutDecideByBackend();
    }

    /**
     * Called once bound; the row tells the user the server decides this pay type.
     */
    public void onCheckoutDecideByBackend() {
        setEnabled(true);
    }
}
