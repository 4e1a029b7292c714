/*
 * An immutable action and label. The one-argument constructor passes null as the label, so
 * anything that reads label must allow for null.
 */
package com.torlanix.sidebar.item;

/**
 * The tracking action and label a side menu entry reports when it is clicked; the label is null
 * when only an action is given.
 */
public final class GaTrackingData {
    public final String action;
    public final String label;

    public GaTrackingData(String action) {
        this(action, null);
    }

    public GaTrackingData(String action, String label) {
        this.action = action;
        this.label = label;
    }
}
