package com.torlanix.data.model.salepage;

/**
 * One shipping type a sale page offers.
 */
public class SalePageShippingType {
}
