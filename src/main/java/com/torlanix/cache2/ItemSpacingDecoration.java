/*
 * Gives each item left, top and right offsets chosen by its view type; the bottom stays 0.
 * Full-width carousels lose the side gap, most other sections get a top gap, and the two grid
 * types split the gap by seat so that every item in a row ends up the same width. A seat comes
 * from placeInRun, which walks back through the adapter counting the run of same-type items before
 * this position; the result is recorded in threeSeats or twoSeats. Pixel sizes are converted from
 * dp on every call through the application's display metrics.
 */
package com.torlanix.cache2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.display.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is for drawing spacing between items in different sections.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Seat maps are keyed by adapter position and never cleared here; each seat is worked out
     * again from the adapter on every pass.
     */
    public ThreeSeatTracker threeSeats;
    /**
     * Stores the seat of each hotspot or recommend item, keyed by adapter position, filled the
     * same way as threeSeats.
     */
    public TwoSeatTracker twoSeats;

    public ItemSpacingDecoration() {
        threeSeats = new ThreeSeatTracker();
        twoSeats = new TwoSeatTracker();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, @NonNull RecyclerView parent,
                                     @NonNull RecyclerView.State state) {

        // 8dp on both sides is the default for every type the switch leaves alone, such as
        // SP_DIGITAL_ITEM.
        int horizontalSpacing = DisplayUtils.dpToPx(8.0F,
                TorlaNixApp.application.getResources().getDisplayMetrics());
        int left = horizontalSpacing;
        int right = horizontalSpacing;
        int bottom = 0;
        int top = 0;

        int viewType = parent.getChildViewHolder(view).getItemViewType();
        // When the view has no adapter position this is -1; placeInRun then counts nothing and the
        // seat is stored under key -1.
        int position = parent.getChildAdapterPosition(view);
        switch (viewType) {
            case ItemViewTypes.BANNER_CAROUSEL:
                left = 0;
                right = 0;
                break;

            case ItemViewTypes.PROMOTION_BANNER_CAROUSEL:
                top = DisplayUtils.dpToPx(10.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                left = 0;
                right = 0;
                break;

            case ItemViewTypes.SHOP_SIGNBOARD_IMAGE:
            case ItemViewTypes.SP_BANNER:
            case ItemViewTypes.SP_THEME_AD:
            case ItemViewTypes.INFO_RECOMMENDATION:
                top = DisplayUtils.dpToPx(10.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                break;

            case ItemViewTypes.SP_THEME_PRODUCT_CONTAINER:
                top = DisplayUtils.dpToPx(10.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                int destWidth = DisplayUtils.dpToPx(8.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                ThreeSeatTracker tracker = threeSeats;
                // Seats cycle every three items in a run: counts 0, 1, 2, 3 give left, center,
                // right, left.
                ThreeSeatTracker.ThreeSeat seat = ThreeSeatTracker.ThreeSeat.fromIndex(
                        placeInRun(parent, position, ItemViewTypes.SP_THEME_PRODUCT_CONTAINER,
                                ItemViewTypes.SP_THEME_PRODUCT_CONTAINER) % 3);
                // Mark the position
                tracker.seats.put(position, seat);
                int seatIndex = seat.seatIndex;
                // Splits the gaps so that left plus right is the same for every seat: with
                // destWidth 24 px, seats 0, 1, 2 get 24/8, 16/16 and 8/24, so the outer edges are
                // 24 px and each gap between neighbours is 8+16 = 24 px. Integer division rounds
                // when destWidth is not a multiple of 3.
                left = destWidth - seatIndex * destWidth / 3;
                right = (seatIndex + 1) * destWidth / 3;
                break;

            case ItemViewTypes.SP_HOT_SALE_RANKING:
                top = DisplayUtils.dpToPx(8.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                break;

            case ItemViewTypes.SECTION_HEADER:
                // getDimension returns pixels as a float; the cast drops the fraction.
                top = (int) TorlaNixApp.application.getResources().getDimension(R.dimen.large_margin_top);
                break;

            case ItemViewTypes.SP_HOTSPOT:
            case ItemViewTypes.SP_RECOMMEND:
                top = DisplayUtils.dpToPx(8.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                // Hotspot and recommend items count as one run, so a mixed run still alternates:
                // even counts sit left, odd counts right.
                TwoSeatTracker.TwoSeat twoSeat = TwoSeatTracker.TwoSeat.fromIndex(
                        placeInRun(parent, position, ItemViewTypes.SP_HOTSPOT, ItemViewTypes.SP_RECOMMEND) % 2);
                twoSeats.seats.put(position, twoSeat);
                switch (twoSeat) {

                    case TwoLeft:
                        // 8dp outer and 4dp inner, so two neighbours together leave 8dp between
                        // them, matching the outer edges.
                        left = DisplayUtils.dpToPx(8.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        right = DisplayUtils.dpToPx(4.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        break;

                    case TwoRight:
                        left = DisplayUtils.dpToPx(4.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        right = DisplayUtils.dpToPx(8.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        break;
                }

                break;
        }

        outRect.set(left, top, right, bottom);
    }

    /**
     * How many items of either type stand right before this position (a run of one type gives it
     * twice): a seat is the item's place in its own run, whatever came before the run or asked
     * first.
     */
    private static int placeInRun(RecyclerView parent, int position, int viewType, int otherViewType) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = 0;
        // Stops at the first item of another type, after position 0, or at once when there is no
        // adapter. Example: types header, P, P, P, P at positions 0 to 4 give position 4 a count
        // of 3, so three-seat index 0.
        for (int p = position - 1; adapter != null && p >= 0
                && (adapter.getItemViewType(p) == viewType || adapter.getItemViewType(p) == otherViewType); p--) {
            count++;
        }
        return count;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ItemViewTypes.BANNER_CAROUSEL,
            ItemViewTypes.PROMOTION_BANNER_CAROUSEL,
            ItemViewTypes.SHOP_SIGNBOARD_IMAGE,
            ItemViewTypes.SP_BANNER,
            ItemViewTypes.SP_THEME_AD,
            ItemViewTypes.SP_HOTSPOT,
            ItemViewTypes.SP_DIGITAL_ITEM,
            ItemViewTypes.SP_THEME_PRODUCT_CONTAINER,
            ItemViewTypes.INFO_RECOMMENDATION,
            ItemViewTypes.SP_HOT_SALE_RANKING,
            ItemViewTypes.SECTION_HEADER,
            ItemViewTypes.SP_RECOMMEND})
    public @interface ItemViewTypes {
        // ShopHomeAdapter compares item view types against these values, and SectionSpanSizeLookup
        // and SectionDividerDecoration switch on them too, so changing one affects all of them.
        int BANNER_CAROUSEL = 1001;
        int PROMOTION_BANNER_CAROUSEL = 1002;
        int SHOP_SIGNBOARD_IMAGE = 1003;
        int SP_BANNER = 1004;
        int SP_THEME_AD = 1005;
        int SP_THEME_PRODUCT_CONTAINER = 1006;
        int SP_HOTSPOT = 1007;
        int SP_DIGITAL_ITEM = 1008;
        int INFO_RECOMMENDATION = 1009;
        int SP_HOT_SALE_RANKING = 1010;
        int SP_RECOMMEND = 1011;
        int SECTION_HEADER = 1012;
    }
}
