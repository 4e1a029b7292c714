package com.torlanix.event;

/**
 * Posted when a sale page was added to the shopping cart, so screens showing the cart's items
 * refresh them.
 */
public class ShoppingCartRefreshEvent {
}
