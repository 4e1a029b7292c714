/*
 * Shows a list of reward-point states as three row kinds: a date header, point-number cells and a
 * bottom summary. Each item reports its own view type. onCreateViewHolder picks the layout and
 * holder for that type, and onBindViewHolder passes the item at the position to the holder's bind.
 */
package com.torlanix.rewardpoint.mypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.rewardpoint.model.RewardPointGiftState;

import java.util.ArrayList;

public final class RewardPointAdapter extends RecyclerView.Adapter {
    /**
     * Package-private and filled by callers; nothing in this class notifies the view when it
     * changes.
     */
    ArrayList<RewardPointGiftState> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        // Type 0 is the date header and 2 is the summary text; 1 and any unknown type fall back to
        // a point cell.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.reward_my_point_top_item, parent, false);
                return new RewardPointViewHolder.ActivityTimeViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.reward_my_point_bottom_text_item, parent, false);
                return new RewardPointViewHolder.BottomTextViewHolder(view);
            case 1:
            default:
                view = inflater.inflate(R.layout.reward_point_recycleview_layout, parent, false);
                return new RewardPointViewHolder.PointNumberViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw holder type passes the item to bind unchecked. Each item's getViewType must
        // therefore map to the holder class that accepts that item's class, or bind throws
        // ClassCastException.
        RewardPointViewHolder view = (RewardPointViewHolder) holder;
        RewardPointGiftState item = this.items.get(position);

        view.bind(item, position);
    }

    @Override
    public final int getItemViewType(int position) {
        RewardPointGiftState rewardPointGiftState = items.get(position);
        return rewardPointGiftState.getViewType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
