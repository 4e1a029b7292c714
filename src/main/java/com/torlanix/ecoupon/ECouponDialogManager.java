/*
 * Decides at most once per calendar day which coupon promotion dialog to show, and shows it.
 * checkAndShowDialogs first checks the stored day, opt-out and broadcast flags, then starts one
 * request for each enabled source: eCoupon details and the coupon list. Each response stores its
 * list, sets its loaded flag and calls showDialogIfReady, which only acts once every enabled
 * source has reported. The order of choice is a first-download eCoupon, then a first-download
 * coupon, then an unsaved draw-out eCoupon. showDialog records the trigger time, updates
 * preferences and wires the confirm button to open the matching coupon screen.
 */
package com.torlanix.ecoupon;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources;
import com.torlanix.UserSession;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.coupon.CouponUtils;
import com.torlanix.data.coupon.CouponCheckData;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.text.BoldText;
import com.torlanix.text.ColorText;
import com.torlanix.text.PlainText;
import com.torlanix.text.SizeText;
import com.torlanix.views.FirstDownloadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ECouponDialogManager {
    FragmentActivity activity;
    private final ECouponRepository dataSource;
    private ECouponPreferences preferences;
    /**
     * Latest fetched eCoupon details, or null until the first response arrives. The find methods
     * treat null as nothing found.
     */
    List<ECouponDetail> eCouponList;
    /**
     * Set by showDialogIfReady just before showDialog(ECouponDrawOut), which appends it to the
     * saved list and reads its Id.
     */
    private ECouponDetail drawOutECoupon;
    /**
     * Set just before showDialog(FirstDownLoadCoupon), whose case reads getId() from it, so the
     * field has to be assigned first.
     */
    private CouponCheckData firstDownloadCoupon;
    List<CouponCheckData> couponList;
    /**
     * Once true, these flags stay true for this manager's lifetime, and checkAndShowDialogs does
     * not fetch that source again. If every enabled source is already loaded, a later call starts
     * no request and so never reaches showDialogIfReady.
     */
    boolean isECouponLoaded = false;
    boolean isCouponLoaded = false;

    public ECouponDialogManager(FragmentActivity activity, boolean readDataFromCDN) {
        this.activity = activity;
        preferences = new ECouponPreferences(activity);
        dataSource = new ECouponRepository(readDataFromCDN);
    }

    /**
     * Collects both requests so that dispose can drop them together.
     */
    public ApiRequestManager subscriptions = new ApiRequestManager();

    /** Drops the pending requests when the screen pauses; later checks can still be started. */
    public void dispose() {
        subscriptions.clear();
    }

    /**
     * Selection logic between ECoupon, coupon, draw out type ECoupon.
     *
     * 1. If that is the first download Ecoupon defined and not already picked
     * 2. If that is the first download Coupon defined and not already picked
     * 3. If there are draw out Ecoupon in the pool
     *
     */
    public void checkAndShowDialogs() {
        // The three gates run before any request. The day gate only advances when a dialog is
        // actually shown (recordTriggerTime), so a day with nothing to show can be retried on the
        // same day.
        if (!preferences.isNewDaySinceLastTrigger()) {
            return;
        }

        if (preferences.isNeverMentioned()) {
            return;
        }

        if (preferences.isBroadcastEnabled()) {
            return;
        }

        // If neither source is enabled, no request starts and no dialog can follow.
        if (ECouponUtils.isFeatureEnabled() && !isECouponLoaded) {
            subscriptions.add(dataSource.fetchECouponDetails()
                    .subscribeWith(new ApiSubscriber<List<ECouponDetail>>() {
                        @Override
                        public void onNext(List<ECouponDetail> eCouponList) {
                            ECouponDialogManager.this.eCouponList = eCouponList;
                            isECouponLoaded = true;
                            showDialogIfReady();
                        }
                    }));
        }

        // Both requests may run at once. The response that arrives last finds every flag set and
        // makes the choice, while the earlier one's showDialogIfReady call has no effect.
        if (AppConfig.getInstance().isLbsVipEnabled() && !isCouponLoaded) {
            subscriptions.add(dataSource.fetchCouponList().subscribeWith(
                    new ApiSubscriber<List<CouponCheckData>>() {
                        @Override
                        public void onNext(List<CouponCheckData> couponList) {
                            ECouponDialogManager.this.couponList = couponList;
                            isCouponLoaded = true;
                            showDialogIfReady();
                        }
                    }));
        }
    }

    // Runs once every enabled source has been loaded
    private void showDialogIfReady() {
        // Equivalent to "no enabled source is still missing". Example: with eCoupons enabled and
        // loaded and coupons disabled, the test is (false || false), so it proceeds. With coupons
        // enabled but not yet loaded, it is (false || true), so it does nothing.
        if (((!isECouponLoaded && ECouponUtils.isFeatureEnabled())
                || (!isCouponLoaded && AppConfig.getInstance().isLbsVipEnabled())) ? false : true) {
            ECouponDetail firstDownloadECoupon = findFirstDownloadECoupon();
            // First choice is the first firstdownload-type eCoupon. It is skipped if its dialog
            // flag is already set (same key that setECouponFirstDownloadDialogShown writes), if it
            // was already picked, or if the session time is outside its inclusive period.
            if ((nullCheck(firstDownloadECoupon)
                    && !preferences.sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false)
                    && !preferences.isECouponFirstDownloadPicked()
                    && ECouponUtils.isInPeriod(UserSession.getInstance().getTimeMillis(), firstDownloadECoupon))) {
                showDialog(DialogType.FirstDownLoadECoupon);
                return;
            }

            new CouponUtils();
            CouponCheckData firstDownloadCoupon = findFirstDownloadCoupon();
            // Second choice follows the same rules for the coupon list, with the dates checked by
            // isValidDate against the session clock.
            if ((nullCheck(firstDownloadCoupon)
                    && !preferences.sharedPreferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)
                    && !preferences.isCouponFirstDownloadPicked()
                    && isValidDate(firstDownloadCoupon.getStartDate(), firstDownloadCoupon.getEndDate()))) {
                ECouponDialogManager.this.firstDownloadCoupon = firstDownloadCoupon;
                showDialog(DialogType.FirstDownLoadCoupon);
                return;
            }

            // Last choice applies only when some fetched Id is not yet saved. If no unsaved
            // draw-out-type eCoupon exists, nothing is shown.
            boolean hasNewECoupon = hasNewECoupon();
            if (hasNewECoupon) {
                ECouponDetail drawOutDetail = findDrawOutECoupon();
                if (null != drawOutDetail) {
                    drawOutECoupon = drawOutDetail;
                    showDialog(DialogType.ECouponDrawOut);
                }
            }
        }
    }

    public enum DialogType {
        FirstDownLoadECoupon,
        FirstDownLoadCoupon,
        ECouponDrawOut
    }

    /**
     * The trigger time is recorded before anything else, so whichever branch follows, the daily
     * gate blocks further dialogs until the next calendar day.
     */
    private void showDialog(final DialogType type) {
        recordTriggerTime();
        CharSequence title = "";
        String subTitle = "";
        final int clickedId;

        final FirstDownloadDialog firstDownloadDialog = new FirstDownloadDialog(activity);

        switch (type) {
            case FirstDownLoadECoupon:
                preferences.setECouponFirstDownloadDialogShown();
                // The eCoupon is looked up again instead of being passed in. With an unchanged
                // list, this is the same one showDialogIfReady checked.
                ECouponDetail firstDownloadECoupon = findFirstDownloadECoupon();
                // -1 means there is no coupon to open, and the confirm handler then does nothing.
                clickedId = nullCheck(firstDownloadECoupon) ? firstDownloadECoupon.Id : -1;
                title =
                        activity.getString(AppResources.StringIds.shop_home_ecoupon_first_download_dialog_sub_title_new);
                subTitle = activity
                        .getString(AppResources.StringIds.shop_home_ecoupon_first_download_dialog_title);
                title = buildDialogTitle(title.toString(), firstDownloadECoupon);
                break;
            case FirstDownLoadCoupon:
                preferences.setCouponFirstDownloadDialogShown();
                title =
                        activity.getString(AppResources.StringIds.shop_home_coupon_first_download_dialog_title);
                subTitle =
                        activity
                                .getString(AppResources.StringIds.shop_home_coupon_first_download_dialog_sub_title);
                clickedId = firstDownloadCoupon.getId();
                break;
            case ECouponDrawOut:
                // Marks the draw-out eCoupon as seen by appending it to the saved list, so
                // hasNewECoupon and findDrawOutECoupon skip its Id afterwards. When nothing is
                // saved yet, the code creates a list with one shop holding an empty eCoupon list.
                // Every append goes into that first shop.
                ECouponShopECouponList eCouponListFromPreferences = getECouponList();
                if (eCouponListFromPreferences == null) {
                    eCouponListFromPreferences = new ECouponShopECouponList();
                    eCouponListFromPreferences.ShopECouponList = new ArrayList<>();
                    eCouponListFromPreferences.ShopECouponList.add(new ECouponShopECoupon());
                    eCouponListFromPreferences.ShopECouponList.get(0).ECouponList =
                            new ArrayList<>();
                }
                // set draw out eCoupon
                eCouponListFromPreferences.ShopECouponList.get(0).ECouponList.add(drawOutECoupon);
                saveECouponList(eCouponListFromPreferences);
                title =
                        activity.getString(AppResources.StringIds.shop_home_ecoupon_draw_out_dialog_title);
                subTitle =
                        activity.getString(AppResources.StringIds.shop_home_ecoupon_draw_out_dialog_sub_title);
                title = buildDialogTitle(title.toString(), drawOutECoupon);
                clickedId = nullCheck(drawOutECoupon) ? drawOutECoupon.Id : -1;
                break;
            default:
                clickedId = -1;
        }

        // The confirm listener captures type and clickedId. Both eCoupon dialogs open the coupon
        // detail screen, while the coupon dialog opens the coupon page.
        firstDownloadDialog.setTitle(title)
                .setSubTitle(subTitle)
                .listener = new FirstDownloadDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (clickedId != -1) {
                            switch (type) {
                                case FirstDownLoadECoupon:
                                case ECouponDrawOut:
                                    SchemeNavigator.openCouponDetail(activity, clickedId, "arg_from_other");
                                    break;

                                case FirstDownLoadCoupon:
                                    ExternalLinks.openCouponPage(activity, clickedId);
                            }
                        }
                    }
                };

        firstDownloadDialog.show();
    }

    /**
     * Returns the eCoupon's price or discount text in bold at size 24, followed by the given title
     * at size 18, both black. With a null eCoupon the bold part is empty and only the title
     * remains.
     */
    private CharSequence buildDialogTitle(String title, ECouponDetail firstDownloadECoupon) {
        String price = "";
        if (nullCheck(firstDownloadECoupon)) {
            price += ECouponUtils.getPriceText(activity, firstDownloadECoupon) + "";
        }

        String ecouponDiscount = title;
        CharSequence ecouponSpanDiscount = createTitleSpan(price, true, 24, "#000000").getText();
        CharSequence discountText = createTitleSpan(ecouponDiscount, false, 18, "#000000").getText();
        return TextUtils.concat(ecouponSpanDiscount, discountText);
    }

    private boolean nullCheck(Object object) {
        return null != object;
    }

    /**
     * Wraps the text in layers: plain, then size, then optionally bold, then color.
     * Color.parseColor throws IllegalArgumentException for a malformed hex string.
     */
    private static ColorText createTitleSpan(String text, boolean isBold, int size, String hexColor) {
        PlainText textSpan = new PlainText(text);
        SizeText sizeSpan = new SizeText(textSpan, size);
        if (isBold) {
            BoldText boldText = new BoldText(sizeSpan);
            ColorText colorText = new ColorText(boldText, Color.parseColor(hexColor));
            return colorText;
        }
        return new ColorText(sizeSpan, Color.parseColor(hexColor));
    }

    /**
     * Inclusive at both ends on the session clock in milliseconds. For example, start 1000 and end
     * 2000 accept 1000 and 2000 but reject 2001.
     */
    private boolean isValidDate(long startTime, long endTime) {
        long currentTime = UserSession.getInstance().getTimeMillis();

        if (currentTime >= startTime && currentTime <= endTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first eCoupon in list order whose TypeDef is firstdownload, ignoring case. A
     * null list or no match gives null.
     */
    private ECouponDetail findFirstDownloadECoupon() {
        if (eCouponList == null) {
            return null;
        }

        for (int i = 0; i < eCouponList.size(); i++) {
            ECouponDetail eCouponDetail = eCouponList.get(i);
            if (ECouponUtils.isFirstDownloadType(eCouponDetail.TypeDef)) {
                return eCouponDetail;
            }
        }

        return null;
    }

    /**
     * Returns the first coupon whose kind CouponUtils reports as app first download, or null for a
     * null list or no match.
     */
    private CouponCheckData findFirstDownloadCoupon() {
        if (couponList == null) {
            return null;
        }

        for (CouponCheckData coupon : couponList) {
            if (CouponUtils.isAppFirstDownload(coupon.getKind())) {
                return coupon;
            }
        }

        return null;
    }

    /**
     * Returns true when nothing is saved yet or the fetched list is null, so the draw-out lookup
     * still runs. Otherwise it is true only when a fetched Id is missing from the saved Ids.
     * Example: saved {5, 7} with fetched [5, 9] gives true because of 9, while fetched [5, 7]
     * gives false.
     */
    private boolean hasNewECoupon() {
        HashMap<String, Integer> eCouponIdMap = null;
        ECouponShopECouponList eCouponListFromPreferences = getECouponList();

        if (eCouponListFromPreferences != null && eCouponList != null) {
            eCouponIdMap = ECouponPreferences.buildECouponIdMap(eCouponListFromPreferences);

            // new when any eCoupon ID has not been saved yet
            for (ECouponDetail eCouponDetail : eCouponList) {
                if (!eCouponIdMap.containsKey(String.valueOf(eCouponDetail.Id))) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Returns the first eCoupon in fetched order that has an unsaved Id and a draw-out type
     * (drawout, opencard or birthday). With nothing saved, every fetched eCoupon counts as
     * unsaved.
     */
    private ECouponDetail findDrawOutECoupon() {

        if (eCouponList == null) {
            return null;
        }

        HashMap<String, Integer> eCouponIdMap = null;
        ECouponShopECouponList eCouponListFromPreferences = getECouponList();

        if (eCouponListFromPreferences != null) {
            eCouponIdMap = ECouponPreferences.buildECouponIdMap(eCouponListFromPreferences);

            // only eCoupons that have not been saved yet
            for (int i = 0; i < eCouponList.size(); i++) {
                ECouponDetail eCouponDetail = eCouponList.get(i);
                if (!eCouponIdMap.containsKey(String.valueOf(eCouponDetail.Id))) {
                    if (ECouponUtils.isDrawOutType(eCouponDetail.TypeDef)) {
                        return eCouponDetail;
                    }
                }
            }
        } else {
            for (int i = 0; i < eCouponList.size(); i++) {
                ECouponDetail eCouponDetail = eCouponList.get(i);
                if (ECouponUtils.isDrawOutType(eCouponDetail.TypeDef)) {
                    return eCouponDetail;
                }
            }
        }

        return null;

    }

    private void saveECouponList(ECouponShopECouponList eCouponList) {
        preferences.saveECouponList(eCouponList);
    }

    private ECouponShopECouponList getECouponList() {
        return preferences.getECouponList();
    }

    /**
     * Uses the device clock, whereas coupon periods are checked on the session clock.
     * isNewDaySinceLastTrigger compares this value with the device calendar.
     */
    private void recordTriggerTime() {
        long currentTime = System.currentTimeMillis();
        preferences.setLastTriggerTime(currentTime);
    }

}
