/*
 * Shows an HTML string passed in the launching intent in a zoomable ProductPlusWebView, under a
 * toolbar colored from theme settings. onCreate reads the content, wires the zoom-in and zoom-out
 * buttons, configures the web view and loads the string with no base URL. The WebViewClient sets
 * the view's loading flag at page start and clears it at finish, and the focus listener checks
 * that flag before asking for the focused link. The view follows the activity's resume and pause,
 * is destroyed and nulled in onDestroy, and each onStart logs a screen event.
 */
package com.torlanix.module.shoppingcart.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.BottomNavigationHelper;
import com.torlanix.R;
import com.torlanix.WebViewHelper;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.argument.HolderArgumentProvider;
import com.torlanix.product.productplus.ProductPlusBaseActivity;
import com.torlanix.product.productplus.ProductPlusWebView;
import com.torlanix.theme.ThemeTintHelper;

public class ShoppingCartProductPlusWebActivity extends DisposableActivity {

	ProductPlusWebView webView;

	/**
	 * One handler instance is given to the scale layout and later to the web view through
	 * setMyHandler, so both work with the same object.
	 */
	private ProductPlusBaseActivity.FadeHandler productPlusHandler = new ProductPlusBaseActivity.FadeHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_plus_web_activity);

		// The toolbar is optional; without it the title, colors and back navigation are all
		// skipped.
		Toolbar toolbar = findToolbar(R.id.activity_main_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			setActionBarTitle(getString(R.string.product_plus_web_actionbar_title));
			int actionbarBGColor = CmsColorSettings.getInstance()
					.getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(),
							R.color.default_main_theme_color);
			// Both colors are keyed on the global header background color. The main theme color
			// fills the bar and the sub theme color sets the title, each with its own default
			// resource.
			int actionbarFontColor = CmsColorSettings.getInstance()
					.getSubThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(),
							R.color.default_sub_theme_color);
			toolbar.setBackgroundColor(actionbarBGColor);
			toolbar.setTitleTextColor(actionbarFontColor);
			setBackNavigation(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		Bundle bundle = getIntent().getExtras();
		HolderArgumentProvider provider = new HolderArgumentProvider(bundle);
		// The launcher must put the HTML under exactly this extra key.
		String content = provider.bundle
				.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

		LinearLayout vscaleLayout = findViewById(R.id.id_linear_scale);
		this.productPlusHandler.setScaleLayout(vscaleLayout);
		ImageButton imgBtnZoomIn = findViewById(R.id.id_imgbtn_scale_zoomin);
		ThemeTintHelper.setLayerColor(imgBtnZoomIn, R.id.bg_btn_salepage_zoomin, ThemeColors.getGlobalSideMenuBackgroundColor());
		// These click listeners read webView only when clicked, and by then the assignment further
		// down in onCreate has run.
		imgBtnZoomIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.zoomIn();
			}
		});

		ImageButton imgBtnZoomOut = (ImageButton) findViewById(
				R.id.id_imgbtn_scale_zoomout);
		ThemeTintHelper.setLayerColor(imgBtnZoomOut, R.id.bg_btn_salepage_zoomout, ThemeColors.getGlobalSideMenuBackgroundColor());
		imgBtnZoomOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.zoomOut();
			}
		});

		// Web view in Shopping cart
		this.webView = (ProductPlusWebView) findViewById(
				R.id.id_web_content);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setLoadsImagesAutomatically(true);
		this.webView.getSettings().setSupportZoom(true);
		// Built-in zoom stays on while its on-screen controls are hidden, so the custom zoom
		// buttons above take their place.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setBuiltInZoomControls(true);

		this.webView.setWebChromeClient(new WebChromeClient());

		this.webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only when the view gains focus and no page is loading does it ask for the
				// focused node's link; the reply message carries the link under the url key.
				if (hasFocus && !ShoppingCartProductPlusWebActivity.this.webView.isLoadingContent()) {
					ShoppingCartProductPlusWebActivity.this.webView
							.requestFocusNodeHref(new Handler() {

								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									Bundle data = msg.getData();
									if (data == null) {
										return;
									}
									if (data.containsKey("url")) {
										String url = data.getString("url");
										if (url == null || url.length() == 0) {
											return;
										}
									}
								}

							}.obtainMessage());
				}
			}
		});

		this.webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Sets the flag that the focus listener reads, so link lookups are skipped while a
				// page loads; onPageFinished clears it.
				ShoppingCartProductPlusWebActivity.this.webView
						.setIsLoadingContent(true);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				ShoppingCartProductPlusWebActivity.this.webView
						.setIsLoadingContent(false);

				// If the finished URL contains the titleWrap fragment, the view is moved to a
				// vertical offset of 150 pixels; otherwise its position is left alone.
				boolean wrap = url.contains("#titleWrap");
				if (wrap) {
					view.scrollTo(0, 150);
				}
			}
		});

		// Set just before loading, so the content is laid out with the wide viewport.
		this.webView.getSettings().setUseWideViewPort(true);
		// The HTML is given as UTF-8 text/html, with null as both the base URL and the history
		// URL.
		this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

		this.webView.setMyHandler(this.productPlusHandler);
		WebViewHelper.configure(this.webView);
		BottomNavigationHelper.INSTANCE.updateVisibility(this, true);
	}

	@Override
	public void onResume() {
		super.onResume();

		this.webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

		this.webView.onPause();
	}

	@Override
	public void onDestroy() {
		// The null check skips cleanup when the view is absent. Afterwards the field is cleared so
		// the destroyed view is not used again.
		if (this.webView != null) {
			this.webView.getSettings().setBuiltInZoomControls(true);
			this.webView.removeAllViews();
			this.webView.destroy();
			this.webView = null;
		}

		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, including a return from the background, so the screen event is
		// logged once per start.
		trackEvent(getString(R.string.product_plus_ga_screen_html));
	}
}
