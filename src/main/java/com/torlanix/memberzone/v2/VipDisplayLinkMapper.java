/*
 * Ignores its input and decides, from the VIP member data already in memberWrapper, whether to
 * request the VIP member display link. For return codes API0001 and API0003, the link is requested
 * only for a location VIP member. API0003 first shows the response message as a long toast. Any
 * other return code, and any member who is not a location VIP, gets an empty VipMemberDisplayLink.
 */
package com.torlanix.memberzone.v2;

import android.widget.Toast;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/*package*/ final class VipDisplayLinkMapper implements Function {
    final MemberZoneFragment fragment;

    VipDisplayLinkMapper(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object data) throws Exception {
        Flowable<VipMemberDisplayLink> displayLink;
        VipMemberDataRoot vipMember = fragment.memberWrapper.vipMemberDataRoot;
        // vipMemberDataRoot must be non-null; codes are matched by comparing the enum's string
        // form with the returned code.
        if (ApiResultCode.API0001.toString().equals(vipMember.getReturnCode())) {
            if (fragment.isLocationVipMember(vipMember.getDatum())) {
                AppConfig.getInstance();
                displayLink = TorlaNixApiClient.getVipMemberDisplayLink(AppConfig.getShopId());
            } else {
                displayLink = Flowable.just(new VipMemberDisplayLink());
            }
        } else if (ApiResultCode.API0003.toString().equals(vipMember.getReturnCode())) {
            Toast.makeText(fragment.getActivity(), vipMember.getMessage(), Toast.LENGTH_LONG).show();
            if (fragment.isLocationVipMember(vipMember.getDatum())) {
                AppConfig.getInstance();
                displayLink = TorlaNixApiClient.getVipMemberDisplayLink(AppConfig.getShopId());
            } else {
                displayLink = Flowable.just(new VipMemberDisplayLink());
            }
        } else {
            displayLink = Flowable.just(new VipMemberDisplayLink());
        }
        return displayLink;
    }
}
