/*
 * A WebView that reports user interaction to a FadeHandler so the zoom overlay shows and hides.
 * Scrolls and double taps send message 1 then 0, pinch start and steps send 1, and pinch end sends
 * 0. A ScaleCallback, when set, is also told of each pinch event. setMyHandler must run before any
 * scroll or gesture, because the handler is used without a null check.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

import com.torlanix.helper.AppUtils;

public class ProductPlusWebView extends WebView {

    public interface ScaleCallback {
        void onScale();
        void onScaleBegin();
        void onScaleEnd();
    }

    /**
     * Fed every touch event by onTouchEvent, which lets the listener's double-tap handling run.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new ScaleGestureListener());
    private ProductPlusBaseActivity.FadeHandler handler;
    private ScaleCallback scaleListener;
    /** Set while a page loads (by the page's web view client). */
    private boolean loadingContent;

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyHandler(ProductPlusBaseActivity.FadeHandler handler) {
        this.handler = handler;
        // Sends message 0 at once, which starts the 3-second hide countdown as soon as the handler
        // is attached.
        handler.sendEmptyMessage(0);
    }

    public void setOnGestureListener(ScaleCallback listener) {
        this.scaleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector only observes here; the return value comes from WebView's own handling, so
        // scrolling and zooming keep working.
        this.gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Sending 1 then 0 shows the overlay at once and restarts its hide delay, so it disappears
        // 3 s after scrolling stops.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(0);
        AppUtils.logCaller("---> webview onFirstScreenScroll distanceY: "
                + l + " , " + t + " , " + oldl + " , " + oldt + " , " + this.computeVerticalScrollOffset());
    }

    final class ScaleGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(0);
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Only message 1 is sent while a pinch runs, so the overlay stays visible until
            // onScaleEnd sends 0.
            handler.sendEmptyMessage(1);
            if (ProductPlusWebView.this.scaleListener != null) {
                ProductPlusWebView.this.scaleListener.onScale();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (ProductPlusWebView.this.scaleListener != null) {
                ProductPlusWebView.this.scaleListener.onScaleBegin();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(0);
            if (ProductPlusWebView.this.scaleListener != null) {
                ProductPlusWebView.this.scaleListener.onScaleEnd();
            }
        }
    }

    public boolean isLoadingContent() {
        return loadingContent;
    }

    public void setIsLoadingContent(boolean loadingContent) {
        this.loadingContent = loadingContent;
    }
}
