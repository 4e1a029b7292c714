/*
 * Receives each FullCostGift at the end of the member zone chain. It stores the gift in
 * memberWrapper, saves it as JSON under FULLCOST_GIFT, and then passes the filled wrapper to the
 * fragment's onDataLoaded.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.FullCostGift;

/*package*/ final class FullCostGiftObserver extends ApiSubscriber {

    private final MemberZoneFragment fragment;

    /*package*/ FullCostGiftObserver(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        FullCostGift fullCostGift = (FullCostGift) result;
        fragment.memberWrapper.fullCostGift = fullCostGift;
        fragment.dataSaver.saveString(MemberZoneDataSaver.FULLCOST_GIFT, JsonHelper.gson.toJson(fullCostGift));
        // Called last, after the gift is both stored and saved.
        fragment.onDataLoaded(fragment.memberWrapper);
    }
}
