/*
 * Renders barcode content into a bitmap with ZXing, off the UI thread. The constructor fixes the
 * size, format and a caller tag. The listener field must be set before execute, because only
 * onPostExecute reads it. doInBackground encodes the first argument on a worker thread, and
 * onPostExecute hands the result back on the UI thread with the same content and tag.
 */
package com.torlanix.base.utils.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class BarcodeGenerateTask extends AsyncTask<String, String, Bitmap> {

    /**
     * Package-private so BarcodeHelper can attach it; if it is left null, the result is dropped
     * silently.
     */
    BarcodeCallback listener;

    private String content;
    private int width;
    private int height;
    /**
     * Passed back unchanged in every callback, so one callback can tell several tasks apart.
     */
    private int tag = 0;
    private BarcodeFormat format;

    @Override
    protected Bitmap doInBackground(String... strings) {
        this.content = strings[0];
        return this.encode(strings[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (null != listener) {
            // Encoding failed when the bitmap is null: that is reported here, on the UI thread, and
            // onBitmapReady still follows with the null bitmap, which callers count.
            if (null == bitmap) {
                listener.onBarcodeError(this.content, this.tag);
            }
            listener.onBitmapReady(bitmap, this.content, this.tag);
        }
    }

    public BarcodeGenerateTask(int width, int height, BarcodeFormat format, int tag) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.tag = tag;
    }

    private Bitmap encode(String source) {

        MultiFormatWriter barcodeWriter = new MultiFormatWriter();
        try {
            Hashtable<EncodeHintType, Object> hintsMap = new Hashtable<>();
            // Asks ZXing for a quiet zone one module wide around the code.
            hintsMap.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = barcodeWriter.encode(source,
                    this.format, width, height, hintsMap);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the matrix pixel by pixel, black for set modules and white otherwise; a 540
            // by 540 image takes 291,600 setPixel calls.
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bmp;
        } catch (Exception e) {
            e.getMessage();
            // The error is reported from onPostExecute on the UI thread.
        }

        return null;
    }

    /**
     * Callback
     */
    public interface BarcodeCallback {
        void onBitmapReady(Bitmap bm, String content, int tag);

        void onBarcodeError(String content, int tag);
    }

}
