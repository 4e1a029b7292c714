/*
 * Click and flip handlers for items in a BannerViewFlipper. Each implementation stores the host
 * activity, the flipper and the item's zero-based position. openItem logs a theme-template event,
 * then a result-way event ranked position plus one, whose label is the item id in parentheses
 * followed by a type string, and finally navigates through SchemeNavigator. pauseFlipper and
 * resumeFlipper forward to the flipper's flipToNext and flipToPrevious.
 */
package com.torlanix.ui.flipper;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.ui.BannerViewFlipper;

public interface FlipperAction {

    void openItem();

    void pauseFlipper();

    void resumeFlipper();

    /**
     * 進入促銷活動action
     */
    final class PromotionAction implements FlipperAction {

        private int promotionId;
        private FragmentActivity activity;
        private BannerViewFlipper fragment;
        private boolean isEngine;
        private int position;

        public PromotionAction(BannerViewFlipper fragment, FragmentActivity activity,
                               int promotionId, boolean isEngine, int position) {
            this.promotionId = promotionId;
            this.activity = activity;
            this.fragment = fragment;
            this.isEngine = isEngine;
            this.position = position;
        }

        @Override
        public final void openItem() {
            AnalyticsTracker.trackThemeTemplate(activity.getString(R.string
                    .ga_label_promotion_flipper));

            // Example: promotionId 42 at position 0 with isEngine true logs rank 1 and the label
            // "(42)" plus the engine string. It then opens the new promotion page and returns, so
            // the plain promotion logging and navigation below are skipped.
            if (isEngine) {
                //GA
                AnalyticsTracker.trackResultWay(activity.getString(R.string.fa_home),
                        activity.getString(R.string.fa_promotion_module), position + 1,
                        "(" + promotionId + ")" + activity
                                .getString(R.string.fa_promotion_engine));
                SchemeNavigator.openNewPromotion(activity, promotionId, false);
                return;
            }
            // GA
            AnalyticsTracker.trackResultWay(activity.getString(R.string.fa_home),
                    activity.getString(R.string.fa_promotion_module), position + 1,
                    "(" + promotionId + ")" + activity.getString(R.string.fa_promotion));
            // Only non-engine promotions reach this line; they open the regular promotion page
            // with the same false flag as the engine branch.
            SchemeNavigator.openPromotion(activity, promotionId, false);
        }

        @Override
        public final void pauseFlipper() {
            // Only delegates to the flipper's flipToNext; this action keeps no paused state.
            fragment.flipToNext();
        }

        @Override
        public final void resumeFlipper() {
            // Only delegates to flipToPrevious, so calling resume without a prior pause still
            // moves the flipper back.
            fragment.flipToPrevious();
        }
    }

    /**
     * 進入 E-Coupon 詳細資訊
     */
    final class ECouponAction implements FlipperAction {

        private FragmentActivity activity;
        private ECoupon coupon;
        private BannerViewFlipper fragment;
        private int position;

        public ECouponAction(BannerViewFlipper fragment, FragmentActivity activity,
                             ECoupon coupon, int position) {
            this.activity = activity;
            this.coupon = coupon;
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public final void openItem() {
            AnalyticsTracker.trackThemeTemplate(activity.getString(R.string
                    .ga_label_promotion_flipper));

            // Position 2 is reported as rank 3. The coupon id both labels the event and selects
            // the detail page below.
            AnalyticsTracker.trackResultWay(activity.getString(R.string.fa_home),
                    activity.getString(R.string.fa_promotion_module),
                    position + 1,
                    "(" + coupon.getECouponId() + ")" + activity
                            .getString(R.string.fa_e_coupon));

            SchemeNavigator
                    .openCouponDetail(activity, coupon.getECouponId(), "arg_from_other");
        }

        @Override
        public final void pauseFlipper() {
            fragment.flipToNext();
        }

        @Override
        public final void resumeFlipper() {
            fragment.flipToPrevious();
        }
    }
}
