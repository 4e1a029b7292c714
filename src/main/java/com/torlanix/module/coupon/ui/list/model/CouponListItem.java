/*
 * Interface that every coupon list row implements, including the lambda row of type 4 that the
 * list presenter adds.
 */
package com.torlanix.module.coupon.ui.list.model;

/** One row of a coupon list; the view type picks the row's holder. */
public interface CouponListItem {
    int getViewType();
}
