/*
 * Carries only the heading text, which SeparatorViewHolder sets on its TextView unchanged.
 */
package com.torlanix.module.coupon.ui.use.online.listitem;

/** A section heading between the usable and the unusable coupons. */
public final class SeparatorListItem implements ListItem {
    public final String text;

    public SeparatorListItem(String text) {
        this.text = text;
    }
}
