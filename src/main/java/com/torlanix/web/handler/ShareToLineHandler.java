/*
 * Builds a share link by appending the URL-encoded shareInfo.content to the line_share_content
 * string, then launches it through navigation.UrlLauncher.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.navigation.UrlLauncher;
import com.torlanix.web.WebViewFragment.ShareUrlParser;
import com.torlanix.web.WebViewHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ShareToLineHandler implements WebViewHandler {

    /**
     * Set by UrlRouter right after construction; handle reads content from it, so it must be
     * assigned before handle runs.
     */
    ShareUrlParser shareInfo;

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        String shareUrl = shareInfo.content;
        try {
            // Encoding keeps the & and = inside the content from splitting the query, so a&b=c
            // becomes a%26b%3Dc; if encoding fails, the raw content is appended.
            shareUrl = URLEncoder.encode(shareUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            new StringBuilder("shareToLine ").append(e);
        }

        String content = activity.getString(StringIds.line_share_content) + shareUrl;

        new UrlLauncher(content).launch(activity);
    }
}
