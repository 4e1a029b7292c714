/*
 * Common base that lets the adapter call bind on any holder, passing the list item and its
 * position.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, position: Int)

}
