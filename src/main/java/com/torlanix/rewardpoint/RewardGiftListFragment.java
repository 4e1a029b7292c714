/*
 * Lists the gifts for one reward activity, taking the title, gifts, balance and activity id from
 * the fragment arguments. The adapter is built once in onActivityCreated. Every onResume then
 * fetches the member's current balance and pushes it into the adapter, so exchangeability reflects
 * the latest points. Selecting a gift logs an analytics event and opens that gift's barcode screen
 * for the same activity. The title also acts as a mode switch: when it matches the all-choose-gift
 * string, different analytics names are used than in the single-point case.
 */
package com.torlanix.rewardpoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;

public class RewardGiftListFragment extends DisposableFragment implements RewardGiftListAdapter.OnGiftSelectedListener {

    private RecyclerView recyclerView;
    private RewardGiftListAdapter adapter;
    private String title;
    private ArrayList<RewardPointGiftList> gifts;
    private int myPoint;
    private int activityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.reward_giftlayout_recycleview_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdResources.reward_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments carrying these four keys; an absent int key reads as 0.
        Bundle bundle = getArguments();
        title = bundle.getString("reward.point.gift.list.title");
        gifts = bundle.getParcelableArrayList("reward.point.gift.list.data");
        myPoint = bundle.getInt("reward.point.gift.list.mypoint");
        activityId = bundle.getInt("reward.point.activity.id");

        setActionBarTitle(title);
        // The fragment itself serves as the gift selection listener.
        adapter = new RewardGiftListAdapter(gifts, myPoint, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        String ga_screen_name;
        // The resource string is the receiver, so a null title falls through to the single-point
        // screen name.
        if (getString(AppResources.StringIds.reward_all_choose_gift_title_text).equals(title)) {
            ga_screen_name = getString(AppResources.StringIds.ga_screen_name_reward_all_choose_gift);
        } else {
            ga_screen_name = getString(AppResources.StringIds.ga_screen_name_single_point_reward_free_gift);
        }
        AnalyticsProxy.getInstance().trackScreen(ga_screen_name);
    }

    @Override
    public final void onGiftSelected(RewardPointGiftList giftList) {
        // The same title comparison as in onStart picks the event label; the category and action
        // are shared by both cases.
        if (title.equals(TorlaNixApp.application.getResources().getString(AppResources.StringIds.reward_all_choose_gift_title_text))) {
            AnalyticsTracker.trackTriple(
                    getString(AppResources.StringIds.ga_category_reward_point),
                    getString(AppResources.StringIds.ga_action_btn_press),
                    getString(AppResources.StringIds.ga_label_select_exchange_reward_free_gift)
            );
        } else {
            AnalyticsTracker.trackTriple(
                    getString(AppResources.StringIds.ga_category_reward_point),
                    getString(AppResources.StringIds.ga_action_btn_press),
                    getString(AppResources.StringIds.ga_label_single_exchange_reward_free_gift)
            );
        }

        // The activityId from the arguments is passed along with the gift's name, image and
        // barcode data.
        ExternalLinks.openGiftBarcode(getActivity(), giftList.getName(), giftList.getImageUrl(),
                giftList.getBarCode(), giftList.getBarCodeTypeDef(), activityId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the barcode screen re-reads the balance; the
        // subscription is handed to addDisposable.
        addDisposable(TorlaNixApiClient.getMemberRewardPoint(activityId).subscribeWith(new ApiSubscriber() {

            @Override
            public final void onNext(Object object) {
                MemberRewardPointRoot memberRoot = (MemberRewardPointRoot) object;
                // Only a success code with a non-null datum updates the balance; otherwise the
                // value from the arguments or from the last refresh stays.
                if (ApiResultCode.API0001.toString().equals(memberRoot.getReturnCode())) {
                    if (memberRoot.getDatum() != null) {
                        adapter.myPoint = memberRoot.getDatum().getMemberRewardPoint();
                        // A full rebind makes each row compare its cost against the new balance
                        // again.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }
}
