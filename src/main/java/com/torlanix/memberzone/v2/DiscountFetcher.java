/*
 * Ignores its input. It returns the promotion discount request for the member card when the
 * fragment reports a valid card, and otherwise one empty PromotionDiscount, so the chain emits in
 * both cases.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class DiscountFetcher implements Function {
    final MemberZoneFragment fragment;

    DiscountFetcher(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        Flowable<PromotionDiscount> discount;
        if (fragment.hasValidMemberCard()) {
            AppConfig.getInstance();
            // Reads crmMemberTierData.Data.MemberCardId, so the tier data must already be set
            // whenever hasValidMemberCard returns true.
            discount = TorlaNixApiClient.getPromotionDiscount(AppConfig.getShopId(), fragment.memberWrapper.crmMemberTierData.Data.MemberCardId);
        } else {
            discount = Flowable.just(new PromotionDiscount());
        }
        return discount;
    }
}
