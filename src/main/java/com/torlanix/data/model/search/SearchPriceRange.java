/*
 * Boxed Doubles, so either bound can be null, where a primitive would read 0.
 */
package com.torlanix.data.model.search;

/**
 * The lowest and highest price among the search results.
 */
public class SearchPriceRange {
    public Double Min;
    public Double Max;
}
