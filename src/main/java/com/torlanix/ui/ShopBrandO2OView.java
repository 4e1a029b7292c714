/*
 * Shows a brand member block with two custom link buttons and a point/barcode area whose behaviour
 * depends on the user's login and VIP state. openOuterPoint stores the activity and point data,
 * fills both link texts, and sets their click handlers. Each link click logs analytics. A location
 * VIP then opens the link directly; any other status saves a pending target in SharedPreferences
 * and shows a login or member-setting dialog. onBrandClick recomputes the status and, if a pending
 * target was saved under a different status, clears it and resumes it for a location VIP by
 * opening the saved URL or the barcode dialog. The point text and its size follow the status, the
 * return code and the length of the point value.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.MemberBarCodeDialog;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;
import com.torlanix.ui.home.CustomizeBrandListener;

public class ShopBrandO2OView extends ConstraintLayout implements CustomizeBrandListener {


    /**
     * Set only by getMemberStatus: NotLogin without a logged-in session, LocationVip when the
     * prefs flag the user as a location VIP, and Login otherwise.
     */
    public enum MemberStatus {
        NotLogin, Login, LocationVip
    }

    TextView group1Text;
    TextView group2Text;
    TextView pointText;
    ImageView barcodeImage;

    /**
     * Persists where the user was heading before a login or member-setting prompt, so that
     * onBrandClick can resume it after the status changes.
     */
    private PendingTargetStore pendingTargetStore;

    /**
     * Computed in the constructor and again in onBrandClick. The click handlers read this cached
     * value, so it stays as it is until onBrandClick runs.
     */
    private MemberStatus memberStatus;

    private VipMemberPrefs memberInfo;

    /**
     * Null until openOuterPoint runs; getSize and getPointText fall back to the generic size and
     * text when it is null.
     */
    private OuterPoint outerPoint;

    /**
     * Used as the host for the barcode dialog; null until openOuterPoint sets it.
     */
    private Activity activity;

    public ShopBrandO2OView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the root, so the child lookups below find their views.
        this.inflate(this.getContext(), AppResources.Layout2.layout_o2o_brand_family, this);

        this.group1Text = this.findViewById(AppResources.IdResources.brand_o2o_layout_group1_text);
        this.group2Text = this.findViewById(AppResources.IdResources.brand_o2o_layout_group2_image);
        this.pointText = this.findViewById(AppResources.IdResources.brand_o2o_layout_point_text);
        this.barcodeImage = this.findViewById(AppResources.IdResources.brand_o2o_layout_barcode_img);

        this.memberInfo = new VipMemberPrefs(this.getContext());
        // memberInfo must be assigned before this call because getMemberStatus reads it.
        this.memberStatus = this.getMemberStatus();
        this.pendingTargetStore = new PendingTargetStore(this.getContext());
    }

    /**
     * Must run before the buttons work: it stores outerPoint and activity, which refreshPointText
     * and the barcode handler read.
     */
    @Override
    public void openOuterPoint(Activity activity, final CustomizeBrandData brandData,
                               OuterPoint outerPoint) {
        this.outerPoint = outerPoint;
        this.activity = activity;

        this.group1Text.setText(brandData.VipMemberCustomLinkGroup01.DisplayText);
        // The tag holds the name that the dialog messages below insert into their text.
        this.group1Text.setTag(getResources().getString(AppResources.StringIds.o2o_point));
        this.group1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = getResources().getString(AppResources.StringIds.ga_category_o2o_block);
                String action = getResources().getString(AppResources.StringIds.ga_action_o2o_custom);
                String label = getResources().getString(AppResources.StringIds.ga_label_o2o_group1);
                AnalyticsTracker.trackTriple(category, action, label);

                // NotLogin and Login both save the link as a pending "target.url" under the
                // current status before showing their dialog; LocationVip opens the link at once.
                switch (memberStatus) {
                    case NotLogin: {
                        pendingTargetStore.savePendingWithUrl("target.url",
                            memberStatus,
                            brandData.VipMemberCustomLinkGroup01.Url);
                        showNotLoginDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_login_msg_group,
                            group1Text.getTag().toString()));
                        break;
                    }
                    case Login: {
                        pendingTargetStore.savePendingWithUrl("target.url",
                            memberStatus,
                            brandData.VipMemberCustomLinkGroup01.Url);
                        showNotSettingDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_setting_msg_group,
                            group1Text.getTag().toString()));
                        break;
                    }
                    case LocationVip:
                        openUrl(brandData.VipMemberCustomLinkGroup01.Url);
                        break;
                }
            }
        });

        this.group2Text.setText(brandData.VipMemberCustomLinkGroup02.DisplayText);
        this.group2Text.setTag(getResources().getString(AppResources.StringIds.o2o_preorder));
        this.group2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = getResources().getString(AppResources.StringIds.ga_category_o2o_block);
                String action = getResources().getString(AppResources.StringIds.ga_action_o2o_custom);
                String label = getResources().getString(AppResources.StringIds.ga_label_o2o_group2);
                AnalyticsTracker.trackTriple(category, action, label);

                // Same flow as group 1, but with the second link's URL and tag.
                switch (memberStatus) {
                    case NotLogin: {
                        pendingTargetStore.savePendingWithUrl("target.url",
                            memberStatus,
                            brandData.VipMemberCustomLinkGroup02.Url);
                        showNotLoginDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_login_msg_group,
                            group2Text.getTag().toString()));
                        break;
                    }
                    case Login: {
                        pendingTargetStore.savePendingWithUrl("target.url",
                            memberStatus,
                            brandData.VipMemberCustomLinkGroup02.Url);
                        showNotSettingDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_setting_msg_group,
                            group2Text.getTag().toString()));
                        break;
                    }
                    case LocationVip:
                        openUrl(brandData.VipMemberCustomLinkGroup02.Url);
                        break;
                }
            }
        });

        this.refreshPointText();
        // The same barcode listener is also set on the point text by refreshPointText.
        this.barcodeImage.setOnClickListener(this.barcodeClickListener);
    }

    /**
     * For example, a user taps a link while NotLogin, then logs in and becomes a location VIP.
     * Here the saved "NotLogin" differs from "LocationVip", so the saved URL opens. If the status
     * is unchanged, the pending target is dropped and nothing opens.
     */
    @Override
    public void onBrandClick() {
        this.memberStatus = this.getMemberStatus();
        this.refreshPointText();
        // Resume the target saved before the member status changed
        if (!this.pendingTargetStore.prefs.getString("pending.target", "")
            .equals("")) {
            if (this.pendingTargetStore.prefs.getString("pending.target.member.status.before.login", "")
                .equals(this.memberStatus.name())) {
                this.pendingTargetStore.clearPending();
                return;
            }
            String target = this.pendingTargetStore.prefs.getString("pending.target", "");
            String targetUrlValue = this.pendingTargetStore.prefs.getString("target.url.value", "");
            // Cleared before acting, so a target is resumed at most once; for NotLogin or Login it
            // is discarded.
            this.pendingTargetStore.clearPending();
            switch (this.memberStatus) {
                case NotLogin:
                case Login:
                    break;
                case LocationVip: {
                    // A pending barcode target resumes only when both the barcode and its type are
                    // stored; otherwise it is dropped.
                    if (target.equals("target.barcode") && this.hasMemberInfo()) {
                        new MemberBarCodeDialog().showBarCodeDialog(this.activity);
                    } else if (target.equals("target.url")) {
                        this.openUrl(targetUrlValue);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onBrandDismiss() {
        this.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds the text, size and click listener from the current memberStatus and outerPoint;
     * call it again after either changes.
     */
    private void refreshPointText() {
        this.pointText.setText(this.getPointText(this.memberStatus, this.outerPoint));
        this.pointText.setTextSize(getSize());
        this.pointText.setOnClickListener(this.barcodeClickListener);
    }

    /**
     * NotLogin and Login give 11. A location VIP without usable data (no data or a return code
     * other than API0001) gives 14. Otherwise the size follows the length of the point string: up
     * to 4 characters give 15, 5 give 14, and 6 or more give 13. For example, Point 12345 yields
     * 14.
     */
    private int getSize() {
        if (memberStatus == MemberStatus.LocationVip) {
            if (outerPoint != null && (outerPoint.Data != null &&
                ApiResultCode.from(outerPoint.ReturnCode) == ApiResultCode.API0001)) {

                String point = String.valueOf(outerPoint.Data.Point);

                if (point.length() >= 6) {
                    return dpToPx(13);
                }
                else if (point.length() >= 5) {
                    return dpToPx(14);
                } else {
                    return dpToPx(15);
                }

            } else {
                return dpToPx(14);
            }
        } else {
            return dpToPx(11);
        }
    }

    /**
     * Converts through DisplayUtils.pxToSp with the current display metrics; the result goes to
     * setTextSize, which takes sp.
     */
    private int dpToPx(float dip) {
        return DisplayUtils.pxToSp(dip, this.getContext().getResources().getDisplayMetrics());
    }

    /**
     * For a location VIP with data, a point string longer than 6 characters shows the out-of-range
     * text; otherwise the formatted points are shown. With no data, the case falls through to the
     * default generic text. Unlike getSize, this method does not check the return code.
     */
    private String getPointText(MemberStatus statues, OuterPoint outerPoint) {
        switch (statues) {
            case NotLogin:
                return this.getContext().getString(AppResources.StringIds.shop_brand_o2o_point_register);
            case Login:
                return this.getContext().getString(AppResources.StringIds.shop_brand_o2o_point_write_data);
            case LocationVip:
                if (outerPoint != null && outerPoint.Data != null) {
                    String point = String.valueOf(outerPoint.Data.Point);
                    if (point.length() > 6) {
                        return this.getContext().getString(AppResources.StringIds.shop_brand_o2o_points_out_of_range);
                    }
                    return this.getContext().getString(AppResources.StringIds.shop_brand_o2o_points, outerPoint.Data.Point);
                }
            default:
                return this.getContext().getString(AppResources.StringIds.shop_brand_o2o_point);
        }
    }

    /**
     * The dialog is not cancelable, so the OK button is the only way to close it, and OK opens the
     * login screen.
     */
    private void showNotLoginDialog(final String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getContext());
        dialogBuilder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SchemeNavigator.openLogin(getContext(), null, null);
            }
        });
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Built the same way as the login dialog, but OK opens the member settings page.
     */
    private void showNotSettingDialog(final String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getContext());
        dialogBuilder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExternalLinks.getInstance().openMemberSetting(getContext());
            }
        });
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    private void openUrl(String url) {
        // The config is initialised before the brand type (region) is read. The "family" brand
        // opens links in the external browser, and all others open them in the in-app web view.
        AppConfig.init();
        AppConfig.getInstance();
        if ("family".equals(AppConfig.getInstance().region)) {
            ExternalLinks.openInBrowser(this.getContext(), url);
        } else {
            ExternalLinks.openInWebView(this.getContext(), url, false);
        }
    }

    /**
     * The barcode dialog needs both the barcode and the barcode type to be non-empty.
     */
    private boolean hasMemberInfo() {
        return !TextUtils.isEmpty(this.memberInfo.getBarcode()) && !TextUtils.isEmpty(this.memberInfo.getBarcodeType());
    }

    /**
     * Login is checked first, so a logged-out user is NotLogin even if the VIP flag is still
     * stored.
     */
    private MemberStatus getMemberStatus() {
        if (!TorlaNixApp.getUserSession()
            .isLoggedIn()) {
            return MemberStatus.NotLogin;
        } else if (this.memberInfo.isLocationVipMember()) {
            return MemberStatus.LocationVip;
        } else {
            return MemberStatus.Login;
        }
    }

    /**
     * With member info, the dialog opens whatever the status. Without it, NotLogin and Login save
     * a pending barcode target and prompt, while a location VIP gets only the analytics event.
     */
    View.OnClickListener barcodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String category = getResources().getString(AppResources.StringIds.ga_category_o2o_block);
            String action = getResources().getString(AppResources.StringIds.ga_action_o2o_barcode);
            String label = getResources().getString(AppResources.StringIds.ga_label_o2o_show_barcode);
            AnalyticsTracker.trackTriple(category, action, label);
            if (hasMemberInfo()) {
                new MemberBarCodeDialog().showBarCodeDialog(activity);
            } else {
                if (memberStatus == MemberStatus.NotLogin) {
                    pendingTargetStore.savePending(memberStatus, "target.barcode");
                    showNotLoginDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_login_msg_point));
                } else if (memberStatus == MemberStatus.Login) {
                    pendingTargetStore.savePending(memberStatus, "target.barcode");
                    showNotSettingDialog(getResources().getString(AppResources.StringIds.shop_brand_o2o_not_setting_msg_point));
                }
            }
        }
    };

    /**
     * All keys live in one private preferences file shared by every instance; an empty
     * "pending.target" means nothing is pending.
     */
    final static class PendingTargetStore {

        SharedPreferences prefs;

        public PendingTargetStore(Context context) {
            this.prefs = context.getSharedPreferences("com.torlanix.brand.o2o.view.target", Activity.MODE_PRIVATE);
        }

        /**
         * Records a non-URL target together with the status at that moment; the stored URL value
         * is left unchanged.
         */
        public void savePending(MemberStatus memberStatus, String pendingTargetValueBarcode) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pending.target.member.status.before.login", memberStatus.name());
            editor.putString("pending.target", pendingTargetValueBarcode);
            editor.apply();
        }

        /**
         * Stores the target kind, the current status and the URL that onBrandClick will open if it
         * resumes this target.
         */
        public void savePendingWithUrl(String pendingTargetValueUrl, MemberStatus memberStatus, String brandDataUrl) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pending.target.member.status.before.login", memberStatus.name());
            editor.putString("pending.target", pendingTargetValueUrl);
            editor.putString("target.url.value", brandDataUrl);
            editor.apply();
        }

        /**
         * Writes empty strings instead of removing the keys, which matches the empty-string
         * defaults checked in onBrandClick. apply writes to disk asynchronously, but readers see
         * the new values at once.
         */
        public void clearPending() {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pending.target", "");
            editor.putString("target.url.value", "");
            editor.putString("pending.target.member.status.before.login", "");
            editor.apply();
        }

    }
}
