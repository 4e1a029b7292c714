/*
 * Shows an info-module entry as a picture, a type icon and a title. The description and date views
 * are hidden in the constructor and never shown again. bind picks the icon by comparing the
 * module's type text with the InfoModuleType names, ignoring case. On click it logs analytics
 * without a position and dispatches the click.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.TextItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.analytics2.HomeTrackingLabels;

public final class RecommendationViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView picView;

    private ImageView typeIconView;

    private TextView titleView;

    @Override
    public final void bind(ThemeItem o, int position) {
        TextItem model = (TextItem) o;
        super.bind(model, position);
        String imgurl;
        InfoModuleItemOfficial data;
        data = model.data.infoModule;
        titleView.setText(data.ModuleTitle);
        imgurl = data.MainPicURL;
        // Both sides are lowercased, so "VIDEO" and "video" both match Video. A type that matches
        // none of the three leaves whatever icon a previous bind set on this recycled holder.
        if (data.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Video.name().toLowerCase())) {
            typeIconView.setImageResource(AppResources.DrawableResources.icon_common_video);
            // Only video URLs get the https prefix; album and article URLs are loaded as given.
            imgurl = "https:" + imgurl;
        } else if (data.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Album.name().toLowerCase())) {
            typeIconView.setImageResource(AppResources.DrawableResources.icon_common_album);
        } else if (data.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Article.name().toLowerCase())) {
            typeIconView.setImageResource(AppResources.DrawableResources.icon_common_article);
        }

        ImageLoader.get(itemView.getContext()).load(imgurl, picView);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        // No position is reported for this item type, unlike the product holders.
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), null, null);
        dispatchClick();
    }

    public RecommendationViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        itemView.setOnClickListener(this);
        picView = (ImageView) itemView.findViewById(AppResources.IdResources.recommandation_img);
        typeIconView = (ImageView) itemView.findViewById(AppResources.IdResources.recommandation_type_img);
        titleView = (TextView) itemView.findViewById(AppResources.IdResources.recommandation_title);
        // These two views are hidden once here, and bind never makes them visible again.
        itemView.findViewById(AppResources.IdResources.recommandation_description).setVisibility(View.GONE);
        itemView.findViewById(AppResources.IdResources.recommandation_date).setVisibility(View.GONE);
    }
}
