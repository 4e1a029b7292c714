/*
 * Picks a barcode image size from the screen and starts a BarcodeGenerateTask with it.
 * createBarcode makes a QR code a square half the screen width and any other format a strip 55 dp
 * tall. generate then checks the format name and launches the task with the caller's callback.
 * Errors found before the task starts reach the callback synchronously on the calling thread.
 */
package com.torlanix.base.utils.barcode;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.torlanix.base.utils.display.DisplayUtils;

public final class BarcodeHelper {

    /**
     * Create barcode bitmap.
     *
     * @param content  Barcode content.
     * @param barcodeformat BarcodeFormat
     * @param imageViewSizeW Image width in pixels.
     * @param imageViewSizeH Image height in pixels.
     * @param tag       Delivered tag.
     * @param callback  Callback receiving the bitmap or the error
     */
    private static void generate(String content, String barcodeformat, int imageViewSizeW, int imageViewSizeH, int tag, BarcodeGenerateTask.BarcodeCallback callback) {
        // A null or empty format name goes straight to onBarcodeError without starting a task.
        if(barcodeformat != null && !barcodeformat.equals("")){
            try{
                // Upper-casing lets "qr_code" match QR_CODE; an unknown name makes valueOf throw,
                // and the catch below reports that as an error.
                BarcodeFormat format = BarcodeFormat.valueOf(barcodeformat.toUpperCase());
                BarcodeGenerateTask barcodeTask;
                barcodeTask = new BarcodeGenerateTask(imageViewSizeW, imageViewSizeH, format, tag);

                barcodeTask.listener = callback;
                barcodeTask.execute(content);
            }catch (Exception e){
                callback.onBarcodeError(content, tag);
            }
        }else{
            callback.onBarcodeError(content, tag);
        }
    }

    public final void createBarcode(final Context context, String content, String barcodeformat, int tag,final BarcodeGenerateTask.BarcodeCallback callback){
        int imageViewSizeW;
        int imageViewSizeH;
        //如果是QrCode，則產生正方形
        if(barcodeformat != null && (barcodeformat.toUpperCase()).equals(BarcodeFormat.QR_CODE.toString())){
            // With a screen width of 1080 the square side is 540; the cast truncates, so 1081 also
            // gives 540.
            int mImageViewSize = (int)(0.5 * DisplayUtils.getScreenWidth(context));
            imageViewSizeW = mImageViewSize;
            imageViewSizeH = mImageViewSize;
            generate(content, barcodeformat, imageViewSizeW, imageViewSizeH, tag, callback);
        }else{
            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The width is 90% of the screen, converted to dp so it can be capped at 324 dp, then
            // converted back to pixels below.
            int mImageViewSizeW = DisplayUtils.pxToDp((int)(DisplayUtils.getScreenWidth(context) * 0.9), displayMetrics);
            if(mImageViewSizeW > 324){
                mImageViewSizeW = 324;
            }

            int mImageViewSizeH = DisplayUtils.dpToPx(55.0F, displayMetrics);
            imageViewSizeW = DisplayUtils.dpToPx(mImageViewSizeW, displayMetrics);
            imageViewSizeH = mImageViewSizeH;
            generate(content, barcodeformat, imageViewSizeW, imageViewSizeH, tag, callback);
        }
    }


}
