/*
 * Declares callbacks for a position change and for show and hide events.
 */
package com.torlanix.product;

public interface OnProductEventListener {

    void onPositionChanged(int position);

    void onShow();

    void onHide();
}
