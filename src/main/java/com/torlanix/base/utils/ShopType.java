/*
 * Has a single constant, so a ShopType value is always Shop or null.
 */
package com.torlanix.base.utils;

/**
 * Whose categories a category screen shows; the side menu opens the shop's own.
 */
public enum ShopType {
    Shop
}
