/*
 * Shows a member block with a custom link, an app-launch image, a points label and a barcode
 * image, each reacting to whether the user is logged in. openOuterPoint supplies the activity,
 * link data and point data and wires the click listeners, so it must run before taps do anything
 * useful; updatePointText also attaches the barcode listener to the points label. When a
 * logged-out user taps the barcode or the custom link, the target and the login status at that
 * moment go into BrandO2OTargetStore, and the login screen opens. onBrandClick later re-reads the
 * login status and, if it differs from the saved one, clears the target and carries it out.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.PackageUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.dialog.AlertDialogHelper;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.MemberBarCodeDialog;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;
import com.torlanix.ui.ShopBrandO2OView.MemberStatus;
import com.torlanix.ui.home.CustomizeBrandListener;

public class ShopBrandO2OViewPx extends ConstraintLayout implements CustomizeBrandListener {
    TextView group1Text;
    ImageView group2Image;
    TextView pointText;
    ImageView barcodeImage;
    private Activity activity;
    /**
     * Holds the saved barcode and barcode type that hasMemberCard checks.
     */
    private VipMemberPrefs sidebarSession;
    /**
     * Set at construction and refreshed only in onBrandClick, so the click handlers act on this
     * value and can lag behind a login until onBrandClick runs again.
     */
    private MemberStatus memberStatus;
    /**
     * Null until openOuterPoint runs; getPointLabel then falls back to the barcode label for a
     * logged-in user.
     */
    private OuterPoint outerPoint;
    /**
     * Keeps the target a logged-out tap asked for, so onBrandClick can resume it after login.
     */
    private BrandO2OTargetStore pendingTargetStore;

    View.OnClickListener barcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap is tracked, whether or not anything opens.
            AnalyticsTracker.trackTriple(getResources().getString(AppResources.StringIds.ga_category_o2o_block),
                    getResources().getString(AppResources.StringIds.ga_action_o2o_barcode),
                    getResources().getString(AppResources.StringIds.ga_label_o2o_show_barcode));

            // A logged-in user without both a barcode and a barcode type falls through both
            // branches, and nothing opens.
            if (hasMemberCard()) {
                new MemberBarCodeDialog().showBarCodeDialog(activity);
            } else {
                // not login or data not yet load
                if (memberStatus == MemberStatus.NotLogin) {
                    // Writes the keys directly rather than through savePendingTarget, and stores
                    // no URL because the barcode target needs none. The saved status, NotLogin
                    // here, is what onBrandClick compares against to tell whether login has since
                    // completed.
                    SharedPreferences.Editor editor = pendingTargetStore.preferences.edit();
                    editor.putString("pending.target.member.status.before.login", memberStatus.name());
                    editor.putString("pending.target", "target.barcode");
                    editor.apply();
                    navigateToLogin();
                }
            }
        }
    };

    public ShopBrandO2OViewPx(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view itself, so the child ids looked up below exist once this
        // returns.
        inflate(getContext(), AppResources.Layout2.layout_o2o_brand_px, this);
        setBackgroundColor(CmsColorSettings.getInstance().getMainThemeColor());

        group1Text = (TextView) findViewById(AppResources.IdResources.brand_o2o_layout_group1_text);
        group2Image = (ImageView) findViewById(AppResources.IdResources.brand_o2o_layout_group2_image);
        pointText = (TextView) findViewById(AppResources.IdResources.brand_o2o_layout_point_text);
        barcodeImage = (ImageView) findViewById(AppResources.IdResources.brand_o2o_layout_barcode_img);
        sidebarSession = new VipMemberPrefs(getContext());
        memberStatus = getMemberStatus();
        pendingTargetStore = new BrandO2OTargetStore(getContext());
    }

    @Override
    public final void onBrandClick() {
        // Re-read first, so both the label and the pending-target check see the status after any
        // login that happened while the user was away.
        memberStatus = getMemberStatus();
        updatePointText();

        if (pendingTargetStore.hasPendingTarget()) {

            // The stored status was written when the user tapped while logged out; an equal value
            // means they came back still logged out, so the target is dropped rather than kept for
            // a later return.
            if (pendingTargetStore.getPendingMemberStatus().equals(memberStatus.name())) {
                // same member status, so user had not finished login.
                pendingTargetStore.clearPendingTarget();
            } else {
                String pendingTarget = pendingTargetStore.getPendingTarget();
                String targetUrl = pendingTargetStore.getTargetUrl();

                // Cleared before acting, so the target runs at most once even if opening it fails.
                pendingTargetStore.clearPendingTarget();

                // Only a logged-in result resumes anything: a saved "target.barcode" opens the
                // barcode dialog only when a card is stored, and a saved "target.url" opens the
                // URL kept with it.
                switch (memberStatus) {
                    case LocationVip:
                        if (pendingTarget.equals("target.barcode") && hasMemberCard()) {
                            new MemberBarCodeDialog().showBarCodeDialog(activity);

                        } else if (pendingTarget.equals("target.url")) {
                            openUrl(targetUrl);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void openOuterPoint(Activity activity, final CustomizeBrandData data, OuterPoint point) {
        this.outerPoint = point;
        this.activity = activity;
        // The label comes from the first custom link group; its URL is read from the same data
        // object at tap time.
        this.group1Text.setText(data.VipMemberCustomLinkGroup01.DisplayText);
        this.group1Text.setTag(getResources().getString(AppResources.StringIds.o2o_point));
        this.group1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackTriple(getResources().getString(AppResources.StringIds.ga_category_o2o_block),
                        getResources().getString(AppResources.StringIds.ga_action_o2o_custom),
                        getResources().getString(AppResources.StringIds.ga_label_o2o_group1));

                String url = data.VipMemberCustomLinkGroup01.Url;
                // When logged out, the URL is saved with the NotLogin status, so onBrandClick can
                // open it once login changes the status.
                switch (memberStatus) {
                    case NotLogin:
                        pendingTargetStore.savePendingTarget("target.url", memberStatus, url);
                        navigateToLogin();
                        break;
                    case LocationVip:
                        openUrl(url);
                        break;
                }
            }
        });

        this.group2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackTriple(getResources().getString(AppResources.StringIds.ga_category_o2o_block),
                        getResources().getString(AppResources.StringIds.ga_action_o2o_custom),
                        getResources().getString(AppResources.StringIds.ga_label_o2o_group2));

                // The package name and minimum version both come from the PX pay config, so the
                // app is launched only when it is installed at or above that version.
                String pxAppPackageName = AppConfig.getInstance().getPackageName(AppConfig.getPxPayConfig());
                int pxMinSupportVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getPxPayConfig());
                if (PackageUtils.isPackageVersionAtLeast(getContext(), pxAppPackageName, pxMinSupportVersion)) {
                    //InstalledPcashApp
                    String pxComponentName = AppConfig.getInstance().getPxPayComponentName();
                    // An explicit component targets that app's own screen. FLAG_ACTIVITY_NEW_TASK
                    // lets the start work from a context that is not an Activity.
                    ComponentName componentName = new ComponentName(pxAppPackageName, pxComponentName);
                    Intent intent = new Intent().setComponent(componentName)
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                } else {

                    // Built up front but started only if the user accepts the dialog below; the
                    // market scheme opens the store listing for the same package name.
                    Intent intent = new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("market://details?id=" + pxAppPackageName));

                    // The message is formatted with the app's display name. The first handler
                    // opens the store listing, and the second only closes the dialog.
                    AlertDialogHelper
                            .showDialog(getContext(),
                                    null,
                                    String.format(getContext()
                                            .getString(AppResources.StringIds.shop_brand_o2o_app_not_install_message),
                                            AppConfig.getInstance().getPxPayDisplayName()),
                                    (dialog, id) -> {
                                        getContext().startActivity(intent);
                                    },
                                    getContext().getString(AppResources.StringIds.shop_brand_o2o_app_not_install_download),
                                    (dialog, i) -> {
                                        // do nothing
                                    }
                            )
                            .show();
                }
            }
        });

        // Runs after outerPoint is set, so the label can show the points value.
        updatePointText();

        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    @Override
    public final void onBrandDismiss() {
        // Makes the block visible again when the brand view is dismissed.
        setVisibility(VISIBLE);
    }

    private void updatePointText() {
        // Also re-attaches the barcode listener, so tapping the points label acts the same as
        // tapping the barcode image.
        pointText.setText(getPointLabel(memberStatus, outerPoint));
        pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * Logged out gets the join prompt. Logged in without point data gets the barcode label.
     * Otherwise the point value is shown unless its text is longer than six characters: 999999 is
     * shown, but 1234567 gets the out-of-range label.
     */
    private String getPointLabel(ShopBrandO2OView.MemberStatus status, OuterPoint point) {
        switch (status) {
            case NotLogin:
                return getContext().getString(AppResources.StringIds.shop_brand_o2o_point_join_now);
            case LocationVip:
                if (point == null || point.Data == null) {
                    return getContext().getString(AppResources.StringIds.shop_brand_o2o_point_barcode);
                } else {
                    String pointS = String.valueOf(point.Data.Point);
                    if (pointS.length() > 6) {
                        return getContext().getString(AppResources.StringIds.shop_brand_o2o_points_out_of_range);
                    } else {
                        return getContext().getString(AppResources.StringIds.shop_brand_o2o_points, point.Data.Point);
                    }
                }
            // Any other status gets the barcode label.
            default:
                return getContext().getString(AppResources.StringIds.shop_brand_o2o_point_barcode);
        }
    }

    private void navigateToLogin() {
        SchemeNavigator.openLogin(getContext(), null, null);
    }

    private void openUrl(String url) {
        ExternalLinks.openInBrowser(getContext(), url);
    }

    /**
     * Both values must be non-empty; TextUtils.isEmpty treats null as empty too.
     */
    private boolean hasMemberCard() {
        return !TextUtils.isEmpty(sidebarSession.getBarcode()) &&
            !TextUtils.isEmpty(sidebarSession.getBarcodeType());
    }

    /**
     * Returns only two results: NotLogin when the app session is logged out, otherwise
     * LocationVip.
     */
    private MemberStatus getMemberStatus() {
        boolean isLogin = TorlaNixApp.getUserSession().isLoggedIn();
        if (!isLogin) {
            return MemberStatus.NotLogin;
        }
        return MemberStatus.LocationVip;
    }
}
