/*
 * Holds the views of one recommendation card. They are looked up by id once in the constructor, so
 * binding does not search the layout again. Taps on the whole card are passed to the listener
 * along with the item most recently set. imageLoader is a UrlParser that the adapter uses to build
 * video thumbnail URLs.
 */
package com.torlanix.module.infomodule.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.module.infomodule.InfoModuleResources;
import com.torlanix.module.infomodule.ui.RecommendationAdapter.OnRecommendationClickListener;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

public final class RecommendationViewHolder extends RecyclerView.ViewHolder {

    public UrlParser                             imageLoader;
    OnRecommendationClickListener                listener;
    public View                                  rootView;
    public ImageView                             imageView;
    public ImageView                             typeImageView;
    public TextView                              titleView;
    public TextView                              descriptionView;
    public TextView                              dateView;

    public RecommendationViewHolder(View itemView, OnRecommendationClickListener listener) {
        super(itemView);
        // Each holder makes its own parser and keeps it for its whole life.
        this.imageLoader = new UrlParser();
        this.rootView = itemView;
        this.listener = listener;
        // These ids must exist in the inflated card layout; the adapter reads all five views on
        // every bind.
        this.imageView = ((ImageView) itemView.findViewById(InfoModuleResources.Ids.recommandation_img));
        this.typeImageView = ((ImageView) itemView.findViewById(InfoModuleResources.Ids.recommandation_type_img));
        this.titleView = ((TextView) itemView.findViewById(InfoModuleResources.Ids.recommandation_title));
        this.descriptionView = ((TextView) itemView.findViewById(InfoModuleResources.Ids.recommandation_description));
        this.dateView = ((TextView) itemView.findViewById(InfoModuleResources.Ids.recommandation_date));
    }

    /**
     * A new listener replaces the old one on each call. After recycling, a tap therefore reports
     * the item from the latest bind, not an earlier one.
     */
    public void setOnItemClick(final InfoModuleItem item) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }
}
