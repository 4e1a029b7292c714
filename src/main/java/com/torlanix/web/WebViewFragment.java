/*
 * Shows either a remote page or inline HTML, both taken from fragment arguments, in a WebView, and
 * loads it once, on the first resume where content is not blurred. onCreate reads the arguments
 * and sets display cookies. onCreateView configures the WebView and installs a replaceable
 * WebViewClient plus a chrome client, and the lifecycle callbacks pass pause, resume, save and
 * restore on to the WebView. The client records analytics for known pages and hands URL loads to a
 * handler that UrlRouter picks, reusing one LoginPageDetector across calls. The chrome client
 * swaps full-screen custom views into a container and chooses the action bar title.
 */
package com.torlanix.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torlanix.R;
import com.torlanix.WebViewHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.CrashReporter;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.JsonHelper;
import com.torlanix.helper.CookieHelper;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.helper.UrlChecker;
import com.torlanix.navigation.UrlLauncher;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.web.handler.UrlRouter;

public class WebViewFragment extends DisposableFragment implements ContentMenuListener, BackPressHandler {

    /**
     * Comes from the arguments; when it is null or empty, loadContent renders html instead.
     */
    public String url;
    public ProgressBar progressBar;
    protected String shareText;
    protected String title;
    /**
     * Defaults to true and can be overridden by an argument; when false, onReceivedTitle leaves
     * the action bar title alone.
     */
    protected boolean modifyTitle = true;
    /**
     * Passed to UrlRouter as appLinkEnabled on every URL load.
     */
    protected boolean sendFlag = true;
    protected boolean showHomeButton = false;
    /**
     * True only between onCreateView and onDestroyView, so getWebView returns null outside that
     * window even though webView lives on until onDestroy.
     */
    private boolean viewCreated;
    private ImageView blurImageView;
    private WebView webView;
    private String html;
    /**
     * Non-null while the chrome client shows a full-screen view; onShowCustomView refuses a second
     * view while this is set.
     */
    private View customView;
    private FrameLayout customViewContainer;
    /**
     * Kept so the page can be told its custom view is gone, from onHideCustomView or from onStop.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Makes loadContent run only once per instance. It is saved and restored so a recreated
     * fragment does not reload over the history the WebView restores.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // The same isDisplayHeader=false cookie, at path "/", goes to both the primary and the
        // alternate cookie URL and domain, so it is in place before onResume loads any page.
        String url = JsonHelper.getCookieUrl();
        CookieHelper.setWebCookie(url,
                "isDisplayHeader",
                "false",
                AppConfig.getInstance().getCookieDomain(),
                "/");

        url = JsonHelper.getAlternateCookieUrl();
        CookieHelper.setWebCookie(url,
                "isDisplayHeader",
                "false",
                AppConfig.getInstance().getAlternateCookieDomain(),
                "/");
        // Arguments are optional and each key is read only if present, so a missing key keeps the
        // field default (modifyTitle true, showHomeButton false, url and html null).
        if (this.getArguments() != null) {
            if (this.getArguments().containsKey("com.torlanix.extra.html")) {
                this.html = this.getArguments().getString("com.torlanix.extra.html");
            }

            if (this.getArguments().containsKey("com.torlanix.extra.url")) {
                this.url = this.getArguments().getString("com.torlanix.extra.url");
                CrashReporter.logWebViewPage(this.url, this.getActivity().getPackageName());
            }

            if (this.getArguments().containsKey("com.torlanix.extra.loadHomeBtn")) {
                this.showHomeButton = this.getArguments().getBoolean("com.torlanix.extra.loadHomeBtn");
            }

            if (this.getArguments().containsKey("com.torlanix.extra.ismodifytitle")) {
                this.modifyTitle = this.getArguments().getBoolean("com.torlanix.extra.ismodifytitle");
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "HandlerLeak"})
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated layout supplies the custom-view container, progress bar, blur image and
        // WebView that the rest of the class uses.
        View rootView = inflater.inflate(R.layout.webview_with_control, container, false);

        this.customViewContainer = (FrameLayout) rootView.findViewById(R.id.framelayout);

        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        this.blurImageView = (ImageView) rootView.findViewById(R.id.webview_blur_iv);
        this.webView = (WebView) rootView.findViewById(R.id.webview_wv);

        this.viewCreated = true;
        webView.requestFocus(View.FOCUS_DOWN);

        // Zoom is turned off, and the wide viewport with overview mode lays pages out at their
        // declared viewport width, then scales them to fit the screen.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.addJavascriptInterface(new KeyboardHideBridge(webView), "Android");

        // Subclasses can override createWebViewClient to swap the client; it is called once per
        // view creation.
        WebViewClient webViewClient = this.createWebViewClient();
        webView.setWebViewClient(webViewClient);

        CustomViewChromeClient webChromeClient = new CustomViewChromeClient();
        webView.setWebChromeClient(webChromeClient);

        WebViewHelper.configure(webView);

        return rootView;
    }

    protected WebViewClient createWebViewClient() {
        return new MyWebViewClient();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onViewStateRestored and onResume, so the restored flag is
        // in place before onResume decides whether to load.
        if (savedInstanceState != null) {
            this.firstLoad = savedInstanceState.getBoolean("com.torlanix.saveinstance.isfirstload");
        }
    }

    @Override
    public void onResume() {
        // The WebView resumes before super.onResume, mirroring onPause, which pauses it after
        // super.onPause.
        webView.onResume();

        super.onResume();
        // When blur is required the WebView is hidden and firstLoad stays true, so content loads
        // on the first later resume where blur no longer applies.
        if (AccountManager.getInstance().shouldBlurContent()) {
            this.blurImageView.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.GONE);
        } else {
            this.blurImageView.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);

            if (this.firstLoad) {
                this.firstLoad = false;
                this.loadContent();
            }
        }
    }

    public final void loadContent() {
        if (this.hasUrl()) {
            if (UrlChecker.isAppUrl(this.url)) {
                String urlPlaceholder = url;
                if (NotifyMessageParser.isValidUrlPlaceholder(url)) {
                    webView.loadUrl(TorlaNixApiClient.toServer(urlPlaceholder));
                }
            } else if (this.url.startsWith("http://line")) {
                new UrlLauncher(this.url).launch(this.getActivity());
                this.getActivity().finish();
            } else {
                String urlPlaceholder = this.url;
                if (NotifyMessageParser.isValidUrlPlaceholder(this.url)) {
                    webView.loadUrl(urlPlaceholder);
                }
            }
        } else {
            String html = this.html;
            // With a null base URL the WebView treats the page as coming from about:blank, so
            // relative links in html have no origin to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The back/forward list and the firstLoad flag share one bundle; onViewStateRestored hands
        // that bundle back to restoreState.
        webView.saveState(outState);
        if (outState != null) {
            outState.putBoolean("com.torlanix.saveinstance.isfirstload", firstLoad);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The platform's WebView ignores a null state (a first start); Robolectric's throws on it.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Telling the callback lets the page leave full-screen, and clearing customView lets the
        // next onShowCustomView go ahead.
        if (customView != null) {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
            }
            customView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // From here getWebView returns null; the WebView itself is not destroyed until onDestroy.
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.getSettings().setBuiltInZoomControls(true);
            // Child views are removed before destroy, and the field is then nulled so
            // canHandleBack and onMenuAction, which check for null, do nothing afterwards.
            this.webView.removeAllViews();

            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    private boolean hasUrl() {
        // An empty string counts as no URL, so url "" makes loadContent fall back to html.
        return this.url != null && !this.url.isEmpty();
    }

    public final WebView getWebView() {
        return this.viewCreated ? this.webView : null;
    }

    @Override
    public final boolean canHandleBack() {
        // True only when the WebView exists and has history to go back to; otherwise the back
        // press is left to the caller.
        return (this.webView != null) && this.webView.canGoBack();
    }

    @Override
    public void handleBack() {
        if (this.canHandleBack()) {
            this.webView.goBack();
        }
    }

    @Override
    public final void onMenuAction() {
        if (this.webView != null) {
            // The menu action reloads whatever page the WebView is currently showing, not the
            // original url.
            this.webView.reload();
        }
    }

    /**
     * Tracks page views and routes URL loads, such as share links, to handlers.
     */
    public class MyWebViewClient extends WebViewClient {
        /**
         * One detector per client instance, shared with every UrlRouter this client builds.
         * onPageFinished sets its flag, and nothing here resets it.
         */
        LoginPageDetector loginChecker = new LoginPageDetector();

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            new StringBuilder("onPageStarted ---> MyWebViewClient/ onPageStarted() url: ").append(url);
            // Only app URLs are tracked. The path fragments are checked in order, ignoring case,
            // and the first match wins. Shop/Introduce counts only when the query has t=2:
            // ".../Shop/Introduce?t=2" logs the return-goods view, while t=1 logs nothing.
            if (UrlChecker.isAppUrl(url)) {
                if (UrlChecker.containsIgnoreCase(url, "/V2/TradesOrder/TradesOrderList")) {
                    AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_tradesorderlist));
                    AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_trades_order_list), null, null);
                } else if (UrlChecker.containsIgnoreCase(url, "/V2/TradesOrder/TradesOrderDetail")) {
                    AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_tradesorderdetail));
                    AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_trades_order_detail), null, null);
                } else if (UrlChecker.containsIgnoreCase(url, "/V2/CancelGoodsRequest/list")) {
                    AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_cancelgoodsrequest));
                    AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_cancel_goods_request), null, null);
                } else if (UrlChecker.containsIgnoreCase(url, "/V2/ReturnGoodsRequest/list")) {
                    AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_returngoodsrequest));
                    AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_return_goods_request), null, null);
                } else if (UrlChecker.containsIgnoreCase(url, "/V2/ChangeGoodsRequest/list")) {
                    AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_changegoodsrequest));
                    AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_change_goods_request), null, null);
                } else if (UrlChecker.containsIgnoreCase(url, "/Shop/Introduce")) {
                    Uri uri = Uri.parse(url);
                    String t = uri.getQueryParameter("t");
                    if ("2".equals(t)) {
                        AnalyticsTracker.trackStringEvent(WebViewFragment.this.getString(R.string.ga_returngoodsinfo));
                        AnalyticsTracker.trackView(WebViewFragment.this.getString(R.string.fa_return_change_goods_detail), null, null);
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Checks the URL against the share marker string from resources; see ShareUrlParser
            // for how content is derived.
            ShareUrlParser shareInfo = new ShareUrlParser(url,
                                                          WebViewFragment.this.getActivity().getString(R.string.line_share_content));

            // A fresh router per load carries the current shareText, the shared login detector,
            // the share result and sendFlag, so later changes to those fields affect later loads.
            UrlRouter urlRouter = new UrlRouter();
            urlRouter.matchKeyword = WebViewFragment.this.shareText;
            urlRouter.routeConfig = this.loginChecker;
            urlRouter.shareInfo = shareInfo;
            urlRouter.appLinkEnabled = WebViewFragment.this.sendFlag;

            // Returning true tells the WebView the load was handled. When no handler matches, or
            // handle throws, false lets the WebView load the URL itself.
            WebViewHandler handler = urlRouter.resolve(WebViewFragment.this.getActivity(), url);
            if (handler != null) {
                try {
                    handler.handle(WebViewFragment.this.getActivity(),
                                   WebViewFragment.this,
                                   view,
                                   url);
                    return true;
                } catch (Exception ex) {
                }
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished page is checked, so visiting the forgot-password page once leaves
            // forgetPwdMatched true for all later routing decisions.
            this.loginChecker.checkForgetPwdUrl(url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (AppConfig.getInstance().isSslErrorIgnored()) {
                handler.proceed();
            } else {
                new StringBuilder("onReceivedSslError ---> MyWebViewClient/ onReceivedSslError()").append(error.toString());
                super.onReceivedSslError(view, handler, error);
            }
        }

    }

    /**
     * Holds one sticky flag that becomes true once any finished URL contains the fixed prefix
     * anywhere in it.
     */
    public static final class LoginPageDetector {

        public boolean forgetPwdMatched = false;

        /**
         * url must be non-null, because indexOf is called on it directly.
         */
        public final void checkForgetPwdUrl(String url) {
            final String FORGET_PWD_URL_STR = "https://tw.store.example/login/ForgetPwd?";
            if (url.indexOf(FORGET_PWD_URL_STR) >= 0) {
                this.forgetPwdMatched = true;
            }
        }

    }

    /**
     * Reports whether a URL contains a marker string, and what remains once the marker is removed.
     */
    public static final class ShareUrlParser {

        public String content = "";
        public boolean matched = false;

        /**
         * A null url leaves matched false and content "". Otherwise every occurrence of the marker
         * is removed: url "abcXYZdef" with marker "XYZ" gives matched true and content "abcdef".
         */
        public ShareUrlParser(String url, String secret) {
            if (url != null) {
                if (url.indexOf(secret) >= 0) {
                    this.matched = true;
                    this.content = url.replace(secret, "");
                }
            }
        }

    }

    /**
     * Shows full-screen custom views, such as video, in place of the WebView and sets the action
     * bar title from page titles.
     */
    final class CustomViewChromeClient extends WebChromeClient {

        @Override
        public final void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view at a time; a second request is dismissed at once through its
            // own callback and the current view stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            // The WebView is hidden and the container is raised above it, so only the custom view
            // is visible.
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.bringToFront();
        }

        @Override
        public final void onHideCustomView() {
            // Reverses onShowCustomView: the view is removed, the container hidden, the WebView
            // shown again, and the stored callback notified.
            super.onHideCustomView();
            if (customView != null) {
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
            }
            customViewContainer.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Progress updates are ignored.
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            // Title priority: a page whose URL matches the first group of hosts gets one fixed
            // resource string, and one matching the second group gets another. Failing both, a
            // non-null fragment title wins over the page title. Host matching ignores case.
            String url = view.getUrl();

            if (WebViewFragment.this.modifyTitle) {
                boolean isFamily = url != null
                                   && (url.toLowerCase().contains("mfme.map.com")
                                       || url.toLowerCase().contains("fmetest2.map.com.tw")
                                       || url.toLowerCase().contains("ecmfme.map.com.tw"));

                String sevenTestUrlSeg = "emap.shopping7.com.tw/emap";

                String sevenProdUrlSeg = "emap.pcsc.com.tw/mobilemap";

                boolean isSeven = false;
                if (url != null) {
                    String s = Uri.parse(url).getSchemeSpecificPart().toLowerCase();
                    isSeven = s.contains(sevenTestUrlSeg) ||
                        s.contains(sevenProdUrlSeg);
                }

                if (isFamily) {
                    title = WebViewFragment.this.getString(R.string.shopping_cart_select_family);
                } else if (isSeven) {
                    title = WebViewFragment.this.getString(R.string.shopping_cart_select_seven);
                } else if (WebViewFragment.this.title != null) {
                    title = WebViewFragment.this.title;
                }

                WebViewFragment.this.setActionBarTitle(title);
            }
        }

    }

}
