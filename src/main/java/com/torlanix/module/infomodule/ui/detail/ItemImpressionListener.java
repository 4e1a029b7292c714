/*
 * Handles an item impression passed on by the fragment's ImpressionTracker. The first call for a
 * fragment also sends an item-list event named after its type, guarded by the fragment's
 * impressionTracked flag. Every call then sends an impression with the item's product id, title,
 * position and the type string.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;

final class ItemImpressionListener implements ImpressionTracker.ImpressionListener {
    final ItemViewListener itemViewListener;

    ItemImpressionListener(ItemViewListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    @Override
    public final void onNewItemView(Object data, int position) {
        // The cast assumes the tracker hands back the CommonDetailItem that ItemViewListener
        // passed in.
        CommonDetailItem dataItem = (CommonDetailItem) data;

        // The flag is set before the event is sent, so later impressions skip the item-list event.
        // An unknown type still sets the flag without sending anything.
        if (!itemViewListener.fragment.impressionTracked) {
            itemViewListener.fragment.impressionTracked = true;
            if (InfoModuleType.Article.name().toLowerCase().equalsIgnoreCase(itemViewListener.fragment.infomoduleType)) {
                AnalyticsTracker.trackItemList(itemViewListener.fragment.getString(
                        R.string.fa_article_detail), null, null);
            } else if (InfoModuleType.Album.name().toLowerCase().equalsIgnoreCase(itemViewListener.fragment.infomoduleType)) {
                AnalyticsTracker.trackItemList(itemViewListener.fragment.getString(
                        R.string.fa_album_detail), null, null);
            } else if (InfoModuleType.Video.name().toLowerCase().equalsIgnoreCase(itemViewListener.fragment.infomoduleType)) {
                AnalyticsTracker.trackItemList(itemViewListener.fragment.getString(
                        R.string.fa_video_detail), null, null);
            }
        }

        AnalyticsTracker
                .trackImpression(String.valueOf(dataItem.getProductId()), dataItem.commonItem.getTitle(),
                        position, itemViewListener.fragment.infomoduleType);
    }
}
