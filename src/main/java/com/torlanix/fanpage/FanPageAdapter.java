/*
 * Turns a list of Facebook page posts into RecyclerView rows. Each post gets one of five view
 * types from its type and status type, and each type picks a layout to inflate. Binding then
 * passes the post and a shared token holder to FanpageViewHolder. The list and token holder come
 * from the caller and are kept by reference, so the caller's later changes to them reach this
 * adapter.
 */
package com.torlanix.fanpage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.beacon.BeaconLabel;

import java.util.List;

public final class FanPageAdapter extends RecyclerView.Adapter {

    private BeaconLabel accessHolder;

    /**
     * The same list object the caller passed in; clearing or refilling it from outside changes
     * what getItemCount reports.
     */
    private List<FBData> items;

    public FanPageAdapter(List<FBData> fanPageItems, BeaconLabel tokenHolder) {
        this.items = fanPageItems;
        this.accessHolder = tokenHolder;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // type is compared first, so it must be non-null; status type is only read for posts that
        // are not status, photo or link, e.g. type "video" with status type "added_video" gives 3
        // and any other status type gives 4.
        if (this.items.get(position).getType().equals("status")) {
            return 0;
        }
        if (this.items.get(position).getType().equals("photo")) {
            return 1;
        }

        if (this.items.get(position).getType().equals("link")) {
            return 2;
        }
        if (this.items.get(position).getStatusType().equals("added_video")) {
            return 3;
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateView;
        switch (viewType) {
            case 0:
                inflateView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.Layout2.fanpage_status_layout, parent, false);
                break;
            case 1:
                inflateView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.Layout2.fanpage_photo_layout, parent, false);
                break;
            case 2:
                inflateView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.Layout2.fanpage_link_layout, parent, false);
                break;
            case 3:
                inflateView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.Layout2.fanpage_video_full_layout, parent, false);
                break;
            case 4:
                inflateView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.Layout2.fanpage_video_videolink, parent, false);
                break;
            // getItemViewType only returns 0 to 4, so this adapter never reaches the default
            // branch.
            default:
                inflateView = null;
                break;
        }

        return new FanpageViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FanpageViewHolder instances.
        FanpageViewHolder viewHolder = (FanpageViewHolder) holder;
        FBData data = items.get(position);
        viewHolder.bind(data, accessHolder);
    }
}
