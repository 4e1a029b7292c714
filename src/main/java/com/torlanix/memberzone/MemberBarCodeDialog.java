/*
 * Shows the member's stored barcode in a dialog with screen brightness raised, and restores
 * brightness when the dialog is dismissed. showBarCodeDialog builds the dialog and picks a square
 * QR size or a wide one-dimensional size from the stored barcode type. It then calls
 * generateBarCode on a fresh MemberBarCodeDialog, which validates the input, runs a BarCodeTask
 * and reports through BarCodeCallback. onSuccess fills the image, while onError closes the dialog
 * and shows a toast.
 */
package com.torlanix.memberzone;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.ProgressDialogHelper;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.helper.AppUtils;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;

public final class MemberBarCodeDialog {
    /**
     * Set by each generateBarCode call and read by the task listener when encoding finishes.
     */
    BarCodeCallback callback;
    private VipMemberPrefs memberCard;
    ProgressDialogHelper progressDialogHelper;

    /**
     * 帶入參數產生BarCode
     */
    private void generateBarCode(BarCodeCallback callback, int width, int height, String barCode, String format, int requestTag) {
        // Sizes arrive in dp and are converted to pixels with the application's display metrics.
        final int qrWidth = DisplayUtils.dpToPx(width, TorlaNixApp.application.getResources().getDisplayMetrics());
        final int qrHeight = DisplayUtils.dpToPx(height, TorlaNixApp.application.getResources().getDisplayMetrics());
        this.callback = callback;
        // An empty barcode or format reports an error at once without starting a task.
        if (TextUtils.isEmpty(barCode) || TextUtils.isEmpty(format)) {
            this.callback.onError();
            return;
        }
        BarcodeFormat barcodeFormat;
        try {
            // The format name is matched after uppercasing, so "code_128" finds CODE_128. An
            // unknown name throws IllegalArgumentException and becomes onError.
            barcodeFormat = BarcodeFormat.valueOf(format.toUpperCase());
        } catch (IllegalArgumentException e) {
            this.callback.onError();
            return;
        }
        BarCodeTask task = new BarCodeTask(qrWidth, qrHeight, barcodeFormat, 1);
        task.listener = new BarCodeTask.OnBarCodeListener() {
            @Override
            public void onBarCodeReady(Bitmap bitmap, String content, int requestTag) {
                // A null bitmap means BarCodeTask failed to encode.
                if (bitmap == null) {
                    MemberBarCodeDialog.this.callback.onError();
                    return;
                }
                MemberBarCodeDialog.this.callback.onSuccess(bitmap);
            }
        };
        // Encoding runs in the background, and the listener runs later on the main thread.
        task.execute(barCode);
    }

    /**
     * 會員條碼, QR Code, 比較方形, Height、Width一樣大
     * 一維條碼, Height固定, Weight乘上螢幕寬的一半
     */
    public final void showBarCodeDialog(final Activity activity) {
        progressDialogHelper = new ProgressDialogHelper(activity);
        // Brightness is raised before the dialog shows. The dismiss listener below resets it, and
        // closing, touching outside or onError all go through that dismissal.
        progressDialogHelper.setMaxBrightness();
        this.memberCard = new VipMemberPrefs(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View barcodeView = layoutInflater.inflate(AppResources.Layout2.dialog_member_bar_code, null);
        final ImageView barCodeImageView = (ImageView) barcodeView.findViewById(AppResources.IdResources.bar_code_image);
        final ProgressBar progressBar = (ProgressBar) barcodeView.findViewById(AppResources.IdResources.progressbar);
        TextView value = (TextView) barcodeView.findViewById(AppResources.IdResources.bar_code_value);
        RelativeLayout close = (RelativeLayout) barcodeView.findViewById(AppResources.IdResources.bar_code_close);
        value.setText(this.memberCard.getBarcode());

        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(barcodeView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialogHelper.resetBrightness();
            }
        });
        dialog.show();

        BarCodeCallback barCodeCallback = new BarCodeCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (barCodeImageView == null || progressBar == null) return;
                barCodeImageView.setImageBitmap(bitmap);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // Dismissing here also triggers the brightness reset.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, activity.getString(AppResources.StringIds.memberzone_code_error), Toast.LENGTH_LONG).show();
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Half the screen width is converted to dp because generateBarCode converts its sizes back
        // to pixels.
        int size = DisplayUtils.pxToDp(
                (float) (AppUtils.getScreenWidth() * 0.5),
                activity.getResources().getDisplayMetrics()
        );
        // A QR code is drawn square with its text hidden. Any other type is drawn size wide and 80
        // dp high, with the value text shown.
        if (isQrCode()) {
            value.setVisibility(View.GONE);
            new MemberBarCodeDialog().generateBarCode(barCodeCallback,
                    size,
                    size,
                    memberCard.getBarcode(),
                    BarcodeFormat.QR_CODE.toString(),
                    1);
        } else {
            value.setVisibility(View.VISIBLE);
            new MemberBarCodeDialog().generateBarCode(barCodeCallback,
                    size,
                    80,
                    memberCard.getBarcode(),
                    memberCard.getBarcodeType(),
                    1);
        }
    }

    /**
     * Compares the stored type with QR_CODE, ignoring case; the stored type must not be null.
     */
    private boolean isQrCode() {
        return memberCard.getBarcodeType().toLowerCase().equals(BarcodeFormat.QR_CODE.toString().toLowerCase());
    }

    /**
     * Carries the task result back to the dialog's views.
     */
    interface BarCodeCallback {
        void onSuccess(Bitmap bitmap);
        void onError();
    }

}
