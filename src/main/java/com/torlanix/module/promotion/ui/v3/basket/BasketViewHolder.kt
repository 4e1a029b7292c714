/*
 * Base row holder whose subclasses fill their views from one item of type T.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BasketViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
