/*
 * Adds a 1dp gap below every basket row.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.base.utils.display.DisplayUtils

class BasketItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converted on every call using the application context's display metrics, so the density
        // comes from the app rather than the parent view.
        val px = DisplayUtils.dpToPx(1f, TorlaNixApp.getContext().resources.displayMetrics)
        outRect.set(0, 0, 0, px)
    }
}
