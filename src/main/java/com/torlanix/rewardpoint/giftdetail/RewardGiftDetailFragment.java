/*
 * Shows the activity's gifts in a vertical RecyclerView once two things both exist: the view from
 * onCreateView and the data pushed through onDataLoaded. Whichever of the two arrives second lets
 * showGifts build the adapter. Tapping a gift calls back into onGiftSelected, which passes that
 * gift's barcode fields on to ExternalLinks.
 */
package com.torlanix.rewardpoint.giftdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.rewardpoint.RewardGiftListAdapter;
import com.torlanix.rewardpoint.RewardPointDetailFragment;

/**
 * The "gift detail" tab: every gift of the activity, the ones the member's points reach enabled;
 * a tap opens the gift's barcode for the exchange at a store.
 */
public class RewardGiftDetailFragment extends DisposableFragment implements RewardPointDetailFragment.OnDetailDataListener,
        RewardGiftListAdapter.OnGiftSelectedListener {

    private RecyclerView recyclerView;
    private MemberRewardPointDatum memberRewardPoint;
    /**
     * Set only by onDataLoaded, together with memberRewardPoint; it stays null until then, which
     * keeps showGifts from building an adapter.
     */
    private RewardPointDetailDatum rewardPointDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.reward_giftlayout_recycleview_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdResources.reward_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Data that arrived before the view was made is shown now.
        showGifts();
        return view;
    }

    @Override
    public final void onDataLoaded(MemberRewardPointDatum member, RewardPointDetailDatum detail) {
        this.memberRewardPoint = member;
        this.rewardPointDetail = detail;
        showGifts();
    }

    private void showGifts() {
        // Either order of arrival works: if the view is missing, onCreateView calls again later,
        // and if the detail is missing, onDataLoaded does.
        if (recyclerView == null || rewardPointDetail == null) {
            return;
        }
        // A new adapter replaces the old one on every call, so repeated onDataLoaded calls redraw
        // the list; passing this sends taps back to onGiftSelected.
        recyclerView.setAdapter(new RewardGiftListAdapter(rewardPointDetail.getRewardPointGiftLists(),
                memberRewardPoint.getMemberRewardPoint(), this));
    }

    @Override
    public final void onGiftSelected(RewardPointGiftList giftList) {
        // The adapter exists only after rewardPointDetail is set, so a tap always finds it set and
        // its id goes along with the gift.
        ExternalLinks.openGiftBarcode(getActivity(), giftList.getName(), giftList.getImageUrl(),
                giftList.getBarCode(), giftList.getBarCodeTypeDef(), rewardPointDetail.getId());
    }
}
