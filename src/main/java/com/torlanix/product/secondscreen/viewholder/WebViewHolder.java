/*
 * Hosts a configured ProductWebView in a recycled row, or a blur image in its place when the
 * account's blur check says so. Touches on the web view go only to a GestureDetector, which turns
 * a confirmed single tap into a click on the whole item view. bind only chooses visibility and
 * loads no content.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.WebViewHelper;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.productplus.viewholders.ProductWebView;

import java.lang.ref.WeakReference;

public class WebViewHolder extends BaseViewHolder {
    public ProductWebView webView;
    private GestureDetector gestureDetector;
    private ImageView blurImage;


    public WebViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1f);
        webView = itemView.findViewById(R.id.viewholder_product_webview);
        blurImage = itemView.findViewById(R.id.viewholder_product_blur_iv);
        gestureDetector = new GestureDetector(itemView.getContext(), new TapListener(itemView));
        // Returning true consumes every touch, so the web view itself never handles scrolling or
        // taps; only the detector sees the events.
        webView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return true;
        });

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        // Uses cached resources whenever they are present, even if expired, and goes to the
        // network only when they are not.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onRequestFocus(WebView view) {

            }
        });

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Runs after the settings above, so whatever it sets on the same settings takes effect
        // last.
        WebViewHelper.configure(webView);

    }

    /**
     * Visibility depends only on the adult censor at bind time; while it is in force users see the blur image
     * instead of the web view. The item itself is not read here.
     */
    @Override
    public final void bind(Object item, int position) {
        if (AccountManager.getInstance().shouldBlurContent()) {
            blurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    static final class TapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * A weak reference, so the listener does not keep the item view alive; once the view is
         * collected, taps are ignored.
         */
        private WeakReference<View> viewRef;

        public TapListener(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().performClick();
            }
            // Returns true whether or not a view was clicked, which marks the tap as handled.
            return true;
        }
    }

}
