/*
 * Fills the coupon detail screen for coupons shown by their status. The first switch on the status
 * ordinal picks and binds a coupon card, and the second switch picks which period row follows it.
 * After that come limitation, place, an optional code row, name, description, an optional notice
 * and the use rule, and then showOnly is called with the passed view. Everything goes through the
 * shared CouponDetailView, which holds the coupon. Because both switches match ordinal numbers,
 * reordering the status enum changes which card and row each status receives.
 */
package com.torlanix.module.coupon.ui.detail;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.item.CollectedCouponItemView;
import com.torlanix.module.coupon.ui.item.CouponTicketView;
import com.torlanix.module.coupon.ui.item.ExchangedCouponItemView;
import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;

public final class CouponDetailStatusBinder implements CouponDetailBinder {
    private CouponDetailView detailView;

    public CouponDetailStatusBinder(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void bind(View view) {
        CardView couponView;
        // cases are ordinals of the coupon status
        switch (this.detailView.coupon.status.ordinal()) {
            // Ordinal 6 gets the same invalid card, with its status text hidden, as the group
            // handled further down.
            case 6:
                couponView = new InvalidCouponItemView(this.detailView.getContext());
                ((InvalidCouponItemView) couponView).bindCoupon(this.detailView.coupon);
                ((InvalidCouponItemView) couponView).statusText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Each card that takes a countdown receives a fresh CountdownManager, set before
                // the coupon is bound.
                couponView = new ExchangedCouponItemView(this.detailView.getContext());
                ((ExchangedCouponItemView) couponView).setCountdownManager(new CountdownManager());
                ((ExchangedCouponItemView) couponView).bindCoupon(this.detailView.coupon);
                break;
            case 7:
            case 1:
                couponView = new CollectedCouponItemView(this.detailView.getContext());
                ((CollectedCouponItemView) couponView).setCountdownManager(new CountdownManager());
                ((CollectedCouponItemView) couponView).bindCoupon(this.detailView.coupon);
                break;
            case 9:
            case 3:
                // Ordinals 9 and 3 use the ticket card, bound with both state flags false and with
                // its take button removed from the layout.
                couponView = new CouponTicketView(this.detailView.getContext());
                ((CouponTicketView) couponView).setCountdownManager(new CountdownManager());
                ((CouponTicketView) couponView).bindWithState(this.detailView.coupon, false, false);
                ((CouponTicketView) couponView).takeButton.setVisibility(View.GONE);
                break;
            case 0:
            case 4:
            case 5:
            case 10:
            case 8:
                // These ordinals share the invalid card. Its status text is INVISIBLE rather than
                // GONE, so it still takes up its space.
                couponView = new InvalidCouponItemView(this.detailView.getContext());
                ((InvalidCouponItemView) couponView).bindCoupon(this.detailView.coupon);
                ((InvalidCouponItemView) couponView).statusText.setVisibility(View.INVISIBLE);
                break;
            default:
                couponView = null;
                break;
        }
        this.detailView.addContentView(couponView);

        // Ordinals 0, 8, 7 and 1 get the use-period row. Every other status gets a date row titled
        // with the take period.
        switch (this.detailView.coupon.status.ordinal()) {
            case 0:
            case 8:
            case 7:
            case 1: {
                this.detailView.addUsePeriodRow();
                break;
            }
            default: {
                this.detailView.addDateRow(this.detailView.getContext().getString(R.string.detail_item_title_take_period));
            }
        }
        this.detailView.addLimitationRow();
        this.detailView.addUsablePlaceRow();

        // The code row is added only for code-type coupons, and it shows the coupon's serial code.
        if (CouponService.isCodeType(this.detailView.coupon.type)) {
            String betCodeForVoucher = CouponService.isCodeType(this.detailView.coupon.type)
                                             ? this.detailView.coupon.serialCode
                                             : this.detailView.coupon.couponCode;
            this.detailView.addRow(this.detailView.getContext().getString(R.string.detail_item_title_code),
                    betCodeForVoucher);
        }
        this.detailView.addNameRow();
        this.detailView.addDescriptionRow();
        // A coupon flagged skipNotice gets no notice row. Otherwise, first-download coupons get
        // their own HTML notice and all others get the general one.
        if (!this.detailView.coupon.skipNotice) {
            Spanned noticeText = this.detailView.coupon.isFirstDownload()
                                       ? Html.fromHtml(this.detailView.getContext().getString(R.string.detail_notice_firstdownload))
                                       : Html.fromHtml(this.detailView.getContext().getString(R.string.detail_notice));

            this.detailView.addRow(this.detailView.getContext().getString(R.string.detail_item_title_notice), noticeText);
        }
        // The use-rule row is requested whatever the status, right before showOnly.
        this.detailView.addUseRuleRow();
        this.detailView.showOnly(view);
    }
}
