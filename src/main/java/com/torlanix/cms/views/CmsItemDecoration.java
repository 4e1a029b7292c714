/*
 * Adds spacing around product cards of view type 6 in a RecyclerView. The side insets depend on
 * the column seat that itemCache reports for the item's adapter position. Every other view type
 * gets no offset.
 */
package com.torlanix.cms.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.cache2.TwoSeatTracker;

public final class CmsItemDecoration extends RecyclerView.ItemDecoration {

    public TwoSeatTracker itemCache = new TwoSeatTracker();

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);

        int margin = 0, bottom = 0, top = 0;

        int viewType = holder.getItemViewType();
        switch (viewType) {
            // two-column product item
            case 6:
                // Each card of this type gets a 10 dp top gap, converted to pixels with the app's
                // display metrics.
                top = DisplayUtils.dpToPx(10.0f, TorlaNixApp.appContext.getResources().getDisplayMetrics());
                switch (itemCache.getSeat(position)) {
                    case TwoRight:
                        margin = DisplayUtils.dpToPx(5.0f, TorlaNixApp.appContext.getResources().getDisplayMetrics());
                        bottom = DisplayUtils.dpToPx(10.0f, TorlaNixApp.appContext.getResources().getDisplayMetrics());
                        break;
                    case TwoLeft:
                        margin = DisplayUtils.dpToPx(10.0f, TorlaNixApp.appContext.getResources().getDisplayMetrics());
                        bottom = DisplayUtils.dpToPx(5.0f, TorlaNixApp.appContext.getResources().getDisplayMetrics());
                        break;
                    default:
                }
                break;
            default:
        }
        // outRect.set takes left, top, right, bottom, so margin is the left inset and bottom is
        // the right inset. A TwoLeft seat gets 10 dp on the left and 5 dp on the right; TwoRight
        // gets the reverse.
        outRect.set(margin, top, bottom, 0);
    }

    /**
     * Clears the cached seat positions.
     */
    public final void clearCache() {
        // Empties the tracker's seats collection directly.
        itemCache.seats.clear();
    }
}
