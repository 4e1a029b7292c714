/*
 * Binds reward activities into list rows showing the name, the picture, the activity's start~end
 * date range and the gift exchange deadline. Each date arrives as a long that is wrapped in a Date
 * and formatted through AppUtils with formats from RewardDateFormats. Tapping a row forwards its
 * activity to the OnRewardSelectedListener. The owning list fragment swaps the points list
 * directly and calls notifyDataSetChanged.
 */
package com.torlanix.rewardpoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.reward.RewardPointList;
import com.torlanix.helper.AppUtils;
import com.torlanix.rewardpoint.format.RewardDateFormats;

import java.util.Date;
import java.util.List;

public final class RewardPointListAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so RewardPointListFragment can replace it with the server's list;
     * getItemCount reads it on every call, so it has to be non-null.
     */
    List<RewardPointList> points;
    private OnRewardSelectedListener fragment;

    public RewardPointListAdapter(List<RewardPointList> points, OnRewardSelectedListener fragment) {
        this.points = points;
        this.fragment = fragment;
    }

    @Override
    public final RewardPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.rewardpoint_list_item, parent, false);
        return new RewardPointViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RewardPointViewHolder pointHolder = (RewardPointViewHolder) holder;
        final RewardPointList list = points.get(position);
        final OnRewardSelectedListener listener = fragment;

        pointHolder.name.setText(list.getName());
        // Start and end use the full date format, while the exchange deadline shows only month and
        // day.
        pointHolder.startDateText = AppUtils.formatDate(new Date(list.getStartDate().getTimeLong()), RewardDateFormats.getFullDateFormat());
        pointHolder.endDateText = AppUtils.formatDate(new Date(list.getEndDate().getTimeLong()), RewardDateFormats.getFullDateFormat());
        pointHolder.exchangeEndDateText = AppUtils.formatDate(new Date(list.getExchangeEndDate().getTimeLong()), RewardDateFormats.getMonthDayFormat());
        // Start and end are joined by "~" with no spaces.
        pointHolder.dateRange.setText(pointHolder.startDateText + "~" + pointHolder.endDateText);
        // The deadline fills the argument of the gift-date format string.
        pointHolder.giftDate.setText(TorlaNixApp.application.getString(AppResources.StringIds.rewardpoint_gift_date, pointHolder.exchangeEndDateText));
        ImageLoader.getInstance(pointHolder.itemView.getContext()).displayImage("https:" + list.getImageUrl(), pointHolder.picture);
        // The listener is set on every bind, so a recycled row always reports the activity that is
        // now bound to it.
        pointHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onRewardSelected(list);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return points.size();
    }

    public static final class RewardPointViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView picture;
        TextView name;
        TextView dateRange;
        TextView giftDate;
        /**
         * The formatted date strings are rewritten on the holder at every bind.
         */
        String startDateText;
        String endDateText;
        String exchangeEndDateText;

        public RewardPointViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            picture = (ImageView) itemView.findViewById(AppResources.IdResources.rewardpoint_img);
            name = (TextView) itemView.findViewById(AppResources.IdResources.reward_activity_name);
            dateRange = (TextView) itemView.findViewById(AppResources.IdResources.reward_activity_date);
            giftDate = (TextView) itemView.findViewById(AppResources.IdResources.reward_activity_giftdate);
        }
    }

    public interface OnRewardSelectedListener {
        void onRewardSelected(RewardPointList rewardPoint);
    }
}
