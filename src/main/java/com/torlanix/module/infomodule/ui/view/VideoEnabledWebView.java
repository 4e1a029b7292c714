/*
 * Adds no behaviour of its own. The two constructors let it be created in code or inflated from a
 * layout with attributes.
 */
package com.torlanix.module.infomodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view a video plays in; VideoWebChromeClient takes it full screen.
 */
public class VideoEnabledWebView extends WebView {
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
