/*
 * An immutable snapshot that pairs the header's visibility with the header fragment, passed
 * through the header state subject.
 */
package com.torlanix.shopapp;

import androidx.fragment.app.Fragment;

/**
 * Whether the shop home header is shown, and the header fragment whose view gives its height.
 */
public final class HeaderState {
    public final boolean isShown;

    public final Fragment header;

    public HeaderState(boolean isShown, Fragment header) {
        this.isShown = isShown;
        this.header = header;
    }
}
