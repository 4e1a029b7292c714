/*
 * Public-field pair of a type code and its display description.
 */
package com.torlanix.data.model.search;

/**
 * A payment or shipping type the filter offers: its code and its display text.
 */
public class PayAndShippingType {
    public String TypeDef;
    public String TypeDefDesc;
}
