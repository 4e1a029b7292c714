/*
 * Keeps a single ProgressDialog for the whole process and rebuilds it whenever the public activity
 * field points somewhere other than the dialog's owner. show and dismiss do all the work; hide,
 * showLoading and hideLoading just forward to them.
 */
package com.torlanix.module.login.manager;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The login screens' one loading dialog, shown over the activity that hosts them.
 */
public class LoadingDialogs {

    public static volatile LoadingDialogs instance;

    public static LoadingDialogs getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogs.class) {
                if (instance == null) {
                    instance = new LoadingDialogs();
                }
            }
        }

        return instance;
    }

    /** The activity the dialog shows over; set by the login activity while it lives. */
    public Activity activity;

    private ProgressDialog dialog;

    public final void show() {
        // With no activity, or one that is finishing, show returns and leaves any existing dialog
        // as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog owned by an earlier activity is replaced; setCancelable(false) keeps the back
        // key from closing it.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void hide() {
        dismiss();
    }

    public final void showLoading() {
        show();
    }

    public final void hideLoading() {
        dismiss();
    }
}
