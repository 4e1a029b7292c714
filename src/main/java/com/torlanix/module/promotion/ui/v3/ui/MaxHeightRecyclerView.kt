/*
 * A RecyclerView that limits its measured height to half of the height its parent offers. Only the
 * two-argument constructor is public, which is the one XML inflation calls.
 */
package com.torlanix.module.promotion.ui.v3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView private constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val className = MaxHeightRecyclerView::class.java.simpleName

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // limit the height to half of the available height
            val maxH = View.MeasureSpec.getSize(heightMeasureSpec) / 2
            // For example, a parent spec of 1600 px gives maxH 800. AT_MOST then lets the list
            // shrink below that cap to fit its content, whatever mode the parent used.
            val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxH, View.MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } catch (e: Exception) {
        }
    }
}
