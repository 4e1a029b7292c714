/*
 * Interface that every history row implements, so one list can mix row kinds.
 */
package com.torlanix.module.coupon.ui.history.item;

/** One row of the use history: 0 coupon, 1 line, 2 footer. */
public interface HistoryItem {
    int getViewType();
}
