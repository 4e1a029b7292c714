/*
 * Callback invoked with the SortOptionProvider item that was checked.
 */
package com.torlanix.category;

public interface OnCheckedListener {
    void onChecked(SortOptionProvider categoryItem);
}
