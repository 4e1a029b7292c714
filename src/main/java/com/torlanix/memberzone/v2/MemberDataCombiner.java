/*
 * Called with one result from each of five RxJava sources; writes them into the fragment's
 * existing MemberWrapper and returns that same instance, so later steps and the fragment share one
 * object. Member data is saved through saveVipMemberData, while tier, display settings and
 * benefits are saved as Gson JSON strings under their own keys.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.MemberzoneSettings;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function5;

/**
 * Joins the first five member zone requests into the fragment's wrapper and saves each part for
 * the offline view.
 */
/*package*/ final class MemberDataCombiner implements Function5<VipMemberDataRoot, CrmMemberTierData,
        VIPMemberDisplaySettings, VipMemberBenefitsModel, MemberzoneSettings, MemberWrapper> {
    final MemberZoneFragment fragment;

    MemberDataCombiner(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MemberWrapper apply(@NonNull VipMemberDataRoot vipMemberDataRoot, @NonNull CrmMemberTierData crmMemberTierData,
                               @NonNull VIPMemberDisplaySettings displaySettings, @NonNull VipMemberBenefitsModel benefits,
                               @NonNull MemberzoneSettings memberzoneSettings) throws Exception {
        // No new wrapper is made, so fields set earlier by other steps keep their values.
        MemberWrapper wrapper = fragment.memberWrapper;
        wrapper.vipMemberDataRoot = vipMemberDataRoot;
        wrapper.crmMemberTierData = crmMemberTierData;
        wrapper.vipMemberDisplaySettings = displaySettings;
        // The loyalty point step reads the very same display settings object, not a copy.
        wrapper.loyaltyPointSetting = displaySettings;
        wrapper.vipMemberBenefits = benefits;
        wrapper.memberzoneSettings = memberzoneSettings;
        // Fields are set before saving, so if a save throws, the wrapper already holds the new
        // data while the stream reports the error.
        fragment.dataSaver.saveVipMemberData(vipMemberDataRoot);
        fragment.dataSaver.saveString(MemberZoneDataSaver.CRM_MEMBER_TIER_DATA, JsonHelper.gson.toJson(crmMemberTierData));
        fragment.dataSaver.saveString(MemberZoneDataSaver.VIP_MEMBER_DISPLAY_SETTINGS, JsonHelper.gson.toJson(displaySettings));
        fragment.dataSaver.saveString(MemberZoneDataSaver.VIP_MEMBER_BENEFITS, JsonHelper.gson.toJson(benefits));
        return wrapper;
    }
}
