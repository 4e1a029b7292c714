/*
 * A WebChromeClient that reports entering full screen to fullscreenListener when the WebView asks
 * to show a custom view that is a FrameLayout. Both onShowCustomView overloads end up in the
 * two-argument one. The view and callback are not kept, and onHideCustomView does nothing. The
 * WebView reference is stored only by the one-argument constructor.
 */
package com.torlanix.module.infomodule.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.torlanix.module.infomodule.ui.view.VideoEnabledWebView;

/**
 * 支援 WebView 全螢幕
 */
public class VideoWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {

    public interface FullscreenListener {
        void onFullscreenChanged(boolean status);
    }

    public FullscreenListener fullscreenListener;

    /**
     * Returning false tells MediaPlayer that the error was not handled, so the player goes on to
     * call its OnCompletionListener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /** 指向使用此 WebChromeClient 的 WebView */
    private VideoEnabledWebView webView;
    private boolean customViewShown;

    public VideoWebChromeClient() {
    }

    public VideoWebChromeClient(VideoEnabledWebView webView) {
        this.webView = webView;
        this.customViewShown = false;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Custom views that are not FrameLayouts are ignored, and no full-screen event is sent for
        // them.
        if (view instanceof FrameLayout) {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreenChanged(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is dropped, so both entry points behave the same.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
    }
}
