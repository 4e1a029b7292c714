/*
 * Computes the padding around each RecyclerView item from layoutType, hasHeader, topOffset and
 * spacing. For type 1 it pads items as two columns, choosing each item's side padding from whether
 * its position is odd or even. Other types pad both sides alike. A header at position 0 gets only
 * topOffset. spacing stays 0 until setSpacing runs, so call setSpacing before layout.
 */
package com.torlanix.category.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel size set by setSpacing. Halves use integer division, so a spacing of 15 gives 7.
     */
    private int spacing;
    public int layoutType;
    public boolean hasHeader = false;
    public int topOffset = 0;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (layoutType == 1) {
            if (hasHeader) {

                // The header row gets no side or bottom padding, only topOffset above it. The
                // early return skips the bottom spacing added at the end of the method.
                if (parent.getChildPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = topOffset;
                    return;
                } else if (parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2) {
                    if (parent.getChildPosition(view) %2 == 0) {
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                        outRect.bottom = spacing;
                        outRect.top = spacing;
                    } else {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                        outRect.bottom = spacing;
                        outRect.top = spacing;
                    }
                    return;
                }

                // Later rows get no top padding, because the gap between rows comes from each
                // item's bottom spacing.
                if (parent.getChildPosition(view) %2 == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                    outRect.bottom = spacing;
                    outRect.top = 0;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                    outRect.bottom = spacing;
                    outRect.top = 0;
                }
                return;
            }

            // Without a header the first row is positions 0 and 1, and even positions sit in the
            // left column, which reverses the parity used in the header case.
            if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
                outRect.top = topOffset + spacing;
            }

            if (parent.getChildPosition(view) %2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        } else {
            if (parent.getChildPosition(view) == 0) {
                if (hasHeader) {
                    outRect.top = topOffset;
                } else {
                    outRect.top = topOffset + spacing;
                }
            }

            // Types 0 and 2 take their side margins from dimension resources instead of spacing,
            // but a header at position 0 keeps zero side margins.
            if (layoutType == 0 || layoutType == 2) {
                if (parent.getChildPosition(view) == 0 && hasHeader) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = TorlaNixApp.application.getResources()
                            .getDimensionPixelSize(AppResources.DimenResources.small_margin_left);
                    outRect.right = TorlaNixApp.application.getResources()
                            .getDimensionPixelSize(AppResources.DimenResources.small_margin_right);
                }
            } else {
                outRect.right = outRect.left = spacing;
            }
        }
        // Every path that reaches this line gets spacing below the item, including a header at
        // position 0 when layoutType is not 1.
        outRect.bottom = spacing;
    }

    public final void setSpacing(@DimenRes int spacingDimensionId) {
        spacing = (int) TorlaNixApp.application.getResources().getDimension(spacingDimensionId);
    }
}
