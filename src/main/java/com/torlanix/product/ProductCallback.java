/*
 * Declares callbacks for a refresh request and for selecting an index.
 */
package com.torlanix.product;

public interface ProductCallback {

    void onRefresh();

    void onIndexSelected(int index);
}
