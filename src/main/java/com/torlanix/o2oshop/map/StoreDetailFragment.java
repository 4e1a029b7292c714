/*
 * Shows one physical store: header image and title, tappable phone numbers, address, business
 * hours, an HTML introduction, an optional HTML note, a three-slot photo gallery and feature tags.
 * onAttach keeps the activity as the context, and onCreateView inflates the layout and caches the
 * section views. Each onResume re-reads the arguments and either binds a store passed in as a
 * parcelable or fetches it by id through the API and binds the result. bindStoreInfo writes the
 * views from the storeInfo field, so it can run repeatedly; tapping the address opens the map, and
 * tapping a phone number dials it.
 */
package com.torlanix.o2oshop.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.GooglePlayChecker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.PhoneDialer;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.data.model.newo2o.LocationDetailRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.StackLayout;

import java.util.ArrayList;

public class StoreDetailFragment extends DisposableFragment implements View.OnClickListener {

	/**
	 * Set in onAttach and used for strings, image loading and dialogs, so the bind methods assume
	 * the fragment is attached.
	 */
	private Context context;
	/**
	 * The store being shown. It stays null until it comes from the arguments or from a successful
	 * API response, and onClick ignores address taps while it is null.
	 */
	private LocationListDataList storeInfo;

	private View rootView;
	private ImageView headerImage;
	private View bizHoursSection;
	private View introSection;
	private View noteSection;
	private View gallerySection;
	private StackLayout tagLayout;

	/**
	 * Read from the arguments, with -1 when absent. It is kept in a field so the retry button of
	 * the error dialog can request the same store again.
	 */
	private int shopId;

	private static final String TAG = StoreDetailFragment.class.getCanonicalName();

	private final FeatureTagRenderer tagRenderer = new FeatureTagRenderer();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(AppResources.Layout2.o2o_store_detail, container, false);

		headerImage = (ImageView) rootView.findViewById(AppResources.IdResources.o2o_store_detail_header_pic);
		bizHoursSection = rootView.findViewById(AppResources.IdResources.o2o_store_detail_bizhours_section);
		introSection = rootView.findViewById(AppResources.IdResources.o2o_store_detail_intro_section);
		noteSection = rootView.findViewById(AppResources.IdResources.o2o_store_detail_note_section);
		tagLayout = (StackLayout) rootView.findViewById(AppResources.IdResources.o2o_detail_tag);

		// The three sections reuse one section layout, so each looks up the same title id inside
		// its own section view to set its own heading.
		TextView bizHeaderTitle = (TextView) bizHoursSection.findViewById(AppResources.IdResources.o2o_store_detail_section_title);
		bizHeaderTitle.setText(getResources().getString(AppResources.StringIds.business_hours));
		ThemeTintHelper.tintTextColor(bizHeaderTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());

		TextView introHeaderTitle = (TextView) introSection.findViewById(AppResources.IdResources.o2o_store_detail_section_title);
		introHeaderTitle.setText(getResources().getString(AppResources.StringIds.store_intro));
		ThemeTintHelper.tintTextColor(introHeaderTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());

		TextView noteHeaderTitle = (TextView) noteSection.findViewById(AppResources.IdResources.o2o_store_detail_section_title);
		noteHeaderTitle.setText(getResources().getString(AppResources.StringIds.note));
		ThemeTintHelper.tintTextColor(noteHeaderTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());

		// Each section hides the part of the shared layout it doesn't use: business hours hides
		// the web view, and intro and note hide the opening-time rows.
		bizHoursSection.findViewById(AppResources.IdResources.o2o_store_detail_section_wv).setVisibility(View.GONE);
		introSection.findViewById(AppResources.IdResources.o2o_store_detail_section_open_time).setVisibility(View.GONE);
		noteSection.findViewById(AppResources.IdResources.o2o_store_detail_section_open_time).setVisibility(View.GONE);

		// The gallery stub is looked up only in the intro section. Inflating it here, once per
		// created view, provides the three image slots that bindGalleryImages fills.
		ViewStub introGalleryStub = (ViewStub) introSection.findViewById(
				AppResources.IdResources.o2o_store_detail_section_gallery);
		gallerySection = introGalleryStub.inflate();

		// galleryImages is a field initialiser, so it already exists at construction even though
		// it is declared further down.
		galleryImages[0] = (ImageView) gallerySection.findViewById(AppResources.IdResources.id_img_shop_section_pic_top);
		galleryImages[1] = (ImageView) gallerySection.findViewById(AppResources.IdResources.id_img_shop_section_pic_middle);
		galleryImages[2] = (ImageView) gallerySection.findViewById(AppResources.IdResources.id_img_shop_section_pic_bottom);

		// Only the address view is wired to onClick; the phone numbers handle taps through their
		// clickable spans.
		rootView.findViewById(AppResources.IdResources.o2o_store_detail_addr).setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		String screenName = getString(AppResources.StringIds.ga_screen_name_o2o_location_detail);
		AnalyticsProxy.getInstance().trackScreen(screenName);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Arguments are read again on every resume, so coming back to the fragment either re-binds
		// the parcelable or starts a fresh request when none was passed.
		shopId = getArguments().getInt("com.torlanix.o2oshop.shopDetail", -1);
		storeInfo = getArguments().getParcelable("o2oStore");

		setActionBarTitle(AppResources.StringIds.actionbar_title_physicalstore_info);

		if (storeInfo != null) {
			bindStoreInfo();
		} else {
			loadStoreInfo(shopId);
		}
	}

	@Override
	public void onClick(View view) {
		// Needs a loaded store and an available Google Play, otherwise the tap does nothing. The
		// single store is wrapped in a list because openStoreMap takes a list together with a
		// shop-type label.
		if (view.getId() == AppResources.IdResources.o2o_store_detail_addr) {
			if (storeInfo == null) {
				return;
			}
			if (GooglePlayChecker.isGooglePlayAvailable(context)) {
				ArrayList<LocationListDataList> selectShopList = new ArrayList<>();
				selectShopList.add(storeInfo);
				ExternalLinks.openStoreMap(getActivity(), selectShopList, StoreMapFragment.ShopType.SHOP_TYPE_DETAIL.label);
			}
		}
	}

	/**
	 * Must run after onCreateView, since it writes into the cached section views. The phone rows,
	 * the blur/content pairs and the operation-time row set their visibility in both branches, so
	 * rebinding updates them either way.
	 */
	private void bindStoreInfo () {

		((TextView)rootView.findViewById(AppResources.IdResources.o2o_store_detail_header_title)).setText(storeInfo.getName());

		TextView telPhone = (TextView)rootView.findViewById(AppResources.IdResources.o2o_store_detail_header_tel);
		// A blank telephone hides the row. Otherwise the prefix and the number are combined, so
		// prefix 02 and number 1234 show as (02)1234. setMovementMethod is what lets the clickable
		// span receive taps.
		if (StringUtils.isBlank(storeInfo.getTel())) {
			telPhone.setVisibility(View.GONE);
		} else {
			telPhone.setVisibility(View.VISIBLE);
			telPhone.setText(makeClickableLink(formatPhoneNumber(storeInfo)));
			telPhone.setMovementMethod(LinkMovementMethod.getInstance());
		}

		TextView mPhone = (TextView)rootView.findViewById(AppResources.IdResources.o2o_store_detail_header_mobile);
		if (StringUtils.isBlank(storeInfo.getMobile())) {
			mPhone.setVisibility(View.GONE);
		} else {
			mPhone.setVisibility(View.VISIBLE);
			mPhone.setText(makeClickableLink(storeInfo.getMobile()));
			mPhone.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Blank values become empty strings, so each label is shown with nothing after it.
		String strAddr = StringUtils.isBlank(storeInfo.getAddress()) ? "" : storeInfo.getAddress();
		TextView address = (TextView)rootView.findViewById(AppResources.IdResources.o2o_store_detail_addr);
		address.setText(strAddr);
		ThemeTintHelper.tintCompoundDrawables(address, Color.parseColor("#428bca"), Color.parseColor("#428bca"), null, null);

		// Each hours row shows its localized label followed directly by the value, with no
		// separator added here.
		String normalTime = StringUtils.isBlank(storeInfo.getNormalTime()) ? "" : storeInfo.getNormalTime();
		String weekendTime = StringUtils.isBlank(storeInfo.getWeekendTime()) ? "" : storeInfo.getWeekendTime();
		String operationTime = StringUtils.isBlank(storeInfo.getOperationTime()) ? "" : storeInfo.getOperationTime();

		((TextView) (bizHoursSection.findViewById(AppResources.IdResources.id_tv_o2o_shop_normal_time))).setText(context.getString(AppResources.StringIds.o2o_shop_normal_time) + normalTime);
		((TextView) (bizHoursSection.findViewById(AppResources.IdResources.id_tv_o2o_shop_weekend_time))).setText(context.getString(AppResources.StringIds.o2o_shop_weekend_time) + weekendTime);
		((TextView) (bizHoursSection.findViewById(AppResources.IdResources.id_tv_o2o_shop_operation_time))).setText(context.getString(AppResources.StringIds.o2o_shop_others_time) + operationTime);

		ImageView blurIv = (ImageView) introSection.findViewById(AppResources.IdResources.o2o_store_detail_section_blur_iv);
		WebView content = (WebView) introSection.findViewById(AppResources.IdResources.o2o_store_detail_section_wv);

		// When AccountManager asks for blurred content, the placeholder image replaces the web
		// view. The HTML is still loaded into the hidden web view.
		if (AccountManager.getInstance().shouldBlurContent()) {
			blurIv.setVisibility(View.VISIBLE);
			content.setVisibility(View.GONE);
		} else {
			blurIv.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
		}
		// Built-in zoom controls are enabled while zoom support is turned off, and JavaScript
		// stays disabled for the store-supplied HTML.
		content.getSettings().setBuiltInZoomControls(true);
		content.getSettings().setSupportZoom(false);
		content.getSettings().setJavaScriptEnabled(false);

		// With a null base URL, relative links and image paths inside the HTML have no base to
		// resolve against.
		content.loadDataWithBaseURL(null,
				storeInfo.getIntroduction(),
				"text/html",
				"UTF-8",
				null);
		com.torlanix.WebViewHelper.configure(content);

		// A blank remark hides the whole note section. Otherwise the note gets the same blur
		// check, settings and HTML loading as the introduction.
		if (StringUtils.isBlank(storeInfo.getRemark())) {
			rootView.findViewById(AppResources.IdResources.o2o_store_detail_note_section).setVisibility(View.GONE);
		} else {
			WebView noteContent = (WebView) noteSection.findViewById(AppResources.IdResources.o2o_store_detail_section_wv);
			ImageView noteBlurIv = (ImageView) noteSection.findViewById(AppResources.IdResources.o2o_store_detail_section_blur_iv);

			if (com.torlanix.base.activitystack.AccountManager.getInstance().shouldBlurContent()) {
				noteBlurIv.setVisibility(View.VISIBLE);
				noteContent.setVisibility(View.GONE);
			} else {
				noteBlurIv.setVisibility(View.GONE);
				noteContent.setVisibility(View.VISIBLE);
			}
			noteContent.getSettings().setBuiltInZoomControls(true);
			noteContent.getSettings().setSupportZoom(false);
			noteContent.getSettings().setJavaScriptEnabled(false);
			noteContent.loadDataWithBaseURL(null,
					storeInfo.getRemark(),
					"text/html",
					"UTF-8",
					null);
			com.torlanix.WebViewHelper.configure(noteContent);
		}

		// The operation-time row was already filled above; here it is hidden when that value is
		// blank so no bare label shows.
		if (StringUtils.isBlank(storeInfo.getOperationTime())) {
			bizHoursSection.findViewById(AppResources.IdResources.id_tv_o2o_shop_operation_time).setVisibility(View.GONE);
		} else {
			bizHoursSection.findViewById(AppResources.IdResources.id_tv_o2o_shop_operation_time).setVisibility(View.VISIBLE);
		}

		ImageLoader.getInstance(context).load(storeInfo.getImageUrl(), headerImage);
		bindGalleryImages(storeInfo.getGalleryLists());

		// bindStoreInfo runs on every resume and after every successful load, and bindTags only
		// appends, so old badges are cleared first to avoid duplicates.
		tagLayout.removeAllViews();
		tagRenderer.bindTags(context, tagLayout, storeInfo);
	}

	/**
	 * Top, middle and bottom gallery slots, assigned in onCreateView.
	 */
	private ImageView[] galleryImages = new ImageView[3];

	/**
	 * Fills at most three slots and hides the rest. With two URLs, slots 0 and 1 load and the
	 * second loop hides only index 2. With five URLs, the first three load and none are hidden. A
	 * null or empty list hides the whole gallery section.
	 */
	private void bindGalleryImages (ArrayList<String> galleryLists) {
		if (galleryLists == null || galleryLists.size() == 0) {
			gallerySection.setVisibility(View.GONE);
			return;
		}

		for (int i = 0; i < Math.min(galleryLists.size(), galleryImages.length); i++) {
			ImageLoader.getInstance(context).load(galleryLists.get(i), galleryImages[i]);
		}

		// hide the slots that have no image
		for (int i = galleryImages.length-1; i > galleryLists.size()-1; i--) {
			galleryImages[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Builds "(prefix)number" from whichever parts are non-blank. A null store, or two blank
	 * parts, gives an empty string.
	 */
	private static String formatPhoneNumber (LocationListDataList store) {
		StringBuffer strPhone = new StringBuffer();
		if (store != null) {
			if (!StringUtils.isBlank(store.getTelPrepend())) {
				strPhone.append("(" + store.getTelPrepend() + ")");
			}
			if (!StringUtils.isBlank(store.getTel())) {
				strPhone.append(store.getTel());
			}
		}
		return strPhone.length() > 0 ? strPhone.toString() : "";
	}

	/**
	 * Underlines the whole text and makes all of it one clickable span. On tap the dialer receives
	 * the TextView's full displayed text, including any parentheses added by formatPhoneNumber.
	 */
	private SpannableString makeClickableLink (String text) {
		SpannableString spanString = new SpannableString(text);

		UnderlineSpan underline = new UnderlineSpan();
		spanString.setSpan(underline, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ClickableSpan click = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				if (widget instanceof TextView) {
					TextView editText = (TextView) widget;
					PhoneDialer phoneDialer = new PhoneDialer(editText.getText());
					phoneDialer.dial(getActivity());
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// linkColor is set before super because ClickableSpan's default updateDrawState
				// colours the text with ds.linkColor.
				ds.linkColor = Color.parseColor("#428bca");
				super.updateDrawState(ds);
			}
		};
		spanString.setSpan(click, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * Requests the store by id and binds it on success. On failure a dialog offers retry, which
	 * calls this method again with the shopId field, or back, which finishes the hosting activity.
	 * The subscription is registered through addDisposable from DisposableFragment.
	 */
	private void loadStoreInfo (int shopId) {
		final ApiSubscriber<LocationDetailRoot> sub = new ApiSubscriber<LocationDetailRoot>() {
			@Override
			public void onNext(LocationDetailRoot locationRoot) {
				storeInfo = locationRoot.getDatum();
				bindStoreInfo();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				DialogHelper.showCancelableDialog(context,
						getString(AppResources.StringIds.o2olocation_detail_api_error), false,
						getString(AppResources.StringIds.o2olocation_detail_dialog_refresh), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								loadStoreInfo(StoreDetailFragment.this.shopId);
							}
						},
						getString(AppResources.StringIds.o2olocation_detail_dialog_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().finish();
							}
						});
			}
		};
		addDisposable(TorlaNixApiClient.getLocationDetail(shopId)
				.subscribeWith(sub));
	}
}
