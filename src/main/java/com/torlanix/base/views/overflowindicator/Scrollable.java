package com.torlanix.base.views.overflowindicator;

/**
 * indicator's scroll ability
 *
 */
public interface Scrollable {
    /**
     * @param target scroll to value
     */
    void scrollTo(int target);
}
