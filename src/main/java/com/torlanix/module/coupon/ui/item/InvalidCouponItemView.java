/*
 * Renders one coupon that can no longer be taken or used, as a 160dp rounded card with no
 * countdown and no colour tinting. The constructor inflates the layout and caches its child views;
 * bindCoupon fills title, icon, price and rule as the other item views do, then picks a use date
 * or a collect-end date and a status line from the coupon. A click listener hands the last bound
 * coupon back to its caller.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;

import java.util.Date;

public final class InvalidCouponItemView extends CardView implements CouponItemBinder {
    private ECoupon2 coupon;
    ImageView iconImage;
    TextView titleText;
    TextView priceText;
    TextView ruleText;
    TextView endTimeText;

    /**
     * Public, unlike the other cached views, so code outside the class can reach the status line
     * directly.
     */
    public TextView statusText;
    LinearLayout useTagLayout;
    View takenView;
    public InvalidCouponItemView(Context context) {
        super(context);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        this.setLayoutParams(new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(160.0F, this.getResources().getDisplayMetrics())
        ));
        this.setRadius(DisplayUtils.dpToPx(5.0F, this.getResources().getDisplayMetrics()));

        // The lookups that follow find their views only after this inflate adds the children to
        // the card.
        inflate(context, CouponR.LayoutRes2.coupon_ticket_invalid, this);
        iconImage = findViewById(CouponR.IdRes2.coupon_list_item_icon_img);
        titleText = findViewById(CouponR.IdRes2.coupon_list_item_title);

        priceText = findViewById(CouponR.IdRes2.coupon_list_item_price);

        ruleText = findViewById(CouponR.IdRes2.coupon_list_item_rule);

        endTimeText = findViewById(CouponR.IdRes2.coupon_list_item_end_time);

        statusText = findViewById(CouponR.IdRes2.coupon_list_item_status);

        useTagLayout = findViewById(CouponR.IdRes2.coupon_list_item_use_tag_offline_layout);
        takenView = findViewById(CouponR.IdRes2.coupon_list_item_countdown_taken);

    }

    @Override
    public void bindCoupon(ECoupon2 coupon) {
        this.coupon = coupon;

        // Birthday title and gift icon for coupons that canExchange; otherwise the generic icon,
        // with the first-download title when canCollect is true.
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
        if (this.coupon.usedByPoint) {
            useTagLayout.setVisibility(View.VISIBLE);
        } else {
            useTagLayout.setVisibility(View.GONE);
        }

        priceText.setText(ECouponUtils.getPriceText(this.getContext(), coupon));

        if (coupon.collectable) {
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String rule = priceFormatter.toString();
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_rule, rule));
        } else {
            ruleText.setText(getResources().getString(CouponR.StringRes2.coupon_list_item_cost_and_use));
        }

        // Usable coupons show useStartTime under the use-end-time text and show the taken marker
        // only when canUse is false; others show collectEndTime under the take-end-time text with
        // the marker hidden.
        if (coupon.usable) {
            String endTime = ECouponUtils.formatDate(getContext(), new Date(coupon.useStartTime.getTimeLong()));
            String useEndTimeText = getContext().getString(CouponR.StringRes2.coupon_list_item_use_end_time, endTime);
            endTimeText.setText(useEndTimeText);
            if (this.coupon.canUse()) {
                takenView.setVisibility(View.GONE);
            } else {
                takenView.setVisibility(View.VISIBLE);
            }
        } else {
            String endTime = ECouponUtils.formatDate(getContext(), new Date(coupon.collectEndTime.getTimeLong()));
            String useEndTimeText = getContext().getString(CouponR.StringRes2.coupon_list_item_take_end_time, endTime);
            endTimeText.setText(useEndTimeText);
            takenView.setVisibility(View.GONE);
        }

        // Both first-download statuses share the invalidate text, and NO_MORE_COUPONS gets the
        // out-of-stock text.
        switch (coupon.status) {
            case FIRST_DOWNLOAD_COLLECTED:
            case FIRST_DOWNLOAD_NOT_QUALIFIED:
                statusText.setText(CouponR.StringRes2.coupon_list_item_status_invalidate);
                break;
            case NO_MORE_COUPONS:
                statusText.setText(CouponR.StringRes2.coupon_list_item_status_out_of_stock);
                break;
            default:
                // Any other status clears the line, so a rebound view does not keep the status
                // text of its previous coupon.
                statusText.setText("");
                break;
        }
    }

    public void setOnClickCouponListener(final CouponClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field as it is at click time: the latest bound coupon, or null before
                // any bind.
                listener.onCouponClick(coupon);
            }
        });
    }
}
