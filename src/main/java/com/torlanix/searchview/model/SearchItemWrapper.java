/*
 * Lets the adapter and its listeners read any row's type and value without knowing the row's
 * class.
 */
package com.torlanix.searchview.model;

/**
 * A row of the search page's list: its view type and the value it shows (the keyword for history
 * and suggestion rows).
 */
public interface SearchItemWrapper<T> {

    int getType();

    T getData();
}
