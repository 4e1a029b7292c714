/*
 * Fills an UnusableCouponItemView from an UnusableCouponListItem with the price, a birthday or
 * standard title and icon chosen from the coupon's image URL, the reason the coupon cannot be
 * applied, and the offline tag. It also stores the coupon on the view so the detail link can pass
 * it to the click listener.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.use.online.listitem.UnusableCouponListItem;
import com.torlanix.module.coupon.ui.use.online.item.UnusableCouponItemView;

public final class UnusableCouponViewHolder extends BaseCouponViewHolder {

    private final UnusableCouponItemView itemView;

    public UnusableCouponViewHolder(View itemView) {
        super(itemView);
        this.itemView = (UnusableCouponItemView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        UnusableCouponListItem unusableCouponListItem = (UnusableCouponListItem) data;
        UnusableCouponItemView view = this.itemView;

        ECouponDetail2 coupon = unusableCouponListItem.coupon;
        // The detail click handler reads this field at tap time, not the list item.
        view.coupon = coupon;
        view.priceText.setText(ECouponUtils.getPriceText(itemView.getContext(), coupon));
        if (CouponService.isBirthday(itemView.coupon.imageUrl)) {
            view.titleText.setText(R.string.coupon_list_item_title_birthday);
            view.iconImage.setImageResource(R.drawable.gift_icon);
        } else {
            view.titleText.setText(R.string.coupon_list_item_title);
            view.iconImage.setImageResource(R.drawable.icon_coupon);
        }

        // The checks run in order, so a coupon that fails usedByPoint shows only the offline
        // reason even when collectable is also false. For the minimum-spend reason the amount is
        // formatted with its currency symbol kept.
        if (!coupon.usedByPoint) {
            view.reasonText.setText(R.string.coupon_online_use_unusable_reason_offline);
        } else if (!coupon.collectable) {
            PriceFormatter formatter = PriceFormatHelper.createFormatter(coupon.minSpend);
            formatter.keepCurrencySymbol = true;
            String rule = formatter.toString();
            view.reasonText.setText(view.getContext().getString(R.string.coupon_online_use_unusable_reason_not_achieve_using_min_price, rule));
        }
        // Both branches set visibility because recycled views keep the previous row's state.
        if (coupon.exchangeable) {
            view.offlineTagLayout.setVisibility(View.VISIBLE);
        } else {
            view.offlineTagLayout.setVisibility(View.GONE);
        }
    }
}
