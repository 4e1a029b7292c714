/*
 * Shows the shop's reward point activities, fetched from the server by shop id each time the view
 * is created. The adapter starts over an empty list in onActivityCreated. A successful response
 * swaps in the returned list and hides the empty view. An empty result or a failure code shows the
 * empty view, and a failure also raises a dialog with the server's message. Selecting an activity
 * opens its detail either as an activity or as a RewardPointDetailFragment route, depending on the
 * user session's navigation setting.
 */
package com.torlanix.rewardpoint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.reward.RewardPointList;
import com.torlanix.data.model.reward.RewardPointRoot;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;

public class RewardPointListFragment extends DisposableFragment implements RewardPointListAdapter.OnRewardSelectedListener {

    private RecyclerView recyclerView;
    RewardPointListAdapter adapter;
    RewardPointRoot rewardRoot;
    TorlanixEmptyView emptyView;
    /**
     * Starts empty so that the adapter holds a non-null list before any data arrives.
     */
    ArrayList<RewardPointList> rewardList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.reward_list_recycleview_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdResources.reward_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyView = (TorlanixEmptyView) view.findViewById(AppResources.IdResources.rewardpointlistfragment_emptyview);

        // Issued from onCreateView, so every recreated view fetches the list again.
        addDisposable(TorlaNixApiClient.getRewardPointList(AppConfig.getShopId()).subscribeWith(new ApiSubscriber() {

            @Override
            public final void onNext(Object object) {
                rewardRoot = (RewardPointRoot) object;
                if (ApiResultCode.API0001.toString().equals(rewardRoot.getReturnCode())) {
                    // A null or empty list counts as no rewards: the empty view is shown and the
                    // adapter keeps its current list.
                    if (rewardRoot.getRewardPointListDatum().getRewardPointLists() != null
                            && rewardRoot.getRewardPointListDatum().getRewardPointLists().size() > 0) {
                        rewardList = rewardRoot.getRewardPointListDatum().getRewardPointLists();
                        adapter.points = rewardList;
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    // Unlike the detail screen, OK here only dismisses the dialog, and the user
                    // stays on this list.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(rewardRoot.getMessage());
                    builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitleRes(AppResources.StringIds.memberzone_reward_point_title);
        // The adapter shares rewardList and uses this fragment as its selection listener.
        adapter = new RewardPointListAdapter(rewardList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        String ga_screen_name = getString(AppResources.StringIds.ga_screen_name_reward_point);
        AnalyticsProxy.getInstance().trackScreen(ga_screen_name);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onRewardSelected(RewardPointList rewardPoint) {
        // Both branches pass the reward's id together with a 0 value, which the fragment route
        // puts under the tab key.
        if (TorlaNixApp.getUserSession().useActivityNavigation()) {
            ExternalLinks.openRewardPoint(getActivity(), rewardPoint.getId(), 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("rewardpointFragment.tab.key", 0);
            // "rewardpoint.activity.id" is the key that RewardPointDetailFragment reads for its
            // activityId.
            bundle.putInt("rewardpoint.activity.id", rewardPoint.getId());
            ExternalLinks.buildFragmentRoute(RewardPointDetailFragment.class.getName(), bundle, false).init(this.getActivity());
        }
    }
}
