package com.torlanix.memberzone.v2;

import android.os.Bundle;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.BaseFragment3;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.memberzone.MemberLevel;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppEnv;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public abstract class MemberZoneFragment2 extends BaseFragment3 {

    MemberZoneDataSaver dataSaver;

    MemberWrapper memberWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSaver = new MemberZoneDataSaver();
    }

    void loadMemberData() {

        // A phantom member gets only a result message and stops here; a failed check still loads
        // the member zone.
        addDisposable(TorlaNixApiClient.getPhantomMember().subscribeWith(new ApiSubscriber() {
            @Override
            public void onNext(Object result) {
                PhantomMember vipMember = (PhantomMember) result;
                if (vipMember.Data) {
                    showResult(vipMember.Message,true);
                    return;
                }
                loadMemberZoneData();
            }

            @Override
            public void onError(Throwable t) {
                loadMemberZoneData();
            }
        }));
    }

    /**
     * Loads all member zone data in sequence and caches each part.
     */
    private void loadMemberZoneData() {
        AppConfig.getInstance();
        // The five requests are joined with combineLatest, so MemberDataCombiner runs only after
        // each one has emitted at least once.
        Flowable vipMemberRootFlowable = TorlaNixApiClient.getVipMemberData(1327, AppConfig.getInstance().hasLocationMember());
        AppConfig.getInstance();
        Flowable promotionPoints = TorlaNixApiClient.getPromotionPoints(1327);
        AppConfig.getInstance();
        Flowable crmPromotionPoints = TorlaNixApiClient.getCrmPromotionPoints(1327);
        AppConfig.getInstance();
        Flowable vipActivities = TorlaNixApiClient.getVipActivityList(1327);
        Flowable crmMemberTierFlowable;
        if (ShopAppEnv.isCrmEnabled()) {
            AppConfig.getInstance();
            crmMemberTierFlowable = TorlaNixApiClient.getCrmMemberTier(1327);
        } else {
            // Without CRM an empty tier stands in, so combineLatest still receives all five
            // sources.
            crmMemberTierFlowable = Flowable.just(new CrmMemberTierData());
        }
        Flowable combine = Flowable.combineLatest(vipMemberRootFlowable,
                crmMemberTierFlowable,
                promotionPoints,
                crmPromotionPoints,
                vipActivities, new MemberDataCombiner(MemberZoneFragment2.this));

        // Each step stores its result in memberWrapper and then starts the next request. This
        // order matters, because later steps read fields that earlier steps set, for example the
        // tier data in DiscountFetcher.
        addDisposable((Disposable) combine.flatMap(new DiscountFetcher(MemberZoneFragment2.this))
                .map(new DiscountMapper(MemberZoneFragment2.this))
                .flatMap(new VipDisplayLinkMapper(MemberZoneFragment2.this))
                .flatMap(new PresentStatusCombiner(MemberZoneFragment2.this))
                .flatMap(new PresentStatusMapper(MemberZoneFragment2.this))
                .flatMap(new CrmCardMapper(MemberZoneFragment2.this))
                .flatMap(new ShippingStatusMapper(MemberZoneFragment2.this))
                .flatMap(new BalancePointMapper(MemberZoneFragment2.this))
                .subscribeWith(new FullCostGiftObserver(MemberZoneFragment2.this)));
    }

    boolean isLocationVipMember(VipMemberData data) {
        // False whenever location membership is off, whatever the member's status.
        return AppConfig.getInstance().hasLocationMember()
                && MemberLevel.LocationVip.name.equalsIgnoreCase(data.getVipMember().getStatusTypeDef());
    }

    public abstract void onDataLoaded(MemberWrapper memberWrapper);

    public abstract void showResult(String text, boolean success);

    protected final boolean hasValidMemberCard() {
        // API0003 with tier data present still counts as no valid card, so discount lookup is
        // skipped for it.
        return ShopAppEnv.isCrmEnabled() && memberWrapper.crmMemberTierData.Data != null && !ApiResultCode
                .API0003
                .toString()
                .equals(memberWrapper.crmMemberTierData.ReturnCode);
    }

}
