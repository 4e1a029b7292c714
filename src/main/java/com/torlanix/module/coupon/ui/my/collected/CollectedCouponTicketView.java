/*
 * Renders one collected coupon as a rounded card 160dp tall and keeps its countdown text up to
 * date. The constructor inflates the layout, finds the child views and tints the icons and text
 * with CMS colours. bindCoupon then fills in the title, icon, price and rule, plus either a live
 * countdown or a static date, from an ECoupon2. For the countdown case, the view registers itself
 * with the CountdownManager given by setCountdownManager, so that call must come before
 * bindCoupon. It registers through a weak reference held in a field, and onTick rewrites the
 * countdown and unregisters that same reference once the tick value passes endTime.
 */
package com.torlanix.module.coupon.ui.my.collected;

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
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.countdown.CountdownFormatter;
import com.torlanix.module.coupon.ui.item.CouponClickListener;
import com.torlanix.module.coupon.ui.item.CouponItemBinder;
import com.torlanix.theme.ThemeTintHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class CollectedCouponTicketView extends CardView implements CountdownObserver, CouponItemBinder {

    TextView titleText;
    TextView priceText;
    TextView ruleText;
    TextView endTimeText;
    TextView countdownText;
    TextView countdownTitleText;
    TextView countdownTakenText;
    LinearLayout offlineTagLayout;
    TextView useTagText;
    ImageView locationIcon;
    /**
     * Holds the last bound coupon. The click listener reads this field when the click happens, so
     * it reports whichever coupon was bound most recently.
     */
    private ECoupon2 coupon;
    ImageView iconImage;
    /**
     * One reference object is kept so that registerObserver and unregisterObserver receive the
     * identical instance.
     */
    private WeakReference<CountdownObserver> countdownListenerRef;
    private CountdownManager countdownManager;
    /**
     * Target timestamp in milliseconds (the coupon's use start time) that the countdown is
     * formatted against. It is only assigned in the countdown branch of bindCoupon.
     */
    long endTime;


    public CollectedCouponTicketView(Context context) {
        super(context);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // The height is fixed at 160dp, converted to pixels for the current display density, and
        // the width fills the parent.
        this.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils
                        .dpToPx(160, this.getResources().getDisplayMetrics())));
        this.setRadius(DisplayUtils.dpToPx(5, this.getResources().getDisplayMetrics()));

        // inflate attaches the layout's children to this card, which is why the findViewById calls
        // below can find them.
        inflate(context, R.layout.my_coupon_ticket_collected, this);

        iconImage = (ImageView) findViewById(R.id.coupon_list_item_icon_img);
        titleText = (TextView) findViewById(R.id.coupon_list_item_title);
        priceText = (TextView) findViewById(R.id.coupon_list_item_price);
        ruleText = (TextView) findViewById(R.id.coupon_list_item_rule);
        endTimeText = (TextView) findViewById(R.id.coupon_list_item_end_time);
        countdownTitleText = (TextView) findViewById(R.id.coupon_list_item_countdown_title);
        countdownText = (TextView) findViewById(R.id.coupon_list_item_countdown);
        offlineTagLayout = (LinearLayout) findViewById(R.id.coupon_list_item_use_tag_offline_layout);
        countdownTakenText = (TextView) findViewById(R.id.coupon_list_item_countdown_taken);
        useTagText = (TextView) findViewById(R.id.tv_coupon_list_item_use_tag_text);
        locationIcon = (ImageView) findViewById(R.id.iv_coupon_list_item_use_tag_location);

        // The same CMS colour is passed for both tint arguments. The colour resource is only the
        // fallback value handed to CmsColorSettings.
        Drawable drawableKey = ThemeTintHelper.tintDrawableResource(R.drawable.icon_check_for_coupon,
                CmsColorSettings.getInstance().getRegularRed(this.getResources().getColor(R.color.bg_item_checkout)),
                CmsColorSettings.getInstance()
                        .getRegularRed(this.getResources().getColor(R.color.bg_item_checkout)));
        countdownTakenText.setCompoundDrawablesWithIntrinsicBounds(drawableKey, null, null, null);
        countdownTakenText.setTextColor(CmsColorSettings.getInstance()
                .getRegularRed(this.getResources().getColor(R.color.bg_item_checkout)));
        priceText.setTextColor(CmsColorSettings.getInstance()
                .getRegularBlack20(this.getResources().getColor(R.color.bg_item_checkout)));
        countdownText.setTextColor(CmsColorSettings.getInstance()
                .getRegularRed(this.getResources().getColor(R.color.bg_item_checkout)));
        countdownTitleText.setTextColor(CmsColorSettings.getInstance()
                .getRegularRed(this.getResources().getColor(R.color.bg_item_checkout)));

        Drawable drawableOfflineTagLayout = ThemeTintHelper.tintDrawableResource(
                R.drawable.bg_coupon_offline_tag_valid,
                CmsColorSettings.getInstance().getRegularRedAlpha8(
                        this.getResources().getColor(R.color.tag_coupon_background)),
                CmsColorSettings.getInstance().getRegularRedAlpha8(
                        this.getResources().getColor(R.color.tag_coupon_background)));
        offlineTagLayout.setBackground(drawableOfflineTagLayout);
        useTagText.setTextColor(
                CmsColorSettings.getInstance().getRegularWhite(this.getResources().getColor(R.color.white)));

        Drawable drawableLocationIcon = ThemeTintHelper.tintDrawableResource(R.drawable.icon_store_for_coupon,
                CmsColorSettings.getInstance().getRegularWhite(this.getResources().getColor(R.color.white)),
                CmsColorSettings.getInstance().getRegularWhite(this.getResources().getColor(R.color.white)));
        locationIcon.setImageDrawable(drawableLocationIcon);

        // Wrapping this view in a WeakReference means the reference itself does not keep the view
        // reachable.
        countdownListenerRef = new WeakReference<>(this);

    }

    @Override
    public void bindCoupon(ECoupon2 coupon) {
        this.coupon = coupon;

        // Exchangeable coupons take precedence over collectable ones. For example, a coupon with
        // canExchange and canCollect both true shows the birthday title and the gift icon.
        if (this.coupon.canExchange()) {
            titleText.setText(R.string.coupon_list_item_title_birthday);
            iconImage.setImageResource(R.drawable.gift_icon);
        } else {
            iconImage.setImageResource(R.drawable.icon_coupon);
            if (this.coupon.canCollect()) {
                titleText.setText(R.string.coupon_list_item_title_first_download);
            } else {
                titleText.setText(R.string.coupon_list_item_title);
            }
        }

        if (this.coupon.canUse()) {
            countdownTakenText.setText(R.string.my_coupon_already_exchange);
        } else {
            countdownTakenText.setText(R.string.my_coupon_already_pick);
        }

        // The offline tag is shown only when usedByPoint is set. The explicit GONE branch matters
        // if bindCoupon runs again on this view after a coupon that made the tag VISIBLE.
        if(coupon.usedByPoint){
            offlineTagLayout.setVisibility(View.VISIBLE);
        }else{
            offlineTagLayout.setVisibility(View.GONE);
        }

        priceText.setText(ECouponUtils.getPriceText(getContext(), coupon));

        // Collectable coupons show the rule text with their price formatted with the currency
        // symbol kept; all other coupons get a fixed string.
        if (coupon.collectable) {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String priceString = priceFormatter.toString();
            this.ruleText
                    .setText(getResources().getString(R.string.coupon_list_item_rule, priceString));
        } else {
            this.ruleText.setText(getResources().getString(R.string.coupon_list_item_cost_and_use));
        }

        // Chooses between a live countdown and a static date line. Both branches set the
        // visibility of all three views, so a rebind leaves no stale state.
        boolean isCountdownTimer = DateUtils.isBeforeDaysFromNow(coupon.useStartTime.getTimeLong(), 1);
        if (isCountdownTimer) {
            endTime = coupon.useStartTime.getTimeLong();
            // Needs setCountdownManager to have been called first; otherwise countdownManager is
            // still null at this point.
            countdownManager.registerObserver(this.countdownListenerRef);
            CountdownFormatter countdownFormatter = new CountdownFormatter();
            // The first text is computed right away from the current clock, so the field is not
            // blank until the first tick arrives.
            String countdown = countdownFormatter.formatCountdown(endTime, System.currentTimeMillis());
            countdownText.setText(countdown);
            countdownTitleText.setText(R.string.coupon_list_item_use_countdown);
            countdownText.setVisibility(View.VISIBLE);
            countdownTitleText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
        } else {
            // The static line formats the same useStartTime into the coupon_list_item_use_end_time
            // string.
            String endDate = ECouponUtils.formatDate(this.getContext(), new Date(coupon.useStartTime.getTimeLong()));
            String endTimeString = this.getContext()
                    .getString(R.string.coupon_list_item_use_end_time, endDate);
            endTimeText.setText(endTimeString);

            countdownTitleText.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickCouponListener(final CouponClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // coupon is read at click time, not when the listener is set. A listener set
                // before bindCoupon therefore still reports the bound coupon, and before any bind
                // it passes null.
                listener.onCouponClick(coupon);
            }
        });
    }

    public void setCountdownManager(CountdownManager countdownManager) {
        this.countdownManager = countdownManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownFormatter countdownFormatter = new CountdownFormatter();
        // The tick value goes in the same argument position where bindCoupon passes
        // System.currentTimeMillis(), and it is compared against endTime below.
        String countdown = countdownFormatter.formatCountdown(endTime, millisUntilFinished);
        countdownText.setText(countdown);

        // Stops further ticks once the tick value exceeds endTime, so the text set just above is
        // the last update. The unregister call uses the same reference instance that bindCoupon
        // registered.
        if (endTime < millisUntilFinished) {
            countdownManager.unregisterObserver(countdownListenerRef);
        }
    }
}
