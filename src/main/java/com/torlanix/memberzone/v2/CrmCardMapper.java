/*
 * Keeps the CRM shop member card in memberWrapper and saves it as JSON under CRM_SHOP_MEMBER_CARD.
 * It then returns the shipping status request for the shop as the next Flowable.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class CrmCardMapper implements Function {

    final MemberZoneFragment fragment;

    CrmCardMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        CrmShopMemberCard crmCard = (CrmShopMemberCard) data;
        fragment.memberWrapper.crmShopMemberCard = crmCard;
        fragment.dataSaver.saveString(MemberZoneDataSaver.CRM_SHOP_MEMBER_CARD, JsonHelper.gson.toJson(crmCard));

        AppConfig.getInstance();
        // Unlike the balance-point and gift steps, this request has no error fallback, so its
        // failure travels downstream.
        return TorlaNixApiClient.getShippingStatus(AppConfig.getShopId());
    }
}
