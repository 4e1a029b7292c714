/*
 * Shows a two-button alert through the fragment manager. The nested builder resolves string
 * resources against its activity and packs the title, message, cancel flag and button texts into
 * the fragment's arguments. It hands the click listeners straight to the fragment's fields before
 * show(). onCreateDialog later reads the arguments back under the same keys to build a platform
 * AlertDialog.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class AlertDialogFragment extends DialogFragment {

    private OnClickListener positiveListener;
    private OnClickListener negativeListener;

    /**
     * Runs when the fragment manager needs the dialog. getArguments() must hold the bundle written
     * by the builder's show(); a fragment created any other way has no arguments, and the first
     * read from them fails.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(bundle.getString("title"));
        alertDialogBuilder.setMessage(bundle.getString("message"));
        // Cancelability is set on the DialogFragment, not on the AlertDialog builder. It is false
        // unless the nested builder's public cancelable field was set to true.
        setCancelable(bundle.getBoolean("cancelable"));
        alertDialogBuilder.setPositiveButton(bundle.getString("positiveButtonText"), positiveListener);
        alertDialogBuilder.setNegativeButton(bundle.getString("negativeButtonText"), negativeListener);
        return alertDialogBuilder.create();
    }

    public static final class AlertDialogFragmentBuilder {

        /**
         * title and cancelable have no setters, so callers assign these public fields directly
         * before show().
         */
        public FragmentActivity activity;
        public String title;
        public String message;
        public boolean cancelable;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public AlertDialogFragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Resolves the resource id at once, so the activity must be able to load it; the two
         * button setters work the same way.
         */
        public AlertDialogFragmentBuilder setMessage(int message) {
            this.message = this.activity.getString(message);
            return this;
        }

        public AlertDialogFragmentBuilder setPositiveButton(int textId, OnClickListener listener) {
            this.positiveButtonText = this.activity.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public AlertDialogFragmentBuilder setNegativeButton(int textId, OnClickListener listener) {
            this.negativeButtonText = this.activity.getString(textId);
            this.negativeListener = listener;
            return this;
        }

        public void show() {
            FragmentManager fm = this.activity.getSupportFragmentManager();
            AlertDialogFragment errorDialogFragment = new AlertDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", this.title);
            bundle.putString("message", this.message);
            bundle.putBoolean("cancelable", this.cancelable);
            bundle.putString("positiveButtonText", this.positiveButtonText);
            bundle.putString("negativeButtonText", this.negativeButtonText);
            errorDialogFragment.setArguments(bundle);
            errorDialogFragment.positiveListener = this.positiveListener;
            errorDialogFragment.negativeListener = this.negativeListener;
            // The tag lets the fragment manager find this dialog later. Each call adds a new
            // fragment, even if one with this tag is already showing.
            errorDialogFragment.show(fm, "com.torlanix.dialogs.alertDialog");
        }
    }
}
