/*
 * Lets each row item report the adapter view type used to draw it.
 */
package com.torlanix.module.promotion.ui.v3.item

interface ViewTypeProvider<T> {
    fun getViewType(): Int
}
