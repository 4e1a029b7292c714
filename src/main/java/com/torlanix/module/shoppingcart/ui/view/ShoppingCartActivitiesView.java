/*
 * Builds a vertical list of promotion rows. setPromotions splits the input into condition-matched
 * and unmatched groups and passes each group through addDisplayablePromotions, which appends the
 * kept promotions to the shared activities field, so matched rows always come first. It then
 * creates one ShoppingCartActivityItemView per kept promotion, with a state label and colour and a
 * click handler that reports the promotion id and a type name to the listener. activities is reset
 * at the start of each setPromotions call and filled only by addDisplayablePromotions, so the
 * reset must happen before those calls.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivitiesView extends LinearLayout {

    public ShoppingCartActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
    }

    /**
     * Holds the filtered, ordered promotions from the latest setPromotions call; it is replaced on
     * every call rather than merged.
     */
    private ArrayList<SalePagePromotionList> activities;
    public final void setPromotions(List<SalePagePromotionList> promotions, SalePageClickListener listener) {
        // Clears earlier rows so that a repeated call replaces the list instead of appending to
        // it.
        removeAllViews();
        ArrayList<SalePagePromotionList> matchedArray = new ArrayList<>();
        ArrayList<SalePagePromotionList> nonMatchArray = new ArrayList<>();
        activities = new ArrayList<>();

        // Partitions the input and keeps each group in its input order; a null list throws here.
        for (SalePagePromotionList each : promotions) {
            if (each.getIsConditionMatched()) {
                matchedArray.add(each);
            } else {
                nonMatchArray.add(each);
            }
        }
        // Matched promotions go first, so an input of [A unmatched, B matched] shows B and then A.
        addDisplayablePromotions(matchedArray);
        addDisplayablePromotions(nonMatchArray);

        for (final SalePagePromotionList promotion : activities) {
            ShoppingCartActivityItemView view = new ShoppingCartActivityItemView(getContext());
            if (promotion.getIsConditionMatched()) {
                // A matched row gets the match label in the enabled colour; an unmatched row dims
                // both the state and the title.
                view.stateText.setText(view.contentView.getContext().getString(R.string.shoppingcart_activity_match));
                ThemeTintHelper.setTextColor(view.stateText, view.getActivityEnableColor());
            } else {
                view.stateText.setText(view.contentView.getContext().getString(R.string.shoppingcart_activity_non_match));
                ThemeTintHelper.setTextColor(view.stateText, view.getActivityDisableColor());
                ThemeTintHelper.setTextColor(view.titleText, view.getActivityDisableColor());
            }
            view.titleText.setText(promotion.getTitle());
            view.rootLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The type is read when the row is clicked, from the promotion captured for
                    // this row.
                    String promotionConditionType = promotion.getPromotionConditionTypeDef();
                    String promotionDiscountType = promotion.getPromotionConditionDiscountTypeDef();
                    // The checks run in order and the first hit wins. Unlike
                    // addDisplayablePromotions, isPromotionEngine is checked last, so a
                    // promotion-engine promotion that also passes a type check reports that type.
                    // If nothing matches, the listener is not called.
                    if (PromotionTypeChecker.isReachQtyFixedPrice(promotionConditionType, promotionDiscountType)) {
                        // The id is narrowed to int with intValue, so a null id throws at click
                        // time.
                        listener.onPromotionClick(promotion.getPromotionId().intValue(),
                                PromotionTypeDef.ReachQty.name());
                    } else if (PromotionTypeChecker.isTotalPriceDiscount(promotionConditionType, promotionDiscountType)) {
                        listener.onPromotionClick(promotion.getPromotionId().intValue(),
                                PromotionTypeDef.TotalPrice.name());
                    } else if (PromotionTypeChecker.isTotalQtyDiscount(promotionConditionType, promotionDiscountType)) {
                        listener.onPromotionClick(promotion.getPromotionId().intValue(),
                                PromotionTypeDef.TotalQty.name());
                    } else if (PromotionTypeChecker.isCrmTierDiscountRate(promotionConditionType, promotionDiscountType)) {
                        // A CRM tier discount rate is reported under the TotalPrice name, the same
                        // as a total-price discount.
                        listener.onPromotionClick(promotion.getPromotionId().intValue(),
                                PromotionTypeDef.TotalPrice.name());
                    } else if (promotion.isPromotionEngine()) {
                        listener.onPromotionClick(promotion.getPromotionId().intValue(),
                                PromotionTypeDef.PromotionEngine.name());
                    }
                }
            });
            addView(view);
        }
    }

    /**
     * Keeps a promotion if it is not a total-price free gift and it is either a promotion-engine
     * promotion or one of the four handled condition and discount types; anything else is dropped.
     * The parameter receives both the matched and the unmatched group.
     */
    private void addDisplayablePromotions(ArrayList<SalePagePromotionList> matchedArray) {
        for (SalePagePromotionList matchedPromotion : matchedArray) {
            String matchedPromotionType = matchedPromotion.getPromotionConditionTypeDef();
            String matchedPromotionDiscountType = matchedPromotion.getPromotionConditionDiscountTypeDef();
            // Free-gift total-price promotions are excluded before the promotion-engine check, so
            // they are dropped even when isPromotionEngine is true.
            if (!PromotionTypeChecker.isTotalPriceFreeGift(matchedPromotionType, matchedPromotionDiscountType)) {
                if (matchedPromotion.isPromotionEngine()) {
                    activities.add(matchedPromotion);
                } else if (PromotionTypeChecker.isReachQtyFixedPrice(matchedPromotion.getPromotionConditionTypeDef(),
                        matchedPromotion.getPromotionConditionDiscountTypeDef())
                        || PromotionTypeChecker.isTotalPriceDiscount(matchedPromotionType, matchedPromotionDiscountType)
                        || PromotionTypeChecker.isTotalQtyDiscount(matchedPromotionType, matchedPromotionDiscountType)
                        || PromotionTypeChecker.isCrmTierDiscountRate(matchedPromotionType, matchedPromotionDiscountType)) {
                    activities.add(matchedPromotion);
                }
            }
        }
    }
}
