/*
 * Wraps an inflated layout in a two-button dialog whose title and subtitle are set through
 * chainable setters. The constructor inflates the view and looks up both text views, so the
 * setters can be called before show. show hands the view to DialogHelper with a right button that
 * calls the listener's onConfirm and a left button whose click does nothing. The listener must be
 * assigned before the right button is pressed.
 */
package com.torlanix.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.dialog.DialogHelper;

public final class FirstDownloadDialog {

    /**
     * Public and without a setter; it is read only when the right button is clicked.
     */
    public ConfirmListener listener;
    private Activity activity;
    private View dialogView;
    private TextView titleView;
    private TextView subTitleView;

    public FirstDownloadDialog(Activity activity) {
        this.activity = activity;
        dialogView = LayoutInflater.from(this.activity).inflate(
                R.layout.shop_home_first_download_view, null);
        titleView = (TextView) dialogView.findViewById(R.id.shop_home_dialog_title);
        subTitleView = (TextView) dialogView.findViewById(R.id.shop_home_dialog_sub_title);
    }

    public final FirstDownloadDialog setTitle(CharSequence string) {
        titleView.setText(string);
        return this;
    }

    /**
     * Accepts only a String, whereas setTitle takes any CharSequence.
     */
    public final FirstDownloadDialog setSubTitle(String string) {
        subTitleView.setText(string);
        return this;
    }

    public final void show() {
        DialogHelper.showViewDialog(this.activity, dialogView,
                this.activity.getResources().getString(R.string.shop_home_dialog_right_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                },
                this.activity.getResources().getString(R.string.shop_home_dialog_left_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
