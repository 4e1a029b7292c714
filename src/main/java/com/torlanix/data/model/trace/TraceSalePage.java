/*
 * One public int field, so a missing SalePageId key leaves 0.
 */
package com.torlanix.data.model.trace;

/**
 * Gson model of one traced (favourite) sale page.
 */
public class TraceSalePage {
    public int SalePageId;
}
