/*
 * Builds a plain alert with one fixed message and an OK button, hosted as a DialogFragment so the
 * fragment manager recreates it with its host.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torlanix.module.shoppingcart.R;

/**
 * Tells the user a pay type the app can't take is settled by the shop after the order.
 */
public final class CheckoutDecideByBackendDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.shoppingcart_checkout_decide_by_backend)
                .setPositiveButton(com.torlanix.R.string.ok, null)
                .create();
    }
}
