package com.torlanix.module.coupon.ui.use.online.listitem;

/** One row of the online use list; the adapter picks the row type by the item's class. */
public interface ListItem {
}
