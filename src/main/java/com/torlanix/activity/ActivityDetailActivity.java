/*
 * Shows the web page of one activity record inside a WebView. onCreate sets up the WebView, the
 * toolbar and back handling, and reads the activity id from the intent. onResume fetches the
 * activity detail once, then either loads its URL and title or shows a closed notice. The stored
 * detail also feeds the toolbar share action, which builds a referral link from the configured
 * host. Each in-page navigation goes through PageWebViewClient to an AddToCartHandler. As that
 * flow's AddToCartView, the activity shows the progress bar, toasts, analytics and SKU dialog the
 * flow asks for.
 */
package com.torlanix.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.WebViewHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.menu.controller.MenuController;
import com.torlanix.base.menu.controller.MenuEventAdapter;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.CrashReporter;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.activity.ActivityDetail;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.helper.AppUtils;
import com.torlanix.product.sku.SkuDialog;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.share.ShareAction;
import com.torlanix.share.info.ActivityShareInfo;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.cart.AddToCartContract;
import com.torlanix.web.WebViewFragment;
import com.torlanix.web.WebViewHandler;
import com.torlanix.web.handler.AddToCartHandler;
import com.torlanix.web.handler.UrlRouter;

import debug.DebugHelper;

public class ActivityDetailActivity extends DisposableActivity implements android.content.DialogInterface.OnDismissListener, AddToCartContract.AddToCartView {
    /**
     * Set once in onCreate from the intent extras and used on every resume, both for the detail
     * request and for the analytics view.
     */
    private int activityId;
    /**
     * Stays null until the first detail response arrives. Once it is set, onResume no longer
     * refetches, and the share action needs it before it does anything.
     */
    ActivityDetail activityDetail;
    WebView webView;
    private ImageView pageBlurImage;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_with_activity);
        webView = (WebView) findViewById(R.id.webview_wv);
        pageBlurImage = (ImageView) findViewById(R.id.activity_page_blur_iv);
        progressBar = (ProgressBar) findViewById(R.id.activity_detail_progressbar);

        // Pinch zoom is on, while setDisplayZoomControls(false) below hides the on-screen zoom
        // buttons.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDisplayZoomControls(false);
        // Runs after the settings above, so any of the same options it sets take effect over them.
        WebViewHelper.configure(webView);

        // PageWebViewClient hands every link tap to the add-to-cart handler; see
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.activity_page_toolbar);
        setSupportActionBar(toolbar);
        // The toolbar shows the app name until a successful detail response supplies the activity
        // name.
        setActionBarTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(ThemeTintHelper.tintDrawable(
                getResources().getDrawable(R.drawable.btn_navi_cancel),
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color),
                CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color))
        );
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (contentFragment != null)
                {
                    // A fragment in content_frame gets the first chance at the tap and is cast to
                    // WebViewBackHandler, so any fragment placed there must implement it. When it
                    // returns true, the back step happened inside it and the activity stays open.
                    if (((WebViewBackHandler) contentFragment).handleBackPressed())
                    {
                        return;
                    }
                }

                // With no fragment, or one that declines, the inherited back behaviour of the
                // superclass runs.
                ActivityDetailActivity.super.onBackPressed();
            }
        });

        // getExtras() must be non-null here; a missing "activityId" key yields 0 rather than an
        // error.
        activityId = getIntent().getExtras().getInt("activityId");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Tracking runs on every resume, not only the first, so each return to the screen is
        // counted again.
        AnalyticsTracker.trackStringEvent(getString(R.string.ga_activity_detail));

        AnalyticsTracker.trackView(getString(R.string.fa_activity),
                String.valueOf(activityId),
                String.valueOf(activityId));

        // Re-evaluated on each resume, so a change in account state hides or reveals the page
        // without recreating the activity. This branch shows either the blur image or the WebView,
        // never both.
        if (AccountManager.getInstance().shouldBlurContent()) {
            pageBlurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            pageBlurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        // Fetches only while no response is stored. onNext stores the response whatever its return
        // code, so a closed activity is not requested again until this activity is recreated.
        if (activityDetail == null)
        {
            DebugHelper.getInstance().showDebugMessage(this, this.getString(R.string.activity_detail_serial) + this.activityId);

            addDisposable(TorlaNixApiClient.getActivityDetail(activityId, AppConfig.getShopId()).subscribeWith(new ApiSubscriber<ActivityDetail>()
            {
                @Override
                public void onNext(ActivityDetail activityDetail)
                {
                    ActivityDetailActivity.this.activityDetail = activityDetail;
                    // The page loads only when the return code matches API0001 and detail data is
                    // present. API0003 shows the closed notice instead, and any other code leaves
                    // the WebView empty with the app name still in the toolbar.
                    if (ApiResultCode.API0001.toString().equals(ActivityDetailActivity.this.activityDetail.getReturnCode())
                            && ActivityDetailActivity.this.activityDetail.getActivityDataDetail() != null)
                    {
                        String url = ActivityDetailActivity.this.activityDetail.getActivityDataDetail().getActivityUrl();
                        /*
                         * Using url to load webview
                         */
                        webView.loadUrl(url);
                        /*
                         * Set the action bar title
                         */
                        setActionBarTitle(ActivityDetailActivity.this.activityDetail.getActivityDataDetail().getActivityName());
                    }
                    else if (ApiResultCode.API0003.toString().equals(ActivityDetailActivity.this.activityDetail.getReturnCode()))
                    {
                        // The dialog's only button just dismisses it, leaving the activity open
                        // behind an empty page.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDetailActivity.this);
                        builder.setMessage(getString(R.string.activity_activity_is_closed));
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            }));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        /**
         * ActionBar Menu
         */
        MenuController menuController = new MenuController(this, menu, new MenuEventAdapter()
        {
            @Override
            public void onReloadClicked()
            {
                webView.reload();
            }

            @Override
            public void onShareIconClicked()
            {
                // Sharing does nothing until the detail response has arrived with detail data.
                if (activityDetail == null || activityDetail.getActivityDataDetail() == null)
                {
                    return;
                }
                AnalyticsTracker.trackTriple(
                        getString(R.string.ga_category_share_activity_detail),
                        getString(R.string.ga_action_share),
                        activityDetail.getActivityDataDetail().getActivityId()
                );

                ActivityShareInfo shareInfo = new ActivityShareInfo(
                        activityDetail.getActivityDataDetail().getActivityName(),
                        activityDetail.getActivityDataDetail().getActivityId()
                );

                // The title comes from the activity name and the link from the activity id, both
                // through ActivityShareInfo.
                ShareAction.Builder share = new ShareAction.Builder();
                share.title = shareInfo.title;

                String cacheId = shareInfo.id;
                String url;

                // The official host is used only when it is flagged available and is non-empty;
                // otherwise the app service host is used. For an id of 42, either branch gives a
                // plain http link on that host whose path ends in /ref/1327/activity/42.
                if (AppConfig.getInstance().officialUrl.isOfficialUrlAvailable() && !AppConfig.getInstance().officialUrl.getOfficialUrl().isEmpty())
                {
                    url = String.format("http://" + AppConfig.getInstance().officialUrl.getOfficialUrl() + "/ref/1327/%s/%s", "activity", cacheId);
                }
                else
                {
                    url = String.format("http://" + AppConfig.getAppServiceHost() + "/ref/1327/%s/%s", "activity", cacheId);
                }

                share.url = url;
                // Shares with this activity as context; nothing here waits for a result.
                share.build().share(ActivityDetailActivity.this);
            }
        });
        menuController.setMenuVisibility(true, true, false);

        return true;
    }

    /**
     * Attached to the WebView in onCreate. It logs each navigation, hands link taps to the
     * add-to-cart handler and inspects pages once they finish loading.
     */
    public final class PageWebViewClient extends WebViewClient
    {
        public PageWebViewClient()
        {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every URL the page navigates to is logged with the activity-detail tag before it is
            // routed.
            CrashReporter.logWebViewPage(url, getString(R.string.crashlytics_handle_message_activity_detail));

            UrlRouter router = new UrlRouter();
            // A new handler is built for each navigation with this activity as its view, so its
            // results come back through the AddToCartView methods below.
            WebViewHandler handler = new AddToCartHandler(ActivityDetailActivity.this);

            try
            {
                // Returning true tells the WebView not to load the URL itself, leaving navigation
                // to the handler, which receives null as its second argument. Only when the
                // handler throws is the message logged and false returned, so the WebView loads
                // the URL normally.
                handler.handle(ActivityDetailActivity.this, null, view, url);
                return true;
            }
            catch (Exception ex)
            {
                AppUtils.logCaller(ex.getMessage());
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

            new StringBuilder("onPageFinished ---> MyWebViewClient/ execute() url: ").append(url);
            CookieManager cookieManager = CookieManager.getInstance();
            //get cookies from the given url(cookie key-value pairs are separated by ; in a string)
            String cookies = cookieManager.getCookie(url);
            new StringBuilder("All the cookies in a string:").append(cookies);
            // Each finished URL is passed to a fresh LoginPageDetector for its forgotten-password
            // check.
            WebViewFragment.LoginPageDetector loginPageDetector = new WebViewFragment.LoginPageDetector();
            loginPageDetector.checkForgetPwdUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            new StringBuilder("onPageStarted ---> MyWebViewClient/ onPageStarted() url: ").append(url);
            // onPageStarted can receive a null URL, so the share parser is built only for a
            // non-null one.
            if (url != null)
            {
                WebViewFragment.ShareUrlParser
                        shareParser = new WebViewFragment.ShareUrlParser(url, TorlaNixApp.application
                        .getResources()
                        .getString(R.string.line_share_content));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
    }

    @Override
    public final void showLoading()
    {
        // Shown when the add-to-cart flow starts work. showMessage, showErrorMessage,
        // showSkuPicker, showApiError and hideLoading each hide it again.
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    public final void showMessage(int stringId)
    {
        AppUtils.showShortToast(ActivityDetailActivity.this, getString(stringId));
        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public final void showErrorMessage(String errorMessage)
    {
        AppUtils.showShortToast(ActivityDetailActivity.this, errorMessage);
        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public final void trackEvent(String gaCategoryEcommerce, String gaActionPrepare, String salePageId)
    {
        // Passes the flow's category, action and sale page id straight to the tracker.
        AnalyticsTracker.trackTriple(gaCategoryEcommerce, gaActionPrepare, salePageId);
    }

    @Override
    public final void trackResourceEvent(int gaCategoryId, int actionId, int labelId)
    {
        // All three ids are resolved to strings before tracking, so each must be a valid string
        // resource.
        AnalyticsTracker.trackTriple(getString(gaCategoryId), getString(actionId), getString(labelId));
    }

    @Override
    public final void showSkuPickerForBuy(SalePageWrapper salePageWrapper, AddShoppingCartButton.AddCartAction addCartAction)
    {
        // Records an add-product event for a quantity of one, converting the wrapper's price to a
        // double; no dialog is opened on this path.
        AnalyticsTracker.trackAddProduct(
                salePageWrapper.getPrice().doubleValue(),
                salePageWrapper.getSalePageId(),
                salePageWrapper.getTitle(),
                1
        );
    }

    @Override
    public final void showSkuPicker(SalePageWrapper salePageWrapper, AddShoppingCartButton.AddCartAction addCartAction)
    {
        // The dialog gets this activity both as its context and as its last argument. The progress
        // bar is hidden once the dialog is showing.
        SkuDialog skuDialog = SkuDialog.create(this, salePageWrapper, addCartAction, null, this);
        skuDialog.show();

        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public final void showApiError(ReturnCode returnCode)
    {
        // Only ends the loading state; the return code itself is not shown to the user.
        progressBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public final void hideLoading()
    {
        progressBar.setVisibility(ProgressBar.GONE);
    }

    public final void navigateToShoppingCart()
    {
        // Opens the shopping cart through the app's scheme navigation.
        SchemeNavigator.openShoppingCart(this);
    }
}
