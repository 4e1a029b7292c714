/*
 * Renders a fixed-height card for a coupon that can be taken, switching between a take state with
 * a button and a taken state with a check label, and between a live countdown and a plain end
 * date. The constructor inflates the layout, tints the child views and creates the
 * ButtonLoadingAnimator and a weak reference to the card. bind fills the content and wires the
 * take button to the presenter; bindWithState then applies the loading, taken or take state. A
 * shared CountdownManager calls onTick, which redraws the time left until countdownEnd and
 * unregisters once it has passed.
 */
package com.torlanix.module.coupon.ui.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.base.utils.countdown.CountdownObserver;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.ui.countdown.CountdownFormatter;
import com.torlanix.module.coupon.ui.list.CouponListContract.CouponListPresenter;
import com.torlanix.theme.ThemeTintHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Card style coupon list item view, which shows different coupon list item styles
 * for different states of coupons.
 * The styles include:
 * [State]
 * 1. Taken
 * 2. Take button
 * [Title]
 * 1. First download
 * 2. Birthday coupon
 *
 * The card shows the general informations below
 * 1. Icon
 * 2. Title
 * 3. Price with symbol
 * 4. Rule
 * 5. Offline tag (if enabled for the coupon)
 * 6. Countdown or end date
 */
public final class CouponTicketView extends CardView implements CountdownObserver, CouponItemBinder {

    public ImageView loadingImage;
    public Button takeButton;
    public TextView countdownTitleText;
    public TextView countdownText;
    public TextView endTimeText;
    TextView titleText;
    TextView ruleText;
    ImageView iconImage;
    TextView priceText;
    TextView takenText;
    LinearLayout offlineTagLayout;
    TextView offlineTagText;
    ImageView offlineTagIcon;

    CouponListPresenter presenter;
    /**
     * Package-visible so TakenStateAnimatorListener can read the bound coupon when its animation
     * ends.
     */
    ECoupon2 coupon;
    CouponAnalytics analytics;
    /**
     * Epoch milliseconds that onTick counts toward: the use start time in the taken state, the
     * collect end time in the take state.
     */
    long countdownEnd;
    /**
     * Shared with TakenStateAnimatorListener, which stores its AnimatorSet in this object.
     */
    public ButtonLoadingAnimator animator;

    /**
     * Builds the card in code: full width, 160 dp tall, 5 dp corners, transparent background, then
     * inflates the layout into this card so the lookups below find their views.
     */
    public CouponTicketView(Context context) {
        super(context);
        final FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(160, getResources().getDisplayMetrics()));
        setLayoutParams(cardLayoutParams);
        setRadius(DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        inflate(context, CouponR.LayoutRes2.coupon_ticket_available, this);

        iconImage = findViewById(CouponR.IdRes2.coupon_list_item_icon_img);
        titleText = findViewById(CouponR.IdRes2.coupon_list_item_title);
        priceText = findViewById(CouponR.IdRes2.coupon_list_item_price);
        ruleText = findViewById(CouponR.IdRes2.coupon_list_item_rule);
        endTimeText = findViewById(CouponR.IdRes2.coupon_list_item_end_time);
        countdownTitleText = findViewById(CouponR.IdRes2.coupon_list_item_countdown_title);
        countdownText = findViewById(CouponR.IdRes2.coupon_list_item_countdown);
        takeButton = findViewById(CouponR.IdRes2.coupon_list_item_take_button);
        takenText = findViewById(CouponR.IdRes2.coupon_list_item_countdown_taken);
        loadingImage = findViewById(CouponR.IdRes2.coupon_list_item_loading);
        offlineTagLayout = findViewById(CouponR.IdRes2.coupon_list_item_use_tag_offline_layout);
        offlineTagText = findViewById(CouponR.IdRes2.tv_coupon_list_item_use_tag_text);
        offlineTagIcon = findViewById(CouponR.IdRes2.iv_coupon_list_item_use_tag_location);

        Drawable takenIcon = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.icon_check_for_coupon,
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));
        // The check icon goes on the left of the taken label, tinted with the same red as its
        // text.
        takenText.setCompoundDrawablesWithIntrinsicBounds(takenIcon, null, null, null);

        takenText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        priceText.setTextColor(CmsColorSettings.getInstance().getRegularBlack20(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        countdownText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        countdownTitleText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        Drawable tagBackground = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.bg_coupon_offline_tag_valid,
                CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)),
                CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)));
        offlineTagLayout.setBackground(tagBackground);

        offlineTagText.setTextColor(CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)));

        Drawable storeIconDrawable = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.icon_store_for_coupon,
                CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)),
                CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)));
        offlineTagIcon.setImageDrawable(storeIconDrawable);

        Drawable takeButtonBg = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.coupon_invalid_btn_bg,
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        takeButton.setBackground(takeButtonBg);

        animator = new ButtonLoadingAnimator();
        // The countdown manager is handed this weak reference, not the card, so registration alone
        // does not keep the card reachable; the same reference object is used for every register
        // and unregister call.
        weakListener = new WeakReference<>(this);
    }

    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCouponAnalytics(CouponAnalytics analytics) {
        this.analytics = analytics;
    }

    /**
     * bind runs first because the state methods read this.coupon. Loading wins over taken, and
     * taken over take: isLoading=true with isTaken=true only starts the loading animation and
     * leaves the countdown and end-date views as they were.
     */
    public void bindWithState(ECoupon2 coupon, boolean isLoading, boolean isTaken) {
        bind(coupon);

        if (isLoading) {
            animator.showLoading(takeButton, loadingImage);
        } else if (isTaken) {
            updateTakenState(isWithinUseWindow(this.coupon));
        } else {
            showTakeState(this.coupon);
        }
    }

    /**
     * Sets content only, not take or taken state. A coupon that canExchange gets the birthday
     * title and gift icon; otherwise it gets the regular icon, with the first-download title when
     * canCollect and the generic title when not.
     */
    @Override
    public void bind(final ECoupon2 coupon) {
        this.coupon = coupon;
        // Setup icon image and titles
        if (coupon.canExchange()) {
            titleText.setText(CouponR.StringRes2.coupon_list_item_title_birthday);
            iconImage.setImageResource(CouponR.DrawableRes2.gift_icon);
        } else {
            iconImage.setImageResource(CouponR.DrawableRes2.icon_coupon);
            if (this.coupon.canCollect()) {
                titleText.setText(CouponR.StringRes2.coupon_list_item_title_first_download);
            } else {
                titleText.setText(CouponR.StringRes2.coupon_list_item_title);
            }
        }

        // Show or hide the offline tag
        if (this.coupon.usedByPoint) {
            offlineTagLayout.setVisibility(VISIBLE);
        } else {
            offlineTagLayout.setVisibility(GONE);
        }

        // Show coupon price and unit
        final String priceText = ECouponUtils.getPriceText(getContext(), coupon);
        // The local priceText shadows the field, so the field is reached through this.
        this.priceText.setText(priceText);

        // Show coupon application rule
        if (coupon.collectable) {
            // Collectable coupons show their price in the rule, formatted with its currency symbol
            // kept.
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String couponPrice = priceFormatter.toString();
            ruleText.setText(
                    getResources().getString(CouponR.StringRes2.coupon_list_item_rule, couponPrice));
        } else {
            ruleText.setText(
                    getResources().getString(CouponR.StringRes2.coupon_list_item_cost_and_use));
        }

        // Hidden here; bindWithState shows it again right after this when isLoading is true.
        loadingImage.setVisibility(GONE);
        // presenter and the coupon field are read at tap time; presenter must already be set,
        // since it is used without a null check.
        takeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // If user is not logged in, ask user to login
                if (!presenter.isLoggedIn()) {
                    // A logged-out user gets a non-cancelable dialog whose only button, OK,
                    // dismisses it; the return then skips taking the coupon.
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setTitle(CouponR.StringRes2.coupon_login_dialog_title);
                    dialogBuilder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                    return;
                }

                // Taking is handed to the presenter; this handler changes no view state itself.
                presenter.takeCoupon(CouponTicketView.this.coupon);
            }
        });
    }

    /**
     * Update the coupon state after it was taken
     *
     * @param isWithinUseWindow Set to true to display the use countdown,
     *                          otherwise the use end date is displayed.
     */
    void updateTakenState(boolean isWithinUseWindow) {
        // Update button visibility
        takeButton.setVisibility(GONE);
        // Whichever branch follows, the take button is hidden and the taken label shown.
        takenText.setVisibility(VISIBLE);

        // Update use time visibility
        if (isWithinUseWindow) {
            // Restores position and opacity in case an animation moved or faded these views.
            countdownTitleText.setTranslationX(0f);
            countdownText.setTranslationX(0f);
            countdownTitleText.setAlpha(1f);
            countdownText.setAlpha(1f);

            // The countdown runs toward the use start time; countdownManager must have been set,
            // since it is used without a check.
            countdownEnd = coupon.useStartTime.getTimeLong();

            // Unregister first to prevent duplicate observer registering
            countdownManager.unregisterObserver(weakListener);
            countdownManager.registerObserver(weakListener);

            CountdownFormatter timeFormatter = new CountdownFormatter();
            // Draws the first value at once instead of waiting for a tick. For example, 3,725,000
            // ms left gives 3,725 s, which formatCountdown splits into 1 h, 2 min and 5 s, shown
            // as "01 : 02 : 05"; a time already past shows "00 : 00 : 00".
            String countdownTimeText = CountdownFormatter.formatCountdown(
                    countdownEnd,
                    System.currentTimeMillis());
            countdownText.setText(countdownTimeText);
            countdownTitleText.setText(CouponR.StringRes2.coupon_list_item_use_countdown);

            countdownTitleText.setVisibility(VISIBLE);
            countdownText.setVisibility(VISIBLE);
            endTimeText.setVisibility(GONE);
        } else {
            // Outside the window, useStartTime is formatted as a date into the use-end-time
            // string, and the countdown views are hidden.
            endTimeText.setTranslationX(0f);
            endTimeText.setAlpha(1f);

            final String endDate = ECouponUtils.formatDate(getContext(), new Date(coupon.useStartTime.getTimeLong()));
            final String useEndTimeText = getContext().getString(CouponR.StringRes2.coupon_list_item_use_end_time, endDate);
            endTimeText.setText(useEndTimeText);

            countdownTitleText.setVisibility(GONE);
            countdownText.setVisibility(GONE);
            endTimeText.setVisibility(VISIBLE);
        }
    }

    /**
     * Update the state of coupon card for take state
     */
    private void showTakeState(ECoupon2 coupon) {
        // Clear animations
        takeButton.setTranslationX(0f);
        takenText.setTranslationX(0f);
        countdownTitleText.setTranslationX(0f);
        countdownText.setTranslationX(0f);
        endTimeText.setTranslationX(0f);

        takeButton.setAlpha(1f);
        takenText.setAlpha(1f);
        countdownTitleText.setAlpha(1f);
        countdownText.setAlpha(1f);
        endTimeText.setAlpha(1f);

        // Update button visibility
        takeButton.setVisibility(VISIBLE);
        // The loading image is hidden as well, replacing any loading state a reused card was
        // showing.
        takenText.setVisibility(GONE);
        loadingImage.setVisibility(GONE);
        takeButton.setText(CouponR.StringRes2.coupon_list_item_take);

        // Show the take countdown or the take end date
        if (isWithinTakeWindow(coupon)) {
            // Counts down toward the end of the collect period; countdownManager must be set
            // before this branch runs.
            countdownEnd = coupon.collectEndTime.getTimeLong();
            countdownManager.registerObserver(weakListener);
            CountdownFormatter countdownFormatter = new CountdownFormatter();
            String countdownText = CountdownFormatter.formatCountdown(
                    countdownEnd,
                    System.currentTimeMillis());
            this.countdownText.setText(countdownText);
            countdownTitleText.setText(CouponR.StringRes2.coupon_list_item_take_countdown);

            countdownTitleText.setVisibility(VISIBLE);
            this.countdownText.setVisibility(VISIBLE);
            endTimeText.setVisibility(GONE);
        } else {
            // Outside the window the collect end date is shown instead and both countdown views
            // are hidden.
            final String endDate = ECouponUtils.formatDate(getContext(), new Date(coupon.collectEndTime.getTimeLong()));
            final String takeEndTimeText = getContext().getString(CouponR.StringRes2.coupon_list_item_take_end_time, endDate);
            endTimeText.setText(takeEndTimeText);

            countdownTitleText.setVisibility(GONE);
            this.countdownText.setVisibility(GONE);
            endTimeText.setVisibility(VISIBLE);
        }
    }

    /**
     * Handles taps on the whole card; listener is called without a null check and receives the
     * coupon bound at tap time.
     */
    public void setOnClickCouponListener(final CouponClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCouponClick(coupon);
            }
        });
    }

    /**
     * Created once in the constructor and wraps this card.
     */
    private WeakReference<CountdownObserver> weakListener;
    /**
     * Null until setCountdownManager is called, and both countdown branches and onTick use it
     * without a check.
     */
    private CountdownManager countdownManager;

    public void setCountdownManager(CountdownManager manager) {
        countdownManager = manager;
    }

    /**
     * Static and package-visible so TakenStateAnimatorListener can choose the same branch
     * updateTakenState will draw; it passes the use start time and a span of 1 to
     * DateUtils.isBeforeDaysFromNow.
     */
    static boolean isWithinUseWindow(ECoupon2 coupon) {
        return DateUtils.isBeforeDaysFromNow(coupon.useStartTime.getTimeLong(), 1);
    }

    /**
     * Same test as isWithinUseWindow, applied to the collect end time to choose between take
     * countdown and take end date.
     */
    private static boolean isWithinTakeWindow(ECoupon2 coupon) {
        return DateUtils.isBeforeDaysFromNow(coupon.collectEndTime.getTimeLong(), 1);
    }

    /**
     * Called by the countdown manager with the current time in ms. Only one countdown is drawn per
     * card: the one whose countdownEnd was set last.
     */
    @Override
    public void onTick(long timeInMs) {
        CountdownFormatter timeFormatter = new CountdownFormatter();
        String countdownTimeText = CountdownFormatter.formatCountdown(
                countdownEnd,
                timeInMs);
        countdownText.setText(countdownTimeText);

        // Once the tick time is past countdownEnd the card stops listening, with the text already
        // at zeros because formatCountdown returns "00 : 00 : 00" when end is before start. At an
        // exactly equal time it stays registered for one more tick.
        if (countdownEnd < timeInMs) {
            countdownManager.unregisterObserver(weakListener);
        }
    }
}
