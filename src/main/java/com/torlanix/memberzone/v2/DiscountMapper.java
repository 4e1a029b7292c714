/*
 * An RxJava Function that takes a PromotionDiscount, stores it on the fragment's MemberWrapper,
 * saves it as Gson JSON under CRM_MEMBER_PROMOTION, and passes it on unchanged.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Stores and caches the card's promotions; the next step reads the wrapper, not this value.
 */
/*package*/ final class DiscountMapper implements Function {
    final MemberZoneFragment fragment;

    DiscountMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        // Any other input type throws ClassCastException, which RxJava passes down as a stream
        // error.
        PromotionDiscount discount = (PromotionDiscount) data;
        fragment.memberWrapper.crmMemberPromotion = discount;
        fragment.dataSaver.saveString(MemberZoneDataSaver.CRM_MEMBER_PROMOTION, JsonHelper.gson.toJson(discount));
        return discount;
    }
}
