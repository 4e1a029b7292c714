/*
 * Renders one collected coupon as a 160dp rounded card and, while its use start time is near,
 * keeps a live countdown on it. The constructor inflates the layout, caches the child views and
 * tints them from CmsColorSettings once. bindCoupon then fills text, icons and visibilities from
 * an ECoupon2 and chooses between the countdown and a fixed date. In the countdown branch the view
 * registers itself with the injected CountdownManager, and onTick redraws the remaining time until
 * the current time passes countdownEndTime, then unregisters.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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
import com.torlanix.module.coupon.ui.countdown.CountdownFormatter;
import com.torlanix.theme.ThemeTintHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class CollectedCouponItemView extends CardView implements CountdownObserver, CouponItemBinder {
    private ECoupon2 coupon;
    ImageView iconImage;
    TextView titleText;
    TextView priceText;
    TextView ruleText;
    TextView endTimeText;
    TextView countdownTitleText;
    TextView countdownText;
    TextView takenCountdownText;
    /**
     * Created once in the constructor and passed to both registerObserver and unregisterObserver,
     * so the manager always gets the same reference object for this view; being weak, it does not
     * by itself keep the view reachable.
     */
    private WeakReference<CountdownObserver> countdownListenerRef;
    /**
     * Epoch milliseconds the countdown runs toward, copied from useStartTime when bindCoupon takes
     * the countdown branch and read on every onTick.
     */
    long countdownEndTime;
    /**
     * Stays null until setCountdownManager is called; bindCoupon dereferences it only in the
     * countdown branch.
     */
    private CountdownManager countdownManager;
    LinearLayout useTagLayout;
    TextView useTagText;
    ImageView useTagLocationIcon;
    public CollectedCouponItemView(Context context) {
        super(context);

        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Height is 160dp converted to pixels for the current display density, e.g. 480 px at
        // density 3.0; width fills the parent.
        this.setLayoutParams(new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(160.0F, this.getResources().getDisplayMetrics())
        ));
        this.setRadius(DisplayUtils.dpToPx(5.0F, this.getResources().getDisplayMetrics()));

        // Inflates into this card itself, so every findViewById below searches the new children
        // and must run after this call.
        inflate(context, CouponR.LayoutRes2.coupon_ticket_collected, this);

        takenCountdownText = findViewById(CouponR.IdRes2.coupon_list_item_countdown_taken);

        iconImage = findViewById(CouponR.IdRes2.coupon_list_item_icon_img);
        titleText = findViewById(CouponR.IdRes2.coupon_list_item_title);

        priceText = findViewById(CouponR.IdRes2.coupon_list_item_price);

        ruleText = findViewById(CouponR.IdRes2.coupon_list_item_rule);

        endTimeText = findViewById(CouponR.IdRes2.coupon_list_item_end_time);

        countdownTitleText = findViewById(CouponR.IdRes2.coupon_list_item_countdown_title);
        countdownText = findViewById(CouponR.IdRes2.coupon_list_item_countdown);

        useTagLayout = findViewById(CouponR.IdRes2.coupon_list_item_use_tag_offline_layout);
        useTagText = findViewById(CouponR.IdRes2.tv_coupon_list_item_use_tag_text);
        useTagLocationIcon = findViewById(CouponR.IdRes2.iv_coupon_list_item_use_tag_location);

        // The check icon, the taken text and both countdown texts share the red that
        // CmsColorSettings derives from the bg_item_checkout color.
        Drawable takenIcon = ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.icon_check_for_coupon,
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));
        takenCountdownText.setCompoundDrawablesWithIntrinsicBounds(takenIcon, null, null, null);
        takenCountdownText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        priceText.setTextColor(CmsColorSettings.getInstance().getRegularBlack20(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        countdownText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));
        countdownTitleText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        Drawable tagBg = ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.bg_coupon_offline_tag_valid,
            CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)),
            CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)));

        useTagLayout.setBackground(tagBg);
        useTagText.setTextColor(CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)));
        Drawable locationIcon = ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.icon_store_for_coupon,
            CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)),
            CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)));
        useTagLocationIcon.setImageDrawable(locationIcon);

        this.countdownListenerRef = new WeakReference<>(this);
    }

    @Override
    public void bindCoupon(ECoupon2 coupon) {
        this.coupon = coupon;

        // A coupon that canExchange gets the birthday title and gift icon; any other gets the
        // generic icon, with the first-download title only when canCollect is true.
        if (this.coupon.canExchange()) {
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
        // Both visibility states are set explicitly, so rebinding with another coupon never leaves
        // the offline tag from the earlier one.
        if (this.coupon.usedByPoint) {
            useTagLayout.setVisibility(View.VISIBLE);
        } else {
            useTagLayout.setVisibility(View.GONE);
        }

        priceText.setText(ECouponUtils.getPriceText(this.getContext(), coupon));

        // Collectable coupons show their price, formatted with its currency symbol, inside the
        // rule string; others get the fixed cost-and-use text.
        if (coupon.collectable) {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String rule = priceFormatter.toString();
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_rule, rule));
        } else {
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_cost_and_use));
        }

        // The taken indicator is shown only when canUse returns false.
        if (this.coupon.canUse()) {
            takenCountdownText.setVisibility(View.GONE);
        } else {
            takenCountdownText.setVisibility(View.VISIBLE);
        }

        // Countdown branch when DateUtils reports useStartTime within a one-day window of now;
        // otherwise a static date is shown.
        if (isCountdownActive(coupon)) {
            this.countdownEndTime = coupon.useStartTime.getTimeLong();
            // setCountdownManager must have been called before this bind, or this line throws a
            // NullPointerException.
            countdownManager.registerObserver(this.countdownListenerRef);
            CountdownFormatter countdownFormatter = new CountdownFormatter();

            // The first value is drawn at once from the system clock, so the card shows a
            // countdown before the first tick arrives.
            String countdown = countdownFormatter.formatCountdown(
                countdownEndTime, System.currentTimeMillis()
            );
            countdownText.setText(countdown);
            countdownTitleText.setText(CouponR.StringRes2.coupon_list_item_use_countdown);
            countdownText.setVisibility(View.VISIBLE);
            countdownTitleText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
        } else {
            // Shows the date of useStartTime through the use-end-time string and hides both
            // countdown views.
            String endTime = ECouponUtils.formatDate(getContext(), new Date(coupon.useStartTime.getTimeLong()));
            String useEndTimeText = getContext().getString(CouponR.StringRes2.coupon_list_item_use_end_time, endTime);
            endTimeText.setText(useEndTimeText);
            countdownTitleText.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickCouponListener(final CouponClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the coupon field at click time, so the listener gets whichever coupon was
                // bound last, or null if bindCoupon has not run.
                listener.onCouponClick(coupon);
            }
        });
    }

    public void setCountdownManager(CountdownManager countdownManager) {
        this.countdownManager = countdownManager;
    }

    private static boolean isCountdownActive(ECoupon2 coupon) {
        return DateUtils.isBeforeDaysFromNow(coupon.useStartTime.getTimeLong(), 1);
    }

    @Override
    public void onTick(long currentTimeInMillis) {
        CountdownFormatter countdownFormatter = new CountdownFormatter();
        String newCountdown = countdownFormatter.formatCountdown(countdownEndTime, currentTimeInMillis);
        countdownText.setText(newCountdown);
        // Strict comparison: a tick exactly at countdownEndTime keeps the observer, and the first
        // tick after it unregisters, so updates stop once the target is passed.
        if (countdownEndTime < currentTimeInMillis) {
            countdownManager.unregisterObserver(countdownListenerRef);
        }
    }
}
