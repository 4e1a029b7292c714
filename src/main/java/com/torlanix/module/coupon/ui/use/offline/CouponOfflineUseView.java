/*
 * Renders one offline coupon as barcodes: a member barcode plus either one coupon code or up to
 * three, each drawn by BarcodeHelper into a fixed slot. The from value set at build time switches
 * between the use layout, with the show-barcode button and animation, and the history layout,
 * which adds a line with the store and time of use. The presenter calls the show methods with a
 * loaded coupon or calls one of the error methods. Each error hides the progress bar and opens a
 * dialog whose buttons finish the activity or, for data errors, ask the presenter to reload the
 * current flow.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.BarcodeFormat;
import com.torlanix.AppResources;
import com.torlanix.base.utils.barcode.BarcodeGenerateTask;
import com.torlanix.base.utils.barcode.BarcodeHelper;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.data.model.ecoupon.VipMemberBarCode;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.CouponOffline;

public final class CouponOfflineUseView extends RelativeLayout implements CouponOfflineUseContract.CouponOfflineUseViewContract {

    /**
     * Used only to finish the screen from dialog buttons.
     */
    Activity activity;
    /**
     * The ProgressView given at build time; the activity reads it to raise and reset screen
     * brightness.
     */
    ProgressView brightnessManager;
    /**
     * Set by the activity after injection and needed by the data error retry button.
     */
    CouponOfflineUseContract.CouponOfflineUsePresenterContract presenter;

    TextView useTitle, historyDetail;
    TextView showBarcodeButton;
    ProgressBar progressBar;
    LottieAnimationView animationView;

    LinearLayout memberBarcodeLayout;
    ImageView memberBarcodeImage;
    TextView memberCodeText;

    LinearLayout couponBarcodeLayout;
    TextView couponBarcodeTitle;
    ImageView couponBarcodeImage1, couponBarcodeImage2, couponBarcodeImage3;
    TextView couponBarcodeCode1, couponBarcodeCode2, couponBarcodeCode3;

    /**
     * Flow selector, compared against the use and history strings.
     */
    String from;

    /**
     * Inflates the layout into this RelativeLayout and caches every child view up front, so the
     * setters and show methods below work only after construction.
     */
    public CouponOfflineUseView(Context context) {
        super(context);
        inflate(context, CouponR.layout.coupon_offline_view, this);

        this.progressBar = findViewById(CouponR.id.coupon_offline_progressbar);
        this.useTitle = findViewById(CouponR.id.coupon_offline_use_title);
        this.historyDetail = findViewById(CouponR.id.coupon_offline_history_detail);
        this.showBarcodeButton = findViewById(CouponR.id.coupon_offline_show_barcode);
        this.animationView = findViewById(CouponR.id.coupon_offline_animate);

        this.memberBarcodeLayout = findViewById(CouponR.id.coupon_offline_member_barcode_layout);
        this.memberBarcodeImage = findViewById(CouponR.id.coupon_offline_member_barcode);
        this.memberCodeText = findViewById(CouponR.id.coupon_offline_member_code);

        this.couponBarcodeLayout = findViewById(CouponR.id.coupon_offline_coupon_barcode_layout);
        this.couponBarcodeTitle = findViewById(CouponR.id.coupon_offline_coupon_barcode_title);
        this.couponBarcodeImage1 = findViewById(CouponR.id.coupon_offline_coupon_barcode_barcode1);
        this.couponBarcodeImage2 = findViewById(CouponR.id.coupon_offline_coupon_barcode_barcode2);
        this.couponBarcodeImage3 = findViewById(CouponR.id.coupon_offline_coupon_barcode_barcode3);
        this.couponBarcodeCode1 = findViewById(CouponR.id.coupon_offline_coupon_barcode_code1);
        this.couponBarcodeCode2 = findViewById(CouponR.id.coupon_offline_coupon_barcode_code2);
        this.couponBarcodeCode3 = findViewById(CouponR.id.coupon_offline_coupon_barcode_code3);
    }

    @Override
    public void setPresenter(CouponOfflineUseContract.CouponOfflineUsePresenterContract presenter) {
        this.presenter = presenter;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void setBrightnessManager(ProgressView brightnessManager) {
        this.brightnessManager = brightnessManager;
    }

    public void setFrom(String from) {
        this.from = from;

        // Use flow: the use title, the barcode button and the animation are shown and the history
        // line is hidden. The history flow does the reverse, and any other value changes nothing.
        if(this.from.equals("com.torlanix.module.coupon.ui.use.offline.use")){
            useTitle.setText(CouponR.string.coupon_offline_use);
            historyDetail.setVisibility(View.GONE);
            showBarcodeButton.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.VISIBLE);
        }else if(this.from.equals("com.torlanix.module.coupon.ui.use.offline.history")){
            useTitle.setText(CouponR.string.coupon_offline_history);
            historyDetail.setVisibility(View.VISIBLE);
            showBarcodeButton.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUseCoupon(CouponOffline couponOffline) {
        // Only barcodes are drawn here; the progress bar is hidden once a barcode or error
        // callback arrives.
        renderBarcodes(couponOffline);
    }

    @Override
    public void showHistoryCoupon(CouponOffline couponOffline) {
        renderBarcodes(couponOffline);
        // The use time is formatted with the app's date pattern and put into the detail line. The
        // store name is included when present; the store-less string is used when it is null or
        // empty.
        String dateTime = DateUtils.formatTime(couponOffline.useDateTime.getTimeLong(),
                getResources().getString(AppResources.string.date_format_yyyy_mm_dd_hh_mm_ss_1));
        String store = couponOffline.storeName;
        if(store != null && !"".equals(store)){
            historyDetail.setText(getResources().getString(CouponR.string.coupon_history_detail, store, dateTime));
        }else{
            historyDetail.setText(getResources().getString(CouponR.string.coupon_history_detail_without_store, dateTime));
        }
    }

    /**
     * Each barcode is requested separately with a slot type: 0 for the member code and 1 to 3 for
     * coupon codes. Every result, bitmap or failure, comes back through one callback. That
     * callback also closes over the coupon, so hasOtherBarcodeType can decide whether to show the
     * code text.
     */
    private void renderBarcodes(final CouponOffline couponOffline){
        BarcodeHelper barcodeHelper = new BarcodeHelper();

        BarcodeGenerateTask.BarcodeCallback barcodeCallback = new BarcodeGenerateTask.BarcodeCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap, String code, int type) {
                showBarcodeImage(bitmap, code, type, couponOffline);
            }

            @Override
            public void onBarcodeError(String code, int type) {
                // On failure the slot is still shown with its code text, but without an image.
                showBarcodeImage(null, code, type, couponOffline);
            }
        };

        VipMemberBarCode memberBarCode = couponOffline.memberBarCode;
        // The member barcode is drawn only when both its content and its format name are present.
        // Its text under the image is hidden for QR codes and shown for other formats.
        if(memberBarCode != null && isNotEmpty(memberBarCode.BarCode) && isNotEmpty(memberBarCode.BarCodeTypeDef)){
            if ( memberBarCode.BarCodeTypeDef.equals(BarcodeFormat.QR_CODE.toString()) ) {
                memberCodeText.setVisibility(View.GONE);
            } else {
                memberCodeText.setVisibility(View.VISIBLE);
            }
            barcodeHelper.createBarcode(getContext(), memberBarCode.BarCode, memberBarCode.BarCodeTypeDef,
                    0, barcodeCallback);
        }
        String barcodeType = couponOffline.barcodeType;
        // With multiple codes, each non-empty code goes to its own slot. For example, an empty
        // code1 with code2 set leaves slot 1 hidden and fills slot 2. All coupon codes share the
        // coupon's barcodeType.
        if(couponOffline.hasMultipleCodes){
            String code1 = couponOffline.code1;
            String code2 = couponOffline.code2;
            String code3 = couponOffline.code3;
            if(isNotEmpty(code1)){
                barcodeHelper.createBarcode(getContext(), code1, barcodeType, 1, barcodeCallback);
            }
            if(isNotEmpty(code2)){
                barcodeHelper.createBarcode(getContext(), code2, barcodeType, 2, barcodeCallback);
            }
            if(isNotEmpty(code3)){
                barcodeHelper.createBarcode(getContext(), code3, barcodeType, 3, barcodeCallback);
            }
        }else{
            // Single-code coupons use only code and slot 1.
            String code = couponOffline.code;
            if(isNotEmpty(code)){
                barcodeHelper.createBarcode(getContext(), code, barcodeType, 1, barcodeCallback);
            }
        }
    }

    /**
     * True for any non-null, non-empty string; whitespace counts as content.
     */
    private static boolean isNotEmpty(String str){
        return str != null && !"".equals(str);
    }

    /**
     * Any callback hides the progress bar, even if other barcodes are still pending. Slots 1 to 3
     * also reveal the shared coupon title and layout, and the text under each coupon image shows
     * only for non-QR barcode types.
     */
    private void showBarcodeImage(Bitmap barcode, String content, int type, final CouponOffline couponOffline){
        progressBar.setVisibility(View.GONE);
        // type 0 is the member barcode, 1 to 3 are the coupon codes
        switch (type){
            case 0:
                // A null bitmap leaves whatever the image view already holds.
                if(barcode != null)
                    memberBarcodeImage.setImageBitmap(barcode);
                memberCodeText.setText(content);
                memberBarcodeLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                if(barcode != null)
                    couponBarcodeImage1.setImageBitmap(barcode);
                couponBarcodeCode1.setText(content);

                couponBarcodeTitle.setVisibility(View.VISIBLE);
                couponBarcodeLayout.setVisibility(View.VISIBLE);
                couponBarcodeImage1.setVisibility(View.VISIBLE);
                if(hasOtherBarcodeType(couponOffline)){
                    couponBarcodeCode1.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if(barcode != null)
                    couponBarcodeImage2.setImageBitmap(barcode);
                couponBarcodeCode2.setText(content);

                couponBarcodeTitle.setVisibility(View.VISIBLE);
                couponBarcodeLayout.setVisibility(View.VISIBLE);
                couponBarcodeImage2.setVisibility(View.VISIBLE);
                if(hasOtherBarcodeType(couponOffline)){
                    couponBarcodeCode2.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if(barcode != null)
                    couponBarcodeImage3.setImageBitmap(barcode);
                couponBarcodeCode3.setText(content);

                couponBarcodeTitle.setVisibility(View.VISIBLE);
                couponBarcodeLayout.setVisibility(View.VISIBLE);
                couponBarcodeImage3.setVisibility(View.VISIBLE);
                if(hasOtherBarcodeType(couponOffline)){
                    couponBarcodeCode3.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * False when barcodeType is null or is the QR_CODE format name. For example, "QR_CODE" hides
     * the code text, while "CODE_128" shows it.
     */
    private static boolean hasOtherBarcodeType(CouponOffline couponOffline){
        return couponOffline.barcodeType != null && !couponOffline.barcodeType.equals(BarcodeFormat.QR_CODE.toString());
    }

    /**
     * System errors and general errors show the same system error message, and both end in a
     * dialog that finishes the activity.
     */
    @Override
    public void showSystemError() {
        progressBar.setVisibility(View.GONE);

        String msg = getContext().getString(CouponR.string.coupon_offline_error_system_error_msg);
        showMessage(msg);
    }

    @Override
    public void showDataError() {
        progressBar.setVisibility(View.GONE);

        // Only data errors offer a retry. Cancel finishes the activity, and retry reloads from the
        // network, bypassing the cache.
        new AlertDialog.Builder(getContext())
                .setMessage(CouponR.string.coupon_offline_error_data_error_msg)
                .setNegativeButton(AppResources.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setPositiveButton(CouponR.string.coupon_common_error_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry follows from. For a from value matching neither flow, the button
                        // only closes the dialog.
                        if(from.equals("com.torlanix.module.coupon.ui.use.offline.use")){
                            presenter.loadUseCoupon();
                        }else if(from.equals("com.torlanix.module.coupon.ui.use.offline.history")){
                            presenter.loadHistoryCoupon();
                        }

                    }
                })
                .show();
    }

    @Override
    public void showOverUseDateError() {
        progressBar.setVisibility(View.GONE);

        String msg = getContext().getString(CouponR.string.coupon_offline_error_over_use_date_msg);
        showMessage(msg);
    }

    @Override
    public void showGeneralError() {
        progressBar.setVisibility(View.GONE);

        String msg = getContext().getString(CouponR.string.coupon_offline_error_system_error_msg);
        showMessage(msg);
    }

    /**
     * Every message dialog ends the screen once OK is tapped.
     */
    private void showMessage(String message){
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(AppResources.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
