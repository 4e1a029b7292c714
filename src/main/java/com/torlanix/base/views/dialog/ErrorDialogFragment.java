/*
 * Shows an error alert with the platform warning icon and a single OK button. The nested builder
 * starts from a default error title and lets resource ids override the title and message. Its
 * show() moves both into the fragment's arguments, while the public positiveListener field goes
 * straight onto the fragment. SimpleDismissOnClickListener is a base class whose subclasses can be
 * assigned to that field.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.res.base.common.R;

public final class ErrorDialogFragment extends DialogFragment {

    private OnClickListener positiveListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(bundle.getString("title"));
        alertDialogBuilder.setMessage(bundle.getString("message"));
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // The dialog is always cancelable, so the back key closes it without calling
        // positiveListener.
        setCancelable(true);
        alertDialogBuilder.setPositiveButton(getString(R.StringRes2.ok), positiveListener);
        return alertDialogBuilder.create();
    }

    public static final class ErrorDialogFragmentBuilder {

        public String title;
        public String message;
        private FragmentActivity activity;
        public OnClickListener positiveListener;

        public ErrorDialogFragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
            // The default title is loaded here, so setTitle is needed only to replace it. message
            // stays null until setMessage is called.
            this.title = this.activity.getString(R.StringRes2.dialog_error_title);
        }

        public ErrorDialogFragmentBuilder setTitle(int resourceId) {
            this.title = this.activity.getString(resourceId);
            return this;
        }

        public ErrorDialogFragmentBuilder setMessage(int resourceId) {
            this.message = this.activity.getString(resourceId);
            return this;
        }

        public void show() {
            FragmentManager fm = this.activity.getSupportFragmentManager();
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            errorDialogFragment.positiveListener = this.positiveListener;
            Bundle bundle = new Bundle();
            bundle.putString("title", this.title);
            bundle.putString("message", this.message);
            errorDialogFragment.setArguments(bundle);
            // Each call adds a new fragment under this tag.
            errorDialogFragment.show(fm, "com.torlanix.dialog.errorDialog");
        }
    }

    /**
     * Closes the dialog, then runs onClick().
     */
    public abstract static class SimpleDismissOnClickListener implements OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            onClick();
        }

        /**
         * Runs after dismiss() has been called. Subclasses receive neither the dialog nor which
         * button was pressed.
         */
        protected abstract void onClick();
    }
}
