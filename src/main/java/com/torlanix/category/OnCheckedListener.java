package com.torlanix.category;

/**
 * Callback for a checked sort option.
 */
public interface OnCheckedListener {
    void onChecked(SortOptionProvider option);
}
