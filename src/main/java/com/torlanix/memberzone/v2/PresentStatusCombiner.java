/*
 * Stores the VIP display link in memberWrapper and as JSON. It then builds three present status
 * sources and joins them into one PresentStatusWrapper. When the app has location membership or a
 * member module, a normal-level member gets only the non-VIP open-card request, and other members
 * get the open-card and birthday requests. Without either feature, all three sources are empty
 * placeholders. The placeholders matter because combineLatest emits only after every source has
 * emitted.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.helper.AppUtils;
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

/*package*/ final class PresentStatusCombiner implements Function {

    final MemberZoneFragment fragment;

    PresentStatusCombiner(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        VipMemberDisplayLink displayLink = (VipMemberDisplayLink) data;
        fragment.memberWrapper.vipMemberDisplayLink = displayLink;
        fragment.dataSaver.saveString(MemberZoneDataSaver.VIP_MEMBER_DISPLAY_LINK, JsonHelper.gson.toJson(displayLink));

        Flowable<PresentStatus> nonVipNeverOpencard;
        Flowable<PresentStatus> vipNeverOpencard;
        Flowable<PresentStatus> vipBirthday;
        if (AppConfig.getInstance().hasLocationMember() || AppConfig.getInstance().hasMemberModule()) {
            // Requires vipMemberDataRoot and its datum to be set. A null status type counts as
            // normal, because isNormalLevel treats null as normal.
            if (MemberTierHelper.isNormalLevel(fragment.memberWrapper.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
                AppConfig.getInstance();
                nonVipNeverOpencard = TorlaNixApiClient.getNonVipOpenCardPresentStatus(AppConfig.getShopId(), AppUtils.getAppVersionName());

                vipNeverOpencard = Flowable.just(new PresentStatus());
                vipBirthday = Flowable.just(new PresentStatus());
            } else {
                nonVipNeverOpencard = Flowable.just(new PresentStatus());

                AppConfig.getInstance();
                vipNeverOpencard = TorlaNixApiClient.getOpenCardPresentStatus(AppConfig.getShopId(), AppUtils.getAppVersionName());
                AppConfig.getInstance();
                vipBirthday = TorlaNixApiClient.getBirthdayPresentStatus(AppConfig.getShopId(), AppUtils.getAppVersionName());
            }
        } else {
            nonVipNeverOpencard = Flowable.just(new PresentStatus());
            vipNeverOpencard = Flowable.just(new PresentStatus());
            vipBirthday = Flowable.just(new PresentStatus());
        }

        // Emits one wrapper once all three sources have emitted, passed in the order non-VIP open
        // card, open card, birthday. None of the requests has an error fallback, so one failure
        // fails the combined Flowable.
        Flowable<PresentStatusWrapper> combine = Flowable.combineLatest(
                nonVipNeverOpencard,
                vipNeverOpencard,
                vipBirthday,
                new Function3<PresentStatus, PresentStatus, PresentStatus, PresentStatusWrapper>() {
                    @Override
                    public PresentStatusWrapper apply(@NonNull PresentStatus p1, @NonNull PresentStatus p2, @NonNull PresentStatus p3) throws Exception {
                        return new PresentStatusWrapper(p1, p2, p3);
                    }
                }
        );
        return combine;
    }
}
