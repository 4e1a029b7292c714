/*
 * Shows an alert with a title, a message and positive and negative buttons. The nested builder
 * resolves string resources against its activity and presets the button labels to ok and cancel.
 * Its show() copies the texts into the fragment's arguments and the listeners into the fragment's
 * fields. onCreateDialog reads the texts back under the same keys.
 */
package com.torlanix.base.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.res.base.common.R;

public final class QuestionDialogFragment extends DialogFragment {

    private OnClickListener positiveListener;
    private OnClickListener negativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(bundle.getString("title"));
        alertDialogBuilder.setMessage(bundle.getString("message"));
        // The dialog is always cancelable, so the back key closes it without calling either
        // listener.
        setCancelable(true);
        // When the fragment is created through the builder, both labels are non-null, so both
        // buttons appear. A button with a null listener just closes the dialog.
        alertDialogBuilder.setPositiveButton(bundle.getString("positiveButtonText"), positiveListener);
        alertDialogBuilder.setNegativeButton(bundle.getString("negativeButtonText"), negativeListener);
        return alertDialogBuilder.create();
    }

    public static final class QuestionDialogFragmentBuilder {

        private FragmentActivity activity;
        /**
         * message is public, so it can also be assigned directly instead of through setMessage.
         */
        public String message;
        /**
         * title stays null, leaving the dialog without a title, unless setTitle is called.
         */
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public QuestionDialogFragmentBuilder(FragmentActivity activity) {
            this.activity = activity;
            // These defaults let callers skip the button setters. A later setPositiveButton or
            // setNegativeButton call replaces both the label and the listener.
            this.positiveButtonText = this.activity.getString(R.StringRes2.ok);
            this.negativeButtonText = this.activity.getString(R.StringRes2.cancel);
        }

        public QuestionDialogFragmentBuilder setTitle(int title) {
            this.title = this.activity.getString(title);
            return this;
        }

        public QuestionDialogFragmentBuilder setMessage(int message) {
            this.message = this.activity.getString(message);
            return this;
        }

        public QuestionDialogFragmentBuilder setPositiveButton(int textId, OnClickListener listener) {
            this.positiveButtonText = this.activity.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public QuestionDialogFragmentBuilder setNegativeButton(int textId, OnClickListener listener) {
            this.negativeButtonText = this.activity.getString(textId);
            this.negativeListener = listener;
            return this;
        }

        public void show() {
            FragmentManager fm = this.activity.getSupportFragmentManager();
            QuestionDialogFragment questionDialogFragment = new QuestionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", this.message);
            bundle.putString("positiveButtonText", this.positiveButtonText);
            bundle.putString("negativeButtonText", this.negativeButtonText);
            questionDialogFragment.setArguments(bundle);
            questionDialogFragment.positiveListener = this.positiveListener;
            questionDialogFragment.negativeListener = this.negativeListener;
            // Each call adds a new fragment under this tag.
            questionDialogFragment.show(fm, "com.torlanix.dialog.questionDialog");
        }
    }
}
