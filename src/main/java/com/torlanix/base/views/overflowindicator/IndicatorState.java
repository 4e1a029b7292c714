package com.torlanix.base.views.overflowindicator;

import java.util.ArrayList;
import java.util.List;

final class IndicatorState {
    int itemSize;
    int selectedIndex;
    int itemSpacing;
    int maxScroll;
    int scrollTarget;
    Scrollable scrollable;
    List<Integer> sizes;

    IndicatorState(int itemSize, int itemSpacing, int maxScroll, Scrollable scrollable) {
        this.sizes = new ArrayList<>();
        this.selectedIndex = 0;
        this.itemSize = itemSize;
        this.itemSpacing = itemSpacing;
        this.maxScroll = maxScroll;
        this.scrollable = scrollable;
    }

    /**
     * @param src source index
     * @param dst destination index
     * @return is source index too far from destination.
     */
    static boolean isDistant(int src, int dst) {
        // Five or more steps apart counts as a jump, so the dots around the selection are rebuilt.
        return Math.abs(src - dst) >= 5;
    }

    /**
     * check index if valid.
     *
     * @param index       index to check
     * @param targetArray target array.
     * @return is index valid in arrays.
     */
    static boolean isValidIndex(int index, List targetArray) {
        return index >= 0 && index < targetArray.size();
    }

    /**
     * The old dot is set before the new one, so moveTo wins when both indexes are equal.
     */
    void updateDotSizes(int moveTo, int originIndex) {
        this.sizes.set(originIndex, OverflowIndicator.dotSizeMedium);
        this.sizes.set(moveTo, OverflowIndicator.dotSizeLarge);
    }
}
