/*
 * Hosts the tabs of one reward activity and joins two server results for them: the activity
 * detail, fetched once when the view is created, and the member's point record, fetched on each
 * resume and on refresh. Each callback sets its own flag. Whichever response arrives while the
 * other is already loaded delivers both data objects to each attached child fragment that
 * implements OnDetailDataListener. A failed detail load shows a blocking dialog that leaves the
 * screen, while a failed member load is ignored.
 */
package com.torlanix.rewardpoint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.activity.TabPagerFragment;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointDetailRoot;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.rewardpoint.giftdetail.RewardGiftDetailFragment;
import com.torlanix.rewardpoint.mypoint.Refreshable;
import com.torlanix.rewardpoint.mypoint.RewardPointFragment;

public class RewardPointDetailFragment extends TabPagerFragment implements Refreshable {
    public interface OnDetailDataListener {
        void onDataLoaded(MemberRewardPointDatum member, RewardPointDetailDatum detail);
    }

    private int activityId;
    /**
     * Each flag becomes true only after its response succeeds with a non-null datum; together they
     * gate the notification of the tabs.
     */
    boolean detailLoaded, memberLoaded;
    RewardPointDetailRoot detailRoot;
    MemberRewardPointRoot memberRoot;

    public RewardPointDetailFragment() {

    }

    @Override
    public final void refresh() {
        loadMemberPoints();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This key matches the one RewardPointListFragment puts into the bundle.
        activityId = getArguments().getInt("rewardpoint.activity.id");
        // Both flags are reset before subscribing, so that flags from an earlier view do not count
        // toward this view's join.
        detailLoaded = false;
        memberLoaded = false;

        // Load the activity detail to get its name, then notify the tabs
        addDisposable(TorlaNixApiClient.getRewardPointDetail(activityId).subscribeWith(new ApiSubscriber() {

            @Override
            public final void onNext(Object object) {
                detailRoot = (RewardPointDetailRoot) object;
                if (ApiResultCode.API0001.toString().equals(detailRoot.getReturnCode()) && detailRoot.getDatum() != null) {
                    detailLoaded = true;

                    // The action bar title comes from the activity's name in the detail.
                    setActionBarTitle(detailRoot.getDatum().getName());
                    // if load member and activity is complete, then notify to tabs
                    if (memberLoaded && detailLoaded) {
                        // Only the children present in the child fragment manager at this moment
                        // are notified.
                        for (Fragment fragment : getChildFragmentManager().getFragments()) {
                            if (fragment instanceof OnDetailDataListener) {
                                ((OnDetailDataListener) fragment).onDataLoaded(memberRoot.getDatum(), detailRoot.getDatum());
                            }
                        }
                    }
                } else {
                    // The dialog cannot be cancelled and its OK button navigates back, so the user
                    // cannot stay on a screen without a detail.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(detailRoot.getMessage());
                    builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            ExternalLinks.goBack(getActivity());
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }));
        // The view itself comes from TabPagerFragment; the request above only supplies data later.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order sets the tab indexes: 0 is the point tab and 1 the gift detail tab.
        // onPageSelected(0) then runs, and it does nothing here.
        addTab(getString(AppResources.StringIds.reward_mypoint), RewardPointFragment.class, null);
        addTab(getString(AppResources.StringIds.reward_giftdetail), RewardGiftDetailFragment.class, null);

        super.refreshTabs();
        onPageSelected(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMemberPoints();
    }

    private void loadMemberPoints() {

        // Cleared before each request so that the join waits for this response. A failed or empty
        // reply leaves it false, and the tabs are not notified until a later load succeeds.
        memberLoaded = false;
        addDisposable(TorlaNixApiClient.getMemberRewardPoint(activityId).subscribeWith(new ApiSubscriber() {

            @Override
            public final void onNext(Object object) {
                memberRoot = (MemberRewardPointRoot) object;
                if (ApiResultCode.API0001.toString().equals(memberRoot.getReturnCode())) {
                    if (memberRoot.getDatum() != null) {
                        memberLoaded = true;

                        if (detailLoaded && memberLoaded) {
                            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                                if (fragment instanceof OnDetailDataListener) {
                                    ((OnDetailDataListener) fragment).onDataLoaded(memberRoot.getDatum(), detailRoot.getDatum());
                                }
                            }
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onPageSelected(int position) {
    }
}
