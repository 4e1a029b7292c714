/*
 * Turns a list of InfoModuleItem entries into recommendation cards in a RecyclerView, with every
 * card using one layout. onCreateViewHolder inflates that layout and gives each holder the
 * listener that is set at that moment. onBindViewHolder fills in the title, the description and an
 * optional date. It then picks the image source and type icon by comparing the lowercased item
 * type with three string resources, and last it points the holder's click handler at the item.
 * Callers read and write items and listener directly as public fields.
 */
package com.torlanix.module.infomodule.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.module.infomodule.InfoModuleResources;
import com.torlanix.module.infomodule.ui.holder.RecommendationViewHolder;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推薦頁面的 adapter
 */
public final class RecommendationAdapter extends RecyclerView.Adapter {

    /**
     * Changing this list does not redraw anything on its own; the caller must call one of
     * RecyclerView's notify methods after editing it.
     */
    public List<InfoModuleItem> items;

    public RecommendationAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Each holder keeps the reference it received when it was created. Reassigning this field
     * later affects only holders created after that.
     */
    public OnRecommendationClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendationViewHolder viewHolder = (RecommendationViewHolder) holder;

        InfoModuleItem item = this.items.get(position);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.descriptionView.setText(item.getDescription());
        // The date view is shown for items with a date and hidden otherwise, so a recycled holder
        // does not keep a date row from an earlier item.
        if (!item.getDate().isEmpty()) {
            viewHolder.dateView.setVisibility(View.VISIBLE);
            viewHolder.dateView.setText(item.getDate());
        } else {
            viewHolder.dateView.setVisibility(View.GONE);
        }

        // The same type string is lowercased and checked against the video, album and article
        // strings in that order. If the type matches none of them, this bind sets neither the
        // image nor the type icon.
        if (TorlaNixApp.getContext().getString(InfoModuleResources.Strings.infomodule_video).equals(item.getType().toLowerCase())) {
            // A video item's picture does not come from getImageUrl; the holder's UrlParser builds
            // a YouTube thumbnail URL from the video URL.
            ImageLoader.getInstance(viewHolder.itemView.getContext())
                    .displayImage(viewHolder.imageLoader.getYoutubeThumbnailUrl(item.getVideoUrl()), viewHolder.imageView);
            viewHolder.typeImageView.setImageResource(InfoModuleResources.Drawables.icon_common_video);
        } else if (TorlaNixApp.getContext().getString(InfoModuleResources.Strings.infomodule_album).equals(item.getType().toLowerCase())) {
            viewHolder.typeImageView.setImageResource(InfoModuleResources.Drawables.icon_common_album);
            ImageLoader.getInstance(viewHolder.itemView.getContext()).displayImage(item.getImageUrl(), viewHolder.imageView);
        } else if (TorlaNixApp.getContext().getString(InfoModuleResources.Strings.infomodule_article).equals(item.getType().toLowerCase())) {
            viewHolder.typeImageView.setImageResource(InfoModuleResources.Drawables.icon_common_article);
            ImageLoader.getInstance(viewHolder.itemView.getContext()).displayImage(item.getImageUrl(), viewHolder.imageView);
        }

        // This runs on every bind because holders are recycled, so the click listener must capture
        // the item now shown.
        viewHolder.setOnItemClick(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.infomodule_recommandation_image_item, parent, false);
        return new RecommendationViewHolder(view, listener);
    }

    public interface OnRecommendationClickListener {
        void onItemClick(InfoModuleItem item);
    }
}
