/*
 * Callback interface that receives an item of type T with its position.
 */
package com.torlanix.analytics;

public interface OnItemViewListener<T> {
   void onItemView(T item, int position);
}
