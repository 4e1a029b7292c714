/*
 * Brings MainActivity to the front with NEW_TASK and CLEAR_TOP, so the activities above an
 * existing instance are removed; the URL is not used.
 */
package com.torlanix.web.handler;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.MainActivity;
import com.torlanix.web.WebViewHandler;

public final class MainActivityHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
