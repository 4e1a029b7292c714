/*
 * Renders one exchanged coupon as a 160dp rounded card, with the same binding flow as the
 * collected card: the constructor inflates and tints the views, bindCoupon fills them from an
 * ECoupon2, and a near use start time switches on a live countdown. Unlike the collected card, it
 * sizes itself with LinearLayout parameters, colours the offline tag with a flat background
 * colour, and bindCoupon never changes the taken indicator's visibility, which stays as the layout
 * defines it. The countdown registers this view with the injected CountdownManager; onTick
 * refreshes the text and unregisters once the current time passes countdownEndTime.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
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

public final class ExchangedCouponItemView extends CardView implements CountdownObserver, CouponItemBinder {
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
     * One weak reference, built in the constructor, serves both registration and removal, so the
     * manager sees the same object each time.
     */
    private WeakReference<CountdownObserver> countdownListenerRef;
    /**
     * Target time in epoch milliseconds, set from useStartTime in the countdown branch of
     * bindCoupon and read by onTick.
     */
    long countdownEndTime;
    /**
     * Null until setCountdownManager runs; only the countdown branch of bindCoupon and onTick use
     * it.
     */
    private CountdownManager countdownManager;
    LinearLayout useTagLayout;
    TextView useTagText;
    ImageView useTagLocationIcon;
    public ExchangedCouponItemView(Context context) {
        super(context);

        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // LinearLayout parameters with full width and 160dp converted to pixels, e.g. 320 px at
        // density 2.0.
        this.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(160.0F, this.getResources().getDisplayMetrics())
        ));
        this.setRadius(DisplayUtils.dpToPx(5.0F, this.getResources().getDisplayMetrics()));

        // The children must exist before the lookups below, since findViewById searches what this
        // inflate adds to the card.
        inflate(context, CouponR.LayoutRes2.coupon_ticket_exchanged, this);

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

        Drawable takenIcon = ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.icon_check_for_coupon,
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));
        takenCountdownText.setCompoundDrawablesWithIntrinsicBounds(takenIcon, null, null, null);
        takenCountdownText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        priceText.setTextColor(CmsColorSettings.getInstance().getRegularBlack20(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        countdownText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));
        countdownTitleText.setTextColor(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        // The offline tag gets a solid colour here rather than a tinted drawable shape, derived by
        // CmsColorSettings from tag_coupon_background.
        useTagLayout.setBackgroundColor(CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)));
        useTagText.setTextColor(CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)));
        Drawable locationIcon = ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.icon_store_for_coupon,
            CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)),
            CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(CouponR.ColorRes2.white)));
        useTagLocationIcon.setImageDrawable(locationIcon);

        ThemeTintHelper.tintDrawableResource(
            CouponR.DrawableRes2.coupon_invalid_btn_bg,
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
            CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        this.countdownListenerRef = new WeakReference<>(this);
    }

    @Override
    public void bindCoupon(ECoupon2 coupon) {
        this.coupon = coupon;

        // Birthday title and gift icon when canExchange is true; otherwise the generic icon and a
        // title picked by canCollect.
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
        // Set in both cases so a rebound view drops a tag shown for an earlier coupon.
        if (this.coupon.usedByPoint) {
            useTagLayout.setVisibility(View.VISIBLE);
        } else {
            useTagLayout.setVisibility(View.GONE);
        }

        priceText.setText(ECouponUtils.getPriceText(this.getContext(), coupon));

        // For collectable coupons the price, kept with its currency symbol, is inserted into the
        // rule template; the rest get fixed text.
        if (coupon.collectable) {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String rule = priceFormatter.toString();
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_rule, rule));
        } else {
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_cost_and_use));
        }

        // Uses a one-day window around now as reported by DateUtils; outside it, the card shows a
        // fixed date instead of a countdown.
        if (isCountdownActive(coupon)) {
            this.countdownEndTime = coupon.useStartTime.getTimeLong();
            // Requires setCountdownManager to have run first; otherwise countdownManager is null
            // here and the call throws.
            countdownManager.registerObserver(this.countdownListenerRef);
            CountdownFormatter countdownFormatter = new CountdownFormatter();

            // Drawn right away from the system clock so the countdown is filled before any tick.
            String countdown = countdownFormatter.formatCountdown(
                countdownEndTime, System.currentTimeMillis()
            );
            countdownText.setText(countdown);
            countdownTitleText.setText(CouponR.StringRes2.coupon_list_item_use_countdown);
            countdownText.setVisibility(View.VISIBLE);
            countdownTitleText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
        } else {
            // Formats useStartTime with ECouponUtils into the use-end-time string; both countdown
            // views are hidden.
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
                // The coupon field is read when the click happens, so a rebound view reports its
                // newest coupon, and an unbound one reports null.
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
        // Only a time strictly later than countdownEndTime unregisters; a tick at exactly the
        // target keeps the observer for one more call.
        if (countdownEndTime < currentTimeInMillis) {
            countdownManager.unregisterObserver(countdownListenerRef);
        }
    }
}
