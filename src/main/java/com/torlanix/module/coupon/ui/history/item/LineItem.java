/*
 * A stateless history row of type 1, the line.
 */
package com.torlanix.module.coupon.ui.history.item;

public final class LineItem implements HistoryItem {
    @Override
    public int getViewType() {
        return 1;
    }
}
