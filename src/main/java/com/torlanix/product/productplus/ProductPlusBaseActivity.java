/*
 * Shows product HTML passed in the intent in a ProductPlusWebView, with zoom-in and zoom-out
 * buttons in an overlay that fades out when idle. The web view reports scrolls, double taps and
 * pinch steps as messages to FadeHandler, which animates the overlay's alpha. onCreate wires the
 * handler, overlay and web view together, and subclasses supply showLoading and the ScaleCallback
 * methods. onResume shows a blur image instead of the page when the account says content must be
 * blurred, and onDestroy tears the web view down.
 */
package com.torlanix.product.productplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.AppResources;
import com.torlanix.WebViewHelper;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.helper.AppUtils;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.web.WebViewHandler;
import com.torlanix.web.handler.DefaultUrlHandler;

public abstract class ProductPlusBaseActivity extends DisposableActivity implements ProductPlusWebView.ScaleCallback {

    /**
     * Assigned in onCreate and set to null in onDestroy.
     */
    ProductPlusWebView webView;
    private ImageView blurImageView;

    /**
     * One handler per activity, handed to the web view in onCreate; the no-argument Handler binds
     * to the creating thread's looper, which is the main thread for an activity field.
     */
    private FadeHandler webViewHandler = new FadeHandler();

    /**
     * Message 0 fades the zoom controls out after a delay, message 1 fades them back in.
     */
    public static final class FadeHandler extends Handler {

        /**
         * Must be set before the first message is handled, because both cases use it without a
         * null check.
         */
        LinearLayout scaleLayout;
        private ObjectAnimator fadeAnimator;

        public final void setScaleLayout(LinearLayout scaleLayout) {
            this.scaleLayout = scaleLayout;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Cancelling the running fade stops two animators from driving alpha at once.
                    // Cancel also runs the old animator's end listener, so alpha is set to 0 after
                    // it, or a cancelled fade-in could leave it at 1.
                    if (ProductPlusBaseActivity.FadeHandler.this.fadeAnimator != null) {
                        ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.cancel();
                    }

                    ProductPlusBaseActivity.FadeHandler.this.scaleLayout.setAlpha(0f);
                    AppUtils.logCaller("---> webview fadeIn");

                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator = ObjectAnimator.ofFloat(ProductPlusBaseActivity.FadeHandler.this.scaleLayout, "alpha", 0.0F, 1.0F);
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ProductPlusBaseActivity.FadeHandler.this.scaleLayout.setAlpha(1.0F);
                        }
                    });
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.setDuration(300L);
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.start();
                    break;
                // Trace of message 1 then 0, as a scroll sends them. Message 1 starts a fade-in
                // from 0; message 0 cancels it, and its end listener snaps alpha to 1. The
                // fade-out then waits 3000 ms before taking 300 ms to hide. Any further message
                // within that wait cancels it, so the controls stay up while the user keeps
                // interacting.
                case 0:
                    if (ProductPlusBaseActivity.FadeHandler.this.fadeAnimator != null) {
                        ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.cancel();
                    }

                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator = ObjectAnimator.ofFloat(ProductPlusBaseActivity.FadeHandler.this.scaleLayout, "alpha", 1.0F, 0.0F);
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ProductPlusBaseActivity.FadeHandler.this.scaleLayout.setAlpha(0f);
                        }
                    });
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.setStartDelay(3000L);
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.setDuration(300L);
                    ProductPlusBaseActivity.FadeHandler.this.fadeAnimator.start();
                    AppUtils.logCaller("---> webview fadeOut");
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.product_plus_web_activity);

        Toolbar toolbar = findToolbar(AppResources.IdResources.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            this.showLoading();

            // Both colors are keyed on the global header background setting, with the main and sub
            // theme resource colors as defaults.
            int actionBarColor = CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), AppResources.ColorResources.default_main_theme_color);
            int actionBarTextColor = CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), AppResources.ColorResources.default_sub_theme_color);

            toolbar.setBackgroundColor(actionBarColor);
            toolbar.setTitleTextColor(actionBarTextColor);
        }

        // getExtras() must be non-null here, or onCreate throws a NullPointerException; the extra
        // holds the HTML to display.
        String webViewContent = getIntent().getExtras().getString("com.torlanix.product.productplus.webviewContent");

        LinearLayout scaleLayout = (LinearLayout) findViewById(AppResources.IdResources.id_linear_scale);
        // Must come before setMyHandler below, which sends its first message at once.
        webViewHandler.setScaleLayout(scaleLayout);

        ImageButton button = (ImageButton) findViewById(AppResources.IdResources.id_imgbtn_scale_zoomin);
        ThemeTintHelper.setLayerColor(button, AppResources.IdResources.bg_btn_salepage_zoomin, ThemeColors.getGlobalSideMenuBackgroundColor());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.zoomIn();
            }
        });

        ImageButton button2 = (ImageButton) findViewById(AppResources.IdResources.id_imgbtn_scale_zoomout);
        ThemeTintHelper.setLayerColor(button2, AppResources.IdResources.bg_btn_salepage_zoomout, ThemeColors.getGlobalSideMenuBackgroundColor());
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.zoomOut();
            }
        });

        blurImageView = (ImageView) findViewById(AppResources.IdResources.product_plus_web_activity_blur_iv);

        webView = (ProductPlusWebView) findViewById(AppResources.IdResources.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Built-in zoom is on for pinch gestures while the stock on-screen controls stay hidden,
        // which leaves the overlay buttons as the visible zoom controls.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Takes focus back whenever it is lost, so the web view keeps input focus.
                if (!hasFocus) {
                    v.requestFocus();
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link goes to DefaultUrlHandler, and returning true stops the WebView from
                // loading it itself; if the handler throws, false lets the WebView load the URL in
                // place.
                WebViewHandler mWebViewClickHandler = new DefaultUrlHandler();
                try {
                    mWebViewClickHandler.handle(ProductPlusBaseActivity.this, null, view, url);
                    return true;
                } catch (Exception ex) {
                    AppUtils.logCaller(ex.getMessage());
                    return false;
                }

            }
        });
        webView.getSettings().setUseWideViewPort(true);
        webView.loadDataWithBaseURL(null, webViewContent, "text/html", "UTF-8", null);
        // Sends message 0 immediately, so the overlay fades out 3 s after the page opens unless
        // the user interacts.
        webView.setMyHandler(webViewHandler);
        // The activity receives the pinch callbacks through the ScaleCallback methods its subclass
        // implements.
        webView.setOnGestureListener(this);

        WebViewHelper.configure(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the adult censor is in force, users see the blur image in place of the web content.
        if (AccountManager.getInstance().shouldBlurContent()) {
            // The check runs on every resume, so a change made while the activity was paused takes
            // effect on return.
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check together with the nulling below means the teardown runs at most once, and
        // it finishes before super.onDestroy.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Hook run once in onCreate, and only when the toolbar is found; ProductPlusWebActivity uses
     * it to set the action bar title.
     */
    protected abstract void showLoading();
}
