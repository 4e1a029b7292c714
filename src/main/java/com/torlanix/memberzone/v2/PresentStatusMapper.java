/*
 * Copies the three combined present statuses into memberWrapper and saves each under its own key.
 * It then returns the CRM shop member card request when CRM is enabled, or one empty
 * CrmShopMemberCard otherwise.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppEnv;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class PresentStatusMapper implements Function {
    final MemberZoneFragment fragment;

    PresentStatusMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        PresentStatusWrapper presentData = (PresentStatusWrapper) data;
        fragment.memberWrapper.nonVipOpenCardPresentStatus = presentData.nonVipOpenCardStatus;
        fragment.memberWrapper.openCardPresentStatus = presentData.openCardStatus;
        fragment.memberWrapper.birthdayPresentStatus = presentData.birthdayStatus;

        // Empty placeholder statuses are saved as well, overwriting any status saved earlier.
        fragment.dataSaver.saveString(MemberZoneDataSaver.NONVIP_OPENCARD_PRESENT_STATUS, JsonHelper.gson.toJson(presentData.nonVipOpenCardStatus));
        fragment.dataSaver.saveString(MemberZoneDataSaver.OPENCARD_PRESENT_STATUS, JsonHelper.gson.toJson(presentData.openCardStatus));
        fragment.dataSaver.saveString(MemberZoneDataSaver.BIRTHDAY_PRESENT_STATUS, JsonHelper.gson.toJson(presentData.birthdayStatus));

        Flowable<CrmShopMemberCard> crmCard;
        if (ShopAppEnv.isCrmEnabled()) {
            AppConfig.getInstance();
            crmCard = TorlaNixApiClient.getCrmShopMemberCard(AppConfig.getShopId());
        } else {
            // The empty card keeps the chain moving, so the following step still receives a card
            // object.
            crmCard = Flowable.just(new CrmShopMemberCard());
        }

        return crmCard;
    }
}
