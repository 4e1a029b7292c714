/*
 * Shows the result of redeeming or checking one coupon. onCreate reads the coupon id and an
 * already-used flag from the arguments. onResume starts one API request: a check when the coupon
 * is already used, otherwise a redeem that sends the device location when one is known. The
 * request's subscription is registered through addDisposable. The response goes to
 * showCouponUseStatus. On success it inflates code and/or barcode views into the banner, appends
 * description text to descLayout and sets the bottom button; on failure it shows a dialog that
 * finishes the activity. While resumed, the screen is held at maximum brightness, and it is reset
 * on pause.
 */
package com.torlanix.coupon.using;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.base.activitystack.ProgressDialogHelper;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.coupon.CouponUtils;
import com.torlanix.data.model.php.PhpCouponUseStatus;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.theme.ThemeTintHelper;

/**
 * 兌換優惠券
 */
public class CouponUsingFragment extends DisposableFragment {

	/**
	 * Bound in onCreateView. showCouponUseStatus later inflates the code and barcode views into
	 * codeBanner and appends description views to descLayout.
	 */
	CouponCodeBanner codeBanner;
	ProgressBar progressBar;
	Button bottomButton;
	ViewGroup descLayout;
	private TextView notAtFamilyText;

	/**
	 * Read from the arguments in onCreate. It selects the check or redeem request, the action bar
	 * title and the tracked screen name, and it is passed to the holders to hide or show the
	 * barcode prompt and animation.
	 */
	boolean isAlreadyUsed = false;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Sent with either API call. It is read with getInt, so a missing argument yields 0.
	 */
	private int couponId;

	public CouponUsingFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the fragment has to be created with an arguments
		// bundle. A missing boolean reads as false, which makes redeem the default path.
		this.couponId = this.getArguments().getInt("com.torlanix.coupon.couponId");
		this.isAlreadyUsed = this.getArguments().getBoolean("com.torlanix.coupon.using.is.already.used");
		// Built from the host activity. onResume uses it to raise the brightness and onPause uses
		// it to reset it.
		this.progressDialogHelper = new ProgressDialogHelper(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.coupon_using_layout, container, false);

		codeBanner = root.findViewById(R.id.coupon_using_code_banner);
		progressBar = root.findViewById(R.id.coupon_progressbar);
		bottomButton = root.findViewById(R.id.coupon_using_bottom_btn);
		// The button always opens the coupon list. Whether it is visible is decided later, in
		// showCouponUseStatus.
		bottomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SchemeNavigator.openMyCouponList(getContext());
			}
		});
		descLayout = root.findViewById(R.id.coupon_using_desc_layout);
		notAtFamilyText = root.findViewById(R.id.coupon_using_not_at_family);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Checking an already used coupon gets a title read from a string, while redeeming sets
		// the title by resource id.
		if (this.isAlreadyUsed) {
            setActionBarTitle(getString(R.string.coupon_check));
        } else {
            setActionBarTitleRes(R.string.coupon_using);
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so the screen is tracked again each time the user returns to it.
		if (this.isAlreadyUsed) {
			String screenPath = getString(R.string.ga_coupon_using_check);
			AnalyticsProxy.getInstance().trackScreen(screenPath);
		} else {
			String screenPath = getString(R.string.ga_coupon_using_use);
			AnalyticsProxy.getInstance().trackScreen(screenPath);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads only while the progress bar is still in its initial invisible state
		if ((this.progressBar != null) & (this.progressBar.getVisibility() == View.INVISIBLE)) {
			// Setting the bar to VISIBLE before sending the request keeps later onResume calls
			// from requesting again, because the guard above only passes while the bar is
			// INVISIBLE. This matters most on the redeem path.
			if (this.isAlreadyUsed) {
				this.progressBar.setVisibility(View.VISIBLE);

				addDisposable(TorlaNixApiClient.checkUsedCoupon(couponId)
                        .subscribeWith(new ApiSubscriber<PhpCouponUseStatus>() {
                            @Override
                            public void onNext(PhpCouponUseStatus proxy) {
                                showCouponUseStatus(proxy);
                            }
                        }));

            } else { // ! this.isAlreadyUsed
                this.progressBar.setVisibility(View.VISIBLE);

                // Without a known location the redeem is still sent, with null latitude and
                // longitude.
                if (LocationProvider.getInstance().hasLocation()) {
                    Location location = LocationProvider.getInstance().getLocation();

                    addDisposable(TorlaNixApiClient.useCoupon(couponId, location.getLatitude(),
                            location.getLongitude())
                            .subscribeWith(new ApiSubscriber<PhpCouponUseStatus>() {
                                @Override
                                public void onNext(PhpCouponUseStatus proxy) {
                                    showCouponUseStatus(proxy);
                                }
                            }));
                } else { // no location
                    addDisposable(TorlaNixApiClient.useCoupon(couponId, null, null)
                            .subscribeWith(new ApiSubscriber<PhpCouponUseStatus>() {
                                @Override
                                public void onNext(PhpCouponUseStatus proxy) {
                                    showCouponUseStatus(proxy);
                                }
                            }));
                }
            }
        }

		// The screen is at full brightness (for the barcodes) while the fragment is resumed, and
		// back to normal when it pauses.
		if (progressDialogHelper != null) {
			progressDialogHelper.setMaxBrightness();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (progressDialogHelper != null) {
			progressDialogHelper.resetBrightness();
		}
	}

	/**
	 * Called only from the Famiport and family-coupon branches of showCouponUseStatus. For a used
	 * coupon the hint stays hidden. Otherwise, tapping it opens an alert with no title, the
	 * not-at-family message and an OK-labelled button, with null passed for every listener.
	 */
	@Deprecated
	final void setupNotAtFamilyView() {
        if(isAlreadyUsed) {
            notAtFamilyText.setVisibility(View.GONE);
        } else {
            notAtFamilyText.setVisibility(View.VISIBLE);
            notAtFamilyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showAlertDialog(
                            getContext(), null,
                            getString(R.string.coupon_using_not_at_family_msg),
                            getString(R.string.coupon_using_not_at_family_ok),
                            null, null, null, null);
                }
            });
        }
	}

	/**
	 * Called from onNext of whichever request onResume sent, and status must be non-null. A status
	 * other than "success" shows the server's msg and finishes the activity when the button is
	 * tapped. On success, the origin type decides the views. A Famiport type gets the code view,
	 * the two-part explanation and the not-at-family hint. The Torlanix, shop, family-coupon and
	 * shop-single-code types get the barcode view, and family-coupon also gets a one-line note.
	 * Any other type shows an unknown-type dialog that closes the activity.
	 */
	private void showCouponUseStatus(PhpCouponUseStatus proxy) {
        if (proxy.status.equals("success")) {
            new CouponUtils();
            String originType = proxy.coupon.serial_number_origin_type;
            if (CouponUtils.isTorlanixType(originType) ||
                    CouponUtils.isShopType(originType) ||
                    CouponUtils.isFamilyFamiportType(originType) ||
                    CouponUtils.isFamilyCouponType(originType) ||
                    CouponUtils.isShopSingleCodeType(originType)) {

                CouponUtils couponUtils = new CouponUtils();
                String bannerOriginType = proxy.coupon.serial_number_origin_type;

                /* Add Code if it is a Famicode type */
                if (CouponUtils.isFamilyFamiportType(bannerOriginType)) {
                    // With attachToRoot true, inflate adds the layout to codeBanner and returns
                    // codeBanner itself, so the holder's id lookups run inside the banner.
                    View codeView = LayoutInflater.from(codeBanner.getContext())
                            .inflate(R.layout.coupon_using_banner_code, codeBanner, true);
                    new CouponUsingHolder.CodeHolder(codeView).bind(proxy, couponUtils, isAlreadyUsed);
                }

                /* Add Barcode if it is a Barcode type */
                if (CouponUtils.isTorlanixType(bannerOriginType) ||
                        CouponUtils.isShopType(bannerOriginType) ||
                        CouponUtils.isFamilyCouponType(bannerOriginType) ||
                        CouponUtils.isShopSingleCodeType(bannerOriginType)) {
                    View barcodeView = LayoutInflater.from(codeBanner.getContext())
                            .inflate(R.layout.coupon_using_banner_barcode, codeBanner, true);
                    new CouponUsingHolder.BarcodeHolder(barcodeView).bind(proxy, couponUtils, isAlreadyUsed);
                }

                String serialNumberOriginType = proxy
                        .coupon.serial_number_origin_type;

                /* Add Description */
                View v = null;
                new CouponUtils();
                LayoutInflater li = LayoutInflater.from(getActivity());
                if (CouponUtils.isFamilyFamiportType(serialNumberOriginType)) {
                    // Inflated without a parent and then appended to descLayout. Explanation and
                    // how-to-get reuse the same included layout, so each title and message is
                    // looked up inside its own section view.
                    v = li.inflate(R.layout.coupon_using_desc, null);
                    View explain = v.findViewById(R.id.coupon_using_explain);
                    TextView explainTitle = explain
                            .findViewById(R.id.coupon_using_desc_title);
                    // The same fixed grey is passed for both tint arguments, so the title
                    // background does not follow the theme.
                    ThemeTintHelper.tintTextViewBackground(explainTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());
                    TextView explainMsg = explain
                            .findViewById(R.id.coupon_using_desc_msg);
                    View howToGet = v.findViewById(R.id.coupon_using_howtoget);
                    TextView howToGetTitle = howToGet
                            .findViewById(R.id.coupon_using_desc_title);
                    ThemeTintHelper.tintTextViewBackground(howToGetTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());
                    TextView howToGetMsg = howToGet
                            .findViewById(R.id.coupon_using_desc_msg);

                    explainTitle
                            .setText(CouponUsingFragment.this.getString(R.string.coupon_using_family_explain_title));
                    explainMsg
                            .setText(getString(R.string.coupon_using_family_explain_msg));
                    howToGetTitle
                            .setText(CouponUsingFragment.this
                                    .getString(R.string.coupon_using_family_howtoget_title));
                    // The Famiport button name from the response is formatted into the how-to-get
                    // message.
                    howToGetMsg
                            .setText(CouponUsingFragment.this.getString(
                                    R.string.coupon_using_family_howtoget_msg,
                                    proxy.coupon.family_famiport_button_name));

                    descLayout.addView(v);

                    setupNotAtFamilyView();
                } else if (CouponUtils.isFamilyCouponType(serialNumberOriginType)) {
                    // Gives the family-coupon note a 20dp top margin, converted to pixels with the
                    // activity's display metrics.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(
                            0,
                            DisplayUtils.dpToPx(
                                    20f,
                                    CouponUsingFragment.this.getActivity().getResources()
                                            .getDisplayMetrics()), 0, 0);
                    TextView textView = new TextView(getActivity());
                    textView.setText(getString(R.string.coupon_using_show_screen_to_shop));
                    textView.setTextColor(getResources()
                            .getColor(R.color.coupon_desc_black));
                    // TextView.setTextSize with a single argument uses sp units, so this is 15sp.
                    textView.setTextSize(15);
                    textView.setLayoutParams(lp);
                    descLayout.addView(textView);

                    setupNotAtFamilyView();
                }

                // Only Famiport coupons hide the coupon-list button; every other accepted type
                // shows it.
                if (CouponUtils.isFamilyFamiportType(serialNumberOriginType)) {
                    bottomButton.setVisibility(View.GONE);
                } else {
                    bottomButton.setVisibility(View.VISIBLE);
                }
            } else {
                // This dialog has no title. Its button listener finishes the activity, so an
                // unknown type never leaves an empty screen open.
                DialogHelper.showAlertDialog(
                        getContext(),
                        null,
                        getString(R.string.coupon_unknown_type_dialog_msg),
                        null,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }, null, null, null
                );
            }
        } else {
            // The title is a fixed failure string and the message body is the server's msg.
            DialogHelper.showAlertDialog(
                    getContext(),
                    getString(R.string.coupon_exchange_failed_dialog_title),
                    proxy.msg,
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    }, null, null, null);
        }

        // Reached on every path, including both dialog paths. The bar ends GONE, which also keeps
        // the onResume guard from passing again.
        progressBar.setVisibility(View.GONE);
	}
}
