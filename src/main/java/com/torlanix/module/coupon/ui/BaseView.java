/*
 * Generic view contract; the presenter is handed in after the view is constructed.
 */
package com.torlanix.module.coupon.ui;

/** A screen view that is given its presenter. */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
