/*
 * A WebView subclass that keeps WebView behaviour unchanged but logs through AppUtils.logCaller.
 * It logs after zoomIn and zoomOut, with the result the superclass returned, and after each
 * onAnimationEnd and onLayout call.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torlanix.helper.AppUtils;

public class ProductWebView extends WebView {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean zoomIn() {
        return log(super.zoomIn());
    }

    @Override
    public boolean zoomOut() {
        return log(super.zoomOut());
    }

    /**
     * Returns its argument unchanged, so callers still see whether the zoom took effect.
     */
    private static boolean log(boolean im) {
        AppUtils.logCaller(" ---> webview isZoomed :" + im);
        return im;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();

        AppUtils.logCaller(" ---> webview onAnimationEnd");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        AppUtils.logCaller(" ---> webview onLayout");
    }
}
