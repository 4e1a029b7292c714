/*
 * Adds extra spacing at marked positions and paints a white band behind two groups of visible
 * items. applyRanges fills spacingByPosition, marking positions with 1 for a top gap or 99 for a
 * bottom gap. getItemOffsets reads those marks, so ranges must be applied before layout for the
 * gaps to show. onDraw runs beneath the items: it finds the top of the first and the bottom of the
 * last visible child of each group and fills that span across the list width.
 */
package com.torlanix.cache2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.theme.ErrorTypeMapper;

/**
 * Draw white background for the section.
 */
public final class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    public SparseIntArray spacingByPosition;

    public SectionDividerDecoration() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        spacingByPosition = new SparseIntArray();
    }

    public void applyRanges(SectionRanges ranges) {
        SectionRanges.Range head = ranges.head;
        // Marks head.end, head.end + 1 and onward with 1, as many positions as
        // ErrorTypeMapper.toErrorCategory returns for head.start; zero or less marks nothing.
        for (int i = 0; i < ErrorTypeMapper.toErrorCategory(head.start); i++) {
            spacingByPosition.put(head.end + i, 1);
        }

        SectionRanges.Range tail = ranges.tail;
        for (int i = 0; i < ErrorTypeMapper.toErrorCategory(tail.start); i++) {
            // Walks back from tail.end marking 99; put replaces an existing value, so a position
            // marked by both loops keeps 99.
            spacingByPosition.put(tail.end - i, 99);
        }
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                     @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int position = parent.getChildAdapterPosition(view);

        // Unmarked positions return at once and leave outRect as it came in.
        int spacingType = spacingByPosition.get(position, -1);
        if (spacingType == -1) {
            return;
        }

        switch (spacingType) {
            case 1: {
                int top;
                // Under mark 1, only theme ads (12dp) and hotspots (15dp) get a top gap; other
                // types leave outRect untouched.
                switch (viewType) {
                    case ItemSpacingDecoration.ItemViewTypes.SP_THEME_AD:
                        top = DisplayUtils.dpToPx(12.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        outRect.set(0, top, 0, 0);
                        break;
                    case ItemSpacingDecoration.ItemViewTypes.SP_HOTSPOT:
                        top = DisplayUtils.dpToPx(15.0F,
                                TorlaNixApp.application.getResources().getDisplayMetrics());
                        outRect.set(0, top, 0, 0);
                        break;
                }
                break;
            }
            case 99: {
                int bottom = DisplayUtils.dpToPx(10.0F,
                        TorlaNixApp.application.getResources().getDisplayMetrics());
                outRect.set(0, 0, 0, bottom);
                break;
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();

        int head = -1;
        int headEnd = -1;

        int tail = -1;
        int tailEnd = -1;

        // Children are read in layout order, so head keeps the first matching top while headEnd is
        // overwritten by each later bottom; items of other types in between fall inside the same
        // band.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int type = parent.getChildViewHolder(child).getItemViewType();
            switch (type) {
                case ItemSpacingDecoration.ItemViewTypes.SP_THEME_AD:
                case ItemSpacingDecoration.ItemViewTypes.SP_THEME_PRODUCT_CONTAINER:
                    if (head == -1) {
                        head = child.getTop();
                    }
                    headEnd = child.getBottom();
                    break;

                case ItemSpacingDecoration.ItemViewTypes.SP_HOTSPOT:
                case ItemSpacingDecoration.ItemViewTypes.SP_DIGITAL_ITEM:
                    if (tail == -1) {
                        tail = child.getTop();
                    }
                    tailEnd = child.getBottom();
                    break;
            }
        }
        drawSectionBackground(c, parent, head, headEnd);
        drawSectionBackground(c, parent, tail, tailEnd);
    }

    private void drawSectionBackground(Canvas c, RecyclerView parent, int start, int end) {
        // -1 means no child of that group is on screen, so nothing is drawn.
        if (start == -1 || end == -1) {
            return;
        }
        // The background reaches 10dp above and below the group of items.
        int verticalSpacing = DisplayUtils.dpToPx(10.0F,
                TorlaNixApp.application.getResources().getDisplayMetrics());

        // Example: first top 100 px, last bottom 600 px and 10dp = 30 px give a band from 70 to
        // 630.
        c.drawRect(parent.getLeft(),
                start - verticalSpacing,
                parent.getRight(),
                end + verticalSpacing,
                paint);
    }


    /**
     * An inner, non-static class, so it is created through an instance of the decoration; both
     * ranges start with start and end at -1.
     */
    public final class SectionRanges {

        public Range head;
        public Range tail;

        public SectionRanges() {
            head = new Range();
            tail = new Range();
        }

        public final class Range {
            public int start = -1;
            public int end = -1;

            Range() {
            }

            /**
             * -1 marks an unset bound, so a range is valid only once both bounds are set.
             */
            public final boolean isValid() {
                return start != -1 && end != -1;
            }
        }
    }
}
