/*
 * Encodes a string into a barcode bitmap with ZXing on an AsyncTask background thread. Then, on
 * the main thread, it posts a GenBarCodeEvent on the default EventBus and calls the optional
 * listener with the bitmap, the content and requestTag. If encoding fails, an ErrorHandle event is
 * posted and a null bitmap still goes to both the event and the listener.
 */
package com.torlanix.memberzone;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

import java.util.Hashtable;

/**
 * 透過AsyncTask背景去執行產生BarCode
 */
public final class BarCodeTask extends AsyncTask<String, Void, Bitmap> {

    private int width;
    private int height;
    /**
     * The listener is package-private and must be set before execute for onPostExecute to see it.
     */
    OnBarCodeListener listener;
    private BarcodeFormat format;
    private String content;
    private int requestTag;

    public interface OnBarCodeListener {
        void onBarCodeReady(Bitmap bitmap, String content, int requestTag);
    }

    /**
     * With this constructor, requestTag stays 0.
     */
    public BarCodeTask(int width, int height, BarcodeFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public BarCodeTask(int width, int height, BarcodeFormat format, int requestTag) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.requestTag = requestTag;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used, so execute needs at least one string. The content is
        // kept for onPostExecute to report.
        content = params[0];
        return encodeBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        de.greenrobot.event.EventBus.getDefault().post(new GenBarCodeEvent(bitmap, content));

        if (listener != null) {
            listener.onBarCodeReady(bitmap, content, requestTag);
        }
    }

    private Bitmap encodeBitmap(String source) {
        MultiFormatWriter barCodeWrite = new MultiFormatWriter();
        try {

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // A MARGIN of 1 narrows the blank border ZXing adds around the code.
            hints.put(EncodeHintType.MARGIN, 1);

            BitMatrix bitMatrix = barCodeWrite.encode(source, format, width, height, hints);
            Bitmap barCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the matrix pixel by pixel over the requested width and height, drawing set
            // bits black and all others white.
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    barCodeBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return barCodeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            de.greenrobot.event.EventBus.getDefault().post(new ErrorHandle(e.getMessage()));
            return null;
        }
    }
}
