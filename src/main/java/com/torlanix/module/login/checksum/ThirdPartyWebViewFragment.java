/*
 * Shows the third-party sign-in page in the app's web view and watches navigation for the OAuth
 * success path. When a URL on that path carries an access_token parameter, the parsed token is
 * stored as LoginInfoManager's userId, the hosting activity finishes and a ThirdPartyLoginEvent is
 * posted on the default EventBus. hasUrl reports whether the web view has already reached that
 * success path.
 */
package com.torlanix.module.login.checksum;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.BottomNavigationHelper;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.models.ThirdPartyLoginEvent;
import com.torlanix.web.WebViewContentActivity;
import com.torlanix.web.WebViewFragment;

import de.greenrobot.event.EventBus;

/**
 * 第三方帳號 - 內建瀏覽器
 */
public class ThirdPartyWebViewFragment extends WebViewFragment implements WebViewBackHandler{
    @Override
    public WebViewClient createWebViewClient() {
        return new ThirdPartyWebViewClient();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bottom navigation is hidden, and back navigation is shown only when the host is a
        // WebViewContentActivity.
        BottomNavigationHelper.INSTANCE.updateVisibility(getActivity(),  false);
        if (getActivity() instanceof WebViewContentActivity){
            ((WebViewContentActivity) getActivity()).showBackNavigation();
        }
    }

    @Override
    public boolean hasUrl() {
        // True only once the web view's current URL is on the success path; false when the view or
        // its URL is null.
        return getWebView() != null && getWebView().getUrl() != null && getWebView().getUrl().contains("/v2/Login/ThirdpartyOAuthSuccess");
    }

    class ThirdPartyWebViewClient extends MyWebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess")) {
                ThirdPartyWebViewFragment.class.getSimpleName();

                if (url.contains("access_token")) {
                    String accessTokne = parseAccessToken(url);

                    // An empty result means no usable token, so nothing is stored and the page
                    // keeps loading; otherwise the activity is finished before the event is
                    // posted.
                    if (!accessTokne.isEmpty()) {
                        LoginInfoManager.getInstance().userId = accessTokne;
                        getActivity().finish();
                        EventBus.getDefault().post(new ThirdPartyLoginEvent());
                    }
                }

            }

            // The base client's decision is returned in every case, including after a token was
            // captured.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Splits on & and keeps the text after = in the first piece containing access_token; for
     * example "path?access_token=abc&state=1" gives "abc". A piece with no = or several = yields
     * "", and later pieces are not checked.
     */
    public static String parseAccessToken(String url) {
        String accessToken = "";
        String[] params = url.split("&");

        if (params.length > 0) {
            for (String param : params) {
                if (param.contains("access_token")) {
                    String[] accessTokenStr = param.split("=");

                    if (accessTokenStr.length == 2) {
                        accessToken = accessTokenStr[1];
                    }
                    break;
                }
            }
        }

        return accessToken;
    }
}
