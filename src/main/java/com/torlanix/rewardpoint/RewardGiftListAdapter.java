/*
 * Shows reward gifts in a RecyclerView and marks each one as exchangeable or not by comparing its
 * point cost with the member's balance in myPoint. Exchangeable rows restore their original badge
 * background, hide the disable mask and report taps to the OnGiftSelectedListener. The other rows
 * get the not-exchange background, the mask and no click handler. The owning fragment overwrites
 * myPoint directly and calls notifyDataSetChanged to re-evaluate every row.
 */
package com.torlanix.rewardpoint;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;
import java.util.List;

public final class RewardGiftListAdapter extends RecyclerView.Adapter {

    private List<RewardPointGiftList> gifts = new ArrayList<>();
    /**
     * Package-private so the fragment can overwrite the balance after a refresh; it is read at
     * each bind, so a change shows only after the rows are rebound.
     */
    int myPoint;
    private OnGiftSelectedListener listener;

    public RewardGiftListAdapter(List<RewardPointGiftList> gifts, int myPoint, OnGiftSelectedListener listener) {
        this.gifts = gifts;
        this.myPoint = myPoint;
        this.listener = listener;
    }

    @Override
    public final GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.reward_gift_detail_list_item, parent, false);
        return new GiftViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiftViewHolder giftHolder = (GiftViewHolder) holder;
        final RewardPointGiftList list = gifts.get(position);
        // Copied into finals for the anonymous click listener; the balance check below uses the
        // value at bind time.
        final int point = myPoint;
        final OnGiftSelectedListener selectedListener = listener;

        giftHolder.name.setText(list.getName());
        // The point cost is followed by the localized point suffix string.
        giftHolder.points.setText(String.valueOf(list.getPoint()) + TorlaNixApp.application.getResources().getString(AppResources.StringIds.rewardpoint_bottom_pointtext));

        // The stored image URL is prefixed with "https:" before loading.
        ImageLoader.getInstance(giftHolder.itemView.getContext()).displayImage("https:" + list.getImageUrl(), giftHolder.picture);
        // A gift that costs exactly the balance is exchangeable: with myPoint 100, a 100-point
        // gift qualifies and a 101-point gift does not.
        if (list.getPoint() <= point) {
            // 可兌換
            giftHolder.exchangeText.setText(AppResources.StringIds.reward_can_exchange_lint_text);
            // Holders are recycled, so both branches set the background, the mask and the click
            // handler explicitly; otherwise a row could keep the state of the gift bound to it
            // before.
            giftHolder.exchangeText.setBackground(giftHolder.exchangeBackground);

            giftHolder.disableMask.setVisibility(View.GONE);
            giftHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (selectedListener != null) {
                        selectedListener.onGiftSelected(list);
                    }
                }
            });
        } else {
            // 不可兌換
            giftHolder.exchangeText.setText(AppResources.StringIds.reward_not_exchange_lint_text);
            giftHolder.exchangeText.setBackgroundResource(AppResources.Drawables.bg_reward_not_exchange_item);
            giftHolder.disableMask.setVisibility(View.VISIBLE);
            giftHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemCount() {
        return gifts.size();
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView points;
        ImageView picture;
        TextView exchangeText;
        ImageView disableMask;
        /**
         * The badge background as inflated from the layout, captured once so that exchangeable
         * rows can restore it after setBackgroundResource has replaced it.
         */
        Drawable exchangeBackground;

        public GiftViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(AppResources.IdResources.reward_list_item_pic);
            name = (TextView) itemView.findViewById(AppResources.IdResources.reward_name_item_title);
            points = (TextView) itemView.findViewById(AppResources.IdResources.reward_exchange_text);
            exchangeText = (TextView) itemView.findViewById(AppResources.IdResources.reward_can_exchange_text);
            exchangeBackground = exchangeText.getBackground();
            disableMask = (ImageView) itemView.findViewById(AppResources.IdResources.reward_list_item_disable_mask);
        }
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(RewardPointGiftList giftList);
    }
}
