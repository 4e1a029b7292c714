package com.torlanix.module.coupon.ui.use.online.listitem;

/** Stands for "no usable coupon" under the usable heading. */
public final class EmptyListItem implements ListItem {
}
