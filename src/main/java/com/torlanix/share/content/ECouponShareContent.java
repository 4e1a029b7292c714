/*
 * Derives the share subject and text from the coupon's title and description; only the point
 * variants need the context, for a formatted string resource.
 */
package com.torlanix.share.content;

import android.content.Context;

/**
 * What sharing an e-coupon sends: its name as the subject, and its name and description as the
 * text. Point-exchange coupons say they are exchanged with points.
 */
public class ECouponShareContent {
    private final Context context;
    private final String title;
    private final String description;
    private final int couponId;

    public ECouponShareContent(Context context, String title, String description, int couponId) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.couponId = couponId;
    }

    public String getSubject() {
        return title;
    }

    public String getText() {
        // With title "A" and description "B" the text is "A\nB"; a null description leaves just
        // "A".
        return description == null ? title : title + "\n" + description;
    }

    public String getPointSubject() {
        return context.getString(com.torlanix.R.string.share_point_coupon_subject, title);
    }

    public String getPointText() {
        // The point text puts the point subject above the plain text: the subject, then "A", then
        // "B".
        return getPointSubject() + "\n" + getText();
    }
}
