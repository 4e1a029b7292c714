/*
 * Typed over Any, so it accepts a wrapper of any kind and leaves the view exactly as it was
 * inflated.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View

/**
 * Holds a view with nothing to bind, so bind does no work.
 */
class UnknownItemViewHolder(view: View) : BaseViewHolder<Any>(view) {
    override fun bind(wrapper: Any, position: Int) {
        // Nothing
    }
}
