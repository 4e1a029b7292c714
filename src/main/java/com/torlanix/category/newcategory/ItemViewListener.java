/*
 * Contract for binding one sale page and its adapter position into a view holder.
 */
package com.torlanix.category.newcategory;

import com.torlanix.data.model.salepage.SalePageShort;

public interface ItemViewListener {

    void bind(SalePageShort salePage,int position);
}
