/*
 * Shows the member's reward points as a five-column grid of numbered cells between a date-range
 * header and a summary row, with a bottom button for choosing gifts. onDataLoaded receives the
 * member total and the reward details, formats the collection and exchange date ranges, and
 * rebuilds the grid through buildItems. It then sets the bottom button according to whether the
 * member has at least the first listed gift's points. Cells whose point matches a gift open the
 * gift chooser filtered to that point, while the bottom button opens it with all gifts.
 * Pull-to-refresh sets a flag and asks a Refreshable parent to reload, and the next onDataLoaded
 * stops the spinner.
 */
package com.torlanix.rewardpoint.mypoint;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.CollectionUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.rewardpoint.RewardPointDetailFragment;
import com.torlanix.rewardpoint.format.RewardDateFormats;
import com.torlanix.rewardpoint.model.RewardPointDateHeaderItem;
import com.torlanix.rewardpoint.model.RewardPointGiftItem;
import com.torlanix.rewardpoint.model.RewardPointGiftState;
import com.torlanix.rewardpoint.model.RewardPointSummaryItem;

import java.util.ArrayList;
import java.util.Date;

public class RewardPointFragment extends SwipeRefreshFragment implements View.OnClickListener, RewardPointDetailFragment.OnDetailDataListener {
    /**
     * Hold the latest data passed to onDataLoaded; the click actions read these fields when
     * clicked, not when they are built.
     */
    MemberRewardPointDatum memberRewardPoint;
    RewardPointDetailDatum rewardPointDetail;
    private RecyclerView recyclerView;
    /**
     * Created with the fragment; buildItems replaces its item list and notifies it.
     */
    private RewardPointAdapter adapter = new RewardPointAdapter();
    private RewardPointItemDecoration itemDecoration;
    private TextView bottomText;
    private RelativeLayout bottomButtonLayout;
    private String startDateText;
    private String endDateText;
    private String exchangeStartDateText;
    private String exchangeEndDateText;
    private String dateRangeText;
    private String exchangeDateRangeText;
    /**
     * Also read by the span lookup, so it must hold exactly what the adapter shows; it is null
     * before the first load.
     */
    private ArrayList<RewardPointGiftState> items;
    /**
     * Highest point cell in the grid, at most 50, set by buildItems.
     */
    private int maxPoint = 0;
    /**
     * Holds the count of gifts whose point equals the cell being built; only its zero test is
     * used.
     */
    private int giftIndex;
    /**
     * Set by onRefresh and cleared by onDataLoaded, so only a user-started refresh stops the
     * spinner there.
     */
    private boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutResources.mypoint_recycleview_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(AppResources.IdResources.mypoint_recyclerview);

        // Five columns give five point cells per row; RewardPointItemDecoration's edge logic
        // relies on this width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions outside the current list, including every position before the first
                // load, default to one column.
                if (items == null || items.size() <= position) {
                    return 1;
                }
                // View type 1 entries are single point cells; every other view type spans all five
                // columns.
                if (items.get(position).getViewType() == 1) {
                    return 1;
                } else {
                    return 5;
                }
            }
        });
        itemDecoration = new RewardPointItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        bottomText = (TextView) view.findViewById(AppResources.IdResources.bottom_text);
        bottomButtonLayout = (RelativeLayout) view.findViewById(AppResources.IdResources.reward_bottom_button_layout);
        bottomButtonLayout.setBackgroundColor(ThemeColors.getRelatedSalesColor());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(AppResources.IdResources.ptr_layout);
        initContentView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String rewardPointPageName =
                getString(AppResources.StringIds.ga_screen_name_reward_my_point);
        // Reports the screen view on every start, including when the user returns to this
        // fragment.
        AnalyticsProxy.getInstance().trackScreen(rewardPointPageName);
    }

    @Override
    public final void onDataLoaded(MemberRewardPointDatum memberRewardPoint,
                                   RewardPointDetailDatum rewardPointDetailDatum) {

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;

        this.rewardPointDetail = rewardPointDetailDatum;
        this.memberRewardPoint = memberRewardPoint;

        final RewardPointDetailDatum data = rewardPointDetail;
        // Each of the four timestamps is formatted with the full-date pattern, and each pair is
        // joined with "~" into one range text.
        startDateText =
                AppUtils.formatDate(new Date(data.getStartDate().getTimeLong()),
                                    RewardDateFormats.getFullDateFormat());
        endDateText =
                AppUtils.formatDate(new Date(data.getEndDate().getTimeLong()),
                                    RewardDateFormats.getFullDateFormat());
        exchangeStartDateText =
                AppUtils.formatDate(new Date(data.getExchangeStartDate().getTimeLong()),
                                    RewardDateFormats.getFullDateFormat());
        exchangeEndDateText =
                AppUtils.formatDate(new Date(data.getExchangeEndDate().getTimeLong()),
                                    RewardDateFormats.getFullDateFormat());
        dateRangeText = startDateText + "~" + endDateText;
        exchangeDateRangeText = exchangeStartDateText + "~" + exchangeEndDateText;

        // The date texts must be set before this call, because buildItems puts them into the
        // header item.
        buildItems(memberRewardPoint);

        // Setting a listener makes the layout clickable, so the setClickable(false) below has to
        // come after this call to disable it.
        bottomButtonLayout.setOnClickListener(this);
        // 如果點數不足以兌換最小的點數，顯示不足，否則顯示去選贈品
        int memberPoint = this.memberRewardPoint.getMemberRewardPoint();
        // The first gift in the list is the threshold; an empty gift list makes get(0) throw.
        int smallestGiftPoint = rewardPointDetail.getRewardPointGiftLists().get(0).getPoint();
        boolean isPointEnough = memberPoint >= smallestGiftPoint;

        if (isPointEnough) {
            bottomText.setText(AppResources.StringIds.reward_bottom_text);
            bottomButtonLayout.setClickable(true);
            bottomButtonLayout.setBackgroundColor(ThemeColors.getRelatedSalesColor());
            bottomText.setTextColor(Color.WHITE);
        } else {
            // The shortfall is formatted into the text: with 3 points and a first gift at 5, the
            // message is given 2.
            bottomText.setText(
                    TorlaNixApp.application.getString(AppResources.StringIds.reward_bottom_text_notenough,
                            smallestGiftPoint - memberPoint));
            bottomButtonLayout.setBackgroundColor(
                    getResources().getColor(AppResources.ColorResources.reward_bottom_background));
            bottomText.setTextColor(getResources().getColor(AppResources.ColorResources.reward_bottom_text));
            bottomButtonLayout.setClickable(false);
        }
        // Only a refresh started by onRefresh is ended here; loads started any other way leave the
        // spinner alone.
        if (refreshing && null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    private void buildItems(MemberRewardPointDatum memberRewardPoint) {

        // A new list on each call, so a reload replaces the previous grid instead of appending to
        // it.
        items = new ArrayList<>();
        // 區間
        items.add(0, new RewardPointDateHeaderItem(dateRangeText, exchangeDateRangeText));

        final int memberPoint = memberRewardPoint.getMemberRewardPoint();
        ArrayList<RewardPointGiftList> giftList = rewardPointDetail.getRewardPointGiftLists();

        // 取 min(50, max(memberPoint, 最後一個贈品點數))
        if (memberPoint < 50 && giftList.get(giftList.size() - 1).getPoint() < 50) {
            if (memberPoint >= giftList.get(giftList.size() - 1).getPoint()) {
                maxPoint = memberPoint;
            } else {
                maxPoint = giftList.get(giftList.size() - 1).getPoint();
            }
        } else {
            maxPoint = 50;
        }

        // 每個點數一格，只有一個對應贈品的點數可點擊選贈品
        for (int pointToEvaluate = items.size(); pointToEvaluate <= maxPoint; pointToEvaluate++) {

            final int point = pointToEvaluate;

            int memberRewardPoint1 = memberRewardPoint.getMemberRewardPoint();

            ArrayList<RewardPointGiftList> giftLists = rewardPointDetail.getRewardPointGiftLists();

            // Counts the gifts at this exact point. A count of 0 adds a plain cell, and any other
            // count adds a gift cell.
            giftIndex = CollectionUtils.count(giftLists,
                    new CollectionUtils.ListFilter<RewardPointGiftList>() {
                        @Override
                        public boolean matches(RewardPointGiftList item) {
                            return item.getPoint() == point;
                        }
                    });

            // Reachable means the member has at least this many points; a cell with no gift gets
            // no click action and no gift list.
            if (giftIndex == 0) {
                if (pointToEvaluate <= memberRewardPoint1) {
                    items.add(new RewardPointGiftItem(pointToEvaluate, true, false, null, null));
                } else {
                    items.add(new RewardPointGiftItem(pointToEvaluate, false, false, null, null));
                }
            } else {
                if (pointToEvaluate <= memberRewardPoint1) {
                    // Both gift branches build the same action and differ only in the reachable
                    // flag, so gift cells the member cannot reach still open the chooser.
                    items.add(new RewardPointGiftItem(pointToEvaluate, true, true, new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.trackTriple(getString(AppResources.StringIds.ga_category_reward_point),
                                    getString(AppResources.StringIds.ga_action_btn_press),
                                    getString(AppResources.StringIds.ga_label_click_has_free_gift_circle));
                            // Filters a copy rather than the detail's own list, using the same
                            // exact-point match as the count above.
                            ArrayList<RewardPointGiftList> giftList = new ArrayList<>();
                            giftList.addAll(rewardPointDetail.getRewardPointGiftLists());
                            CollectionUtils.filter(giftList, new CollectionUtils.ListFilter<RewardPointGiftList>() {
                                @Override
                                public boolean matches(RewardPointGiftList item) {
                                    return item.getPoint() == point;
                                }
                            });
                            // The chooser gets the member total read at click time, the filtered
                            // gifts, a title formatted with this point, and the detail's id.
                            ExternalLinks.openGiftChooser(getActivity(),
                                                        RewardPointFragment.this.memberRewardPoint.getMemberRewardPoint(),
                                                        giftList,
                                                        getString(AppResources.StringIds.reward_choose_gift_title_text, point),
                                            rewardPointDetail.getId());
                        }
                    }, giftLists));
                } else {
                    items.add(new RewardPointGiftItem(pointToEvaluate, false, true, new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.trackTriple(getString(AppResources.StringIds.ga_category_reward_point),
                                    getString(AppResources.StringIds.ga_action_btn_press),
                                    getString(AppResources.StringIds.ga_label_click_has_free_gift_circle));
                            ArrayList<RewardPointGiftList> giftList = new ArrayList<>();
                            giftList.addAll(rewardPointDetail.getRewardPointGiftLists());
                            CollectionUtils.filter(giftList, new CollectionUtils.ListFilter<RewardPointGiftList>() {
                                @Override
                                public boolean matches(RewardPointGiftList item) {
                                    return item.getPoint() == point;
                                }
                            });
                            ExternalLinks.openGiftChooser(getActivity(),
                                                        RewardPointFragment.this.memberRewardPoint.getMemberRewardPoint(),
                                                        giftList,
                                                        getString(AppResources.StringIds.reward_choose_gift_title_text, point),
                                            rewardPointDetail.getId());
                        }
                    }, giftLists));
                }
            }

        }

        // Summary
        items.add(items.size(), new RewardPointSummaryItem(memberRewardPoint.getMemberRewardPoint()));

        // The adapter takes this list instance, and notifyDataSetChanged redraws every cell
        // because positions can shift between loads.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the bottom button, which is clickable only when the member has enough points for the
     * first gift; it opens the chooser with every gift and the general title.
     */
    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackTriple(getString(AppResources.StringIds.ga_category_reward_point),
                getString(AppResources.StringIds.ga_action_btn_press),
                getString(AppResources.StringIds.ga_label_location_reward_free_gift));

        ExternalLinks.openGiftChooser(getActivity(),
                                    memberRewardPoint.getMemberRewardPoint(),
                                    rewardPointDetail.getRewardPointGiftLists(),
                                    getString(AppResources.StringIds.reward_all_choose_gift_title_text),
                        rewardPointDetail.getId());
    }

    @Override
    public void onRefresh() {
        // The flag is set before the parent is asked, so that onDataLoaded knows to stop the
        // spinner; if the parent is not Refreshable, nothing reloads and the flag stays set.
        refreshing = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof Refreshable) {
            ((Refreshable) parentFragment).refresh();
        }
    }
}
