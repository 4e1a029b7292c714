/*
 * Four constants in a fixed declaration order; name() yields exactly the identifiers as written,
 * and that is the badge text items store.
 */
package com.torlanix.sidebar;

/**
 * Badge kinds a side menu category can carry; items store the constant's name() as their badge
 * text.
 */
public enum SidebarBadge {
    None, Promotion, PromotionAndFreeGift, FreeGift
}
