/*
 * Lets a sort menu list any set of orders by label and send the chosen one's API value.
 */
package com.torlanix.category;

/**
 * A sort choice of a sale page list: the value sent to the API and the label shown in the sort menu.
 */
public interface SortOptionProvider {

    String getApiValue();

    String getLabel();
}
