/*
 * Shows one coupon's details, fetched by id on every resume, and sets up a bottom button whose
 * label and action depend on the coupon's kind, the login state and whether the user has taken or
 * used it. The coupon id comes in through the arguments set by newInstance and is read in
 * onCreate; onCreateView binds the views and fills the static section titles. onResume loads the
 * detail and hands the first feed entry to showCoupon, which stores it in couponItem, the state
 * shared with the share menu, the status helpers and takeCoupon. Taking a coupon needs a login: a
 * logged-out tap sets shopTaking and opens login, and the next showCoupon after the reload sends
 * the take request on its own. takeCoupon then either switches the button to its use state or
 * shows the server's error message in a dialog.
 */
package com.torlanix.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.menu.controller.ProductShareMenu;
import com.torlanix.base.menu.controller.ShareMenuListener;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.data.model.php.PhpCouponTakeStatus;
import com.torlanix.ecoupon.ECouponPreferences;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.share.ShareContents;
import com.torlanix.share.ShareAction;
import com.torlanix.share.ShareLinks;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.CouponDetailBottomButton;

import debug.DebugHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CouponDetailFragment extends DisposableFragment {

    /**
     * Stores the id under the same key that onCreate reads. Only the id is put in the bundle, so
     * shopTaking starts out false for fragments made here.
     */
    public static Fragment newInstance(int couponId) {
        CouponDetailFragment fragment = new CouponDetailFragment();
        Bundle b = new Bundle();
        b.putInt("com.torlanix.coupon.couponId", couponId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        Bundle b = getArguments();
        couponId = b.getInt("com.torlanix.coupon.couponId");
        DebugHelper.getInstance().showDebugMessage(getActivity(), getString(AppResources.string.coupon_detail_serial) + couponId);
        // Defaults to false when the key is absent. When true, showCoupon sends the take request
        // as soon as it finds the user logged in.
        shopTaking = b.getBoolean("com.torlanix.coupon.shopTaking", false);
        couponHelper = new CouponUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.layout.coupon_detail_item, container, false);
        this.progressBar = (ProgressBar) view.findViewById(AppResources.id.coupon_progressbar);
        this.pictureView = (ImageView) view.findViewById(AppResources.id.id_img_coupon_pic);
        this.titleView = (TextView) view.findViewById(AppResources.id.id_tv_coupon_detail_titlebar);
        this.vipBadgeView = (TextView) view.findViewById(AppResources.id.id_tv_coupon_vip);
        this.countView = (TextView) view.findViewById(AppResources.id.id_tv_coupon_count);

        final View explain = view.findViewById(AppResources.id.id_inc_coupon_detail_item_explain);
        TextView explainTitle;
        explainTitle = (TextView) explain.findViewById(AppResources.id.id_tv_coupon_item_description_title);
        this.descriptionView = (TextView) explain.findViewById(AppResources.id.id_tv_coupon_item_description_content);
        this.familyView = (TextView) explain.findViewById(AppResources.id.id_tv_coupon_item_description_family);

        final View expire = view.findViewById(AppResources.id.id_inc_coupon_detail_item_expire);
        TextView expireTitle;
        expireTitle = (TextView) expire.findViewById(AppResources.id.id_tv_coupon_item_description_title);
        this.expireDateView = (TextView) expire.findViewById(AppResources.id.id_tv_coupon_item_description_content);

        final View branchStore = view.findViewById(AppResources.id.id_inc_coupon_detail_item_branch_store);
        TextView branchStoreTitle;
        branchStoreTitle = (TextView) branchStore.findViewById(AppResources.id.id_tv_coupon_item_description_title);
        this.storeView = (TextView) branchStore.findViewById(AppResources.id.id_tv_coupon_item_description_content);

        // Kept as a field so that showCoupon can hide the whole comment section, title included,
        // when the remark is empty.
        commentContainer = view.findViewById(AppResources.id.id_inc_coupon_detail_item_comment);
        TextView commentTitle;
        commentTitle = (TextView) commentContainer.findViewById(AppResources.id.id_tv_coupon_item_description_title);
        this.remarkView = (TextView) commentContainer.findViewById(AppResources.id.id_tv_coupon_item_description_content);

        View attention = view.findViewById(AppResources.id.id_inc_coupon_detail_item_attention);
        TextView attentionTitle;
        attentionTitle = (TextView) attention.findViewById(AppResources.id.id_tv_coupon_item_description_title);
        // The attention section is fully static, so its content view is a local variable and not a
        // field.
        final TextView attentionContent = (TextView) attention.findViewById(AppResources.id.id_tv_coupon_item_description_content);

        this.bottomButton = (CouponDetailBottomButton) view.findViewById(AppResources.id.coupon_detail_status_btn);

        explainTitle.setText(this.getString(AppResources.string.coupon_explain));
        expireTitle.setText(this.getString(AppResources.string.coupon_expire));
        branchStoreTitle.setText(this.getString(AppResources.string.coupon_branch_store));
        commentTitle.setText(this.getString(AppResources.string.coupon_comment));
        attentionTitle.setText(this.getString(AppResources.string.coupon_warning));
        attentionContent.setText(this.getString(AppResources.string.coupon_warning_content));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setActionBarTitle(AppResources.string.coupon_detail_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        new ProductShareMenu(getActivity(), menu, new ShareMenuListener() {
            @Override
            public void onShareIconClicked() {
                // Shares by coupon id. This needs couponItem, so nothing is shared if the share
                // icon is tapped before the detail has loaded.
                if (couponItem == null) {
                    return;
                }
                AnalyticsTracker.trackEvent(getString(AppResources.string.ga_category_share_coupon),
                        getString(AppResources.string.ga_action_share), String.valueOf(couponItem.content.id));
                ShareContents.CouponContent sharingCoupon = new ShareContents.CouponContent(getContext(),
                        couponItem.shop.title,
                        couponItem.coupon.name,
                        couponItem.content.id);
                ShareAction.Builder shareObj = new ShareAction.Builder();
                // Fills the share_coupon_desc string with the shop name and the coupon name, in
                // that order.
                shareObj.title = sharingCoupon.context.getString(AppResources.string.share_coupon_desc,
                        sharingCoupon.shopName, sharingCoupon.couponName);
                // The link is built from the "Coupon" type and the coupon id, not from the user's
                // own coupon id.
                shareObj.url = ShareLinks.buildUrl("Coupon", sharingCoupon.couponId);
                shareObj.build().share(getContext());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        String eventCategory = getString(AppResources.string.ga_screen_name_coupon_detail);

        AnalyticsProxy.getInstance().trackScreen(eventCategory);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.progressBar.setVisibility(View.VISIBLE);
        addDisposable(TorlaNixApiClient.getCouponDetail(couponId)
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object obj) {
                        PhpCouponList couponList = (PhpCouponList) obj;

                        progressBar.setVisibility(View.GONE);

                        if (couponList != null
                                && couponList.feed != null
                                && couponList.feed.size() > 0) {
                            PhpCouponItem tempItem = couponList.feed.get(0);
                            showCoupon(tempItem);
                        }
                    }
                })
        );
    }

    /**
     * Shared by the VIP branch, the taken-coupon branch and a successful take. It asks for
     * confirmation first, then opens the use page with the coupon id and false; the used-coupon
     * branch passes user_coupon_id and true instead.
     */
    View.OnClickListener useClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            DialogHelper.showCouponDialog(getContext(), getString(AppResources.string.coupon_detail_dialog_confirm_use_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExternalLinks.openCouponUsePage(getActivity(), couponId, false);
                        }
                    });
        }
    };

    /**
     * Fills the views from the item, then picks the bottom button state by trying each branch in
     * order, and the first match wins. For example, a logged-in user with a taken, unused,
     * non-special coupon fails the first branch (not special) and the second (not used), and so
     * gets the use button from the third. A special, unused coupon gets the use button whatever
     * the login state. A null item shows a dialog whose positive button backs out of the screen.
     */
    public void showCoupon(PhpCouponItem phpCouponItem) {

        if (phpCouponItem != null) {

            // set local param
            couponItem = phpCouponItem;

            // set view
            this.titleView.setText(StringUtils.defaultIfBlank(couponItem.content.title, ""));

            // Loads the image from the item's uuid; a blank uuid is passed as an empty string.
            ImageLoader.with(getActivity()).load(StringUtils.defaultIfBlank(couponItem.content.uuid, ""), this.pictureView);

            if (CouponUtils.isSpecialCoupon(couponItem)) {
                // The badge background is built in code: a 2dp corner radius and a 32x19dp size
                // converted to pixels, then tinted with the CMS promotion-tag background color.
                // The same color is given for both tint arguments, and the text takes the
                // promotion-tag font color.
                this.vipBadgeView.setVisibility(View.VISIBLE);

                vipBadgeView.setText(AppResources.string.coupon_vip_badge_text);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(2.0f, getContext().getResources().getDisplayMetrics()));
                gradientDrawable.setSize(
                        DisplayUtils.dpToPx(32.0f, getContext().getResources().getDisplayMetrics()),
                        DisplayUtils.dpToPx(19.0f, getContext().getResources().getDisplayMetrics()));
                vipBadgeView.setBackground(gradientDrawable);
                ThemeTintHelper.tintBackground(vipBadgeView
                        , CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getAsidebarPromotionTagBackgroundColor())
                        , CmsColorSettings.getInstance().getBackgroundColor(ThemeColors.getAsidebarPromotionTagBackgroundColor())
                );
                ThemeTintHelper.setTextColor(vipBadgeView,
                        CmsColorSettings
                                .getInstance()
                                .getTextColor(ThemeColors.getAsidebarPromotionTagFontColor())
                );
            }

            // A type_id of 0 hides the count line; the count text is still set below, but it stays
            // out of view.
            if (couponItem.getCoupon().type_id == 0) {
                this.countView.setVisibility(View.GONE);
            }

            String originType = couponItem.coupon.serial_number_origin_type;
            // The family note is shown for either family origin type. This method only makes it
            // visible, while the layout decides its starting visibility.
            if (CouponUtils.isFamilyCouponType(originType)
                    || CouponUtils.isFamilyFamiportType(originType)) {
                familyView.setVisibility(View.VISIBLE);
            }

            // count_limit is formatted into the coupon_total_count string resource, and the result
            // is parsed as HTML, so markup in the resource is rendered.
            countView.setText(Html.fromHtml(TorlaNixApp.application.getResources().getString(
                                              AppResources.string.coupon_total_count, couponItem.coupon.count_limit)));

            descriptionView.setText(StringUtils.defaultIfBlank(couponItem.coupon.description, ""));
            // Each date goes through formatDate; a value that does not parse is shown as received.
            // The two dates are joined as "start - end".
            String startDate = formatDate(couponItem.coupon.use_start_date);
            String endDate = formatDate(couponItem.coupon.use_end_date);
            expireDateView.setText(String.format("%s - %s", startDate, endDate));
            storeView.setText(StringUtils.defaultIfBlank(couponItem.coupon.store, ""));

            // A null or empty remark hides the whole comment section; any other value fills the
            // content view.
            if (couponItem.coupon.remark == null
                    || couponItem.coupon.remark.equals("")) {
                commentContainer.setVisibility(View.GONE);
            } else {
                remarkView.setText(StringUtils.defaultIfBlank(couponItem.coupon.remark, ""));
            }

            // Covers special coupons that are not used yet: they get the use button straight away,
            // with no login or take check.
            if (CouponUtils.isSpecialCoupon(couponItem) && !isCouponUsed()) {
                // Vipcode vercode, VIP發送的優惠券且未使用的才須顯示此按鈕
                this.bottomButton.updateCouponButton(couponItem, useClickListener);
            } else if (isLoggedIn() && isCouponTaken() && isCouponUsed()) {

                // The coupon is already used, so the button shows its used state. The tap opens
                // the use page by the user's own coupon id with the flag set to true.
                this.bottomButton.updateCouponState(couponItem,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExternalLinks.openCouponUsePage(getActivity(),
                                        couponItem.getCoupon().user_coupon_id,
                                        true);
                            }
                        });

            } else if (isLoggedIn() && isCouponTaken()) {

                // show use button
                this.bottomButton.updateCouponButton(couponItem, useClickListener);

            } else if (couponItem.getCoupon().type_id == 1
                    && !CouponUtils.hasUsageLeft(couponItem)) {

                // A coupon with type_id 1 and no usage left cannot be taken, so the button is
                // disabled with the out-of-limit label.
                this.bottomButton.setButtonDisable(AppResources.string.btn_coupon_out_of_limit);

            } else { // Normal coupon that user doesn't owned and fulfill the giving conditions

                new CouponUtils();
                // Reached when the coupon is not taken, or when the user is logged out and the
                // coupon still has usage left.
                ECouponPreferences couponPrefs = new ECouponPreferences(getActivity());

                // VIP 類別，且 1. 使用者已按過領取券 或是 2. 沒有取得資格
                if (CouponUtils.isVipCodeKind(couponItem.coupon.kind)
                        && (couponPrefs.isCouponFirstDownloadPicked() || !CouponUtils.isWithinValidPeriod(couponItem))) {
                    // A VIP-code coupon is refused if this device has already recorded a take tap
                    // for such coupons, or if the coupon is outside its valid period.
                    this.bottomButton.setButtonDisable(AppResources.string.btn_coupon__qualification_denied);

                } else {

                    // Starts from the button's base background and sets the red CMS color, then
                    // enables the button as a take button.
                    GradientDrawable background = this.bottomButton.getBaseBackgroundSetting();
                    background.setColor(ContextCompat.getColor(
                            this.bottomButton.getContext(),
                            AppResources.color.cms_color_regularRed
                    ));
                    this.bottomButton.setBackground(background);
                    this.bottomButton.setText(AppResources.string.btn_coupon_take);
                    this.bottomButton.setEnabled(true);
                    this.bottomButton.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A logged-in user takes the coupon at once. Otherwise the
                                    // intent is kept in shopTaking and login is opened; the reload
                                    // on return runs showCoupon again, which then takes the
                                    // coupon.
                                    if (isLoggedIn()) {
                                        takeCoupon();
                                    } else {
                                        shopTaking = true;
                                        ExternalLinks.openLogin(getActivity(), null, null, false);
                                    }
                                }
                            }
                    );
                }
            }

        } else {

            // Reached only for a null item. Pressing OK leaves the screen through the activity's
            // back handling.
            ErrorDialogFragment.ErrorDialogFragmentBuilder builder = new ErrorDialogFragment.ErrorDialogFragmentBuilder(getActivity())
                    .setTitle(AppResources.string.coupon_taked_over_dialog_title);
            builder.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    getActivity().onBackPressed();
                }
            };
            builder.show();

        }

        // 按領取券後已登入時，直接發送優惠券
        if (isLoggedIn() && shopTaking) {
            // The flag is cleared before the request so that later resumes do not send a second
            // take. The take is skipped when the freshly loaded data already marks the coupon as
            // taken.
            shopTaking = false;
            if (couponItem.coupon.user_take_status == false) {
                takeCoupon();
            }
        }
    }

    void takeCoupon() {

        this.progressBar.setVisibility(View.VISIBLE);

        addDisposable(TorlaNixApiClient.takeCoupon(couponId)
                .subscribeWith(new ApiSubscriber() {
                    @Override
                    public void onNext(Object result) {

                        PhpCouponTakeStatus status = (PhpCouponTakeStatus) result;
                        progressBar.setVisibility(View.GONE);
                        if (status == null) {
                            return;
                        }

                        // The constant is compared first, so a null status field counts as a
                        // failure instead of throwing.
                        if ("success".equals(status.status)) {
                            // 領取成功
                            if (couponItem != null && couponItem.coupon != null) {
                                couponItem.coupon.user_take_status = true;
                            }
                            bottomButton.updateCouponButton(couponItem, useClickListener);
                            AppUtils.showLongToast(context, getString(AppResources.string.coupon_receive_success));

                            //若為VIP Code優惠券
                            if (CouponUtils.isVipCodeKind(couponItem.coupon.kind)) {
                                //記錄使用者已按領取券
                                new ECouponPreferences(getActivity()).setCouponFirstDownloadPicked();
                            }

                        } else {
                            //若為VIP Code優惠券，且領取優惠券回傳APIC2001
                            if (CouponUtils.isVipCodeKind(couponItem.coupon.kind)
                                    && "APIC2001".equalsIgnoreCase(status.ReturnCode)) {
                                //記錄使用者已按領取券
                                new ECouponPreferences(getActivity()).setCouponFirstDownloadPicked();
                                //變更按鈕狀態
                                bottomButton.setButtonDisable(AppResources.string.btn_coupon__qualification_denied);
                            }

                            ErrorDialogFragment.ErrorDialogFragmentBuilder builder = new ErrorDialogFragment.ErrorDialogFragmentBuilder(getActivity())
                                    .setTitle(AppResources.string.dialog_error_title);
                            builder.message = status.msg;
                            builder.positiveListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    getActivity().onBackPressed();
                                }
                            };
                            builder.show();
                        }
                    }
                })
        );
    }

    /**
     * Parses the string with the date_format_yyyy_mm_dd_1 pattern from application resources and
     * formats the Date back with the same pattern. If the string does not parse, it is returned
     * unchanged. The method is static and uses the application resources, so it needs no fragment
     * context.
     */
    private static String formatDate(String dateString) {
        try {
            SimpleDateFormat formatFrom = new SimpleDateFormat(
                    TorlaNixApp.application.getResources().getString(AppResources.string.date_format_yyyy_mm_dd_1));
            SimpleDateFormat formatDate = new SimpleDateFormat(
                    TorlaNixApp.application.getResources().getString(AppResources.string.date_format_yyyy_mm_dd_1));
            return formatDate.format(formatFrom.parse(dateString));
        } catch (ParseException e) {
            return dateString;
        }
    }

    /**
     * Reads the login state from the application's user session each time it is called, so the
     * result can change after returning from the login page.
     */
    static boolean isLoggedIn() {
        return TorlaNixApp.getUserSession().isLoggedIn();
    }

    private boolean isCouponUsed() {
        // Returns false until a coupon with a non-null coupon part has been loaded.
        if (couponItem != null && couponItem.coupon != null) {
            return couponItem.coupon.user_usage_status;
        } else {
            return false;
        }
    }

    private boolean isCouponTaken() {
        // Returns false until a coupon with a non-null coupon part has been loaded; a successful
        // takeCoupon sets the underlying flag locally.
        if (couponItem != null && couponItem.coupon != null) {
            return couponItem.coupon.user_take_status;
        } else {
            return false;
        }
    }

    /**
     * Set in onCreate from the arguments or by a logged-out tap on take, and cleared at the end of
     * showCoupon once the user is logged in.
     */
    boolean shopTaking;
    int couponId;
    private CouponUtils couponHelper;
    /**
     * Null until the first load reaches showCoupon; after that it holds the last loaded coupon,
     * which the share menu, the status helpers and takeCoupon read.
     */
    PhpCouponItem couponItem;
    /**
     * Set in onAttach; used for the toast shown after a successful take.
     */
    Context context;
    CouponDetailBottomButton bottomButton;
    private TextView descriptionView;
    private TextView expireDateView;
    private TextView storeView;
    private TextView remarkView;
    private TextView titleView;
    private TextView vipBadgeView;
    private TextView countView;
    private ImageView pictureView;
    private ProgressBar progressBar;
    private TextView familyView;
    /**
     * The root of the comment include, hidden as a whole when the remark is empty.
     */
    private View commentContainer;
}
