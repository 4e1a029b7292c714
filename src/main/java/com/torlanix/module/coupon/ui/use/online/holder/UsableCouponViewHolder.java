/*
 * Fills a UsableCouponItemView from a UsableCouponListItem with the radio button's selection, a
 * birthday or standard title and icon, the offline tag's visibility and the price. It writes the
 * coupon and adapter position onto the view so the view's own click handlers can report them to
 * the listener.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.use.online.listitem.UsableCouponListItem;
import com.torlanix.module.coupon.ui.use.online.item.UsableCouponItemView;

public final class UsableCouponViewHolder extends BaseCouponViewHolder {

    private final UsableCouponItemView itemView;

    public UsableCouponViewHolder(View itemView) {
        super(itemView);
        this.itemView = (UsableCouponItemView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        UsableCouponListItem usableCouponListItem = (UsableCouponListItem) data;
        UsableCouponItemView view = this.itemView;

        ECouponDetail2 coupon = usableCouponListItem.coupon;
        boolean isSelect = usableCouponListItem.selected;

        itemView.coupon = coupon;
        // Stored at bind time so a tap reports this row's position; a row that moves without
        // rebinding keeps the old value.
        itemView.position = position;
        // The checked state comes only from the list item, so a change in selection must go into
        // the data and be rebound before it shows.
        itemView.radioButton.setChecked(isSelect);

        if (CouponService.isBirthday(itemView.coupon.imageUrl)) {
            view.titleText.setText(R.string.coupon_list_item_title_birthday);
            view.iconImage.setImageResource(R.drawable.gift_icon);
        } else {
            view.titleText.setText(R.string.coupon_list_item_title);
            view.iconImage.setImageResource(R.drawable.icon_coupon);
        }

        if (coupon.exchangeable) {
            view.offlineTagLayout.setVisibility(View.VISIBLE);
        } else {
            view.offlineTagLayout.setVisibility(View.GONE);
        }

        view.priceText.setText(ECouponUtils.getPriceText(itemView.getContext(), coupon));
    }
}
