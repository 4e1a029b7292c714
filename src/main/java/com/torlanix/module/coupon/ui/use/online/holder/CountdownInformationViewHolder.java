/*
 * Fills a CountdownInformationView with a coupon's spending rule, an optional maximum-discount
 * line and either a live countdown or an end date. The holder reads the coupon from a
 * CouponInformationListItem and writes text into the view's public fields. It then registers or
 * unregisters the view with its CountdownManager, which drives onTick on the view itself.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.ui.countdown.CountdownFormatter;
import com.torlanix.module.coupon.ui.use.online.listitem.CouponInformationListItem;
import com.torlanix.module.coupon.ui.use.online.item.CountdownInformationView;

import java.util.Date;

public final class CountdownInformationViewHolder extends BaseCouponViewHolder {

    private CountdownInformationView itemView;

    public CountdownInformationViewHolder(View itemView) {
        super(itemView);
        this.itemView = (CountdownInformationView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        // The raw base class passes data as Object, so any other list item type here throws
        // ClassCastException.
        CouponInformationListItem information = (CouponInformationListItem)data;
        CountdownInformationView view = itemView;

        ECouponDetail2 coupon = information.coupon;
        if (coupon.usable) {
            PriceFormatter formatter = PriceFormatHelper.createFormatter(coupon.minSpend);
            formatter.keepCurrencySymbol = true;
            String rule = formatter.toString();
            view.ruleText.setText(view.getResources().getString(R.string.coupon_list_item_rule, rule));
        } else {
            view.ruleText.setText(view.getResources().getString(R.string.coupon_list_item_cost_and_use));
        }

        // A zero limit hides the line; any other value shows the discount text from ECouponUtils.
        // The else branch sets VISIBLE explicitly because a recycled row may still be GONE from an
        // earlier bind.
        if (coupon.getECouponMaxDiscountLimit() == 0) {
            view.limitText.setVisibility(View.GONE);
        } else {
            view.limitText.setText(String.format(view.getContext().getString(R.string.coupon_online_use_info_max_discount),
                    ECouponUtils.getDiscountText(view.getContext(), coupon)));
            view.limitText.setVisibility(View.VISIBLE);
        }
        view.endTime = coupon.collectStartTime.getTimeLong();

        // Within a day of the end time, show a live countdown instead of the end date
        if (DateUtils.isBeforeDaysFromNow(view.endTime, 1)) {
            // The view's countdownManager must already be set or this throws. Unregistering first
            // keeps a recycled view from being added twice with the same reference.
            view.countdownManager.unregisterObserver(view.listenerRef);
            view.countdownManager.registerObserver(view.listenerRef);
            // Fills the countdown text at once instead of waiting for the first tick.
            String second = new CountdownFormatter().formatCountdown(view.endTime, System.currentTimeMillis());
            view.endTimeText.setText(view.getContext().getString(R.string.coupon_online_use_info_countdown, second));
        } else {
            // Rows outside the one-day window stop ticking, so a recycled view does not overwrite
            // the date with countdown text.
            view.countdownManager.unregisterObserver(view.listenerRef);
            String date = ECouponUtils.formatDate(view.getContext(), new Date(view.endTime));
            view.endTimeText.setText(view.getContext().getString(R.string.coupon_online_use_info_end_time, date));
        }
    }
}
