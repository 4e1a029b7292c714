/*
 * History footer row of type 2 that carries the update time as a long.
 */
package com.torlanix.module.coupon.ui.history.item;

public final class FooterItem implements HistoryItem {
    public final long updateTime;

    public FooterItem(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
