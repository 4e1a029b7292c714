/*
 * Creates view holders through the base adapter. When it creates a member card holder and a scroll
 * listener is set, it gives that holder's root view to the listener as the header view.
 */
package com.torlanix.memberzone.v2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.recycler.BaseRecyclerAdapter;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.memberzone.v2.viewholder.MemberCardViewHolder;

public final class MemberZoneAdapter<Base> extends BaseRecyclerAdapter {

    private MemberZoneFragment.ParallaxScrollListener holderListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sends the standard RecyclerView callback through onCreateBaseViewHolder, so the header
        // hook runs for each holder created.
        return this.onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateBaseViewHolder(parent, viewType);
        // Without a listener, holders are returned unchanged.
        if (holder instanceof MemberCardViewHolder && this.holderListener != null) {
            this.holderListener.headerView = ((MemberCardViewHolder) holder).rootView;
        }
        return holder;
    }

}
