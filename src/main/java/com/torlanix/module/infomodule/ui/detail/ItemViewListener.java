/*
 * Receives item-view notices from the adapter and hands each CommonDetailItem and its position to
 * the fragment's viewTracker, creating a new ItemImpressionListener for every call.
 */
package com.torlanix.module.infomodule.ui.detail;

import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;

final class ItemViewListener implements OnItemViewListener {
    final InfoDetailFragment fragment;

    ItemViewListener(InfoDetailFragment infoDetailFragment) {
        fragment = infoDetailFragment;
    }

    @Override
    public final void onItemView(Object data, int position) {
        CommonDetailItem dataItem = (CommonDetailItem) data;
        fragment.viewTracker.track(dataItem, position, new ItemImpressionListener(this));
    }
}
