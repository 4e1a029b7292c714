/*
 * Fills the coupon detail screen for point-exchange coupons. It builds a coupon card based on the
 * coupon's status, then requests a fixed sequence of rows: points, exchange time, period,
 * limitation, place, name, description, notice and use rule. Last, it calls showOnly with the view
 * passed to bind. The card, every row, the coupon and the context all come from the shared
 * CouponDetailView.
 */
package com.torlanix.module.coupon.ui.detail;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.item.CouponExchangeView;
import com.torlanix.module.coupon.ui.item.PointInvalidTicketView;

import java.text.DecimalFormat;

public final class CouponDetailPointExchangeBinder implements CouponDetailBinder {
    private CouponDetailView detailView;

    public CouponDetailPointExchangeBinder(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void bind(View view) {
        CardView couponView;
        // In each listed status the card's action button is set to GONE after binding. Any other
        // status leaves couponView null, and that null is still passed to addContentView.
        switch (this.detailView.coupon.status) {
            case NO_MORE_COUPONS:
                couponView = new PointInvalidTicketView(this.detailView.getContext());
                ((PointInvalidTicketView) couponView).bind(this.detailView.coupon);
                ((PointInvalidTicketView) couponView).takeButton.setVisibility(View.GONE);
                break;
            case CAN_POINT_EXCHANGE:
                couponView = new CouponExchangeView(this.detailView.getContext());
                ((CouponExchangeView) couponView).bind(this.detailView.coupon);
                ((CouponExchangeView) couponView).exchangeButton.setVisibility(View.GONE);
                break;
            // This status gets the same card and handling as CAN_POINT_EXCHANGE.
            case COUPON_CANNOT_GET_POINT_INFO:
                couponView = new CouponExchangeView(this.detailView.getContext());
                ((CouponExchangeView) couponView).bind(this.detailView.coupon);
                ((CouponExchangeView) couponView).exchangeButton.setVisibility(View.GONE);
                break;
            default:
                couponView = null;
                break;
        }
        this.detailView.addContentView(couponView);
        // The pattern groups digits and shows no decimals, so 12345 points become "12,345" and 0
        // becomes "0". Separator symbols follow the default locale.
        DecimalFormat formatter = new DecimalFormat("#,##0");
        String formattedNumber = formatter.format(this.detailView.coupon.points);
        this.detailView.addRow(this.detailView.getContext().getString(R.string.detail_item_title_exchange_point),
                this.detailView.getContext().getString(R.string.detail_item_title_points, formattedNumber));

        // The date row is given only its title here and takes its value from the coupon inside
        // CouponDetailView.
        this.detailView.addDateRow(this.detailView.getContext().getString(R.string.detail_item_title_exchange_time));

        this.detailView.addUsePeriodRow();
        this.detailView.addLimitationRow();
        this.detailView.addUsablePlaceRow();
        this.detailView.addNameRow();
        this.detailView.addDescriptionRow();

        // The notice resource holds HTML, so it is parsed into a Spanned before it is passed as
        // the row value.
        Spanned noticeText = Html.fromHtml(this.detailView.getContext().getString(R.string.detail_notice_pointexchagne));
        this.detailView.addRow(this.detailView.getContext().getString(R.string.detail_item_title_notice), noticeText);
        this.detailView.addUseRuleRow();

        this.detailView.showOnly(view);
    }
}
